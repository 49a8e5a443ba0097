/*
 * Backs a ViewPager with a caller-owned fragment list. The list is held by reference, not copied,
 * so it must not be null, and later edits show only after notifyDataSetChanged.
 */
package com.quarimex.timetravelman.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the game hub, one per fragment of the list, in list order.
 */
public class CutsStandAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public CutsStandAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount()-1. FragmentPagerAdapter calls this only when no
        // fragment is stored for that position yet.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
