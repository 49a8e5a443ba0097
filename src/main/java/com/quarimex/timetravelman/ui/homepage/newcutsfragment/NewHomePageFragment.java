/*
 * Drives the home page. On view creation it reads session values from the "Cookie" preferences,
 * builds five presenter and model pairs with this fragment as their view, and sends all their
 * requests. Each answer returns through an onSuccess overload. The home list refills xList and
 * rebuilds the looping pager, and the carousel fills the marquee and its click targets. The reply,
 * system and banner answers set the red dots, and the reply and system counts share one dot.
 * EventBus messages re-request the banners or the home list, and onResume recomputes the
 * numerology dot from stored preferences.
 */
package com.quarimex.timetravelman.ui.homepage.newcutsfragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.homepageadapter.ViewPagerAdapter;
import com.quarimex.timetravelman.bean.GameListBannerBean;
import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.bean.homepage.MsgSysList;
import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.bean.homepage.TextCarouselBean;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.homepage.SmallMailBoxActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.StretchActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology.CatsSnumerologyActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner.GameListBannerContract;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner.GameListBannerModel;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner.GameListBannerPresenter;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListContract;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListModel;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListPresenter;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListContract;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListModel;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListPresenter;
import com.quarimex.timetravelman.ui.homepage.newhomepage.NewHomePageContract;
import com.quarimex.timetravelman.ui.homepage.newhomepage.NewHomePageModel;
import com.quarimex.timetravelman.ui.homepage.newhomepage.NewHomePagePresenter;
import com.quarimex.timetravelman.ui.homepage.textcarousel.TextCarouselContract;
import com.quarimex.timetravelman.ui.homepage.textcarousel.TextCarouselModel;
import com.quarimex.timetravelman.ui.homepage.textcarousel.TextCarouselPresenter;
import com.quarimex.timetravelman.utils.DateUtils;
import com.quarimex.timetravelman.utils.SDCardUtils;
import com.quarimex.timetravelman.widget.FastBlur;
import com.quarimex.timetravelman.widget.FirstEvent;
import com.quarimex.timetravelman.widget.MarqueeView;
import com.quarimex.timetravelman.widget.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of five presenter contracts, so each presenter calls back into the matching
 * onSuccess overload below.
 */
public class NewHomePageFragment extends Fragment implements NewHomePageContract.View, MsgSysListContract.View,
        MsgPostListContract.View, TextCarouselContract.View, GameListBannerContract.View{
    @BindView(R.id.blurView)
    ImageView blurView;
    @BindView(R.id.iv_marqueeview)
    ImageView ivMarqueeview;
    @BindView(R.id.mv_marqueeview)
    MarqueeView mvMarqueeview;
    @BindView(R.id.imageView8)
    ImageView imageView8;
    @BindView(R.id.iv_announcement)
    ImageView ivAnnouncement;
    @BindView(R.id.iv_numerology)
    ImageView ivNumerology;
    @BindView(R.id.iv_system_message)
    ImageView ivSystemMessage;
    @BindView(R.id.relat_layout)
    RelativeLayout relatLayout;
    @BindView(R.id.home_view_pager)
    ViewPager homeViewPager;
    /**
     * Red dot on the system-message icon. It is visible while either the reply count or the system
     * count is above zero.
     */
    @BindView(R.id.iv_has_message)
    ImageView ivHasMessage;
    /**
     * Red dot on the announcement icon, driven by banner timestamps.
     */
    @BindView(R.id.iv_announcement_message)
    ImageView ivAnnouncementMessage;
    /**
     * Red dot on the numerology icon, recomputed on each resume.
     */
    @BindView(R.id.iv_numerology_message)
    ImageView ivNumerologyMessage;
    @BindView(R.id.page_container)
    ConstraintLayout pageContainer;

    private String sdPath = SDCardUtils.getSDCardPath() + "com.quarimex.game";
    private NewHomePageContract.Model homeModel;
    private NewHomePageContract.Persenter homePersenter;
    private TextCarouselContract.Model textModel;
    private TextCarouselContract.Persenter textPersenter;
    private MsgPostListContract.Model postModel;
    private MsgPostListContract.Persenter postPersenter;
    private MsgSysListContract.Model sysModel;
    private MsgSysListContract.Persenter sysPersenter;
    private GameListBannerContract.Persenter bannerPersenter;
    private GameListBannerContract.Model bannerModel;
    /**
     * Marquee texts. Index i pairs with the destination at the same index in clickItem.
     */
    private List<String> mList;
    /**
     * Destinations for marquee items, in the same order as mList. Item taps look them up by
     * position.
     */
    private List<String> clickItem;
    /**
     * This list backs the pager. Its contents are replaced in place on every successful home-page
     * response that has items.
     */
    private List<NewHomePageBean.DataBean> xList;
    /**
     * Session values, read once in onCreateView and sent unchanged with every request.
     */
    private String device_id;
    private String device_type;
    private String userId;
    private String token;
    private String channelName;
    private int versionCode;
    private SharedPreferences mytime;
    private SharedPreferences mybook;
    /**
     * Numerology state, reloaded from preferences on each resume.
     */
    private int luckstatus;
    private int bookstatus;
    private String lastClick;
    private String booklastClick;
    private int type;
    /**
     * A click on the marquee or its icon only installs the item listener. Taps on items are routed
     * by this fragment only after that listener is in place.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mvMarqueeview.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // Only destinations containing "http" open a page. Those that also contain
                    // "cover" open the game page, the rest open a discussion detail, and both
                    // receive the full string as "url".
                    if (clickItem.get(position).contains("http")) {
                        if (clickItem.get(position).contains("cover")) {
                            Intent intent = new Intent(getActivity(), NewGamePageActivity.class);
                            intent.putExtra("url", clickItem.get(position));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), DiscussionDeatilActivity.class);
                            intent.putExtra("url", clickItem.get(position));
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    };
    /**
     * Item counts from the last reply and system answers. Both start at zero, which keeps the
     * message dot hidden until an answer reports items.
     */
    private int replySize = 0;
    private int sysSize = 0;
    /**
     * Stays true until a page above index 3000 is selected. After that, initViewPager rebuilds at
     * nowPosition instead of at size × 1000.
     */
    private boolean firstLoad=true;
    private int nowPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home_page, container, false);
        //注册EventBus
        EventBus.getDefault().register(this);
        //绑定View
        ButterKnife.bind(this, view);
        device_type = Build.MODEL;
        // Missing keys give empty strings and version 0, and those values are sent with every
        // request as they are.
        SharedPreferences mysp = getActivity().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        device_id = mysp.getString("device_id", "");
        userId = mysp.getString("userId", "");
        token = mysp.getString("token", "");
        channelName = mysp.getString("channelName", "");
        versionCode = mysp.getInt("versionCode", 0);
        //Presenter相关
        sysModel = new MsgSysListModel();
        sysPersenter = new MsgSysListPresenter(this, sysModel);
        postModel = new MsgPostListModel();
        postPersenter = new MsgPostListPresenter(this, postModel);
        homeModel = new NewHomePageModel();
        homePersenter = new NewHomePagePresenter(this, homeModel);
        textModel = new TextCarouselModel();
        textPersenter = new TextCarouselPresenter(this, textModel);
        bannerModel = new GameListBannerModel();
        bannerPersenter = new GameListBannerPresenter(this, bannerModel);
        xList = new ArrayList<>();
        //获取首页的数据
        homePersenter.getData(userId, device_id, token, channelName, versionCode, device_type);
        //获取通知滚动字体
        textPersenter.getData(userId, device_id, token, channelName, versionCode, device_type);
        // The banner, system-message and reply requests go out in the same pass, and nothing here
        // waits for one answer before sending the next. This is why each dot update reads both
        // shared counts.
        bannerPersenter.getData(userId, device_id, token, channelName, versionCode, device_type);
        sysPersenter.getData(userId, device_id, token, channelName, versionCode, device_type);
        postPersenter.getData(0, 100, userId, device_id, token, channelName, versionCode, device_type);
        // Returning true consumes every touch on this image, so none reaches the views beneath it.
        imageView8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both counts are still zero unless an answer was already handled, so the dot normally
        // starts hidden.
        if (sysSize <= 0 && replySize <= 0) {
            ivHasMessage.setVisibility(View.GONE);
        } else {
            ivHasMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化ViewPager页面
     */
    private void initViewPager() {
        //数据放大1000倍后，动态判断list的size*倍数
        int counts = xList.size() * 1000;
        //第一次进来viewpager定位到counts
        if (firstLoad) {
            // On the first build the adapter is given size × 1000 and the pager starts at page
            // size × 1000. With 4 items it starts on page 4000, which maps to item 4000 % 4 = 0,
            // the same item used for the blur below.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), xList, counts);
            homeViewPager.setAdapter(viewPagerAdapter);
            // Up to three pages on each side of the current one stay created.
            homeViewPager.setOffscreenPageLimit(3);
            homeViewPager.setCurrentItem(xList.size() * 1000);
            // The background is a blurred copy of the current item's motion image, with 30 passed
            // to the blur.
            Glide.with(getActivity()).load(xList.get(0).getMotion()).asBitmap().transform(new FastBlur(getActivity(), 30)).into(blurView);
            //不是第一次进入到本页面，则要去上次所在的位置
        }else {
            if (getActivity().getSupportFragmentManager() != null){
                // On a rebuild after a page above 3000 was selected, the adapter gets nowPosition
                // and the pager returns to it. With 4 items and nowPosition 3005, the blur comes
                // from item 3005 % 4 = 1.
                ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), xList, nowPosition);
                homeViewPager.setAdapter(viewPagerAdapter);
                homeViewPager.setOffscreenPageLimit(3);
                homeViewPager.setCurrentItem(nowPosition);
                Glide.with(getActivity()).load(xList.get(nowPosition%xList.size()).getMotion()).asBitmap().transform(new FastBlur(getActivity(),30)).into(blurView);
            }
        }
        //设置ViewPager切换效果
        homeViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //记录当前位置，重新加载时回到这里
                if (position>3000){
                    firstLoad=false;
                    nowPosition=position;
                }

                //更改底层模糊背景图片
                Glide.with(getActivity()).load(xList.get(position%xList.size()).getMotion()).asBitmap().transform(new FastBlur(getActivity(),30)).into(blurView);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Touches on the container are handed to the pager, so swipes outside the pager's own
        // bounds still turn pages.
        pageContainer.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return homeViewPager.dispatchTouchEvent(motionEvent);
            }
        });

    }

    @OnClick({R.id.iv_system_message, R.id.iv_announcement, R.id.iv_numerology})
    public void onClick(View view) {
        // Opening the mailbox hides the message dot, and opening numerology hides its dot. The
        // announcement dot is left as it is.
        switch (view.getId()) {
            case R.id.iv_system_message:
                startActivity(new Intent(getActivity(), SmallMailBoxActivity.class));
                // Replaces the default activity transition with a fade.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                if (ivHasMessage.getVisibility() == View.VISIBLE) {
                    ivHasMessage.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_announcement:
                getActivity().startActivity(new Intent(getActivity(), StretchActivity.class));
                break;
            case R.id.iv_numerology:
                startActivity(new Intent(getActivity(), CatsSnumerologyActivity.class));
                if (ivNumerologyMessage.getVisibility() == View.VISIBLE) {
                    ivNumerologyMessage.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause, so analytics count only the span in which the page is
        // resumed.
        MobclickAgent.onPageStart("NewHomePage");
        // Recomputed on every resume, so returning from the numerology screen shows the stored
        // status.
        getNumerologyMessage();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewHomePage");
    }

    /**
     * 获取占卜信息
     * 如果当天没占卜显示红点
     */
    private void getNumerologyMessage() {
        // Status and last-click values come from two preference files. Missing click times fall
        // back to a fixed past date, so with no stored value the last click never counts as today.
        mytime = getActivity().getSharedPreferences("balllastTime", Context.MODE_PRIVATE);
        mybook = getActivity().getSharedPreferences("booklasttime", Context.MODE_PRIVATE);
        luckstatus = mytime.getInt("luckstatus", 0);
        bookstatus = mybook.getInt("bookstatus", 0);
        lastClick = mytime.getString("lastClick", "Sat Sep 01 15:52:29 GMT+0800 2016");
        booklastClick = mybook.getString("booklastClick", "Sat Sep 01 15:52:29 GMT+0800 2016");
        Date nowDate = new Date();
        // A last click on an earlier day raises a status of 0 to 1, but only in the field, not in
        // preferences. For example, luck status 0 with a last click yesterday becomes 1, and the
        // dot is shown.
        if (!DateUtils.isSameDate(new Date(lastClick), nowDate))
            if (luckstatus < 1) {
                luckstatus = 1;
            }
        if (!DateUtils.isSameDate(new Date(booklastClick), nowDate)) {
            if (bookstatus < 1) {
                bookstatus = 1;
            }
        }
        /**
         * 如果每日占卜状态显示小红点，否则隐藏小红点
         */
        if (luckstatus > 0 || bookstatus > 0) {
            ivNumerologyMessage.setVisibility(View.VISIBLE);
        } else {
            ivNumerologyMessage.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus收到消息刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent messageEvent) {
        // Only "GameBannerList" and "userStatus" trigger a request. Any other message is ignored.
        if (messageEvent.getMsg().equals("GameBannerList")) {
            bannerPersenter.getData(userId, device_id, token, channelName, versionCode, device_type);
        } else if (messageEvent.getMsg().equals("userStatus")) {
            homePersenter.getData(userId, device_id, token, channelName, versionCode, device_type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求回复返回
     *
     * @param msgPostList
     */
    @Override
    public void onSuccess(MsgPostList msgPostList) {
        // Result 0 is treated as success. Any other result leaves the count and the dot unchanged.
        if (msgPostList.getResult() == 0) {
            replySize = msgPostList.getData().size();
            // Both counts decide the dot, so this answer cannot hide a dot that the system count
            // still needs.
            ivHasMessage.setVisibility(sysSize <= 0 && replySize <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 请求通知返回
     *
     * @param msgSysList
     */
    @Override
    public void onSuccess(MsgSysList msgSysList) {
        if (msgSysList.getResult() == 0) {
            // Same rule as the reply answer. For example, sys 0 with reply 2 keeps the dot
            // visible.
            sysSize = msgSysList.getData().size();
            ivHasMessage.setVisibility(sysSize <= 0 && replySize <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 请求首页Fragment数据返回
     */
    @Override
    public void onSuccess(NewHomePageBean newHomePageBean) {

        // The list is refilled in place, then the pager is rebuilt from it. An empty list keeps the
        // pages shown, as the pager needs at least one item; a fragment gone from its activity
        // builds none.
        if (newHomePageBean.getResult() == 0 && newHomePageBean.getData().size() > 0 && isAdded()) {
            xList.clear();
            xList.addAll(newHomePageBean.getData());
            initViewPager();
        }
    }

    /**
     * Failures change nothing on screen, and the last shown state stays.
     */
    @Override
    public void onFild(String msg) {

    }

    /**
     * 返回滚动字体的数据
     */
    @Override
    public void onSuccess(TextCarouselBean textCarouselBean) {
        // A failed or empty answer leaves the marquee and its targets as they were.
        if (textCarouselBean.getResult() == 0 && textCarouselBean.getData().size() > 0) {
            //传递 滚动字体的数据
            mList = new ArrayList<>();
            clickItem = new ArrayList<>();

            // Both lists are built in step, so text i and destination i stay paired.
            for (int i = 0; i < textCarouselBean.getData().size(); i++) {
                mList.add(textCarouselBean.getData().get(i).getDesc());
                clickItem.add(textCarouselBean.getData().get(i).getDest());
            }
            if (mList.size() > 0) {
                mvMarqueeview.startWithList(mList);
            }
            // The marquee and its icon share one listener, which installs the item routing when
            // clicked.
            mvMarqueeview.setOnClickListener(itemOnClick);
            ivMarqueeview.setOnClickListener(itemOnClick);
        }
    }


    /**
     * 读取数据时间判断是否有游戏banner，
     */
    @Override
    public void onSuccess(GameListBannerBean bannerList) {
        // The dot shows when the newest banner timestamp exceeds the stored "count", and the new
        // max is stored at once. For example, stored 100 and timestamps {90, 120} show the dot and
        // store 120. A later max of 120 hides it. An answer that comes after the fragment has left
        // its activity is dropped.
        if (bannerList.getResult() == 0 && isAdded()) {
            // The largest timestamp seen so far is stored under "count" in the "bannerlist"
            // preferences, and reads as 0 when nothing has been stored.
            SharedPreferences bannerAnnouncementMessage = getActivity().getSharedPreferences("bannerlist", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = bannerAnnouncementMessage.edit();
            int count =bannerAnnouncementMessage.getInt("count",0);
            List<Integer> timestamps = new ArrayList<>();
            for (int i = 0; i < bannerList.getData().size() ; i++) {
                timestamps.add(bannerList.getData().get(i).getTimestamp());
            }
            // An empty banner list leaves the dot untouched and stores nothing.
            if (timestamps.size()>0){
                Integer max = Collections.max(timestamps);
                if (count < max) {
                    ivAnnouncementMessage.setVisibility(View.VISIBLE);
                    edit.putInt("count",max);
                    // commit writes synchronously, so the new maximum is saved before the method
                    // returns.
                    edit.commit();
                }else {
                    ivAnnouncementMessage.setVisibility(View.GONE);
                }
            }

        }
    }
}
