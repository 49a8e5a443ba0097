// Stand-in for AdvancedLuban (me.shaohui.advancedluban), written for this project:
// only the members the app calls, in both forms the app uses (get/load of 1.2 and compress of
// 1.3). It really scales the images down and writes them as compressed files under
// <cache dir>/luban_disk_cache, on a background thread; callbacks come on the main looper.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {

    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private static final String CACHE_DIR = "luban_disk_cache";
    /**
     * Every launch of every Luban instance runs on this one shared thread, so compressions run one
     * after another. The library runs its work on RxJava schedulers instead.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int counter;

    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int gear = THIRD_GEAR;
    private int maxSizeKb;
    private int maxWidth;
    private int maxHeight;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public static Luban compress(Context context, List<File> files) {
        Luban luban = new Luban(context);
        luban.files.addAll(files);
        return luban;
    }

    public Luban load(File file) {
        files.clear();
        files.add(file);
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** Largest size of each result, in KB (custom gear). */
    public Luban setMaxSize(int size) {
        this.maxSizeKb = size;
        return this;
    }

    public Luban setMaxWidth(int width) {
        this.maxWidth = width;
        return this;
    }

    public Luban setMaxHeight(int height) {
        this.maxHeight = height;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /** The one loaded file, compressed as the list form does and reported as its first result. */
    public void launch(final OnCompressListener listener) {
        launch(new OnMultiCompressListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(List<File> fileList) {
                if (fileList.isEmpty()) {
                    listener.onError(new IllegalStateException("no file loaded"));
                } else {
                    listener.onSuccess(fileList.get(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }
        });
    }

    public void launch(final OnMultiCompressListener listener) {
        final List<File> input = new ArrayList<>(files);
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<File> results = new ArrayList<>();
                    for (File file : input) {
                        results.add(compressOne(file));
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(results);
                        }
                    });
                } catch (final Throwable e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    /** Deletes every file this class wrote to the cache dir. */
    public void clearCache() {
        File[] cached = cacheDir().listFiles();
        if (cached != null) {
            for (File file : cached) {
                file.delete();
            }
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private File cacheDir() {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        dir.mkdirs();
        return dir;
    }

    private File compressOne(File file) throws IOException {
        if (file == null || !file.isFile()) {
            throw new IOException("image not found: " + file);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("not an image: " + file);
        }

        // Bounds of the result: custom gear takes the set maximums, third gear keeps the long
        // side at 1280 px like Luban does.
        int boundW;
        int boundH;
        int limitKb;
        if (gear == CUSTOM_GEAR) {
            boundW = maxWidth > 0 ? maxWidth : width;
            boundH = maxHeight > 0 ? maxHeight : height;
            limitKb = maxSizeKb;
        } else {
            boundW = width >= height ? 1280 : 1280 * width / height;
            boundH = width >= height ? 1280 * height / width : 1280;
            limitKb = Math.max(60, Math.min(400, width * height / 4096));
        }
        float scale = Math.min(1f, Math.min((float) boundW / width, (float) boundH / height));
        int targetW = Math.max(1, Math.round(width * scale));
        int targetH = Math.max(1, Math.round(height * scale));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= targetW && height / (options.inSampleSize * 2) >= targetH) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + file);
        }
        if (bitmap.getWidth() != targetW || bitmap.getHeight() != targetH) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        int quality = gear == CUSTOM_GEAR ? 90 : 60;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        while (limitKb > 0 && out.size() > limitKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(format, quality, out);
        }
        bitmap.recycle();

        String ext = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File result;
        synchronized (Luban.class) {
            result = new File(cacheDir(), System.currentTimeMillis() + "_" + (counter++) + ext);
        }
        FileOutputStream fos = new FileOutputStream(result);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return result;
    }
}
