// Stand-in for PhotoPicker (me.iwf.photopicker), written for this project: only the members the
// app calls. start(activity) opens PhotoPickerActivity for REQUEST_CODE; it lets the user pick
// images from the gallery and answers RESULT_OK with their file paths under KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private int photoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** No camera tile here: the gallery is the only source. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /** No preview page here. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
