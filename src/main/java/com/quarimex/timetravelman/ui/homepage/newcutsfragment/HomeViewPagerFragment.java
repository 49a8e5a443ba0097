/*
 * Shows one NewHomePageBean.DataBean entry as a page of a home-screen pager. onCreateView binds
 * the views, reads session values from the "Cookie" preferences, sizes the red count badge, shows
 * the today marker and starts a background download of the entry's motion GIF. When the download
 * completes, the GIF is displayed, click handlers are attached, and the page whose nowCount equals
 * counts starts animating with the highlighted background; setUserVisibleHint later starts or
 * stops it as pages change. Each click decision uses mlist's friend flag when a userId is stored,
 * otherwise a per-entry value in the "userstatus" preferences.
 */
package com.quarimex.timetravelman.ui.homepage.newcutsfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.RoleSelecdActivity;
import com.quarimex.timetravelman.utils.SDCardUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Lint's ValidFragment check is silenced because the page data comes through a constructor with
 * arguments instead of a Bundle; a fragment rebuilt by the system through the empty constructor
 * has a null mlist, and the NullPointerException catches below then log and skip the badge,
 * download and handlers.
 */
@SuppressLint("ValidFragment")
public class HomeViewPagerFragment extends Fragment {

    /**
     * Set by setUserVisibleHint and checked by lazyLoad; it changes only when every call before it
     * in the try succeeds, which needs bound views and a created gifDrawable.
     */
    protected boolean isVisible;

    private boolean isPrepared;
    /**
     * Cleared by lazyLoad when its guard passes, so that guard lets a call through at most once
     * per fragment instance.
     */
    private boolean isFirst = true;
    private boolean isFirstFragment = true;
    @BindView(R.id.gif_image_view)
    GifImageView gifImageView;
    /**
     * Page data stored by reference from the constructor; null after the empty constructor.
     */
    private NewHomePageBean.DataBean mlist;
    /**
     * When nowCount equals counts the finished download starts this page's animation and
     * highlights it: a page built with (list, 2, 2) is highlighted, one built with (list, 1, 2)
     * stays transparent and stopped.
     */
    private int nowCount;
    private int counts;
    @BindView(R.id.tv_choose_me)
    TextView btnChooseMe;
    @BindView(R.id.iv_small_red_ball)
    TextView ivSmallRedBall;
    @BindView(R.id.linear_layout_choose)
    LinearLayout linearLayoutChoose;
    @BindView(R.id.iv_today_meet)
    ImageView ivTodayMeet;
    @BindView(R.id.iv_game_url)
    ImageView ivGameUrl;
    private String device_id;
    private String channelName;
    private String userId;
    private String sdCardPath;
    private String dir;
    private int versionCode;
    private String token;
    /**
     * Null until the download completes; before that, setUserVisibleHint still changes the button
     * and background but then throws at gifDrawable, and the catch logs it.
     */
    private GifDrawable gifDrawable;

    public HomeViewPagerFragment(){}

    /**
     * Stores the page data and the index pair; nothing is read from them until onCreateView.
     */
    public HomeViewPagerFragment(NewHomePageBean.DataBean list, int now, int count) {
        super();
        this.mlist=list;
        this.nowCount = now;
        this.counts = count;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_view_pager, container, false);
        // Fills the @BindView fields from the inflated layout; it must run before any of those
        // fields is touched below.
        ButterKnife.bind(this,inflate);

        // Missing keys read as "", so an absent userId sends the click decisions to the
        // "userstatus" preferences instead of mlist's friend flag.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("Cookie", Context.MODE_PRIVATE);

        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");


        try {
            // A null mlist throws here and the catch skips all badge setup, leaving the badge as
            // laid out.
            int type = mlist.getMomentTime();
            int count = mlist.getMomentCount();
            // Badge size depends on count, with integer division before scaling: on a 1080x1920
            // screen a count of 5 gives width 1080/50*2 = 42 and height (int)(38*1.2) = 45, while
            // a count of 42 gives 1080/45*2 = 48 by (int)(42*1.2) = 50.
            if(count>0&&count<10){
                ivSmallRedBall.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 50 * 2);
                ivSmallRedBall.setHeight((int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() / 50 * 1.2));
                ivSmallRedBall.setText(count+"");
            }else if(count>=10&&count<=99) {
                ivSmallRedBall.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 45 * 2);
                ivSmallRedBall.setHeight((int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() / 45 * 1.2));
                ivSmallRedBall.setText(count+"");
            }else if(count>=100){
                ivSmallRedBall.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 45 * 2);
                ivSmallRedBall.setHeight((int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() / 45 * 1.2));
                ivSmallRedBall.setText(" ... ");
            }else {
                switch (type) {
                    case 0:
                        ivSmallRedBall.setVisibility(View.GONE);
                        break;
                    case 1:
                        ivSmallRedBall.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 80 * 2);
                        ivSmallRedBall.setHeight((int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() / 80 * 1.2));
                        break;
                    default:
                        break;
                }
            }
        }catch (NullPointerException n){
            Log.i("TAG", "onCreateView: "+n);
        }

        try {
            if (mlist!=null) {
                // The today marker is only ever made visible here; when gameTime is not 1 the
                // layout's own visibility stays.
                if (mlist.getGameTime() == 1) {
                    ivTodayMeet.setVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException n) {
            Log.i("TAG", "onCreateView: "+n);
        }

        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);
        sdCardPath = SDCardUtils.getSDCardPath();
        // Downloaded GIFs go into this folder and keep the last segment of the motion URL as their
        // name, e.g. a motion URL ending in /m/a1.gif is saved as dir + "a1.gif"; completed
        // reopens that same path.
        dir = sdCardPath+ "com.quarimex.game"+ File.separator;

        // The download task is created and started off the UI thread; a null mlist or motion URL
        // throws inside run and is logged by the catch at its end rather than reaching the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    FileDownloader.getImpl().create(mlist.getMotion())
                            .setPath(dir+mlist.getMotion().substring(mlist.getMotion().lastIndexOf("/") + 1))
                            .setListener(new FileDownloadListener() {
                                // Only completed and warn act; the other callbacks, error among
                                // them, are empty, so a failed download leaves the page with no
                                // GIF and no click handlers.
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void blockComplete(BaseDownloadTask task) {

                                }

                                @Override
                                protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // The GIF is decoded from the same path the task wrote to; an
                                    // IOException here stops before any click handler is attached
                                    // and is only printed.
                                    try {


                                        gifDrawable = new GifDrawable(dir+mlist.getMotion().substring(mlist.getMotion().lastIndexOf("/") + 1));
                                        gifImageView.setImageDrawable(gifDrawable);

                                        gifImageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Unlock types 0, 1 and 2 open the next screen
                                                // through getUserStatus and hide the badge; any
                                                // other value makes the GIF ignore clicks.
                                                switch (mlist.getUnlockType()) {
                                                    case 0:
                                                    case 1:
                                                    case 2:
                                                        getUserStatus();
                                                        if (ivSmallRedBall.getVisibility() == View.VISIBLE) {
                                                            ivSmallRedBall.setVisibility(View.GONE);
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }

                                            }
                                        });

                                        ivGameUrl.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // This icon opens the moment URL only when the
                                                // friend value is 1, taken from mlist when a userId
                                                // is stored and from "userstatus" under the entry id
                                                // otherwise, where a missing key reads 0 and does
                                                // nothing.
                                                if (!userId.equals("")) {
                                                    if (mlist.getFriend() == 1) {
                                                        String url = mlist.getMomentUrl();
                                                        Intent intent = new Intent(getContext(), NewGamePageActivity.class);
                                                        intent.putExtra("url", url);
                                                        startActivity(intent);
                                                    }
                                                } else {
                                                    SharedPreferences userstatus = getContext().getSharedPreferences("userstatus", Context.MODE_PRIVATE);
                                                    int friend = userstatus.getInt(mlist.getId()+"", 0);
                                                    if (friend == 1) {
                                                        String url = mlist.getMomentUrl();
                                                        Intent intent = new Intent(getContext(), NewGamePageActivity.class);
                                                        intent.putExtra("url", url);
                                                        startActivity(intent);
                                                    }
                                                }

                                            }
                                        });

                                        // Only the page whose nowCount matches counts starts
                                        // animating and takes the pink background with its button
                                        // shown; every other page gets a transparent background
                                        // and a stopped GIF.
                                        if (nowCount == counts) {
                                            btnChooseMe.setVisibility(View.VISIBLE);
                                            setTextMessage();
                                            gifDrawable.start();
                                            linearLayoutChoose.setBackgroundColor(Color.parseColor("#fe7b7b"));
                                        } else {
                                            btnChooseMe.setVisibility(View.GONE);
                                            linearLayoutChoose.setBackgroundColor(Color.parseColor("#00000000"));
                                            gifDrawable.stop();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {

                                }

                                @Override
                                protected void warn(final BaseDownloadTask task) {
                                    //另一页正在下载同一文件：稍后再开始，文件已下载完时直接completed
                                    gifImageView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            task.reuse();
                                            task.start();
                                        }
                                    }, 500);
                                }
                            }).start();
                }catch (NullPointerException n){
                    Log.i("TAG", "run: "+n);
                }
            }
        }).start();

        return inflate;
    }

    /**
     * Chooses the next screen from the friend value: 0 opens RoleSelecdActivity with mlist under
     * "roleSelecd", 1 opens NewGamePageActivity with the moment URL when unlockType is 2 and the
     * plain URL otherwise, and other values do nothing.
     */
    private void getUserStatus() {
        if (!userId.equals("")) {
            switch (mlist.getFriend()){
                case 0:
                    Intent intent = new Intent(getContext(), RoleSelecdActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("roleSelecd",mlist);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 1:
                    if (mlist.getUnlockType()==2){
                        Intent intent1 = new Intent(getContext(), NewGamePageActivity.class);
                        intent1.putExtra("url",mlist.getMomentUrl());
                        startActivity(intent1);
                    }else{
                        Intent intent1 = new Intent(getContext(), NewGamePageActivity.class);
                        intent1.putExtra("url",mlist.getUrl());
                        startActivity(intent1);
                    }

                    break;
                default:
                    break;
            }

        }else{
            // Without a userId the value is stored per entry under the id as text, e.g. id 17 is
            // read from key "17"; a missing key gives 0, so such users are sent to role selection.
            SharedPreferences userstatus = getContext().getSharedPreferences("userstatus", Context.MODE_PRIVATE);
            int friend = userstatus.getInt(mlist.getId()+"", 0);
            switch (friend){
                case 0:
                    Intent intent = new Intent(getContext(), RoleSelecdActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("roleSelecd",mlist);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 1:
                    if (mlist.getUnlockType()==2){
                        Intent intent1 = new Intent(getContext(), NewGamePageActivity.class);
                        intent1.putExtra("url",mlist.getMomentUrl());
                        startActivity(intent1);
                    }else{
                        Intent intent1 = new Intent(getContext(), NewGamePageActivity.class);
                        intent1.putExtra("url",mlist.getUrl());
                        startActivity(intent1);
                    }

                    break;
                default:
                    break;
            }

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                btnChooseMe.setVisibility(View.VISIBLE);
                setTextMessage();
                linearLayoutChoose.setBackgroundResource(R.drawable.selecd_home_back);
                gifDrawable.start();
                isVisible = true;
                lazyLoad();
            }catch (NullPointerException nullpo){
                Log.i("TAG", "nullpo: "+nullpo);
            }
        } else {
            try {
                btnChooseMe.setVisibility(View.GONE);
                linearLayoutChoose.setBackgroundResource(R.drawable.unselecd_home_back);
                // seekTo(1) moves the animation back to its start before stopping, so a hidden
                // page is not left paused where it was.
                gifDrawable.seekTo(1);
                gifDrawable.stop();
                isVisible = false;
                onInvisible();
            }catch (NullPointerException nullpo){
                Log.i("TAG", "123432123: "+nullpo);
            }
        }

    }


    /**
     * The button text depends only on unlockType in both branches: 0 shows the default message, 1
     * and 2 the unlock message, other values keep the current text; the stored friend value is
     * only logged.
     */
    private void setTextMessage() {

        if (!userId.equals("")){

            switch (mlist.getUnlockType()){
                case 0:
                    btnChooseMe.setText(mlist.getDefaultMsg());
                    break;
                case 1:
                case 2:
                    btnChooseMe.setText(mlist.getUnlockMsg());
                    break;
                default:
                    break;
            }

        }else{
            try {
                SharedPreferences userstatus = getContext().getSharedPreferences("userstatus", Context.MODE_PRIVATE);
                int friend = userstatus.getInt(mlist.getId()+"", 0);
                Log.i("TAG", "friend: "+friend);
                switch (mlist.getUnlockType()){
                    case 0:
                        btnChooseMe.setText(mlist.getDefaultMsg());
                        break;
                    case 1:
                    case 2:
                        btnChooseMe.setText(mlist.getUnlockMsg());
                        break;
                    default:
                        break;
                }
            }catch (NullPointerException n){
                Log.i("TAG", "setTextMessage: "+n);
            }

        }


    }

    protected void lazyLoad() {
        // Returns unless the fragment is marked prepared, visible and still on its first load;
        // passing the guard only clears isFirst.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        isFirst = false;
    }

    /**
     * Hidden-page hook called from setUserVisibleHint; empty here, so it acts only if a subclass
     * overrides it.
     */
    protected void onInvisible() {}

}
