/*
 * Adds nothing to CutsStandAdapter; it passes the fragment manager and list up, so paging works
 * exactly as there.
 */
package com.quarimex.timetravelman.adapter.discussionadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quarimex.timetravelman.adapter.CutsStandAdapter;

import java.util.List;

/**
 * Pages of the native forum tab, one per fragment of the list, in list order.
 */
public class CutsDiscussionAdapter extends CutsStandAdapter {

    public CutsDiscussionAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
