/*
 * The flow is two launches and up to three results. A cropAvatarFrom* call starts the camera or
 * the picker; onActivityResult then copies the picture and starts the crop app; the crop's own
 * result becomes a numbered file Uri for the handler. The calling Activity must pass every
 * onActivityResult to this class. The only state shared between steps is the two fixed cache files
 * and the static counter crops.
 */
package com.quarimex.timetravelman.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes an avatar from the camera or the gallery and has the system crop app cut a square out of
 * it. The result is always the file avatar_crop.jpg in the app's cache dir: the picked picture is
 * copied there first and the crop app writes over it, so the Uri handed to the CropHandler is a
 * file Uri even when no crop app answers. Each crop's Uri carries its own number, so that a view
 * showing the last crop loads the new one. Results with other request codes are left alone.
 */
public class PicCrop {
    /**
     * These codes tell the three results apart, so other requests in the same activity must use
     * different codes.
     */
    private static final int REQUEST_CAMERA = 6701;
    private static final int REQUEST_GALLERY = 6702;
    private static final int REQUEST_CROP = 6703;
    private static final int AVATAR_SIZE = 300;
    private static final String CAMERA_FILE = "avatar_camera.jpg";
    private static final String CROP_FILE = "avatar_crop.jpg";
    /**
     * Starts at 0 in each process and is raised once per reported result.
     */
    private static int crops;

    public interface CropHandler {
        void handleCropResult(Uri uri, int tag);

        void handleCropError(Intent data);
    }

    public static void cropAvatarFromCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the shot into the cache file instead of returning it, so the same path
        // is rebuilt when the result arrives.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file(activity, CAMERA_FILE)));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void cropAvatarFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, CropHandler handler) {
        // A cancelled or failed result of any code returns here without calling the handler.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                startCrop(activity, Uri.fromFile(file(activity, CAMERA_FILE)), handler);
                break;
            case REQUEST_GALLERY:
                // With no Uri to crop, the handler receives the raw Intent, which may be null.
                if (data == null || data.getData() == null) {
                    handler.handleCropError(data);
                } else {
                    startCrop(activity, data.getData(), handler);
                }
                break;
            case REQUEST_CROP:
                // This path and the no-crop-app path both pass REQUEST_CROP as the tag and the
                // same file.
                handler.handleCropResult(cropResult(activity), REQUEST_CROP);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the picture into the crop file, then asks the crop app to cut it in place. With no
     * crop app on the device the copy is the result.
     */
    private static void startCrop(Activity activity, Uri source, CropHandler handler) {
        // The camera and picker cases both copy into this one file, so a later crop overwrites the
        // previous one.
        File crop = file(activity, CROP_FILE);
        try {
            // The copy comes first, so a result file exists even when no crop app takes the
            // intent.
            copy(activity, source, crop);
        } catch (IOException e) {
            handler.handleCropError(null);
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop app reads the original source, and the read grant covers content Uris that come
        // from the picker.
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // A 1:1 aspect and a 300 × 300 output make a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", AVATAR_SIZE);
        intent.putExtra("outputY", AVATAR_SIZE);
        intent.putExtra("scale", true);
        // Asks for the output in EXTRA_OUTPUT rather than as a bitmap inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(crop));
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            // With no app for the crop action, the unchanged copy is reported at once as the
            // result.
            handler.handleCropResult(cropResult(activity), REQUEST_CROP);
        }
    }

    private static Uri cropResult(Activity activity) {
        // The counter is raised before use, so the first result ends in "avatar_crop.jpg?crop=1"
        // and the third in "?crop=3". Only the query differs, not the file.
        return Uri.fromFile(file(activity, CROP_FILE)).buildUpon().appendQueryParameter("crop", String.valueOf(++crops)).build();
    }

    private static File file(Activity activity, String name) {
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // internal cache dir is used.
        File dir = activity.getExternalCacheDir();
        return new File(dir != null ? dir : activity.getCacheDir(), name);
    }

    private static void copy(Activity activity, Uri source, File target) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(source);
        // ContentResolver can return null here, which is turned into the IOException that
        // startCrop reports as an error.
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
