/*
 * Shows a list of strings as one TextView child each inside a ViewFlipper and lets the flipper
 * cycle through them. Each child's click listener holds its own index, so the item listener learns
 * which line was tapped. Fade animations, the interval and flipping are set only when there are
 * two or more lines.
 */
package com.quarimex.timetravelman.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a list of one-line texts one at a time, fading to the next every few seconds.
 * A tap on a line goes to the item listener once one is set; until then it counts as a click on
 * the view itself.
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Milliseconds between turns, passed to setFlipInterval.
     */
    private static final int INTERVAL = 3000;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the shown lines with the given texts and starts turning them when there is more
     * than one.
     */
    public void startWithList(List<String> notices) {
        // Stopping and clearing first makes each call replace the lines rather than append to
        // them. An empty list leaves the view empty and stopped.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // A final copy per line, so each listener keeps its own position and not the loop
            // counter's last value.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a listener set after startWithList still
                    // receives the taps.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    } else {
                        // performClick runs whatever OnClickListener is set on the MarqueeView
                        // itself.
                        performClick();
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line is shown without flipping. A list that shrinks to one line stays still,
        // because stopFlipping ran above.
        if (notices.size() > 1) {
            setInAnimation(getContext(), android.R.anim.fade_in);
            setOutAnimation(getContext(), android.R.anim.fade_out);
            setFlipInterval(INTERVAL);
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
