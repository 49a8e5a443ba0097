/*
 * Shows the signed-in user's profile screen: avatar, nickname, id and app version, read mostly
 * from the "Cookie" preferences when the view is built. When DateUtils.isSameDate says the last
 * stored visit time is not on the same date as now, it asks MineSharePresenter for share text, and
 * onSuccess saves that text to the "sharetoapp" preferences. onCreateView reads those saved
 * values, or built-in text when none are saved, into the fields that the share dialog passes to
 * shareToThird. Opening the share dialog also sends a statistic through StatNormalPresenter.
 * EventBus messages refresh the avatar or nickname after they are edited elsewhere, and the exit
 * button clears stored login data and posts its own message.
 */
package com.quarimex.timetravelman.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.MineShareBean;
import com.quarimex.timetravelman.ui.LoginActivity;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.mine.mineshare.MineShareContract;
import com.quarimex.timetravelman.ui.mine.mineshare.MineShareModel;
import com.quarimex.timetravelman.ui.mine.mineshare.MineSharePresenter;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalContract;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalModel;
import com.quarimex.timetravelman.ui.mine.statnormal.StatNormalPresenter;
import com.quarimex.timetravelman.utils.DateUtils;
import com.quarimex.timetravelman.widget.FirstEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends Fragment implements MineShareContract.View, StatNormalContract.View {
    @BindView(R.id.ci_head_images)
    CircleImageView ciHeadImage;
    @BindView(R.id.tv_mine_user_name)
    TextView tvMineUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.btn_exit_login)
    Button btnExitLogin;
    @BindView(R.id.linearLayout_post_suggest)
    LinearLayout linearLayoutPostSuggest;
    @BindView(R.id.ll_share_to_yingyongbao)
    LinearLayout llShareToYingyongbao;
    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;
    @BindView(R.id.linearlayout_change_nickname)
    LinearLayout linearlayoutChangeNickname;
    @BindView(R.id.linearLayout_my_topic)
    LinearLayout linearLayoutMyTopic;
    /**
     * The "Cookie" preferences; kept so the exit button can clear them and the event handler can
     * reread avatar and name.
     */
    private SharedPreferences sharedPreferences;
    private String phone;
    private String userId;
    private String device_id;
    private String token;
    private MineShareContract.Persenter persenter;
    private MineShareContract.Model model;
    private String name;
    private String avatar;
    private String title = "快来下载3分钟恋爱黑科技-【穿越君】";
    private String des = "体验古风美男和小鲜肉带给你的心跳萌苏，决策你们的专属剧情，少女心福音！";
    private String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.quarimex.timetravelman";
    /**
     * The share dialog shown most recently; each tap on the share row replaces it, and
     * dialogClickListener dismisses whichever dialog this holds.
     */
    private Dialog dialog;
    private String version;
    /**
     * content, url1, icon and title1 are the share payload, filled once in onCreateView and read
     * by the dialog listener and shareToThird.
     */
    private String content;
    private String url1;
    private String icon;
    /**
     * The activity captured at view creation; the share callbacks use it for toasts and for the
     * share SDK.
     */
    private FragmentActivity activity;
    private String title1;
    private StatNormalContract.Persenter statPersenter;
    private StatNormalContract.Model statModel;
    private String device_type;
    private String channelName;
    private int versionCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Paired with unregister in onDestroy. The view is rebuilt while the fragment lives on
        // (back stack, pager), so it registers only once per fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        // The device model, sent with every request along with the session values below.
        device_type = Build.MODEL;
        getActivity().getWindow().setBackgroundDrawable(null);
        activity = getActivity();
        // Session values; each is an empty string, or 0 for versionCode, when its key is missing.
        sharedPreferences = getActivity().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        phone = sharedPreferences.getString("phone", "");
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        name = sharedPreferences.getString("name", "");
        avatar = sharedPreferences.getString("avatar", "");
        version = sharedPreferences.getString("versionName", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);
        // Each presenter is given this fragment as its view, so its replies come back through
        // onSuccess and onFild.
        model = new MineShareModel();
        persenter = new MineSharePresenter(this, model);
        statModel = new StatNormalModel();
        statPersenter = new StatNormalPresenter(this, statModel);
        //版本名
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            // The installed package's version name replaces the stored "versionName"; if the
            // lookup fails the stored value stays, and the label is set only when the result is
            // non-empty.
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!version.equals("")) {
            tvNowVersion.setText("版本号 : V" + version);
        }
        if (avatar != null) {
            Glide.with(this)
                    .load(avatar)
                    .dontAnimate()
                    .placeholder(R.mipmap.head_image)
                    .into(ciHeadImage);
        }
        if (name != null) {
            tvMineUserName.setText(name);
        }
        if (userId != null) {
            tvUserId.setText("撩汉证书 : " + userId);
        }
        //获取每天登录时间
        Date nowTime = new Date();
        final SharedPreferences mineShare = getActivity().getSharedPreferences("MineShare", Context.MODE_PRIVATE);
        // The fallback uses the same pattern as stored values, so a first visit is parsed and
        // compared like any other.
        String lasttime = mineShare.getString("lastminetime", "Sat Sep 01 15:52:29 GMT+08:00 2016");
        // With Locale.US this pattern matches the output of Date.toString(), which is how the
        // visit time is saved below, so saved text parses back.
        DateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        try {
            Date parse = formatter.parse(lasttime);
            boolean sameDate = DateUtils.isSameDate(parse, nowTime);

            if (!sameDate) {
                // The new visit time is saved before the request is sent, so the fetch is not
                // repeated on the same date, whatever its outcome.
                mineShare.edit().putString("lastminetime", nowTime.toString()).apply();
                //每天只请求一次分享内容
                persenter.getData(userId, device_id, token,channelName, versionCode, device_type);
            }
        } catch (ParseException e) {
            // If the saved text cannot be parsed, nothing is saved or fetched, and the same text
            // is read again on the next view.
            e.printStackTrace();
        }

        // Read once per view creation, so text that onSuccess saves later is used the next time
        // the view is built.
        SharedPreferences appshare = getActivity().getSharedPreferences("sharetoapp", Context.MODE_PRIVATE);
        String content2 = appshare.getString("content", "");
        // An empty "content" means nothing has been saved, and all four fields take built-in
        // values; otherwise all four are read from storage, where onSuccess writes them together.
        if (content2.equals("")) {
            content = "体验古风美男和小鲜肉带给你的心跳萌苏，决策你们的专属剧情，少女心福音！";
            title1 = "快来下载3分钟恋爱黑科技-【穿越君】";
            url1 = "http://a.app.qq.com/o/simple.jsp?pkgname=com.quarimex.timetravelman";
            icon = "http://pic.travel.example/cover/a4e213f875c11005fdeed826be024704";
        } else {
            content = appshare.getString("content", "");
            url1 = appshare.getString("url", "");
            icon = appshare.getString("icon", "");
            title1 = appshare.getString("title", "");
        }
        return view;
    }

    /**
     * One handler for the five bound views, chosen by view id.
     */
    @OnClick({R.id.linearLayout_post_suggest, R.id.ll_share_to_yingyongbao, R.id.btn_exit_login, R.id.linearlayout_change_nickname, R.id.linearLayout_my_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_post_suggest:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.ll_share_to_yingyongbao:
                //这里需要弹出一个分享界面
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_to_share, null);
                // Content is set after show() because showing an AlertDialog installs its own
                // layout, which would replace content set earlier.
                dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setContentView(inflate);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                // All five share targets use one listener, which picks the platform by view id.
                TextView tv_wxcircle_share = (TextView) inflate.findViewById(R.id.tv_wxcircle_share);
                TextView tv_wx_share = (TextView) inflate.findViewById(R.id.tv_wx_share);
                TextView tv_qqzone_share = (TextView) inflate.findViewById(R.id.tv_qqzone_share);
                TextView tv_wb_share = (TextView) inflate.findViewById(R.id.tv_wb_share);
                TextView tv_qq_what = (TextView) inflate.findViewById(R.id.tv_qq_what);
                tv_wxcircle_share.setOnClickListener(dialogClickListener);
                tv_wx_share.setOnClickListener(dialogClickListener);
                tv_qqzone_share.setOnClickListener(dialogClickListener);
                tv_wb_share.setOnClickListener(dialogClickListener);
                tv_qq_what.setOnClickListener(dialogClickListener);
                // Reports the dialog opening as a "MINESHARE" statistic.
                statPersenter.getData("MINESHARE", userId, device_id, token, channelName, versionCode, device_type);
                break;
            case R.id.btn_exit_login:
                //退出登录按钮点击之后 ,需要清除所有的与登录相关的缓存,并存储用户没有登录过的状态
                MyApp.setFlag(false);
                // The whole "Cookie" file is cleared, not only the login keys; the fields of this
                // fragment keep their old values until the view is rebuilt.
                sharedPreferences.edit().clear().apply();
                getActivity().getSharedPreferences("bannerlist", Context.MODE_PRIVATE).edit().clear().apply();
                getActivity().getSharedPreferences("LoginToken", Context.MODE_PRIVATE).edit().clear().apply();
                //跳转到登录界面
                startActivity(new Intent(getActivity(), LoginActivity.class));
                //通知其他界面已退出登录
                EventBus.getDefault().post(new FirstEvent("ExitLogin"));
                break;
            case R.id.linearlayout_change_nickname:
                //跳到修改昵称界面
                startActivity(new Intent(getActivity(), ChangeHeadImageActivity.class));
                break;
            case R.id.linearLayout_my_topic:
                Intent intent = new Intent(getActivity(), DiscussionDeatilActivity.class);
                // The extra holds a page title and an address joined by a comma, the same form
                // MyTopicActivity uses for topic details.
                intent.putExtra("url","我的话题"+","+ "https://api.travel.example/www/html/app_my_topic.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main thread, so views are updated directly; "bindPhone" and any message other
     * than "HeadChangeDone" or "NickDone", including this fragment's own "ExitLogin", change
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        if (!event.getMsg().equals("bindPhone")) {
            if (event.getMsg().equals("HeadChangeDone")) {
                //头像更改完成，从sharedpreference重新读取
                String avatar = sharedPreferences.getString("avatar", "");
                // The new value is read from preferences into a local; the avatar field set in
                // onCreateView keeps its old value.
                Log.i("TAG", "avatar: " + avatar);
                //更新本地头像
                Glide.with(this)
                        .load(avatar)
                        .dontAnimate()
                        .placeholder(R.mipmap.head_image)
                        .into(ciHeadImage);
            } else if (event.getMsg().equals("NickDone")) {
                // 用户名修改完成，从sharedpreference重新读取
                String name = sharedPreferences.getString("name", "");
                tvMineUserName.setText(name);

            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration in onCreateView happens at most once per fragment, so this single
        // unregister keeps the two paired.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击事件
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case passes title1, content and url1; only the SINA case uses title1, a space
            // and content as its text. Each dismisses the dialog after the share starts.
            switch (v.getId()) {
                case R.id.tv_wxcircle_share:
                    shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE, title1, content, url1);
                    dialog.dismiss();
                    break;
                case R.id.tv_wx_share:
                    shareToThird(SHARE_MEDIA.WEIXIN, title1, content, url1);
                    dialog.dismiss();
                    break;
                case R.id.tv_qqzone_share:
                    shareToThird(SHARE_MEDIA.QZONE, title1, content, url1);
                    dialog.dismiss();
                    break;
                case R.id.tv_wb_share:
                    shareToThird(SHARE_MEDIA.SINA, title1, title1 + " " + content, url1);
                    dialog.dismiss();
                    break;
                case R.id.tv_qq_what:
                    shareToThird(SHARE_MEDIA.QQ, title1, content, url1);
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the statistics library can time each visit to the
        // "Mine" page.
        MobclickAgent.onPageStart("Mine");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Mine");
    }

    private void shareToThird(SHARE_MEDIA platform, String title, String des, String url) {
        // The image comes from the icon field, not a parameter, so every platform gets the same
        // picture: the saved icon or the built-in one.
        UMImage imagelocal = new UMImage(getActivity(), icon);
        // The outcome is reported through umListener.
        new ShareAction(activity).setPlatform(platform)//传入平台
                .setCallback(umListener)//回调监听器
                .withTitle(title)
                .withText(des)
                .withTargetUrl(url)
                .withMedia(imagelocal)
                .share();
    }

    private UMShareListener umListener = new UMShareListener() {
        // Each callback shows a toast naming the platform; "" + platform turns the enum into text.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "" + platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "" + platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "" + platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can complete shares that return through
        // another screen.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(MineShareBean list) {
        // Result 0 is success. Only then are the four share fields stored, and they are stored
        // together; an answer that comes after the fragment has left its activity is dropped.
        if (list.getResult() == 0 && isAdded()) {
            Log.i("TAG", "list.getResult(): " + list.getResult());
            SharedPreferences appshare = getActivity().getSharedPreferences("sharetoapp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = appshare.edit();
            editor.putString("content", list.getData().getContent());
            editor.putString("url", list.getData().getUrl());
            editor.putString("icon", list.getData().getIcon());
            editor.putString("title", list.getData().getTitle());
            editor.commit();
        }
    }

    /**
     * Failures change nothing; saved share text and the day's visit time stay as they were.
     */
    @Override
    public void onFild(String msg) {

    }

    /**
     * This reply is not used.
     */
    @Override
    public void onSuccess(ConnectedJavaBean list) {

    }
}
