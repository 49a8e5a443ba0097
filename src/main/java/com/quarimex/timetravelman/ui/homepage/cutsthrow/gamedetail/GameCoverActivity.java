/*
 * Shows one game's cover page, with its title, description, cover image, tags, newest chapters,
 * characters and first comments. When the start button is tapped, it downloads the game's files
 * into a folder for that game under the SD card path and then opens the game in
 * CutsWebViewActivity. Six presenters are created in initContract, and their replies come back
 * through the overloaded onSuccess methods, which fill the lists, adapters and share fields. One
 * shared FileDownloadListener drives the downloads: the info file (tag 101) queues the game
 * resources (tag 1), and their completion stores a GameTable row and starts downChapters, which
 * fetches each chapter file (tag 102) and its resources (tag 103) one chapter at a time. The start
 * button's download path reads infoUrl, author and the other detail fields, so the detail reply
 * must have arrived before that button is used.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.holidaycheck.permissify.PermissifyActivity;
import com.holidaycheck.permissify.PermissifyManager;
import com.holidaycheck.permissify.PermissionCallOptions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.MyScrollview;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.adapter.CommentAdapter;
import com.quarimex.timetravelman.adapter.homepageadapter.ChaptersAdapter;
import com.quarimex.timetravelman.adapter.homepageadapter.CharactersAdapter;
import com.quarimex.timetravelman.bean.ChaptBean;
import com.quarimex.timetravelman.bean.DownLoadFileBean;
import com.quarimex.timetravelman.bean.UpDateApp;
import com.quarimex.timetravelman.bean.dbbean.ChapTable;
import com.quarimex.timetravelman.bean.dbbean.GameTable;
import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;
import com.quarimex.timetravelman.bean.homepage.ThingAnarchyBean;
import com.quarimex.timetravelman.dao.ChapTableDao;
import com.quarimex.timetravelman.dao.GameTableDao;
import com.quarimex.timetravelman.ui.homepage.CutsWebViewActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.RefreshViewEg;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.GameCommentActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamehotcomment.GameHotCommentContract;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamehotcomment.GameHotCommentModel;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamehotcomment.GameHotCommentPresenter;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.ThingAnarchyContract;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.ThingAnarchyModel;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.ThingAnarchyPresenter;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy.DoneThingAnarchyContract;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy.DoneThingAnarchyModel;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy.DoneThingAnarchyPresenter;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.nothinganarchy.NoThingAnarchyContract;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.nothinganarchy.NoThingAnarchyModel;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.nothinganarchy.NoThingAnarchyPresenter;
import com.quarimex.timetravelman.ui.homepage.updateapp.UpDateAppContract;
import com.quarimex.timetravelman.ui.homepage.updateapp.UpDateAppModel;
import com.quarimex.timetravelman.ui.homepage.updateapp.UpDateAppPresenter;
import com.quarimex.timetravelman.utils.NetworkUtil;
import com.quarimex.timetravelman.utils.SDCardUtils;
import com.quarimex.timetravelman.widget.CBProgressBar;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for six contracts at once, so each presenter built in initContract receives
 * this activity and hands its reply to the onSuccess overload that matches its bean type.
 * Permission requests go through PermissifyActivity, and the result comes back in
 * onCallWithPermissionResult.
 */
public class GameCoverActivity extends PermissifyActivity implements GameDetailContract.View, GameHotCommentContract.View, ThingAnarchyContract.View, NoThingAnarchyContract.View,
        DoneThingAnarchyContract.View, UpDateAppContract.View {
    private static final String TAG = "TAG";
    @BindView(R.id.iv_on_back)
    ImageView ivOnBack;
    private String shareTitle;
    private String shareContent;
    private String shareIcon;
    private String shareUrl;
    @BindView(R.id.iv_people_like)
    ImageView ivPeopleLike;
    @BindView(R.id.game_cover_bottom_linearlayout)
    LinearLayout gameCoverBottomLinearlayout;
    // 原应用包名
    private static final String FILE_PACKAGE = "com.quarimex.game";
    /**
     * The detail reply fills passDesc, which is the description shown on the page and also the
     * share text when the server sends no share content.
     */
    private String passDesc;
    private String title;
    /**
     * Holds the address of the game's info file, taken from the detail reply. It is null until
     * that reply arrives, and every download branch compares or downloads it.
     */
    private String infoUrl;
    /**
     * Backs the comment adapter. The list is cleared and refilled in place, so the adapter keeps
     * showing the same list object.
     */
    private List<CommentListBean.DataBean> mList = new ArrayList<>();
    /**
     * Together with COMMENT_COUNT, this asks for comments starting at index 0, six at most, so the
     * page only ever shows the first six comments.
     */
    private static final int START_COMMENT = 0;
    private static final int COMMENT_COUNT = 6;
    boolean stop;
    /**
     * Read from the "game_id" intent extra, with 0 as the default. It keys the detail request, the
     * like requests, the database rows and the download folder.
     */
    private int game_id;
    @BindView(R.id.tv_show_more_plot)
    TextView tvShowMorePlot;
    @BindView(R.id.my_scrollview)
    MyScrollview myScrollview;
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;
    @BindView(R.id.iv_game_detail_image)
    ImageView ivGameDetailImage;
    @BindView(R.id.tv_game_cover_content)
    TextView tvGameCoverContent;
    @BindView(R.id.tv_comment_countshu)
    TextView tvCommentCountshu;
    @BindView(R.id.tv_game_cover_name)
    TextView tvGameCoverName;
    @BindView(R.id.tv_game_cover_title)
    TextView tvGameCoverTitle;
    @BindView(R.id.tv_game_cover_like)
    TextView tvGameCoverLike;
    @BindView(R.id.linear_layout_check_toshare)
    LinearLayout linearLayoutCheckToshare;
    @BindView(R.id.linear_check_tolike)
    LinearLayout linearCheckTolike;
    @BindView(R.id.linear_click_done)
    LinearLayout linearClickDone;
    @BindView(R.id.linear_cover_tags)
    LinearLayout linearCoverTags;
    @BindView(R.id.tv_game_cover_tags1)
    TextView tvGameCoverTags1;
    @BindView(R.id.tv_game_cover_tags2)
    TextView tvGameCoverTags2;
    @BindView(R.id.tv_game_cover_tags3)
    TextView tvGameCoverTags3;
    @BindView(R.id.btn_cutsthrow)
    ImageView btnCutsthrow;
    @BindView(R.id.rv_time_axis)
    RecyclerView rvTimeAxis;
    @BindView(R.id.rv_characters)
    RecyclerView rvCharacters;
    @BindView(R.id.rl_commnet_lun)
    RecyclerView rlCommnetLun;
    @BindView(R.id.linear_below)
    LinearLayout linearBelow;
    @BindView(R.id.my_progress2)
    CBProgressBar myProgress2;
    /**
     * Holds all chapters in reverse of the server's order. This list drives downChapters by index
     * and is passed on to the web activity.
     */
    private ArrayList<GameDetailBean.DataBean.ChaptersBean> chaptersList = new ArrayList<>();
    /**
     * Backs the timeline adapter and holds at most two entries: the first two of chaptersList in
     * the same order. Because the order matches, a tapped timeline position can be used as an
     * index into chaptersList.
     */
    private ArrayList<GameDetailBean.DataBean.ChaptersBean> chaptersListfor = new ArrayList<>();
    private List<GameDetailBean.DataBean.CharactersBean> charactersList = new ArrayList<>();
    private GameDetailContract.Model detailModel;
    private GameDetailContract.Persenter detailPersenter;
    private GameHotCommentContract.Model model;
    private UpDateAppContract.Model appMo;
    private UpDateAppContract.Persenter appPer;
    private GameHotCommentContract.Persenter persenter;
    private CommentAdapter adapter;
    private ChaptersAdapter chaptersAdapter;
    private CharactersAdapter charactersAdapter;
    private String userId;
    private String device_id;
    private String token;
    private String channelName;
    /**
     * The like count on screen. It changes locally as soon as the user taps like, without waiting
     * for the server's reply.
     */
    private int likeCount;
    private ThingAnarchyContract.Model thingModel;
    private ThingAnarchyContract.Persenter thingPersenter;
    private NoThingAnarchyContract.Model noThingModel;
    private NoThingAnarchyContract.Persenter noThingPersenter;
    private DoneThingAnarchyContract.Model doneThingModel;
    private DoneThingAnarchyContract.Persenter doneThingPersenter;
    /**
     * The like status from the server, either NO_THING or THING_DOWN. It changes only when a
     * like-status reply arrives, not when the user taps.
     */
    private int status;
    /**
     * The status values sent by the server: 0 means not liked and 1 means liked.
     */
    private static final int NO_THING = 0;
    private static final int THING_DOWN = 1;
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout refreshLayout;
    /**
     * Runs on the main thread. It is used for the delayed pull-to-refresh reload and for
     * re-queuing downloads in warn.
     */
    private Handler handler = new Handler();
    /**
     * Runs 1500 ms after a pull-to-refresh. It re-requests the detail, then stops the spinner
     * right away instead of waiting for the reply.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            detailPersenter.getData(getDetailParams(), userId, device_id, token,
                    channelName, versionCode, device_type);
            refreshLayout.setRefreshing(false);
        }
    };
    private String device_type;
    private Gson gson = new Gson();
    /**
     * The download folder for this game: the SD card path, then FILE_PACKAGE, then game_id, then a
     * separator. For example, game 12 gets a folder ending in FILE_PACKAGE + "/12/". Every
     * downloaded file is saved here under the last segment of its URL.
     */
    private String dir;
    private Dialog titledialog;
    private Dialog dialog;
    private int downCounts = 0;
    /**
     * Holds the de-duplicated resource URLs of the chapter being downloaded. Its size is the
     * divisor in the progress formula.
     */
    private List<String> res;
    /**
     * The number of files queued in the current phase (game resources or one chapter's resources).
     * totalCounts is compared against it to know when the phase is done.
     */
    private int resCounts;
    /**
     * The number of files finished in the current phase. It is reset to 0 each time a new batch is
     * queued.
     */
    private int totalCounts;
    private String sdCardPath;
    private String localCover;
    private String author;
    private String latest;
    private String titleName;
    private int updateTime;
    private String[] rootAssets;
    private String[] assets35;
    private String[] assets36;
    private String[] assets39;
    /**
     * The root that the game_html assets are copied under and that game_app.html is downloaded
     * into. It is shared by all games, unlike dir.
     */
    private String sdPath = SDCardUtils.getSDCardPath() + FILE_PACKAGE;
    private int listSizeCounts = 0;
    /**
     * Identifies the storage permission request, so onCallWithPermissionResult can match the
     * result to the call that asked for it.
     */
    private static final int STORAGE_PERMISSION_REQUEST_ID = 1;
    /**
     * The index into chaptersList of the chapter being downloaded. downChapters moves it forward,
     * and the download is finished when it reaches the list's size.
     */
    private int downLoadCounts = 0;
    /**
     * The number of resources finished for the current chapter. It is used only for the progress
     * bar and is reset to 0 once every resource of that chapter is done.
     */
    private int hasDown = 0;
    private int versionCode;
    /**
     * Tells the user whether a share succeeded, failed or was cancelled. The results reach it
     * through UMShareAPI, which onActivityResult forwards.
     */
    private UMShareListener umListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(GameCoverActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GameCoverActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GameCoverActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Handles the four buttons in the share dialog. Each one sends the same title, text, image and
     * link to a different platform, then closes the dialog.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // shareIcon is set by the detail reply, so this listener expects that reply to have
            // arrived before the share dialog is opened.
            UMImage umImage = new UMImage(GameCoverActivity.this, shareIcon);
            switch (view.getId()) {
                case R.id.tv_wxcircle_share:
                    new ShareAction(GameCoverActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umListener).withTitle(shareTitle).withText(shareContent).withMedia(umImage).withTargetUrl(shareUrl).share();
                    // dialog holds the share dialog created most recently in onClick.
                    dialog.dismiss();
                    break;
                case R.id.tv_wx_share:
                    new ShareAction(GameCoverActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umListener).withTitle(shareTitle).withText(shareContent).withMedia(umImage).withTargetUrl(shareUrl).share();
                    dialog.dismiss();
                    break;
                case R.id.tv_qqzone_share:
                    new ShareAction(GameCoverActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umListener).withTitle(shareTitle).withText(shareContent).withMedia(umImage).withTargetUrl(shareUrl).share();
                    dialog.dismiss();
                    break;
                case R.id.tv_wb_share:
                    // On SINA the title is put in front of the text, separated by a space, because
                    // the text is the only field shown there.
                    new ShareAction(GameCoverActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(umListener).withTitle(shareTitle).withText(shareTitle + " " + shareContent).withMedia(umImage).withTargetUrl(shareUrl).share();
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait orientation is locked before the content view is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_game_cover);
        Window window = getWindow();
        // The status bar is made translucent, and the tint manager below then paints it with a
        // fixed colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 在需要的地方注册
        EventBus.getDefault().register(this);
        device_type = Build.MODEL;
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 设置状态栏
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(Color.parseColor("#ae2900"));
        // ButterKnife must bind before any @BindView field is used. That includes the
        // RecyclerViews and refreshLayout that initContract touches.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Lists the assets at the root and in folders 35, 36 and 39. If listing fails, the error
        // is only printed.
        try {
            rootAssets = this.getAssets().list("");
            assets35 = this.getAssets().list("35");
            assets36 = this.getAssets().list("36");
            assets39 = this.getAssets().list("39");
            listSizeCounts = rootAssets.length + assets35.length + assets36.length + assets39.length + 60;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The progress bar runs from 0 to 100, and the tag 103 handler sets it to the overall
        // percentage.
        myProgress2.setMax(100);
        game_id = intent.getIntExtra("game_id", 0);
        sdCardPath = SDCardUtils.getSDCardPath();
        // dir is built after game_id is read, so each game gets its own folder.
        dir = sdCardPath + FILE_PACKAGE + File.separator + game_id + File.separator;
        // Reads the login and device values that every presenter call needs. An empty userId means
        // no user is logged in.
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);
        Log.i(TAG, "device_id: " + device_id);
        Log.i(TAG, "userId: " + userId);
        Log.i(TAG, "channelName: " + channelName);
        // initContract sends network requests right away, so it must run after game_id and the
        // values in "Cookie" are read, and after ButterKnife has bound the views.
        initContract();
        // Each adapter wraps one of the field lists, so later replies only change the list and
        // call notifyDataSetChanged.
        adapter = new CommentAdapter(R.layout.list_item_comment, mList);
        chaptersAdapter = new ChaptersAdapter(R.layout.rv_timeline_layout, chaptersListfor);
        charactersAdapter = new CharactersAdapter(R.layout.rv_charcters_layout, charactersList);
        rvCharacters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTimeAxis.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlCommnetLun.setAdapter(adapter);
        rvTimeAxis.setAdapter(chaptersAdapter);
        rvCharacters.setAdapter(charactersAdapter);
        // Tapping the left or right picture of a timeline row opens that chapter's first or second
        // image full screen.
        rvTimeAxis.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String leftImages;
                String rightImages;
                Intent intent;
                switch (view.getId()) {
                    case R.id.iv_timeline_left:
                        intent = new Intent(GameCoverActivity.this, SpaceImageDetailActivity.class);
                        // position indexes chaptersList, which works because chaptersListfor is
                        // the start of chaptersList in the same order.
                        leftImages = chaptersList.get(position).getImages().get(0);
                        intent.putExtra("image", leftImages);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                    case R.id.iv_timeline_right:
                        intent = new Intent(GameCoverActivity.this, SpaceImageDetailActivity.class);
                        // The right picture shows the chapter's second image, so it needs at least
                        // two images.
                        rightImages = chaptersList.get(position).getImages().get(1);
                        intent.putExtra("image", rightImages);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                }
            }
        });
        // Tapping a character opens that character's image in the same full-screen viewer.
        rvCharacters.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                String image = charactersList.get(position).getImage();
                Intent intent = new Intent(GameCoverActivity.this, SpaceImageDetailActivity.class);
                intent.putExtra("image", image);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * Builds each model and presenter pair with this activity as the view, then starts the detail,
     * comment and like-status requests. It also sets up the comment list layout and the
     * pull-to-refresh behaviour.
     */
    private void initContract() {
        detailModel = new GameDetailModel();
        detailPersenter = new GameDetailPresenter(this, detailModel);
        model = new GameHotCommentModel();
        persenter = new GameHotCommentPresenter(this, model);
        thingModel = new ThingAnarchyModel();
        thingPersenter = new ThingAnarchyPresenter(this, thingModel);
        doneThingModel = new DoneThingAnarchyModel();
        doneThingPersenter = new DoneThingAnarchyPresenter(this, doneThingModel);
        noThingModel = new NoThingAnarchyModel();
        noThingPersenter = new NoThingAnarchyPresenter(this, noThingModel);
        appMo = new UpDateAppModel();
        appPer = new UpDateAppPresenter(this, appMo);
        // 网络请求，获取游戏详情
        detailPersenter.getData(getDetailParams(), userId, device_id, token,
                channelName, versionCode, device_type);
        // 网络请求，获取评论列表
        persenter.getData(getHotParams(), userId, device_id, token,
                channelName, versionCode, device_type);
        // 网络请求，查看点赞状态
        if (!userId.equals("")) {
            // Like status is asked for only when a user is logged in, because the request needs
            // userId.
            thingPersenter.getData(game_id, userId, device_id, token,
                    channelName, versionCode, device_type);
        }
        // A staggered grid with one column lays the comments out as a single vertical list.
        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rlCommnetLun.setLayoutManager(sgm);
        // A refresh is handled by runnable after a delay. onDestroy removes that callback so it
        // cannot run after the activity is gone.
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 延迟1500毫秒通过Handler.postDelayed来完成。注意在onDestroy中添加handler.removeCallbacks(runnable)，避免activity销毁后handler出现异常。
                handler.postDelayed(runnable, 1500);
            }
        });
        // 自定义下拉刷新图标及大小
        refreshLayout.setRefreshView(new RefreshViewEg(this), new LinearLayout.LayoutParams(200, 200));
    }

    // 在主线程接收事件，在这里进行UI操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Any other event message is ignored here. "update" reloads both the comments and the
        // detail.
        if (event.getMsg().equals("update")) {
            persenter.getData(getHotParams(), userId, device_id, token,
                    channelName, versionCode, device_type);
            detailPersenter.getData(getDetailParams(), userId, device_id, token,
                    channelName, versionCode, device_type);
        }
    }

    /**
     * One handler serves the back arrow, the plot link, share, like, more comments and the start
     * button, chosen by view id.
     */
    @OnClick({R.id.iv_on_back, R.id.tv_show_more_plot, R.id.linear_layout_check_toshare, R.id.linear_click_done, R.id.tv_more_comment, R.id.btn_cutsthrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_on_back:
                // Pauses every FileDownloader task before going back, so downloads queued by this
                // page stop.
                FileDownloader.getImpl().pauseAll();
                onBackPressed();
                break;
            case R.id.linear_layout_check_toshare:
                // 分享游戏
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_to_share, null);
                // The content view is set on the window after show, with a transparent background,
                // so only the inflated layout is visible.
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                //注意：必须放在show方法的后面
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setContentView(inflate);
                dialog.setCancelable(false); // 设置不能使用回退按钮关闭 Dialog
                dialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
                TextView tv_wxcircle_share = inflate.findViewById(R.id.tv_wxcircle_share);
                TextView tv_wx_share = inflate.findViewById(R.id.tv_wx_share);
                TextView tv_qqzone_share = inflate.findViewById(R.id.tv_qqzone_share);
                TextView tv_wb_share = inflate.findViewById(R.id.tv_wb_share);
                tv_wxcircle_share.setOnClickListener(mOnClickListener);
                tv_wx_share.setOnClickListener(mOnClickListener);
                tv_qqzone_share.setOnClickListener(mOnClickListener);
                tv_wb_share.setOnClickListener(mOnClickListener);
                break;
            case R.id.tv_show_more_plot:
                // 故事情节点击进入游戏详情的故事情节
                Intent poltIntent = new Intent(this, GameCoverPoltActivity.class);
                // The plot page is told which game to show through the same "game_id" extra.
                poltIntent.putExtra("game_id", game_id);
                startActivity(poltIntent);
                break;
            case R.id.tv_more_comment:
                Intent intent = new Intent(this, GameCommentActivity.class);
                intent.putExtra("game_id", game_id);
                startActivity(intent);
                break;
            case R.id.linear_click_done:
                // Visitors cannot like, so the tap only shows a message and no request is sent.
                if (MyApp.visitor_login()) {
                    Toast.makeText(this, "灵猫提示---登陆之后才能点赞噢!", Toast.LENGTH_SHORT).show();
                } else {
                    // newCounts is computed up front but used only in the NO_THING branch.
                    int newCounts = likeCount + 1;
                    // THING_DOWN means the game is already liked, so the tap sends a request to
                    // remove the like and lowers the count on screen by one. The status is not
                    // changed here. It stays as it was until the reply's follow-up like-status
                    // query returns.
                    if (status == THING_DOWN) {
                        // 取消点赞
                        noThingPersenter.getData(game_id, userId, device_id, token, channelName, versionCode, device_type);
                        likeCount = likeCount - 1;
                        tvGameCoverLike.setText("" + likeCount);
                    } else if (status == NO_THING) {
                        // 点赞
                        doneThingPersenter.getData(game_id, userId, device_id, token, channelName, versionCode, device_type);
                        // For example, a count of 41 becomes 42 on screen as soon as the like
                        // request is sent.
                        likeCount = newCounts;
                        tvGameCoverLike.setText("" + newCounts);
                    }
                }
                break;
            case R.id.btn_cutsthrow:
                // Hides the start button and shows the bottom progress area. permissionTest then
                // decides whether to ask for storage permission, ask about mobile data, or start
                // copying and downloading.
                stop = false;
                btnCutsthrow.setVisibility(View.GONE);
                gameCoverBottomLinearlayout.setVisibility(View.VISIBLE);
                permissionTest();
                break;
        }
    }

    /**
     * Chooses the start path based on the network state and the API level. On Android M and later
     * with Wi-Fi or no network, it only asks for the storage permission, and
     * onCallWithPermissionResult repeats the same decisions once the permission is granted. Mobile
     * data shows a confirm dialog first. With no network on older APIs, it either copies assets or
     * opens the game straight away.
     */
    private void permissionTest() {
        SharedPreferences setting = getSharedPreferences("DB_FIRST", MODE_PRIVATE);
        // The "FIRST" flag in "DB_FIRST" is true until the game_html assets have been copied once.
        // It is set to true again when a copy fails.
        Boolean user_first = setting.getBoolean("FIRST", true);//第一次
        // Both checks must pass for the device to count as online. Otherwise the no-network branch
        // runs.
        if (NetworkUtil.isNetworkAvailable(this) && NetworkUtil.isNetworkConnected(this)) {
            // Wi-Fi starts the download without asking. Mobile data goes to the confirm dialog
            // below.
            if (NetworkUtil.isWifi(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The denial dialog is shown but no rationale dialog. A rationale request is
                    // answered instead through showStorageRationaleSnackbar.
                    getPermissifyManager().callWithPermission(this, STORAGE_PERMISSION_REQUEST_ID, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallOptions.Builder().withDefaultDenyDialog(true).withDefaultRationaleDialog(false).build());
                } else {
                    // On the first run, the assets are copied on a background thread before the
                    // download chain starts.
                    if (user_first) {//第一次
                        // The flag is cleared before the copy starts. copyAssetsFilesToData sets
                        // it back to true if the copy fails, so the next tap tries again.
                        setting.edit().putBoolean("FIRST", false).apply();
                        Toast.makeText(this, "请不要退出当前界面,否则会影响游戏体验", Toast.LENGTH_SHORT).show();
                        // Asset copying, the database queries and the queuing of downloads all run
                        // on this thread, off the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String[] list = getAssets().list("");
                                    for (int i = 0; i < list.length; i++) {
                                        // Names containing 35, 36 or 39 are skipped, and among the
                                        // rest only the entry named exactly "game_html" is copied.
                                        if (!list[i].contains("35") && !list[i].contains("36") && !list[i].contains("39")) {
                                            // 只拷贝 game_html 目录本身（有的 AssetManager 也列出目录里的文件）
                                            if (list[i].equals("game_html")) {
                                                copyAssetsFilesToData(GameCoverActivity.this, list[i], sdPath + "/game_html/");
                                            }
                                        }
                                    }
                                    // If a stored game row is found for infoUrl, the app-HTML
                                    // version is checked and the stored info_url is compared. If
                                    // no row is found, the info file is downloaded fresh.
                                    if (GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).size() != 0) {
                                        // Asks the update presenter for the newest HTML version.
                                        // Its reply, handled in onSuccess(UpDateApp), may download
                                        // game_app.html alongside the game files.
                                        appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                        // A stored info_url that differs from infoUrl means the
                                        // info file has changed, so it is fetched again with tag
                                        // 101, and the whole resource chain runs again.
                                        if (!infoUrl.equals(GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).get(0).getInfo_url())) {
                                            serialLoadFiles(infoUrl, "info", 101, true);
                                        } else {
                                            // The same info file is already stored, so the game
                                            // resources are skipped and the chapter download
                                            // starts over from index 0. Chapters that are already
                                            // stored are skipped inside downChapters.
                                            downLoadCounts = 0;
                                            downChapters();
                                        }
                                    } else {
                                        // No stored game row was found, so the info file is
                                        // downloaded with tag 101, which starts the full chain.
                                        appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                        serialLoadFiles(infoUrl, "info", 101, true);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                    } else {
                        // Later runs skip the asset copy and make the same database decision
                        // directly on the calling thread.
                        if (GameTableDao.quaryUrl(this, infoUrl).size() != 0) {
                            appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                            if (!infoUrl.equals(GameTableDao.quaryUrl(this, infoUrl).get(0).getInfo_url())) {
                                serialLoadFiles(infoUrl, "info", 101, true);
                            } else {
                                downLoadCounts = 0;
                                downChapters();
                            }
                        } else {
                            appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                            serialLoadFiles(infoUrl, "info", 101, true);
                        }
                    }
                }
            } else if (NetworkUtil.isMobile(this)) {
                // On mobile data a confirm dialog opens, which can only be closed with its two
                // buttons. Confirming runs the same first-run or later-run path as Wi-Fi.
                View dialoginflate = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_notic, null);
                titledialog = new AlertDialog.Builder(this).create();
                titledialog.show();
                //注意：必须放在show方法的后面
                titledialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                titledialog.getWindow().setContentView(dialoginflate);
                titledialog.setCancelable(false); // 设置不能使用回退按钮关闭 Dialog
                titledialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
                TextView btn_assign = dialoginflate.findViewById(R.id.btn_assign_remove);
                TextView btn_canle = dialoginflate.findViewById(R.id.btn_canle_remove);
                // Re-reads "FIRST" when the button is clicked, because the flag may have changed
                // while the dialog was open.
                btn_assign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences setting = getSharedPreferences("DB_FIRST", MODE_PRIVATE);
                        Boolean user_first = setting.getBoolean("FIRST", true);//第一次
                        if (user_first) {//第一次
                            Toast.makeText(GameCoverActivity.this, "请不要退出当前界面,否则会影响游戏体验", Toast.LENGTH_SHORT).show();
                            setting.edit().putBoolean("FIRST", false).apply();

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String[] list = getAssets().list("");
                                        for (int i = 0; i < list.length; i++) {
                                            if (!list[i].contains("35") && !list[i].contains("36") && !list[i].contains("39")) {
                                                // 只拷贝 game_html 目录本身（有的 AssetManager 也列出目录里的文件）
                                                if (list[i].equals("game_html")) {
                                                    copyAssetsFilesToData(GameCoverActivity.this, list[i], sdPath + "/game_html/");
                                                }
                                            }
                                        }
                                        if (GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).size() != 0) {
                                            appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                            if (!infoUrl.equals(GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).get(0).getInfo_url())) {
                                                serialLoadFiles(infoUrl, "info", 101, true);
                                            } else {
                                                downLoadCounts = 0;
                                                downChapters();
                                            }
                                        } else {
                                            appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                            serialLoadFiles(infoUrl, "info", 101, true);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            if (GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).size() != 0) {
                                appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                if (!infoUrl.equals(GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).get(0).getInfo_url())) {
                                    serialLoadFiles(infoUrl, "info", 101, true);
                                } else {
                                    downLoadCounts = 0;
                                    downChapters();
                                }
                            } else {
                                appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                serialLoadFiles(infoUrl, "info", 101, true);
                            }
                        }
                        // The dialog is closed right away. On the first run the copy thread keeps
                        // working after this.
                        titledialog.dismiss();
                    }
                });
                // Cancelling puts the start button back and hides the progress area, so the user
                // can tap start again.
                btn_canle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titledialog.dismiss();
                        btnCutsthrow.setVisibility(View.VISIBLE);
                        gameCoverBottomLinearlayout.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            // With no network on M and later, only the permission is requested. The offline branch
            // in onCallWithPermissionResult handles the rest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getPermissifyManager().callWithPermission(this, STORAGE_PERMISSION_REQUEST_ID, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallOptions.Builder().withDefaultDenyDialog(true).withDefaultRationaleDialog(false).build());
            } else {
                // Offline, nothing can be downloaded. The first run only copies the bundled
                // game_html assets, and later runs open the game from whatever was stored before.
                Toast.makeText(this, "现在是无网络状态,请确保游戏下载完成", Toast.LENGTH_SHORT).show();
                // After copying on the first offline run, the game is not opened, and the start
                // button stays hidden.
                if (user_first) {//第一次
                    setting.edit().putBoolean("FIRST", false).apply();
                    Toast.makeText(this, "请不要退出当前界面,否则会影响游戏体验", Toast.LENGTH_SHORT).show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String[] list = getAssets().list("");
                                for (int i = 0; i < list.length; i++) {
                                    if (!list[i].contains("35") && !list[i].contains("36") && !list[i].contains("39")) {
                                        // 只拷贝 game_html 目录本身（有的 AssetManager 也列出目录里的文件）
                                        if (list[i].equals("game_html")) {
                                            copyAssetsFilesToData(GameCoverActivity.this, list[i], sdPath + "/game_html/");
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // Not the first run, so the game opens straight away with the chapters from
                    // the detail reply.
                    openGame();
                }
            }
        }
    }


    /**
     * 网络请求参数，获取游戏详情
     */
    private HashMap<String, Integer> getDetailParams() {
        // The detail request sends only game_id, so the server returns that game's detail.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("game_id", game_id);
        return params;
    }

    /**
     * 网络请求参数，获取热门评论列表
     */
    private HashMap<String, Integer> getHotParams() {
        // The hot-comment request sends game_id with a start of 0 and a count of 6.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("game_id", game_id);
        params.put("start", START_COMMENT);
        params.put("count", COMMENT_COUNT);
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a refresh that is still waiting, so runnable cannot call the presenter after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        //在界面销毁的时候解绑
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the share SDK gets no result and umListener is never called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(GameDetailBean list) {
        // A result of 0 with data means success. Anything else only shows a message asking the
        // user to refresh.
        if (list.getResult() == 0 && list.getData() != null) {
            // chaptersList and charactersList are cleared before each refill, so a refresh does
            // not add entries twice. chaptersListfor is not cleared here.
            this.chaptersList.clear();
            this.charactersList.clear();
            // The cover, author, latest, title and update time are kept so they can be written
            // into the GameTable row later.
            localCover = list.getData().getLocalCover();
            passDesc = list.getData().getPassDesc();
            Glide.with(this).load(list.getData().getCover()).placeholder(R.mipmap.place_holder).error(R.mipmap.place_holder).into(ivGameDetailImage);
            title = list.getData().getTitle();
            author = list.getData().getAuthor();
            latest = list.getData().getLatest();
            titleName = list.getData().getTitle();
            updateTime = list.getData().getUpdateTime();
            tvGameCoverName.setText(title);
            tvGameCoverTitle.setText(title);
            tvGameCoverContent.setText(passDesc);
            likeCount = list.getData().getLikeCount();
            tvGameCoverLike.setText("" + list.getData().getLikeCount());
            tvCommentCountshu.setText("评论(" + list.getData().getCommentCount() + ")");
            if (list.getData().getChapters() != null) {
                // Walks the chapters from last to first, so chaptersList ends up reversed. Server
                // chapters A, B, C give chaptersList C, B, A. chaptersListfor takes the first two,
                // C and B, and after that stays at two entries on later replies.
                for (int i = list.getData().getChapters().size() - 1; i >= 0; i--) {
                    chaptersList.add(list.getData().getChapters().get(i));
                    if (chaptersListfor.size() < 2) {
                        chaptersListfor.add(list.getData().getChapters().get(i));
                    }
                }
            }
            // infoUrl is also saved in the "infoUrl" preferences. When it differs from the saved
            // value (on first use, the stored default is compared), the info file is downloaded
            // once in the background.
            infoUrl = list.getData().getInfoUrl();
            SharedPreferences infoUrlShare = getSharedPreferences("infoUrl", MODE_PRIVATE);
            // The value saved in "infoUrl" is the URL whose info file was last started
            // downloading, not the URL of a file that finished.
            String info = infoUrlShare.getString("info", "www.baidu.com");
            if (!infoUrl.equals(info)) {
                infoUrlShare.edit().putString("info", infoUrl).commit();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A forced re-download of the info file into dir, outside the queue. If
                        // the queued tag 101 download of the same file starts while this one runs,
                        // queueTarget's warn re-queues it.
                        FileDownloader.getImpl().create(infoUrl)
                                .setPath(dir + "info")
                                .setForceReDownload(true)
                                .setListener(new FileDownloadListener() {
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
                                        Log.i(TAG, "completed: 111111111111111111111111111");
                                        // readFile joins the trimmed lines of the info file, and
                                        // that text is stored as the row's content.
                                        String readFile = readFile(dir + "info");
                                        // The row is replaced only if one already exists for
                                        // game_id and its info_url already equals infoUrl.
                                        // Otherwise nothing is written here, and the queued chain
                                        // writes the row instead.
                                        if (GameTableDao.quaryOne(GameCoverActivity.this, game_id).size() > 0) {
                                            try {
                                                if (infoUrl.equals(GameTableDao.quaryOne(GameCoverActivity.this, game_id).get(0).getInfo_url())) {
                                                    GameTableDao.del(GameCoverActivity.this, "game_id", game_id);
                                                    GameTable gameTable = new GameTable(author, game_id, localCover, readFile, infoUrl, latest, titleName, updateTime);
                                                    GameTableDao.add(gameTable, GameCoverActivity.this);
                                                }
                                            } catch (NullPointerException e) {
                                                Log.i(TAG, "completed: " + e);
                                            }
                                        }
                                    }

                                    @Override
                                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void error(BaseDownloadTask task, Throwable e) {

                                    }

                                    @Override
                                    protected void warn(BaseDownloadTask task) {

                                    }
                                }).start();
                    }
                }).start();
            }
            // Characters are appended after the chapter work. The list was cleared above, so it
            // holds only this reply's characters.
            charactersList.addAll(list.getData().getCharacters());
            // If the share content is empty, the share falls back to the game title, a fixed image
            // and passDesc. Otherwise the server's share title, text and icon are used.
            if (list.getData().getShareContent().equals("")) {
                shareTitle = title;
                shareIcon = "http://images.example/cover/a4e213f875c11005fdeed826be024704";
                shareContent = passDesc;
            } else {
                shareContent = list.getData().getShareContent();
                shareIcon = list.getData().getShareIcon();
                shareTitle = list.getData().getShareTitle();
            }
            // The share link always comes from the reply, whichever branch was taken.
            shareUrl = list.getData().getShareUrl();
            // Both adapters are notified once the lists are complete, so the timeline and
            // characters redraw together.
            charactersAdapter.notifyDataSetChanged();
            chaptersAdapter.notifyDataSetChanged();
            List<String> tags = list.getData().getTags();
            // Shows one, two or three tag views to match the tag count. With zero or more than
            // three tags, the tag views are left as they were.
            switch (tags.size()) {
                case 1:
                    tvGameCoverTags1.setVisibility(View.VISIBLE);
                    tvGameCoverTags1.setText(tags.get(0));
                    break;
                case 2:
                    tvGameCoverTags1.setVisibility(View.VISIBLE);
                    tvGameCoverTags2.setVisibility(View.VISIBLE);
                    tvGameCoverTags1.setText(tags.get(0));
                    tvGameCoverTags2.setText(tags.get(1));
                    break;
                case 3:
                    tvGameCoverTags1.setVisibility(View.VISIBLE);
                    tvGameCoverTags2.setVisibility(View.VISIBLE);
                    tvGameCoverTags3.setVisibility(View.VISIBLE);
                    tvGameCoverTags1.setText(tags.get(0));
                    tvGameCoverTags2.setText(tags.get(1));
                    tvGameCoverTags3.setText(tags.get(2));
                    break;
            }
        } else {
            // A failed reply leaves the earlier data and adapters as they were.
            Toast.makeText(this, "网络有问题,请重新刷新", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(CommentListBean list) {
        // The comment list is replaced only when the result is 0. On failure the old comments stay
        // on screen.
        if (list.getResult() == 0) {
            mList.clear();
            mList.addAll(list.getData());
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(GameCoverActivity.this, "网络有问题,请重新刷新", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(ThingAnarchyBean list) {
        if (list.getResult() == 0) {
            // The like icon and status are taken from the server. This is the only place where
            // status changes.
            status = list.getStatus();
            switch (status) {
                case NO_THING:  // 0未点赞
                    ivPeopleLike.setImageResource(R.mipmap.game_cover_none);
                    break;
                case THING_DOWN:    // 1已点赞
                    ivPeopleLike.setImageResource(R.mipmap.game_cover_zandone);
                    break;
            }
        } else if (list.getResult() == 1004) {
            // Result 1004 means the login has expired. Any other non-zero result is ignored.
            Toast.makeText(GameCoverActivity.this, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(GameCommentAddBean list) {
        // This reply comes after a like or unlike request. On success the like state is fetched
        // again, and a "gameList" event lets other subscribers refresh.
        if (list.getResult() == 0) {
            // 发送gameList事件
            EventBus.getDefault().post(new FirstEvent("gameList"));
            // Re-querying the like status brings status and the icon in line with the server after
            // a local toggle.
            thingPersenter.getData(game_id, userId, device_id, token, channelName, versionCode, device_type);
        } else if (list.getResult() == 1004) {
            Toast.makeText(GameCoverActivity.this, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(UpDateApp list) {
        // Compares the version stored in "AppHtmlUpdate" (101 when nothing is stored) with the
        // server version, and downloads the page only when the server's is newer.
        if (list.getResult() == 0) {
            SharedPreferences html_version = getSharedPreferences("AppHtmlUpdate", MODE_PRIVATE);
            int version = html_version.getInt("version", 101);
            Log.i(TAG, "onSuccess: " + version);
            if (list.getData() != null) {
                // For example, a stored 101 and a server 103 store 103 and then download. A server
                // 101 does nothing.
                if (version < list.getData().getVersion()) {
                    // The new version is saved before the download runs. If that download then
                    // fails, a later reply with the same version will not try again.
                    html_version.edit().putInt("version", list.getData().getVersion()).apply();
                    getGameApp_html(list);
                }
            }
        }
    }

    private void getGameApp_html(UpDateApp list) {
        // Downloads game_app.html into the shared game_html folder, replacing any copy that is
        // already there. The completed callback only logs and waits one second.
        FileDownloader.getImpl().create(list.getData().getUrl())
                .setPath(sdPath + File.separator + "game_html/game_app.html")
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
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
                        Log.i(TAG, "connected: 111111111111111111111111111111111111");
                        SystemClock.sleep(1000);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * Failure messages from the presenters are ignored, so a failed request leaves the page as it
     * was.
     */
    @Override
    public void onFild(String msg) {

    }


    /**
     * Reads a text file line by line, trims each line and joins them with no separator. For
     * example, lines "  abc " and " def" give "abcdef". If the file is missing or cannot be read,
     * the error is printed and whatever was read so far is returned, which is "" when nothing was
     * read.
     */
    public String readFile(String filePath) {
        File file = new File(filePath);
        BufferedReader bf = null;
        StringBuilder sb = new StringBuilder();
        String content = "";
        try {
            bf = new BufferedReader(new FileReader(file));
            // 用循环把数据到一个String中
            while (content != null) {
                // readLine returns null at the end of the file, which ends the loop.
                content = bf.readLine();
                if (content == null) {
                    break;
                }
                // Because the lines are joined without newlines, JSON read this way keeps its
                // meaning only if no value is split across lines.
                sb.append(content.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    public void onCallWithPermissionResult(int callId, PermissifyManager.CallRequestStatus status) {
        // Permissify handles the permission call first. Then this method acts on the result of the
        // storage request.
        super.onCallWithPermissionResult(callId, status);
        switch (callId) {
            case STORAGE_PERMISSION_REQUEST_ID:
                // PERMISSION_GRANTED runs the same network and first-run decisions as
                // permissionTest. SHOW_PERMISSION_RATIONALE shows the snackbar, and other statuses
                // do nothing here.
                switch (status) {
                    case PERMISSION_GRANTED:

                        // The flag is read again because it may have changed while the permission
                        // prompt was open.
                        SharedPreferences setting = getSharedPreferences("DB_FIRST", MODE_PRIVATE);
                        Boolean user_first = setting.getBoolean("FIRST", true);//第一次
                        // This block repeats permissionTest's Wi-Fi, mobile and offline branches,
                        // with the permission now granted.
                        if (NetworkUtil.isNetworkAvailable(this) && NetworkUtil.isNetworkConnected(this)) {
                            if (NetworkUtil.isWifi(this)) {
                                if (user_first) {
                                    Toast.makeText(this, "请不要退出当前界面,否则会影响游戏体验", Toast.LENGTH_SHORT).show();
                                    setting.edit().putBoolean("FIRST", false).apply();

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                String[] list = getAssets().list("");
                                                for (int i = 0; i < list.length; i++) {
                                                    if (!list[i].contains("35") && !list[i].contains("36") && !list[i].contains("39")) {
                                                        // 只拷贝 game_html 目录本身（有的 AssetManager 也列出目录里的文件）
                                                        if (list[i].equals("game_html")) {
                                                            copyAssetsFilesToData(GameCoverActivity.this, list[i], sdPath + "/game_html/");
                                                        }
                                                    }
                                                }
                                                if (GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).size() != 0) {
                                                    appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                                    if (!infoUrl.equals(GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).get(0).getInfo_url())) {
                                                        serialLoadFiles(infoUrl, "info", 101, true);
                                                    } else {
                                                        downLoadCounts = 0;
                                                        downChapters();
                                                    }
                                                } else {
                                                    appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                                    serialLoadFiles(infoUrl, "info", 101, true);
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } else {
                                    if (GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).size() > 0) {
                                        appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                        if (!infoUrl.equals(GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).get(0).getInfo_url())) {
                                            serialLoadFiles(infoUrl, "info", 101, true);
                                        } else {
                                            downLoadCounts = 0;
                                            downChapters();
                                        }
                                    } else {
                                        appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                        serialLoadFiles(infoUrl, "info", 101, true);
                                    }
                                }
                            } else if (NetworkUtil.isMobile(this)) {
                                // The same mobile-data confirm dialog as in permissionTest.
                                // Confirm continues the download path, and cancel restores the
                                // start button.
                                View dialoginflate = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_notic, null);
                                titledialog = new AlertDialog.Builder(this).create();
                                titledialog.show();
                                //注意：必须放在show方法的后面
                                titledialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                titledialog.getWindow().setContentView(dialoginflate);
                                titledialog.setCancelable(false); // 设置不能使用回退按钮关闭 Dialog
                                titledialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
                                TextView btn_assign = dialoginflate.findViewById(R.id.btn_assign_remove);
                                TextView btn_canle = dialoginflate.findViewById(R.id.btn_canle_remove);
                                btn_assign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferences setting = getSharedPreferences("DB_FIRST", MODE_PRIVATE);
                                        Boolean user_first = setting.getBoolean("FIRST", true);//第一次
                                        if (user_first) {//第一次
                                            Toast.makeText(GameCoverActivity.this, "请不要退出当前界面,否则会影响游戏体验", Toast.LENGTH_SHORT).show();
                                            setting.edit().putBoolean("FIRST", false).apply();

                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String[] list = getAssets().list("");
                                                        for (int i = 0; i < list.length; i++) {
                                                            if (!list[i].contains("35") && !list[i].contains("36") && !list[i].contains("39")) {
                                                                // 只拷贝 game_html 目录本身（有的 AssetManager 也列出目录里的文件）
                                                                if (list[i].equals("game_html")) {
                                                                    copyAssetsFilesToData(GameCoverActivity.this, list[i], sdPath + "/game_html/");
                                                                }
                                                            }
                                                        }
                                                        if (GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).size() != 0) {
                                                            appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                                            if (!infoUrl.equals(GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).get(0).getInfo_url())) {
                                                                serialLoadFiles(infoUrl, "info", 101, true);
                                                            } else {
                                                                downLoadCounts = 0;
                                                                downChapters();
                                                            }
                                                        } else {
                                                            appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                                            serialLoadFiles(infoUrl, "info", 101, true);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();
                                        } else {
                                            if (GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).size() != 0) {
                                                appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                                if (!infoUrl.equals(GameTableDao.quaryUrl(GameCoverActivity.this, infoUrl).get(0).getInfo_url())) {
                                                    serialLoadFiles(infoUrl, "info", 101, true);
                                                } else {
                                                    downLoadCounts = 0;
                                                    downChapters();
                                                }
                                            } else {
                                                appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                                                serialLoadFiles(infoUrl, "info", 101, true);
                                            }
                                        }
                                        titledialog.dismiss();
                                    }
                                });
                                btn_canle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        titledialog.dismiss();
                                        btnCutsthrow.setVisibility(View.VISIBLE);
                                        gameCoverBottomLinearlayout.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } else {
                            // Offline after the permission is granted: the first run copies assets
                            // only, and later runs open the game.
                            Toast.makeText(this, "现在是无网络状态,请确保游戏下载完成", Toast.LENGTH_SHORT).show();
                            if (user_first) {//第一次
                                setting.edit().putBoolean("FIRST", false).apply();
                                Toast.makeText(this, "请不要退出当前界面,否则会影响游戏体验", Toast.LENGTH_SHORT).show();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String[] list = getAssets().list("");
                                            for (int i = 0; i < list.length; i++) {
                                                if (!list[i].contains("35") && !list[i].contains("36") && !list[i].contains("39")) {
                                                    // 只拷贝 game_html 目录本身（有的 AssetManager 也列出目录里的文件）
                                                    if (list[i].equals("game_html")) {
                                                        copyAssetsFilesToData(GameCoverActivity.this, list[i], sdPath + "/game_html/");
                                                    }
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } else {
                                openGame();
                            }
                        }
                        break;
                    case SHOW_PERMISSION_RATIONALE:
                        if (status == PermissifyManager.CallRequestStatus.SHOW_PERMISSION_RATIONALE) {
                            // The snackbar lets the user confirm the rationale, which makes
                            // Permissify ask for the permission again.
                            showStorageRationaleSnackbar(callId);

                        }
                        break;
                }
                break;
        }
    }

    /**
     * The OK action reports the confirmation for the given call id back to the permission manager.
     */
    private void showStorageRationaleSnackbar(final int callId) {
        Snackbar.make(findViewById(android.R.id.content), R.string.write_storage, Snackbar.LENGTH_LONG).setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getPermissifyManager().onRationaleConfirmed(callId);
            }
        }).show();
    }

    /**
     * Queues one download into dir under fileName. The value passed as the callback progress count
     * works as a marker that queueTarget reads back in completed: 1, 101, 102 or 103.
     */
    private void serialLoadFiles(String downPath, String fileName, int tag, boolean serial) {
        FileDownloader.getImpl().create(downPath)
                .setPath(dir + fileName)
                .setCallbackProgressTimes(tag)
                .setListener(queueTarget)
                .asInQueueTask()
                .enqueue();
        // Starts the queue for queueTarget. Passing serial as true runs the queued tasks one after
        // another rather than in parallel.
        FileDownloader.getImpl().start(queueTarget, serial);
    }

    /**
     * Works through chaptersList one chapter at a time, starting from downLoadCounts. A chapter
     * that is already stored is skipped by calling this method again at once. Any other chapter
     * gets its chapter file downloaded with tag 102, and queueTarget calls this method again once
     * that chapter's resources are all done.
     */
    public void downChapters() {
        // When the index reaches the size of the list, every chapter is done and the game opens.
        // With an empty chapter list the game opens straight away.
        if (downLoadCounts != chaptersList.size()) {
            String chapInfoUrl = chaptersList.get(downLoadCounts).getUrl();
            // Looks up the stored chapter row by chap_id and skips the chapter only if the stored
            // chap_id equals this chapter's id.
            if (ChapTableDao.quaryOne(GameCoverActivity.this, "chap_id", chaptersList.get(downLoadCounts).getChapId()).size() != 0) {
                // Skipping recurses once per stored chapter, so a long run of stored chapters goes
                // this many calls deep.
                if (ChapTableDao.quaryName(GameCoverActivity.this, "chap_id", chaptersList.get(downLoadCounts).getChapId()).get(0).getChap_id() == chaptersList.get(downLoadCounts).getChapId()) {
                    downLoadCounts++;
                    downChapters();
                } else {
                    // The chapter file is saved under the last segment of its URL. For example,
                    // ".../c/77.json" becomes "77.json" in dir, which the tag 102 handler later
                    // reads back.
                    serialLoadFiles(chapInfoUrl, chapInfoUrl.substring(chapInfoUrl.lastIndexOf("/") + 1), 102, true);
                }
            } else {
                serialLoadFiles(chapInfoUrl, chapInfoUrl.substring(chapInfoUrl.lastIndexOf("/") + 1), 102, true);
            }
        } else {
            // The game is opened from whichever thread finished the last chapter.
            openGame();
        }
    }

    /**
     * Restores the start button, hides the progress area and starts CutsWebViewActivity with the
     * share icon and the full chapter list.
     */
    public void openGame() {
        btnCutsthrow.setVisibility(View.VISIBLE);
        gameCoverBottomLinearlayout.setVisibility(View.GONE);
        Intent intent1 = new Intent(GameCoverActivity.this, CutsWebViewActivity.class);
        intent1.putExtra("shareicon", shareIcon);
        // chaptersList is passed as a Parcelable ArrayList extra, so the chapters bean has to be
        // Parcelable.
        intent1.putParcelableArrayListExtra("list", chaptersList);
        startActivity(intent1);
    }

    // 下载队列回调：1 为游戏资源，101 为 info 文件，102 为章节信息，103 为章节资源
    final FileDownloadListener queueTarget = new FileDownloadListener() {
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
            // This listener handles every queued download, and completed branches on the marker
            // set in serialLoadFiles. Tag 1 files are game resources, 101 is the info file, 102 is
            // a chapter file and 103 is a chapter resource. The other callbacks are empty, so a
            // failed task never counts as complete and its phase does not finish.
            if (task.getCallbackProgressTimes() == 1) {
                // Each finished game resource is counted. The phase ends when the count reaches
                // the number queued by the tag 101 handler.
                totalCounts++;
                // For example, 3 cg images, one comp file and the 4 fixed files make resCounts 8,
                // and the eighth completion stores the row.
                if (totalCounts == resCounts) {
                    // The info file's joined text becomes the content stored in the game row.
                    String readFile = readFile(dir + "info");
                    // Whether or not the stored info_url matches, an existing row for game_id is
                    // deleted and written again with the current detail fields, and then the
                    // chapters start. A NullPointerException is only logged and stops the chain.
                    if (GameTableDao.quaryOne(GameCoverActivity.this, game_id).size() > 0) {
                        try {
                            if (infoUrl.equals(GameTableDao.quaryOne(GameCoverActivity.this, game_id).get(0).getInfo_url())) {
                                GameTableDao.del(GameCoverActivity.this, "game_id", game_id);
                                GameTable gameTable = new GameTable(author, game_id, localCover, readFile, infoUrl, latest, titleName, updateTime);
                                GameTableDao.add(gameTable, GameCoverActivity.this);
                                // The chapters continue from downLoadCounts, which still holds its
                                // current value, because nothing reset it on this path.
                                downChapters();
                            } else {
                                GameTableDao.del(GameCoverActivity.this, "game_id", game_id);
                                GameTable gameTable = new GameTable(author, game_id, localCover, readFile, infoUrl, latest, titleName, updateTime);
                                GameTableDao.add(gameTable, GameCoverActivity.this);
                                downChapters();
                            }
                        } catch (NullPointerException e) {
                            Log.i(TAG, "completed: " + e);
                        }
                    } else {
                        // No row exists for game_id yet, so one is added and the chapter downloads
                        // begin.
                        GameTable gameTable = new GameTable(author, game_id, localCover, readFile, infoUrl, latest, titleName, updateTime);
                        GameTableDao.add(gameTable, GameCoverActivity.this);
                        downChapters();
                    }
                    // Resets the counter once the phase is complete, so stray completions cannot
                    // end it a second time.
                    totalCounts = 0;
                }
            } else if (task.getCallbackProgressTimes() == 101) {
                // Parses the info file with Gson into DownLoadFileBean. Each URL's last segment
                // becomes the name it is saved under in dir.
                String infoJson = readFile(dir + "info");
                Type type = new TypeToken<DownLoadFileBean>() {
                }.getType();
                //得到bean
                DownLoadFileBean infoBean = gson.fromJson(infoJson, type);
                //json反序列化获取实体类中的URL
                String cover = infoBean.getCover();
                String dialogUrl = infoBean.getDialogUrl();
                String nameUrl = infoBean.getNameUrl();
                String optionUrl = infoBean.getOptionUrl();
                //获取cg下载地址，还有图片路径存入sd卡

                String coverstring = cover.substring(cover.lastIndexOf("/") + 1);
                String dialogUrlstring = dialogUrl.substring(dialogUrl.lastIndexOf("/") + 1);
                String nameUrlstring = nameUrl.substring(nameUrl.lastIndexOf("/") + 1);
                String optionUrlstring = optionUrl.substring(optionUrl.lastIndexOf("/") + 1);
                // The counters are reset before queuing, because totalCounts climbs as each tag 1
                // download completes.
                resCounts = 0;
                totalCounts = 0;

                // Each cg image is queued and counted, and getCg must not be null.
                if (infoBean.getCg().size() > 0) {
                    for (int i = 0; i < infoBean.getCg().size(); i++) {
                        serialLoadFiles(infoBean.getCg().get(i).getImage(), infoBean.getCg().get(i).getImage().substring(infoBean.getCg().get(i).getImage().lastIndexOf("/") + 1), 1, true);
                        resCounts = resCounts + 1;
                    }
                }
                // The comp file is optional and is queued only when present.
                if (infoBean.getComp() != null) {
                    serialLoadFiles(infoBean.getComp(), infoBean.getComp().substring(infoBean.getComp().lastIndexOf("/") + 1), 1, true);
                    resCounts = resCounts + 1;
                }
                // The cover, dialog, name and option files are always queued, which adds 4 to
                // resCounts below.
                serialLoadFiles(cover, coverstring, 1, true);
                serialLoadFiles(dialogUrl, dialogUrlstring, 1, true);
                serialLoadFiles(nameUrl, nameUrlstring, 1, true);
                serialLoadFiles(optionUrl, optionUrlstring, 1, true);
                // resCounts is raised after the tasks are queued. The completions are counted
                // against it in the tag 1 branch.
                resCounts = resCounts + 4;
            } else if (task.getCallbackProgressTimes() == 102) {
                // Reads back the chapter file saved for the current chapter, found by the last
                // segment of its URL, and parses it into ChaptBean.
                String readFile = readFile(dir + chaptersList.get(downLoadCounts).getUrl().substring(chaptersList.get(downLoadCounts).getUrl().lastIndexOf("/") + 1));
                Gson gson = new Gson();
                Type dataType = new TypeToken<ChaptBean>() {
                }.getType();
                ChaptBean chaptBean = gson.fromJson(readFile, dataType);
                // res is the chapter's RES list, which is cleared and refilled below.
                res = chaptBean.getRES();
                //res去重，Set元素是无序的则是通过对象的HashCode和equals方法来完成对象唯一性的。
                // 如果对象的HashCode值不同，Set会直接认为对象不同。
                // 如果对象的HashCode相同，Set会判断equals，
                // 如果equals相同，Set就认为对象相同，Set会拒绝存入equals相同的对象。
                // 如果equals不同，Set就会认为对象不同。
                HashSet<String> hashSet = new HashSet<>();
                hashSet.addAll(res);

                // After the set round trip, duplicates are gone but the original order is lost.
                // For example, [a, b, a] becomes two entries in the set's order.
                res.clear();
                res.addAll(hashSet);

                // Both counters are reset before this chapter's resources are queued, so the
                // completion check compares only this chapter's files.
                resCounts = 0;
                totalCounts = 0;
                // Every resource is queued with tag 103. An empty RES list queues nothing, and the
                // chapter never finishes.
                for (int i = 0; i < res.size(); i++) {
                    serialLoadFiles(res.get(i), res.get(i).substring(res.get(i).lastIndexOf("/") + 1), 103, true);
                    resCounts = resCounts + 1;
                }
            } else if (task.getCallbackProgressTimes() == 103) {
                // totalCounts decides when the chapter is done, and hasDown feeds the progress
                // bar.
                totalCounts = totalCounts + 1;
                // hasDown is shared with the progress formula and is reset when it reaches
                // res.size().
                hasDown = hasDown + 1;
                // Overall percent equals the chapters done plus the fraction of this chapter done,
                // times 100, divided by the number of chapters. With 4 chapters, downLoadCounts 1
                // and 3 of 6 resources done, that is (1 + 0.5) × 100 / 4 = 37.5, cast to 37.
                myProgress2.setProgress((int) ((downLoadCounts + (float) hasDown / res.size()) * 100 / chaptersList.size()));
                // Reset at the end of a chapter, so the next chapter's fraction starts again from
                // zero.
                if (hasDown == res.size()) {
                    hasDown = 0;
                }
                Log.i(TAG, "%%%%%%%%%%%%: " + (downLoadCounts + (float) hasDown / res.size()) * 100 / chaptersList.size());
                Log.i(TAG, "downLoadCounts " + downLoadCounts);
                Log.i(TAG, "hasDown " + hasDown);
                Log.i(TAG, "res.size() " + res.size());
                Log.i(TAG, "chaptersList.size() " + chaptersList.size());
                // When every queued resource of the chapter has finished, the chapter row is
                // written and the next chapter starts.
                if (resCounts == totalCounts) {
                    String readFile = readFile(dir + chaptersList.get(downLoadCounts).getUrl().substring(chaptersList.get(downLoadCounts).getUrl().lastIndexOf("/") + 1));
                    // Any stored row with the same chap_id is deleted first, so each chapter has
                    // at most one row.
                    if (ChapTableDao.quaryName(GameCoverActivity.this, "chap_id", chaptersList.get(downLoadCounts).getChapId()).size() != 0) {
                        ChapTableDao.delWithId(GameCoverActivity.this, "chap_id", chaptersList.get(downLoadCounts).getChapId());
                    }
                    // The row is built from the current chapter's bean, the chapter file's joined
                    // text and game_id.
                    ChapTable chaptable = new ChapTable(chaptersList.get(downLoadCounts).getChapId(), chaptersList.get(downLoadCounts).getCreateTime(),
                            readFile, game_id, chaptersList.get(downLoadCounts).getIndex(), chaptersList.get(downLoadCounts).getName(),
                            chaptersList.get(downLoadCounts).getUrl(), chaptersList.get(downLoadCounts).getWebUrl());
                    ChapTableDao.add(chaptable, GameCoverActivity.this);
                    // Moving the index forward before recursing makes downChapters pick the next
                    // chapter, or open the game after the last one.
                    downLoadCounts++;
                    downChapters();
                }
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
            //同一文件正在下载（如打开页面时下载的 info 文件）：稍后重新排队，下载完成后流程继续
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // FileDownloader calls warn when the same task is already running, for example
                    // the info download started by the detail reply. After 500 ms the task is
                    // reused and queued again, so the chain continues once the other download is
                    // done.
                    task.reuse();
                    task.asInQueueTask().enqueue();
                    // Restarts the serial queue for queueTarget so the re-queued task actually
                    // runs.
                    FileDownloader.getImpl().start(queueTarget, true);
                }
            }, 500);
        }
    };

    /**
     * Copies an asset path to outPath. On failure it sets "FIRST" back to true, so the next start
     * tap copies again.
     */
    public boolean copyAssetsFilesToData(Context context, String inPath, String outPath) {
        boolean ret = copyFiles(context, inPath, outPath);
        if (!ret) {
            //拷贝失败时下次再拷贝
            getSharedPreferences("DB_FIRST", MODE_PRIVATE).edit().putBoolean("FIRST", true).apply();
        }
        return ret;
    }

    /**
     * Copies recursively. A path with child entries is treated as a folder, and anything else is
     * opened and copied as a file. An empty asset folder fails to open, so it counts as a failure.
     */
    public boolean copyFiles(Context context, String inPath, String outPath) {
        String[] fileNames;
        try {
            // If the listing fails, the copy fails straight away, and nothing is created for this
            // path.
            fileNames = context.getAssets().list(inPath);
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        boolean copied = true;
        if (fileNames.length > 0) { // 如果是目录
            // A file in the way of the target folder is removed first, so the folder can be
            // created there.
            File outDir = new File(outPath);
            if (outDir.isFile()) {
                outDir.delete();
            }
            if (!outDir.exists()) // 目标目录不存在，则创建
                if (!outDir.mkdirs()) {
                    return false;
                }
            // Every child is tried even after one fails, and copied records whether any of them
            // failed.
            for (String fileName : fileNames) { // 递归拷贝文件
                String subInPath = inPath;
                String subOutPath = outPath + File.separator;
                if (!inPath.equals("")) { // assets 根目录不加 File.separator
                    subInPath += File.separator;
                }

                // 有文件写不进去时整个拷贝算失败
                if (!copyFiles(context, subInPath + fileName, subOutPath + fileName)) {
                    copied = false;
                }
            }
        } else { // 如果是文件

            try {
                // An existing file is deleted and created again, so the copy replaces it rather
                // than adding to it.
                File file = new File(outPath);
                if (file.exists()) {
                    file.delete();
                }

                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                InputStream is = context.getAssets().open(inPath);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                // Copies in 1024-byte chunks until read returns no more bytes.
                while ((byteCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
                // Reaching this point means the whole file was written and both streams were
                // closed.
                return true;

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // A folder reports true only if every child copied.
        return copied;
    }

    //点击系统返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, because repeated key-down events from holding the key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            // Downloads are paused before finishing, just as with the back arrow. An unfinished
            // chain then resumes through the stored-row checks the next time start is tapped.
            FileDownloader.getImpl().pauseAll();
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
