/*
 * Home page that shows a random main-page description as a marquee with its image, a new-message
 * badge, and a cat GIF that plays at intervals. onCreateView reads session values, creates three
 * presenters, fires their requests, loads two GIF assets, and starts a ten-minute timer that
 * refreshes the message lists. The timer threads do not touch views; they send messages to
 * handler, where what 1 plays the cat animations and what 2 refetches the message lists.
 * onHiddenChanged starts or cancels the cat task as the fragment is shown or hidden, and EventBus
 * events refetch a single list after its messages are read.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.homepage.MainPageBean;
import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.bean.homepage.MsgSysList;
import com.quarimex.timetravelman.ui.homepage.SmallMailBoxActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology.CatsSnumerologyActivity;
import com.quarimex.timetravelman.ui.homepage.mainpage.MainPageContract;
import com.quarimex.timetravelman.ui.homepage.mainpage.MainPageModel;
import com.quarimex.timetravelman.ui.homepage.mainpage.MainPagePresenter;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListContract;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListModel;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListPresenter;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListContract;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListModel;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListPresenter;
import com.quarimex.timetravelman.widget.FirstEvent;
import com.quarimex.timetravelman.widget.MarqueeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 猫灵篇
 */

public class CutsThroughFragment extends Fragment implements MainPageContract.View, MsgSysListContract.View, MsgPostListContract.View {

    @BindView(R.id.iv_main_page)
    ImageView ivMainPage;
    @BindView(R.id.tv_cutsthrow_image)
    ImageView tvCutsthrowImage;
    @BindView(R.id.mv_marqueeview)
    MarqueeView mvMarqueeview;
    @BindView(R.id.iv_new_message)
    ImageView ivNewMessage;
    @BindView(R.id.tv_small_mailbox)
    ImageView tvSmallMailbox;
    @BindView(R.id.gi_cat_smile_one)
    GifImageView giCatSmileOne;
    @BindView(R.id.tv_numerology)
    ImageView tvNumerology;

    /**
     * Both GIFs come from the app assets; they stay null if loading fails.
     */
    private GifDrawable catDrawableOne;
    private GifDrawable catDrawableTwo;
    /**
     * Current cat animation task; it is cancelled when the fragment is hidden or when one of the
     * click targets opens another screen.
     */
    private TimerTask task;
    /**
     * A new Timer is created on every onHiddenChanged call.
     */
    private Timer timer;
    private MainPageContract.Model model;
    private MainPageContract.Persenter persenter;
    private MsgSysListContract.Model sysModel;
    private MsgSysListContract.Persenter sysPersenter;
    private MsgPostListContract.Model postModel;
    private MsgPostListContract.Persenter postPersenter;
    private String device_id;
    private String userId;
    private String token;
    private String channelName;
    private int versionCode;
    /**
     * Created as a daemon timer, so its thread does not keep the process alive; it runs
     * taskUpdate.
     */
    private Timer timerUpdate = new Timer(true);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cuts_through, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);


        sysModel = new MsgSysListModel();
        sysPersenter = new MsgSysListPresenter(this, sysModel);
        postModel = new MsgPostListModel();
        postPersenter = new MsgPostListPresenter(this, postModel);
        model = new MainPageModel();
        persenter = new MainPagePresenter(this, model);
        sysPersenter.getData(userId, device_id, token, channelName, versionCode, Build.MODEL);
        // The first post request asks for range 0 to 100; later refreshes ask for 0 to 20.
        postPersenter.getData(0, 100, userId, device_id, token, channelName, versionCode, Build.MODEL);
        persenter.getData(userId, device_id, token, channelName, versionCode, Build.MODEL);
        // An IOException is only printed, leaving the drawables unset.
        try {
            catDrawableOne = new GifDrawable(getActivity().getAssets(), "smile_cat_one.gif");
            catDrawableTwo = new GifDrawable(getActivity().getAssets(), "smile_cat_two.gif");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // taskUpdate runs at once and then every 600000 ms, which is ten minutes, each run sending
        // message what 2.
        timerUpdate.schedule(taskUpdate, 0, 600000);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // StandFragmentActivity opens each time this fragment's view is created.
        Intent intent = new Intent(getActivity(), StandFragmentActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        //页面开始
        MobclickAgent.onPageStart("CutsThrough");
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面结束
        MobclickAgent.onPageEnd("CutsThrough");
    }


    @Override
    public void onSuccess(MainPageBean list) {
        // An empty list is skipped, because Random.nextInt(0) throws IllegalArgumentException.
        if (list.getResult() == 0 && list.getData().size() > 0) {
            // nextInt picks an index from 0 up to size minus one, for example 0 to 3 for four
            // entries.
            int random = new Random().nextInt(list.getData().size());
            MainPageBean.DataBean dataBean = list.getData().get(random);

            // Each line of the description becomes one marquee item, so "a\nb" gives two items.
            String[] split = dataBean.getDesc().split("\n");
            List<String> mList = new ArrayList<>();
            Collections.addAll(mList, split);
            if (mList.size() > 0) {
                mvMarqueeview.startWithList(mList);
            }

            // An empty image string skips loading; a null image throws NullPointerException, which
            // is caught and logged. Glide shows R.mipmap.zhanweitu if loading fails.
            try {
                if (!dataBean.getImage().equals("")) {
                    Glide.with(getActivity()).load(dataBean.getImage()).error(R.mipmap.zhanweitu).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivMainPage);
                }
            } catch (NullPointerException nullE) {
                Log.i("TAG", "NullPointerException: " + nullE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        timer = new Timer();
        super.onHiddenChanged(hidden);
        // When hidden, the main page data is requested again and the cat task stops; when shown, a
        // new task sends what 1 first after 5000 ms and then every 10000 ms.
        if (hidden) {

            persenter.getData(userId, device_id, token, channelName, versionCode, Build.MODEL);
            if (task != null) {
                task.cancel();
            }
        } else {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            timer.schedule(task, 5000, 10000);
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the messages from the timer threads are handled there, not on the timer threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                // Message what 1 shows the first GIF from its start after 3000 ms and swaps to the
                // second 5000 ms later; within each 10 s period the first plays at about 3 s and
                // the second at about 8 s.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        giCatSmileOne.setImageDrawable(catDrawableOne);
                        catDrawableOne.reset();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                giCatSmileOne.setImageDrawable(catDrawableTwo);
                                catDrawableTwo.reset();
                            }
                        }, 5000);

                    }
                }, 3000);


            } else if (msg.what == 2) {

                // Message what 2 refreshes both message lists, which can turn the new-message
                // badge on or off.
                sysPersenter.getData(userId, device_id, token, channelName, versionCode, Build.MODEL);
                postPersenter.getData(0, 20, userId, device_id, token, channelName, versionCode, Build.MODEL);

            }
        }
    };


    @Override
    public void onSuccess(MsgPostList list) {
        // The post list both shows and hides the badge: any entry shows it, while an empty or
        // failed result hides it.
        if (list.getResult() == 0 && list.getData().size() > 0) {
            ivNewMessage.setVisibility(View.VISIBLE);
        } else {
            ivNewMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(MsgSysList list) {
        // The system list can only show the badge; an empty or failed result leaves it as the post
        // list set it.
        if (list.getResult() == 0) {
            if (list.getData().size() > 0) {
                ivNewMessage.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onFild(String msg) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // "SysMsgRead" refetches the system list and "ThemeMsgRead" refetches the post list with
        // range 0 to 20; other messages are ignored.
        if (event.getMsg().equals("SysMsgRead")) {
            sysPersenter.getData(userId, device_id, token, channelName, versionCode, Build.MODEL);
        } else if (event.getMsg().equals("ThemeMsgRead")) {
            postPersenter.getData(0, 20, userId, device_id, token, channelName, versionCode, Build.MODEL);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the timers' threads, so they no longer post to handler once the fragment is gone.
        timerUpdate.cancel();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Runs on timerUpdate's thread, so it only sends message what 2 to handler instead of calling
     * the presenters here.
     */
    private TimerTask taskUpdate = new TimerTask() {
        @Override
        public void run() {

            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);


        }
    };

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Each target opens another screen and cancels the cat task, so no animations are sent while
     * it is away; onHiddenChanged schedules a new task when the fragment is shown again.
     */
    @OnClick({R.id.tv_small_mailbox, R.id.tv_numerology, R.id.tv_cutsthrow_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_small_mailbox:
                startActivity(new Intent(getActivity(), SmallMailBoxActivity.class));
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                if (task != null){
                    task.cancel();
                }

                break;
            case R.id.tv_numerology:
                startActivity(new Intent(getActivity(), CatsSnumerologyActivity.class));
                if (task != null){
                    task.cancel();
                }
                break;
            case R.id.tv_cutsthrow_image:
                startActivity(new Intent(getActivity(), StandFragmentActivity.class));
                if (task != null){
                    task.cancel();
                }
                break;
            default:
                break;
        }
    }
}
