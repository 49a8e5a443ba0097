/*
 * Feeds a state-saving pager with one HomeViewPagerFragment per page, cycling through the home
 * page items so that the pager appears to scroll almost without end.
 */
package com.quarimex.timetravelman.adapter.homepageadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.HomeViewPagerFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private  List<NewHomePageBean.DataBean> xList;
    private int pageType;
    public ViewPagerAdapter(FragmentManager fm, List<NewHomePageBean.DataBean> mlist,int pageType){
        super(fm);
        this.xList = mlist;
        this.pageType = pageType;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // The modulo wraps the large page index onto the list: with three items, position 5 shows
        // item 2; an empty list makes the modulo throw ArithmeticException.
        HomeViewPagerFragment homeViewPagerFragment = new HomeViewPagerFragment(xList.get(position%xList.size()),position,pageType);
        return homeViewPagerFragment;
    }

    @Override
    public int getCount() {
        return 99999;
    }
}
