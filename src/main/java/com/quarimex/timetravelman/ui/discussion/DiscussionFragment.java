/*
 * Hosts two child pages in a swipeable pager that stays in step with a pair of radio buttons,
 * inside a pull-to-refresh layout, and opens the posting screen. Swiping the pager checks the
 * matching radio button, and clicking a button moves the pager, so the checked button always names
 * the visible page. A pull-to-refresh waits 1.5 s, stops the spinner, then posts an EventBus event
 * tagged for the checked page so that page's listener can reload. Horizontal moves over the pager
 * turn refresh off until the finger lifts.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.discussionadapter.CutsDiscussionAdapter;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.CutsDiscussionFragment;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.IrrigationInFragment;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.RefreshViewEg;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 讨论
 */
public class DiscussionFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; these fields are null before that and again
     * after the binding is unbound.
     */
    @BindView(R.id.btn_rb_discussion)
    RadioButton btnRbDiscussion;
    @BindView(R.id.btn_rb_irrigationin)
    RadioButton btnRbIrrigationIn;
    @BindView(R.id.discussion_pager)
    ViewPager discussionPager;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.post_discussion)
    TextView postDiscussion;
    /**
     * Created when the fragment is constructed, on that thread's looper; used only to delay the
     * end of a refresh.
     */
    private Handler handler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discussion, container, false);
        ButterKnife.bind(this, view);

        // Order is the page index: 0 is the cuts page and 1 the irrigation page, matching the
        // setCurrentItem calls in onClick and the radio buttons' positions in rgGroup.
        List<Fragment> list = new ArrayList<>();
        list.add(new CutsDiscussionFragment());
        list.add((new IrrigationInFragment()));

        discussionPager.setAdapter(new CutsDiscussionAdapter(getChildFragmentManager(), list));

        discussionPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Relies on rgGroup's child at each page index being that page's button; another
                // child placed before the buttons would check the wrong view.
                rgGroup.check(rgGroup.getChildAt(position).getId());
            }
        });

        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The tag is chosen when the delayed runnable runs, not when the pull began, so
                // switching tabs during the 1500 ms changes which page is told to update; with
                // neither button checked no event is sent.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        if (btnRbDiscussion.isChecked()) {
                            EventBus.getDefault().post(new FirstEvent("cutsupdate"));
                        } else if (btnRbIrrigationIn.isChecked()) {
                            EventBus.getDefault().post(new FirstEvent("inupdate"));
                        }
                    }
                }, 1500);
            }
        });
        // Custom refresh indicator sized 200 x 200 pixels.
        refreshLayout.setRefreshView(new RefreshViewEg(getActivity()),
                new LinearLayout.LayoutParams(200, 200));

        // Turns refresh off while a finger moves on the pager and back on at up or cancel, so a
        // sideways swipe is not taken as a pull-down.
        discussionPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //当有下拉或上拉行为时将下拉刷新关闭
                        refreshLayout.setEnabled(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still receives it and
                // can swipe.
                return false;
            }
        });

        return view;
    }

    /**
     * One handler for all three bound views; the button cases only move the pager, and
     * onPageSelected then re-checks the button.
     */
    @OnClick({R.id.btn_rb_discussion, R.id.btn_rb_irrigationin, R.id.post_discussion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_rb_discussion:
                discussionPager.setCurrentItem(0);
                break;
            case R.id.btn_rb_irrigationin:
                discussionPager.setCurrentItem(1);
                break;
            case R.id.post_discussion:
                // Visitor sessions get a toast instead of the post screen.
                if (MyApp.visitor_login()){
                    Toast.makeText(getActivity(), "灵猫提示---登陆之后才能发帖噢!", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(getActivity(), PostDiscussionActivity.class));
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics timer for the "Discussion" page; onPause ends it, so the two calls
        // must stay paired.
        MobclickAgent.onPageStart("Discussion");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Discussion");
    }

}
