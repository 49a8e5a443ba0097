/*
 * A RealViewPager whose touch handling cannot throw IllegalArgumentException. With no adapter, or
 * an empty one, both interception and touch handling report false without running the parent code.
 * Any IllegalArgumentException from the parent handling is printed and the event is reported as
 * not consumed.
 */
package com.quarimex.timetravelman.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quarimex.timetravelman.widget.realviewpager.RealViewPager;

/**
 * 功能描述：捕获viewpager异常重写ViewPager
 */


public class TryCatchViewPager extends RealViewPager {
    public TryCatchViewPager(Context context) {
        super(context);
    }

    public TryCatchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // With nothing to page, the event is left to other views instead of reaching the
            // parent logic.
            if (getAdapter() == null || getAdapter().getCount() == 0) {
                return result;
            }
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            // A failed event counts as unhandled instead of crashing the app.
            result = false;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // Same guard as in onInterceptTouchEvent, so both paths act the same on an empty
            // pager.
            if (getAdapter() == null || getAdapter().getCount() == 0) {
                return result;
            }
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }
}
