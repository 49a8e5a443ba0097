/*
 * Draws the refresh state as one arc. pullProgress sets the arc's length while the list is pulled,
 * and refreshing fixes it at full length and starts the spin. onDraw then advances the start angle
 * each frame until refreshComplete or reset stops it.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dinuscxj.refresh.IRefreshStatus;

/**
 * Pull-to-refresh indicator: a ring that closes as the list is pulled down (full at the refresh
 * offset) and spins while refreshing.
 */
public class RefreshViewEg extends View implements IRefreshStatus {
    /**
     * Arc length in degrees at full pull and while spinning, so the ring always shows a gap.
     */
    private static final float SPIN_SWEEP = 270;
    private static final float SPIN_STEP = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweep;
    /**
     * A value of -90 puts the start of the arc at the top, since drawArc measures clockwise from
     * three o'clock.
     */
    private float startAngle = -90;
    private boolean spinning;

    public RefreshViewEg(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#fe7b7b"));
    }

    @Override
    public void reset() {
        spinning = false;
        sweep = 0;
        startAngle = -90;
        invalidate();
    }

    @Override
    public void refreshing() {
        spinning = true;
        sweep = SPIN_SWEEP;
        invalidate();
    }

    @Override
    public void refreshComplete() {
        spinning = false;
        invalidate();
    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void releaseToRefresh() {
    }

    @Override
    public void pullProgress(float pullDistance, float pullProgress) {
        // Progress past 1 is capped, so 0.5 gives a 135-degree arc and 1.4 gives the full 270.
        sweep = Math.min(1f, pullProgress) * SPIN_SWEEP;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The radius is a third of the shorter side, less the stroke width. A 60 by 60 view with a
        // 6 px stroke gives an oval from 16 to 44.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size + inset, cy - size + inset, cx + size - inset, cy + size - inset);
        canvas.drawArc(oval, startAngle, sweep, false, paint);
        if (spinning) {
            // The modulo keeps the angle below 360, and postInvalidateOnAnimation asks for the
            // next frame, so the spin lasts as long as spinning stays true.
            startAngle = (startAngle + SPIN_STEP) % 360;
            postInvalidateOnAnimation();
        }
    }
}
