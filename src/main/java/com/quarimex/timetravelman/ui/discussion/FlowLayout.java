/*
 * A subclass that adds no behaviour; both constructors only pass through to the library
 * FlowLayout.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit in
 * the width. Child margins are kept. The tag screens' flow layout does the work.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML, with attrs carrying the layout's attributes.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
