/*
 * Hosts two pages in a ViewPager, CutsStandFragment first and MyCutsFragment second, with a
 * RadioGroup and a pull-to-refresh layout around them. Page changes, radio clicks and touches keep
 * two things in step: the checked radio button follows the page, and refresh is enabled only on
 * the first page. A pull waits 1.5 seconds through the handler, then posts a FirstEvent carrying
 * gameList on EventBus and ends the refresh spinner. onDestroy removes any post still pending.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.CutsStandAdapter;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 穿越主页
 */
public class StandFragmentActivity extends BaseActivity {

    @BindView(R.id.image_back_cuts)
    ImageView imageBackCuts;
    @BindView(R.id.vp_stand_show)
    ViewPager vpStandShow;
    @BindView(R.id.btn_rb_cutsthrow)
    RadioButton btnRbCutsthrow;
    @BindView(R.id.btn_rb_mycuts)
    RadioButton btnRbMycuts;
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    /**
     * This handler is created while the activity is being constructed on the main thread, so
     * runnable runs on the main thread, where it may touch refreshLayout.
     */
    private Handler handler = new Handler();


    @Override
    public int getLayoutID() {
        return R.layout.activity_stand_fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);

        List<Fragment> list = new ArrayList<>();
        list.add(new CutsStandFragment());
        list.add(new MyCutsFragment());
        // The order of this list sets each page's position: 0 is the stand page and 1 is my cuts.
        // onClick uses the same numbers, and onPageSelected expects rgGroup's children in this
        // order.
        vpStandShow.setAdapter(new CutsStandAdapter(getSupportFragmentManager(), list));

        vpStandShow.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {// 如果页卡是第一页
                    refreshLayout.setEnabled(true);
                } else {//如果是第2页
                    refreshLayout.setEnabled(false);
                }
                rgGroup.check(rgGroup.getChildAt(position).getId());//让按钮与页卡匹配
            }
        });


        refreshLayout.setRefreshView(new RefreshViewEg(this), new LinearLayout.LayoutParams(200, 200));
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The event is posted 1.5 seconds after the pull rather than at once, which keeps
                // the spinner up at least that long.
                handler.postDelayed(runnable, 1500);

            }
        });
        refreshLayout.setRefreshTargetOffset(240);

        vpStandShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While a swipe is moving, refresh is off so it does not take the gesture. UP or
                // CANCEL turns it back on, on the first page only. Returning false leaves the
                // ViewPager to handle the touch as usual.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        refreshLayout.setEnabled(false);

                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:

                        refreshLayout.setEnabled(vpStandShow.getCurrentItem() == 0);
                        break;
                }
                return false;
            }

        });

    }

    /**
     * Stops the spinner right after posting the event, without waiting for any subscriber's work.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            EventBus.getDefault().post(new FirstEvent("gameList"));
            refreshLayout.setRefreshing(false);
        }
    };


    /**
     * The radio buttons move the pager and set refresh directly. If the page actually changes,
     * onPageSelected also runs and checks the matching button.
     */
    @OnClick({R.id.image_back_cuts, R.id.btn_rb_cutsthrow, R.id.btn_rb_mycuts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_cuts:
                onBackPressed();
                break;
            case R.id.btn_rb_cutsthrow:
                vpStandShow.setCurrentItem(0);
                refreshLayout.setEnabled(true);
                break;
            case R.id.btn_rb_mycuts:
                vpStandShow.setCurrentItem(1);
                refreshLayout.setEnabled(false);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending runnable so that it cannot post or touch refreshLayout after the
        // activity is gone.
        handler.removeCallbacks(runnable);

    }
}
