/*
 * Shows a message box with two tabs, system messages and theme replies, each a fragment in
 * fl_show_message, with a badge count for both. onCreate reads the login fields that
 * NickNameActivity saved in the "Cookie" preferences, builds one presenter per list and asks both
 * for data. The presenters call back onSuccess with MsgSysList or MsgPostList to set the badges,
 * or onFild on failure. A FirstEvent on EventBus with "SysMsgRead" or "ThemeMsgRead" reloads the
 * matching list, so other screens can make a badge refresh.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.bean.homepage.MsgSysList;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListContract;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListModel;
import com.quarimex.timetravelman.ui.homepage.msgpostlist.MsgPostListPresenter;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListContract;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListModel;
import com.quarimex.timetravelman.ui.homepage.msgsyslist.MsgSysListPresenter;
import com.quarimex.timetravelman.widget.FirstEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息栏
 */
public class SmallMailBoxActivity extends FragmentActivity implements MsgSysListContract.View,
        MsgPostListContract.View {

    @BindView(R.id.rb_system_message)
    TextView rbSystemMessage;
    @BindView(R.id.tv_theme_reply)
    TextView tvThemeReply;
    @BindView(R.id.tv_system_count)
    TextView tvSystemCount;
    @BindView(R.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R.id.iv_canle_mail)
    ImageView ivCanleMail;
    @BindView(R.id.fl_show_message)
    FrameLayout flShowMessage;
    /**
     * Positions accepted by selectFragment; any other value hides both tabs and shows neither.
     */
    private static final int SELECT_SYS_MSG = 0;
    private static final int SELECT_THEME_MSG = 1;
    private SystemMessageFragment systemMessageFragment;
    private ThemeReplyFragment themeReplyFragment;
    private FragmentManager fragmentManager;
    private String device_type;
    private String device_id;
    private String userId;
    private String token;
    private String channelName;
    private int versionCode;
    private MsgSysListContract.Persenter sysPersenter;
    private MsgSysListContract.Model sysModel;
    private MsgPostListContract.Persenter postPersenter;
    private MsgPostListContract.Model postModel;

    /**
     * EventBus calls this on the main thread while the activity is registered. It repeats exactly
     * the request onCreate made for that list, so that badge is recounted; other message strings
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg().equals("SysMsgRead")) {
            sysPersenter.getData(userId, device_id, token, channelName, versionCode, device_type);
        } else if (event.getMsg().equals("ThemeMsgRead")) {
            postPersenter.getData(0, 100, userId, device_id, token, channelName, versionCode,
                    device_type);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持竖屏正向不变,不随手机旋转进行变动
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_small_mail_box);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so EventBus does not keep delivering to this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);
        //获取设备型号
        device_type = Build.MODEL;
        // These are the keys saveToShare in NickNameActivity writes; if that never ran, the
        // requests go out with empty strings and versionCode 0.
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);

        sysModel = new MsgSysListModel();
        sysPersenter = new MsgSysListPresenter(this, sysModel);

        postModel = new MsgPostListModel();
        postPersenter = new MsgPostListPresenter(this, postModel);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //创建对象
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        //激活状态栏
        tintManager.setStatusBarTintEnabled(true);
        //激活导航栏
        tintManager.setNavigationBarTintEnabled(true);
        //设置颜色样式
        tintManager.setTintColor(Color.parseColor("#9C4C4B"));
        // The order matters: views must be bound before a tab is marked selected, and initFragment
        // must run before selectFragment because it sets fragmentManager and creates both
        // fragments.
        rbSystemMessage.setSelected(true);
        initFragment();
        sysPersenter.getData(userId, device_id, token, channelName, versionCode, device_type);
        // Both lists are requested at once and can answer in either order, since each callback
        // updates only its own badge.
        postPersenter.getData(0, 100, userId, device_id, token, channelName, versionCode, device_type);
        selectFragment(SELECT_SYS_MSG);
    }


    /**
     * Hides both fragments and shows the chosen one in a single transaction, so each keeps its
     * views and state across tab switches instead of being recreated.
     */
    public void selectFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(systemMessageFragment).hide(themeReplyFragment);
        switch (position) {
            case SELECT_SYS_MSG:
                transaction.show(systemMessageFragment);
                break;
            case SELECT_THEME_MSG:
                transaction.show(themeReplyFragment);
                break;

        }
        transaction.commit();
    }

    /**
     * Adds both fragments to the same container once; after that they are only shown or hidden,
     * never replaced.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        systemMessageFragment = new SystemMessageFragment();
        themeReplyFragment = new ThemeReplyFragment();
        fragmentTransaction.add(R.id.fl_show_message, systemMessageFragment);
        fragmentTransaction.add(R.id.fl_show_message, themeReplyFragment);
        fragmentTransaction.commit();
    }

    @OnClick({R.id.rb_system_message, R.id.tv_theme_reply, R.id.iv_canle_mail})
    public void onClick(View view) {
        switch (view.getId()) {
            // The selected flags are flipped so exactly one tab view is selected, matching the
            // fragment that selectFragment shows.
            case R.id.rb_system_message:
                rbSystemMessage.setSelected(true);
                tvThemeReply.setSelected(false);
                selectFragment(SELECT_SYS_MSG);
                break;
            case R.id.tv_theme_reply:
                rbSystemMessage.setSelected(false);
                tvThemeReply.setSelected(true);
                selectFragment(SELECT_THEME_MSG);
                break;
            case R.id.iv_canle_mail:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both onSuccess overloads work the same way: the badge shows the number of entries in the
     * returned list, so three posts give "3". An empty list hides the badge, and a non-zero result
     * leaves it as it was.
     */
    @Override
    public void onSuccess(MsgPostList list) {
        if (list.getResult() == 0) {
            if (list.getData().size() > 0) {
                tvReplyCount.setVisibility(View.VISIBLE);
                tvReplyCount.setText(list.getData().size() + "");
            } else {
                tvReplyCount.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onSuccess(MsgSysList list) {
        if (list.getResult() == 0) {
            if (list.getData().size() > 0) {
                tvSystemCount.setVisibility(View.VISIBLE);
                tvSystemCount.setText(list.getData().size() + "");
            } else {
                tvSystemCount.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shared by both presenters, so a failure of either list shows the same toast and leaves both
     * badges unchanged.
     */
    @Override
    public void onFild(String msg) {
        Toast.makeText(this, "网络错误,请重试", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
