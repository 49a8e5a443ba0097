/*
 * A RecyclerRefreshLayout that gives up a gesture once the finger drifts sideways past the touch
 * slop plus 60 pixels. A horizontal swipe then reaches child views such as a pager, while vertical
 * drags still go to the refresh logic.
 */
package com.quarimex.timetravelman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

/**
 * 功能描述：ViewPager滑动时，只允许上下滑动的SwipeRefreshLayout
 */


public class VerticalSwipeRefreshLayout extends RecyclerRefreshLayout {

    private int touchSlop;
    private float downX;


    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system's scaled touch slop, in pixels.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded so each MOVE can measure the horizontal drift from
                // it.
                this.downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(ev.getX() - downX);
                // With a slop of 24 px, more than 84 px of sideways movement is needed before
                // interception is refused.
                if(xDiff > touchSlop + 60) {
                   // ViewPager滑动
                    return false;
                }
        }
        // 下拉刷新
        return super.onInterceptTouchEvent(ev);
    }


}
