/*
 * A FrameLayout subclass that adds no behaviour of its own. Its three constructors pass the
 * context, attributes and default style straight to FrameLayout, so it can be inflated from XML or
 * built in code.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.tips;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TipsContainer extends FrameLayout {


    public TipsContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TipsContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsContainer(@NonNull Context context) {
        super(context);
    }
}
