/*
 * Blurs a bitmap as a Glide transformation. transform reads every pixel into an array, runs blur
 * along the rows into a second array, then down the columns back into the first, and writes the
 * result into an ARGB_8888 bitmap of the source size; outWidth and outHeight are not used. getId
 * includes the radius, so Glide caches each radius separately.
 */
package com.quarimex.timetravelman.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs the image: a box blur of the given radius (in pixels), run once
 * across the rows and once down the columns. Pixels past the edge count as the edge pixel.
 */
public class FastBlur extends BitmapTransformation {
    private final int radius;

    public FastBlur(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        // A radius of 0 or less skips blurring, and the pixels are copied unchanged.
        if (radius > 0) {
            int[] temp = new int[pixels.length];
            // Rows: width pixels 1 apart, height lines starting width apart. The column pass swaps
            // these: height pixels width apart, width lines starting 1 apart.
            blur(pixels, temp, width, height, 1, width);
            blur(temp, pixels, height, width, width, 1);
        }
        // When the pool has no bitmap of this size, a new one is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction. A line holds
     * length pixels spaced step apart; lines start lineStep apart.
     */
    private void blur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        // Example: radius 2 gives a window of 5, so each output is the mean of 5 samples. Each
        // channel sum stays at most window × 255.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Fills the sums with the window centred on index 0. Negative indices clamp to 0, so
            // the edge pixel counts radius + 1 times.
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                // >>> keeps alpha unsigned, so 255 stays 255 rather than becoming negative.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is divided with truncation. Example with radius 1 and reds 10, 20,
                // 30: the first sum is 10 + 10 + 20 = 40, which gives 13. The sum then moves to
                // 60, giving 20, and to 80, giving 26.
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // After writing index i, the window drops index i − radius and adds index i +
                // radius + 1, so the next pixel's sum costs two samples instead of a full window.
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    /**
     * Maps any index into 0..length−1, which gives edge pixels their repeated weight.
     */
    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public String getId() {
        // The radius is part of the id, so blurs of different strength do not share cache entries.
        return "FastBlur(radius=" + radius + ")";
    }
}
