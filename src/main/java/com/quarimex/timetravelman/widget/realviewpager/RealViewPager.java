/*
 * Adds no behaviour to ViewPager: both constructors only pass their arguments on, so it lays out
 * and pages exactly as ViewPager does.
 */
package com.quarimex.timetravelman.widget.realviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager the home carousel is built on (through TryCatchViewPager).
 */
public class RealViewPager extends ViewPager {

    public RealViewPager(Context context) {
        super(context);
    }

    public RealViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
