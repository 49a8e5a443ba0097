/*
 * Draws a progress bar itself: a grey rounded track, then a coloured rounded fill as wide as
 * progress / max of the view, then the whole-number percentage centred on top in white. setMax and
 * setProgress only store their value and call invalidate; onDraw reads those values on the next
 * frame.
 */
package com.quarimex.timetravelman.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress of a game: a rounded bar filled to progress / max, with the percentage
 * written in its middle.
 */
public class CBProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public CBProgressBar(Context context) {
        this(context, null);
    }

    public CBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#e0e0e0"));
        fillPaint.setColor(Color.parseColor("#fe7b7b"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 is multiplied by scaledDensity, so the text follows the user's font-size setting the
        // way sp units do.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Values outside 0..max are held at the nearer end.
     */
    public void setProgress(int progress) {
        // Example: with max 100, setProgress(130) stores 100 and setProgress(-5) stores 0. The
        // clamp uses the max at the time of the call, so call setMax first.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends full semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // This check also keeps a max of zero out of the division below.
        if (max > 0 && progress > 0) {
            // Example: width 200, progress 30 and max 120 put the fill's right edge at 50. The
            // float cast keeps the fraction, which integer division would round to 0.
            rect.right = getWidth() * (float) progress / max;
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
        // Integer division rounds down: 30 × 100 / 120 gives 25, and 1 of 3 shows 33%.
        int percent = max > 0 ? progress * 100 / max : 0;
        // ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically on the view's middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent + "%", getWidth() / 2f, baseline, textPaint);
    }
}
