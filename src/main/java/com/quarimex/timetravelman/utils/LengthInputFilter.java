/*
 * Caps text length by relying entirely on the platform's LengthFilter and adds no behaviour of its
 * own.
 */
package com.quarimex.timetravelman.utils;

import android.text.InputFilter;

/**
 * Keeps an input to at most max characters; what is typed or pasted beyond that is cut off.
 */
public class LengthInputFilter extends InputFilter.LengthFilter {

    public LengthInputFilter(int max) {
        super(max);
    }
}
