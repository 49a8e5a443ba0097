/*
 * Hosts the main screen, where three fragments share one frame and a radio group chooses which one
 * is visible. onCreate reads the session values from the "Cookie" preferences, builds the
 * fragments, and then wires four presenters that all report back through this activity's
 * overloaded onSuccess methods. Storage permission gates the game page update check on Android 6.0
 * and later. That check downloads an HTML file to external storage and records its version only
 * after the download completes. A notice request runs once per day as judged by
 * DateUtils.isSameDate, and an ExitLogin event or a second back press closes the activity.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.holidaycheck.permissify.PermissifyActivity;
import com.holidaycheck.permissify.PermissifyManager;
import com.holidaycheck.permissify.PermissionCallOptions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.UpDateApp;
import com.quarimex.timetravelman.bean.UpdateInfoBean;
import com.quarimex.timetravelman.bean.homepage.NoticePageBean;
import com.quarimex.timetravelman.ui.LoginActivity;
import com.quarimex.timetravelman.ui.discussion.WebDiscussionFragment;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameCoverActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.NewHomePageFragment;
import com.quarimex.timetravelman.ui.homepage.noticepage.NoticePageContract;
import com.quarimex.timetravelman.ui.homepage.noticepage.NoticePageModel;
import com.quarimex.timetravelman.ui.homepage.noticepage.NoticePagePresenter;
import com.quarimex.timetravelman.ui.homepage.updateapp.UpDateAppContract;
import com.quarimex.timetravelman.ui.homepage.updateapp.UpDateAppModel;
import com.quarimex.timetravelman.ui.homepage.updateapp.UpDateAppPresenter;
import com.quarimex.timetravelman.ui.homepage.updateinfo.UpDateInfoContract;
import com.quarimex.timetravelman.ui.homepage.updateinfo.UpDateInfoModel;
import com.quarimex.timetravelman.ui.homepage.updateinfo.UpDateInfoPresenter;
import com.quarimex.timetravelman.ui.mine.MineFragment;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalContract;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalModel;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalPresenter;
import com.quarimex.timetravelman.utils.DateUtils;
import com.quarimex.timetravelman.utils.SDCardUtils;
import com.quarimex.timetravelman.widget.FirstEvent;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four contract views, so each presenter calls straight back into this activity, and
 * the overloaded onSuccess methods are told apart by parameter type.
 */
public class HomePageActivity extends PermissifyActivity implements NoticePageContract.View, UpDateAppContract.View, StatNormalContract.View, UpDateInfoContract.View {


    /**
     * ButterKnife binds these in onCreate. The three radio buttons drive selectFragment through
     * onClick, and onCreate sizes their top icons.
     */
    @BindView(R.id.btn_rb_taolun)
    RadioButton btnRbTaolun;
    @BindView(R.id.btn_rb_cutst)
    RadioButton btnRbCutst;
    @BindView(R.id.btn_rb_me)
    RadioButton btnRbMe;
    @BindView(R.id.rg_btn_group)
    RadioGroup rgBtnGroup;

    @BindView(R.id.frame_layout_fragment)
    FrameLayout frameLayoutFragment;
    //设置变量记录选择
    private static final int SELECT_TAOLUN = 0;
    /**
     * The values 0, 1 and 2 are the only ones for which selectFragment shows a page; any other
     * value hides all three.
     */
    private static final int SELECT_TRAVLE = 1;
    private static final int SELECT_MINE = 2;
    /**
     * initFragment sets this and the three fragment fields, and selectFragment depends on all of
     * them, so initFragment must run first.
     */
    private FragmentManager manager;
    private WebDiscussionFragment discussionFragment;
    private NewHomePageFragment cutsThroughFragment;
    private MineFragment mineFragment;
    private NoticePageContract.Persenter persenter;
    private NoticePageContract.Model model;
    private UpDateAppContract.Persenter appPer;
    private UpDateAppContract.Model appMo;
    private UpDateInfoContract.Persenter upPersenter;
    private UpDateInfoContract.Model upModel;

    /**
     * Session and device values, loaded once in onCreate and passed unchanged to every presenter
     * request.
     */
    private String userId;
    private String device_id;
    private String token;
    private String channelName;
    private int versionCode;
    private String device_type;
    private StatNormalContract.Persenter statPersenter;
    private StatNormalContract.Model statModel;
    private String game_id;
    /**
     * Root folder for the downloaded game page. fileIsExists and getGameApp_html append the same
     * relative path to it, so those two must change together.
     */
    private String sdPath = SDCardUtils.getSDCardPath() + "com.quarimex.game" + File.separator;
    /**
     * Call id that links the permission request in onCreate to its result in
     * onCallWithPermissionResult.
     */
    private static final int STORAGE_PERMISSION_REQUEST_ID = 1;
    private Handler handler = new Handler();
    /**
     * Kept as a field so the button listener in the update dialog can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 不恢复旧的 Fragment：initFragment 每次都新建三个页面，恢复的会叠在下面
        super.onCreate(null);
        // Pairs with the unregister call in onDestroy; between the two calls, onEventMainThread
        // receives FirstEvent posts.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);
        device_type = Build.MODEL;

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 创建状态栏的管理实例
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 激活导航栏设置
        tintManager.setNavigationBarTintEnabled(true);
        // 设置一个颜色给系统栏
        tintManager.setTintColor(Color.parseColor("#fe7b7b"));
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;
        // Integer scale steps for the tab icon size. On a 1080 x 1920 screen, widthN = 5 and
        // heightN = 8, so each icon is 150 x 144 px. Below 200 px of width or 240 px of height the
        // step is 0 and the icon collapses.
        int widthN = width / 200;
        int heightN = height / 240;
        // A missing entry falls back to an empty string, or to 1 for versionCode.
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 1);
        Log.i("TAG", "versionCode: " + versionCode);
        Log.i("TAG", "userId: " + userId);
        Log.i("TAG", "device_id: " + device_id);
        // Must come before selectFragment below, which needs the manager and all three fragments.
        initFragment();//添加Fragment到帧布局中

        //网络请求考虑更新的问题
        model = new NoticePageModel();
        persenter = new NoticePagePresenter(this, model);
        appMo = new UpDateAppModel();
        appPer = new UpDateAppPresenter(this, appMo);
        statModel = new StatNormalModel();
        statPersenter = new StatNormalPresenter(this, statModel);
        upModel = new UpDateInfoModel();
        upPersenter = new UpDateInfoPresenter(this, upModel);
        // Update info is requested right away, whatever the permission state; versionCode fills
        // both its first argument and its version argument.
        upPersenter.getData(versionCode, userId, device_id, token, channelName, versionCode, device_type);

        //Permissify  6.0权限需要调用更新app
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later the app update check waits for onCallWithPermissionResult.
            // The library shows its own deny dialog, but the rationale is shown by
            // showStorageRationaleSnackbar instead.
            getPermissifyManager().callWithPermission(this, STORAGE_PERMISSION_REQUEST_ID, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallOptions.Builder()
                    .withDefaultDenyDialog(true)
                    .withDefaultRationaleDialog(false)
                    .build());
        } else {
            // Below Android 6.0, storage is granted at install time, so the check runs at once.
            appPer.getData(userId, device_id, token, channelName, versionCode, device_type);

        }
        Drawable drawableWeiHui = getResources().getDrawable(R.drawable.home_page_taolun_selecd);
        // setCompoundDrawables uses the bounds as set, so every tab icon gets the same computed
        // size and sits above its label.
        drawableWeiHui.setBounds(0, 0, widthN * 30, heightN * 18);
        btnRbTaolun.setCompoundDrawables(null, drawableWeiHui, null, null);
        Drawable drawableAdd = getResources().getDrawable(R.drawable.home_page_liao_selecd);
        drawableAdd.setBounds(0, 0, widthN * 30, heightN * 18);
        btnRbCutst.setCompoundDrawables(null, drawableAdd, null, null);
        Drawable drawableRight = getResources().getDrawable(R.drawable.home_page_mine_selecd);
        drawableRight.setBounds(0, 0, widthN * 30, heightN * 18);
        btnRbMe.setCompoundDrawables(null, drawableRight, null, null);
        // The travel page is the tab shown at startup.
        selectFragment(SELECT_TRAVLE);
        //引导页选中的游戏，打开其封面
        game_id = getIntent().getStringExtra("game_id");
        // Present only when the launching intent carries it; the string must hold a decimal
        // integer, because it is passed on as an int.
        if (game_id != null) {
            Intent intent = new Intent(this, GameCoverActivity.class);
            intent.putExtra("game_id", Integer.parseInt(game_id));
            startActivity(intent);
        }

        //公告向后端请求数据
        //比较本地与上次更新的时间记录
        Date nowTime = new Date();
        SharedPreferences lastlogintime = getSharedPreferences("NoticePageTime", Context.MODE_PRIVATE);
        // A missing record falls back to a fixed timestamp string in the same format, so parsing
        // still works on the first launch.
        String lasttime = lastlogintime.getString("lasttime", "Sat Sep 01 15:52:29 GMT+08:00 2016");
        // Locale.US matches the English day and month names that Date.toString writes, and
        // Date.toString is how the time is saved below.
        DateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        Log.i("TAG", "lasttime: " + lasttime);
        try {
            Date lastDate = formatter.parse(lasttime);
            if (!DateUtils.isSameDate(lastDate, nowTime)) {
                //没有检测过，请求后端
                lastlogintime.edit().putString("lasttime", nowTime.toString()).apply();
                persenter.getData(userId, device_id, token, channelName, versionCode, device_type);
            }
        } catch (ParseException e) {
            // If the stored time cannot be parsed, this launch skips the notice request.
            e.printStackTrace();
            Log.i("TAG", "onCreate: " + e);
        }


    }

    //添加Fragment
    private void initFragment() {
        // All three pages are added once and stay attached, and switching only hides and shows
        // them, so each page keeps its state. Running this again would add three more instances to
        // the same frame.
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        mineFragment = new MineFragment();
        discussionFragment = new WebDiscussionFragment();
        cutsThroughFragment = new NewHomePageFragment();
        transaction.add(R.id.frame_layout_fragment, mineFragment);
        transaction.add(R.id.frame_layout_fragment, discussionFragment);
        transaction.add(R.id.frame_layout_fragment, cutsThroughFragment);
        transaction.commit();
    }

    //控制Fragment
    public void selectFragment(int i) {
        // Every switch hides all three pages first, so at most one page is visible after the
        // commit.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(mineFragment).hide(discussionFragment).hide(cutsThroughFragment);

        switch (i) {
            case SELECT_TAOLUN://显示讨论区
                transaction.show(discussionFragment);
                break;
            case SELECT_TRAVLE://显示穿越
                transaction.show(cutsThroughFragment);
                break;
            case SELECT_MINE://显示我的
                // When MyApp.visitor_login() is true, the user goes to LoginActivity and this
                // activity finishes; the transaction still commits with every page hidden.
                if (MyApp.visitor_login()) {
                    startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                    finish();
                } else {
                    transaction.show(mineFragment);
                    // Each successful open of the mine page sends a MINEOPEN statistics event.
                    statPersenter.getData("MINEOPEN", userId, device_id, token, channelName, versionCode, device_type);
                }
                break;
        }
        transaction.commit();
    }


    /**
     * ButterKnife wires this handler to all three buttons, and the view id picks the tab.
     */
    @OnClick({R.id.btn_rb_taolun, R.id.btn_rb_cutst, R.id.btn_rb_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_rb_taolun:
                selectFragment(SELECT_TAOLUN);
                break;
            case R.id.btn_rb_cutst:
                selectFragment(SELECT_TRAVLE);
                break;
            case R.id.btn_rb_me:
                selectFragment(SELECT_MINE);
                break;
        }
    }


    /**
     * 接收传递过来的 数据   退出登录的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Only the ExitLogin message closes this screen; it ignores other FirstEvent messages.
        if (event.getMsg().equals("ExitLogin")) {
            finish();
        }
    }

    //实现双击返回退出程序功能
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // mExitTime starts at 0, so the first press always shows the toast. A second press
            // within 2000 ms finishes the activity. For example, presses at t and t+1500 exit,
            // while a press at t+2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                finish();
            }
            // The back key is consumed in both cases, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //接受公告后端请求
    @Override
    public void onSuccess(NoticePageBean noticePage) {
        // A notice opens only when result is 0 and data holds a non-empty URL, which
        // NoticePageActivity receives as web_url.
        if (noticePage.getResult() == 0 && !noticePage.getData().equals("")) {
            Intent intent = new Intent(this, NoticePageActivity.class);
            intent.putExtra("web_url", noticePage.getData());
            startActivity(intent);
        }
    }

    //后端检测还是否存在可以更新的app版本
    @Override
    public void onSuccess(UpDateApp upDateApp) {
        // A download can start only when result is 0 and data is non-null.
        if (upDateApp.getResult() == 0) {
            SharedPreferences sharedPreferences = getSharedPreferences("AppHtmlUpdate", Context.MODE_PRIVATE);
            // Version of the last completed download, or 101 if none has been recorded.
            int version = sharedPreferences.getInt("version", 101);
            Log.i("TAG", "onSuccess: " + version);
            if (upDateApp.getData() != null) {
                //判断游戏文件夹内部存在文件吗
                if (!fileIsExists()) {//文件不存在，开始下载
                    getGameApp_html(upDateApp);
                } else {
                    //文件存在，判断版本号
                    if (version < upDateApp.getData().getVersion()) {//请求到的数据和集合中文件的版本号不一致，进行下载
                        getGameApp_html(upDateApp);
                    }
                }

            }
        }
    }

    /**
     * ConnectedJavaBean results that arrive here are ignored.
     */
    @Override
    public void onSuccess(ConnectedJavaBean javaBean) {

    }

    /**
     * Failure messages that arrive here are dropped, with no notice and no retry.
     */
    @Override
    public void onFild(String msg) {

    }

    //首先调用system permissify manager
    @Override
    public void onCallWithPermissionResult(int callId, PermissifyManager.CallRequestStatus callRequestStatus) {
        super.onCallWithPermissionResult(callId, callRequestStatus);
        // Results for other call ids get only the superclass handling.
        if (callId == STORAGE_PERMISSION_REQUEST_ID) {
            switch (callRequestStatus) {
                case PERMISSION_GRANTED:
                    // Granted: runs the same update check that devices below Android 6.0 run
                    // directly in onCreate.
                    appPer.getData(userId, device_id, token, channelName, versionCode, device_type);
                    break;
                // Refused permanently: no update check runs for this launch.
                case TOLD_NEVER_ASK_AGAIN:
                    break;
                case SHOW_PERMISSION_RATIONALE:
                    if (callRequestStatus == PermissifyManager.CallRequestStatus.SHOW_PERMISSION_RATIONALE) {
                        showStorageRationaleSnackbar(callId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the storage reason in a long snackbar. Its OK action tells Permissify that the
     * rationale was confirmed, so the request continues and its result returns to
     * onCallWithPermissionResult.
     */
    private void showStorageRationaleSnackbar(final int callId) {
        Snackbar.make(findViewById(android.R.id.content),
                R.string.write_storage, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPermissifyManager().onRationaleConfirmed(callId);
                    }
                }).show();
    }


    /**
     * 获取后端连接,本地连接
     *
     * @param upDateApp
     */
    private void getGameApp_html(final UpDateApp upDateApp) {
        // Downloads the game page from the server URL to the same file that fileIsExists checks,
        // and setForceReDownload(true) fetches it again even if the file is already there. Only
        // completed takes any action, so after a failed download the stored version stays the same
        // and the version check asks for the download again next time.
        BaseDownloadTask task = FileDownloader.getImpl().create(upDateApp.getData().getUrl())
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
                        Log.i("TAG", "游戏引擎: 下载完成");
                        //下载完成后才记下版本号，失败时下次启动再下载
                        getSharedPreferences("AppHtmlUpdate", Context.MODE_PRIVATE).edit().putInt("version", upDateApp.getData().getVersion()).apply();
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
                });
        // Nothing is fetched until start; the listener callbacks arrive later, asynchronously.
        task.start();

    }

    /**
     * Returns true only when the game page file exists; any exception thrown during the check
     * counts as absent.
     */
    public boolean fileIsExists() {
        try {
            File f = new File(sdPath + File.separator + "game_html/game_app.html");
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //更新检查
    @Override
    public void onSuccess(UpdateInfoBean updateInfo) {
        // The dialog appears only when result is 0 and data is non-empty, and the same text is
        // shown twice: in a long toast and in the dialog.
        if (updateInfo.getResult() == 0 && updateInfo.getData().equals("") == false) {
            Toast.makeText(HomePageActivity.this, updateInfo.getData(), Toast.LENGTH_LONG).show();
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_update_app, null);

            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // These window changes come after show(), once the dialog window is set up. The
            // transparent background keeps the look of the inflated layout, and setContentView
            // replaces AlertDialog's default content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setContentView(inflate);
            dialog.setCancelable(false);

            dialog.setCanceledOnTouchOutside(true); //手指在dialog外时应该隐藏dialog
            TextView textApp = (TextView) inflate.findViewById(R.id.tv_invite);
            textApp.setText(updateInfo.getData());

            // The confirm button only dismisses the dialog; it starts nothing else.
            inflate.findViewById(R.id.btn_role_que).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs without calling super. A bundle makes the travel tab the visible page again, and a
        // null bundle builds the fragments.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            selectFragment(SELECT_TRAVLE);
        }
    }
}
