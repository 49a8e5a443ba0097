/*
 * A plain ScrollView subclass that adds no behaviour; the two-argument constructor is the one
 * layout inflation calls with the XML attributes.
 */
package com.quarimex.timetravelman;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView the compose and game cover layouts declare.
 */
public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
