// Stand-in for android-gif-drawable (pl.droidsonroids.gif), written for this project: only the
// members the app calls. Its native decoder cannot load under Robolectric, so this drawable shows
// the GIF's first frame (as BitmapFactory decodes it) and start, stop, reset and seekTo only keep
// the running state.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable implements Animatable {

    /**
     * Starts false, so isRunning is false until start is called; the library's drawable animates,
     * and reports running, from creation.
     */
    private boolean running;

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(null, decodeAsset(assets, assetName));
    }

    public GifDrawable(String filePath) throws IOException {
        super(null, decodeFile(filePath));
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void reset() {
        invalidateSelf();
    }

    /**
     * The position is ignored here; the library seeks to that time in milliseconds.
     */
    public void seekTo(int position) {
        invalidateSelf();
    }

    private static Bitmap decodeAsset(AssetManager assets, String assetName) throws IOException {
        InputStream in = assets.open(assetName);
        try {
            return checked(BitmapFactory.decodeStream(in), assetName);
        } finally {
            in.close();
        }
    }

    private static Bitmap decodeFile(String filePath) throws IOException {
        if (filePath == null || !new java.io.File(filePath).isFile()) {
            throw new IOException("no such file: " + filePath);
        }
        return checked(BitmapFactory.decodeFile(filePath), filePath);
    }

    private static Bitmap checked(Bitmap bitmap, String name) throws IOException {
        if (bitmap == null) {
            throw new IOException("cannot decode as GIF: " + name);
        }
        return bitmap;
    }
}
