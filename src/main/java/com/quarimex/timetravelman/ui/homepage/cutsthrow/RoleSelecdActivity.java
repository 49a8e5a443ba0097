/*
 * Shows one role's details, passed in the launching Intent, and lets the user unlock that role in
 * one of three ways chosen by unlockType: apply, share, or visit the role's moments page.
 * Credentials come from the "Cookie" preferences. Confirming opens NewGamePageActivity with a URL.
 * For a logged-in user the unlock is then reported through a presenter; when userId is empty it is
 * recorded locally under "userstatus". The activity serves as the View for both the friend and
 * share presenters, so both server replies reach the same onSuccess.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.ui.homepage.characterfriend.CharacterFriendContract;
import com.quarimex.timetravelman.ui.homepage.characterfriend.CharacterFriendModel;
import com.quarimex.timetravelman.ui.homepage.characterfriend.CharacterFriendPresenter;
import com.quarimex.timetravelman.ui.homepage.charactershare.CharacterShareContract;
import com.quarimex.timetravelman.ui.homepage.charactershare.CharacterShareModel;
import com.quarimex.timetravelman.ui.homepage.charactershare.CharacterSharePresenter;
import com.quarimex.timetravelman.widget.FirstEvent;

import org.greenrobot.eventbus.EventBus;

/*
 * 主页获取当前角色的详解
 * 继承 AppCompatActivity,实现CharacterFriendContract和CharacterShareContract的View
 * 使用MVP，EventBus，Butterknife框架
 */
public class RoleSelecdActivity extends AppCompatActivity implements CharacterFriendContract.View, CharacterShareContract.View {

    @BindView(R.id.iv_role_back_image)
    ImageView ivRoleBackImage;
    @BindView(R.id.iv_role_head_image)
    ImageView ivRoleHeadImage;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Confirm button, whose label and action depend on unlockType.
     */
    @BindView(R.id.btn_role_que)
    Button btnRoleQue;
    /**
     * Decline button, which only closes the screen.
     */
    @BindView(R.id.btn_role_jujue)
    Button btnRoleJujue;
    //声明变量
    private String device_type, device_id, token, userId, channelName, momentUrl;
    /**
     * unlockType 0 means apply, 1 share and 2 moments page. id is the role id, sent to the server
     * as a string and used as the local status key.
     */
    private int versionCode, unlockType, id;
    /**
     * Rebuilt on each confirm click in share mode and dismissed by dialogClickListener.
     */
    private Dialog dialog;
    /**
     * Role data read from the Intent extra "roleSelecd". The click handlers and share callbacks
     * read it after onCreate.
     */
    private NewHomePageBean.DataBean dataBean;
    private CharacterFriendContract.Persenter persenter;//契约类的引用
    private CharacterFriendContract.Model model;//Model的引用
    private CharacterShareContract.Persenter sharePersenter;//契约类的引用
    private CharacterShareContract.Model shareModel;//Model的引用
    /**
     * Each credential defaults to an empty string, and versionCode defaults to 0. An empty userId
     * later selects the guest paths. The Intent must carry the bean, since nearly every later step
     * reads it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局视图
        setContentView(R.layout.activity_role_selecd);
        //绑定
        ButterKnife.bind(this);
        //设置布局全屏不被覆盖
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //获取设备名字
        device_type = Build.MODEL;
        //声明SharedPreferences 键值对
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", MODE_PRIVATE);
        //获取设备id
        device_id = sharedPreferences.getString("device_id", "");
        //获取用户id
        userId = sharedPreferences.getString("userId", "");
        //获取Token
        token = sharedPreferences.getString("token", "");
        //获取渠道名字
        channelName = sharedPreferences.getString("channelName", "");
        //获取状态版本码
        versionCode = sharedPreferences.getInt("versionCode", 0);
        //声明启动的意图接收数据
        Intent intent = getIntent();
        //获取传输的数据getParcelable拿值
        dataBean = intent.getExtras().getParcelable("roleSelecd");
        //记录数据关键点
        unlockType = dataBean.getUnlockType();
        id = dataBean.getId();
        momentUrl = dataBean.getMomentUrl();
        //文本控件设置值,放图控件设置值
        tvRoleName.setText(dataBean.getName());
        tvDesc.setText(dataBean.getInvite());
        Glide.with(this).load(dataBean.getIcon()).into(ivRoleHeadImage);
        // asBitmap makes Glide decode the motion resource as a single bitmap, so an animated image
        // shows as a still.
        Glide.with(this).load(dataBean.getMotion()).asBitmap().into(ivRoleBackImage);
        //模型直接管理Process层
        model = new CharacterFriendModel();
        //互斥层Presenter管理View层和Process层
        persenter = new CharacterFriendPresenter(this, model);
        //分享成功后服务器的刷新接口
        shareModel = new CharacterShareModel();
        //互斥层Presenter管理View层和Process层
        sharePersenter = new CharacterSharePresenter(this, shareModel);
        //解锁方式判断
        switch (unlockType) {
            // Apply mode changes only the invite text. Any value outside 0 to 2 leaves every label
            // as laid out.
            case 0://0申请方式解锁
                tvInvite.setText("申请加你为好友");
                break;
            case 1://1分享方式解锁
                btnRoleQue.setText("帮他分享下");
                btnRoleJujue.setText("取消");
                break;
            case 2://2进入好友圈方式解锁
                btnRoleQue.setText("先去他的朋友圈看看");
                btnRoleJujue.setText("取消");
                break;
        }
    }

    //按钮事件
    @OnClick({R.id.btn_role_que, R.id.btn_role_jujue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_role_que://确定按钮
                Intent intent = new Intent(this, NewGamePageActivity.class);
                // Both the logged-in and guest paths open NewGamePageActivity and close this
                // screen. They differ only in how the unlock is recorded.
                switch (unlockType) {
                    case 0://0申请方式解锁
                        // A non-empty userId means a logged-in user. The unlock is reported to the
                        // server, and onSuccess posts the status event if the result is 0. id + ""
                        // turns, for example, 12 into "12", and userId fills both user fields.
                        if (!userId.equals("")) {
                            intent.putExtra("url", dataBean.getUrl());
                            startActivity(intent);
                            persenter.getData(id + "", userId, userId, device_id, token, channelName, versionCode, device_type);
                            finish();
                        } else {
                            intent.putExtra("url", dataBean.getUrl());
                            startActivity(intent);
                            // For a guest, the unlock is stored in prefs "userstatus" under the
                            // role id string with value 1. commit writes it synchronously before
                            // the screen finishes.
                            SharedPreferences userstatus = getSharedPreferences("userstatus", MODE_PRIVATE);
                            SharedPreferences.Editor edit = userstatus.edit();
                            edit.putInt(id + "", 1).commit();
                            finish();
                        }
                        break;
                    // Share mode opens a dialog instead of navigating; navigation happens only in
                    // umListener.onResult. The dialog is shown before its window content is
                    // replaced, because AlertDialog installs its own layout when first shown and
                    // would overwrite an earlier setContentView.
                    case 1://1分享方式解锁
                        //布局填充器
                        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_to_share, null);
                        //得到对话框的实例
                        dialog = new AlertDialog.Builder(this).create();
                        //展示布局
                        dialog.show();
                        //设置透明背景
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        //设置对话框中的布局
                        dialog.getWindow().setContentView(inflate);
                        //设置返回键不会取消
                        dialog.setCancelable(false);
                        //设置点击外侧可以取消
                        dialog.setCanceledOnTouchOutside(true);
                        //各个按钮的初始化
                        TextView textView1 = (TextView) inflate.findViewById(R.id.tv_wxcircle_share);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_wx_share);
                        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_qqzone_share);
                        TextView textView4 = (TextView) inflate.findViewById(R.id.tv_wb_share);
                        TextView textView5 = (TextView) inflate.findViewById(R.id.tv_qq_what);
                        //按钮设置监听
                        textView1.setOnClickListener(dialogClickListener);
                        textView2.setOnClickListener(dialogClickListener);
                        textView3.setOnClickListener(dialogClickListener);
                        textView4.setOnClickListener(dialogClickListener);
                        textView5.setOnClickListener(dialogClickListener);
                        break;
                    // Works like apply mode, but opens momentUrl instead of the bean's url.
                    case 2://2进入好友圈方式解锁
                        if (!userId.equals("")) {
                            intent.putExtra("url", momentUrl);
                            startActivity(intent);
                            persenter.getData(id + "", userId, userId, device_id, token, channelName, versionCode, device_type);
                            finish();
                        } else {
                            intent.putExtra("url", momentUrl);
                            startActivity(intent);
                            SharedPreferences userstatus = getSharedPreferences("userstatus", MODE_PRIVATE);
                            SharedPreferences.Editor edit = userstatus.edit();
                            edit.putInt(id + "", 1).commit();
                            finish();
                        }
                        break;
                }
                break;
            case R.id.btn_role_jujue://拒绝按钮
                finish();
                break;
        }
    }

    //对话框按钮的监听
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All five platforms use the same title and URL. An empty share icon falls back to the
            // launcher icon; otherwise the icon string is loaded as the image address. Only QZone
            // and Weibo change the text.
            switch (v.getId()) {
                case R.id.tv_wxcircle_share://微信朋友圈
                    //调用分享到第三方方法
                    shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE, dataBean.getShareTitle(), dataBean.getShareContent(), dataBean.getShareUrl(), dataBean.getShareIcon().equals("") ? new UMImage(RoleSelecdActivity.this, R.mipmap.ic_launcher) : new UMImage(RoleSelecdActivity.this, dataBean.getShareIcon()));
                    dialog.dismiss();//对话框消失
                    break;
                case R.id.tv_wx_share://微信好友
                    //调用分享到第三方方法
                    shareToThird(SHARE_MEDIA.WEIXIN, dataBean.getShareTitle(), dataBean.getShareContent(), dataBean.getShareUrl(), dataBean.getShareIcon().equals("") ? new UMImage(RoleSelecdActivity.this, R.mipmap.ic_launcher) : new UMImage(RoleSelecdActivity.this, dataBean.getShareIcon()));
                    dialog.dismiss();//对话框消失
                    break;
                // An empty content string becomes a single space for QZone, and non-empty content
                // passes unchanged.
                case R.id.tv_qqzone_share://QQ空间
                    //调用分享到第三方方法
                    shareToThird(SHARE_MEDIA.QZONE, dataBean.getShareTitle(), dataBean.getShareContent().equals("") ? dataBean.getShareContent() + " " : dataBean.getShareContent(), dataBean.getShareUrl(), dataBean.getShareIcon().equals("") ? new UMImage(RoleSelecdActivity.this, R.mipmap.ic_launcher) : new UMImage(RoleSelecdActivity.this, dataBean.getShareIcon()));
                    dialog.dismiss();//对话框消失
                    break;
                // The Weibo text is title, a space, then content: title "Hi" with content "go"
                // gives "Hi go".
                case R.id.tv_wb_share://微博
                    //调用分享到第三方方法
                    shareToThird(SHARE_MEDIA.SINA, dataBean.getShareTitle(), dataBean.getShareTitle() + " " + dataBean.getShareContent(), dataBean.getShareUrl(), dataBean.getShareIcon().equals("") ? new UMImage(RoleSelecdActivity.this, R.mipmap.ic_launcher) : new UMImage(RoleSelecdActivity.this, dataBean.getShareIcon()));
                    dialog.dismiss();//对话框消失
                    break;
                case R.id.tv_qq_what://QQ好友
                    //调用分享到第三方方法
                    shareToThird(SHARE_MEDIA.QQ, dataBean.getShareTitle(), dataBean.getShareContent(), dataBean.getShareUrl(), dataBean.getShareIcon().equals("") ? new UMImage(RoleSelecdActivity.this, R.mipmap.ic_launcher) : new UMImage(RoleSelecdActivity.this, dataBean.getShareIcon()));
                    dialog.dismiss();//对话框消失
                    break;
            }
        }
    };

    //分享到第三方,参数代表平台，标题，内容，资源路径，web网页的图标
    private void shareToThird(SHARE_MEDIA share_media, String title, String content, String url, UMImage umImage) {
        // Every platform reports to the same umListener, so success handling is the same for all
        // of them.
        new ShareAction(this)
                .setPlatform(share_media)//传入平台
                .setCallback(umListener).withTitle(title)//标题
                .withText(content)//内容
                .withTargetUrl(url)//资源路径
                .withMedia(umImage)//网页图标
                .share();
    }

    //实现UMShareListener接口
    private UMShareListener umListener = new UMShareListener() {
        //实现分享成功回调接口
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success follows the confirm button: logged-in users report through sharePersenter,
            // and guests get the local flag.
            Toast.makeText(RoleSelecdActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(RoleSelecdActivity.this, NewGamePageActivity.class);
            if (!userId.equals("")) {
                sharePersenter.getData(id + "", userId, userId, device_id, token, channelName, versionCode, device_type);
                intent.putExtra("url", dataBean.getUrl());
                startActivity(intent);
                finish();
            } else {
                intent.putExtra("url", dataBean.getUrl());
                startActivity(intent);
                SharedPreferences userstatus = getSharedPreferences("userstatus", MODE_PRIVATE);
                SharedPreferences.Editor edit = userstatus.edit();
                edit.putInt(id + "", 1).commit();
                // No request is made on this path, so the status event is posted here instead of
                // from onSuccess. The guest paths of the confirm button post no event.
                EventBus.getDefault().post(new FirstEvent("userStatus"));
                finish();
            }
        }

        //实现分享失败接口
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure and cancel only show a toast naming the platform. The screen stays open, so
            // the user can confirm again.
            Toast.makeText(RoleSelecdActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        //实现分享取消的回调接口
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(RoleSelecdActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //结果回调的方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK, which uses them to complete shares that return
        // from another app and to call umListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(ConnectedJavaBean list) {
        // Only result 0 posts the event, and other codes are ignored. Replies from both presenters
        // arrive here.
        if (list.getResult() == 0) {
            EventBus.getDefault().post(new FirstEvent("userStatus"));
        }
    }

    /**
     * Failures from either presenter produce no feedback.
     */
    @Override
    public void onFild(String result_msg) {

    }
}
