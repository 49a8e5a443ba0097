/*
 * Shows one discussion page in a WebView with a title bar and pull-to-refresh, and connects the
 * page's JavaScript to native screens and sharing. The "url" extra is either "title,address" or a
 * bare address; onCreate splits it, and the refresh runnable and link handling use the same split
 * result. The page calls JsWebObject through the "JsWebCall" bridge to read stored user data, open
 * other screens, or share. Reply and post screens are opened for a result with codes 101 and 102.
 * onActivityResult then passes their output back into the page as JavaScript.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.ThirdShareBean;
import com.quarimex.timetravelman.bean.homepage.GamePageShareTo;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ReplyCommentActivity;
import com.quarimex.timetravelman.ui.homepage.CutsWebViewActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.RefreshViewEg;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Reads session values once in onCreate; bridge methods later return them to the page through
 * loadInfo.
 */
public class DiscussionDeatilActivity extends BaseActivity {

    @BindView(R.id.tv_discussion_detail)
    TextView tvDiscussionDetail;
    @BindView(R.id.tv_web_discussion_detail)
    WebView tvWebDiscussionDetail;
    @BindView(R.id.iv_on_back)
    ImageView ivOnBack;
    @BindView(R.id.recylayout_layout)
    RecyclerRefreshLayout recylayoutLayout;

    /**
     * Raw "url" extra; also the fallback address when the comma split gives no second part.
     */
    private String url;
    private String device_id;
    private String userId;
    private String token;
    private String avatar;
    private String name;
    private String channelName;
    private String device_type;
    private int versionCode;
    private Dialog dialog;
    /**
     * Created on the main thread, so the refresh runnable runs there; onDestroy removes any
     * pending post.
     */
    private Handler handler = new Handler();
    /**
     * Stops the spinner, then reloads the page. The address comes from the same split as in
     * onCreate: a bare address has no split[1], so the index error falls back to the whole extra.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recylayoutLayout.setRefreshing(false);
            try {
                tvWebDiscussionDetail.loadUrl(split[1]);
            } catch (Exception e) {
                tvWebDiscussionDetail.loadUrl(url);
            }
        }
    };
   /**
    * Result of splitting the extra on commas; read by the refresh runnable and by link handling.
    */
   private String[] split;
    @Override
    public int getLayoutID() {
        return R.layout.activity_discussion_deatil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        device_type = Build.MODEL;
        // Values missing from the "Cookie" preferences become empty strings, and versionCode
        // becomes 0; loadInfo passes them on unchanged.
        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = sharedPreferences.getString("device_id", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        avatar = sharedPreferences.getString("avatar", "");
        name = sharedPreferences.getString("name", "");
        channelName = sharedPreferences.getString("channelName", "");
        versionCode = sharedPreferences.getInt("versionCode", 0);

        tvWebDiscussionDetail.getSettings().setJavaScriptEnabled(true);
        tvWebDiscussionDetail.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 gives an 8,388,608-byte (8 MB) application cache, stored in the app's
        // private cache directory set next.
        tvWebDiscussionDetail.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getCacheDir().getAbsolutePath();
        tvWebDiscussionDetail.getSettings().setAppCachePath(appCachePath);
        tvWebDiscussionDetail.getSettings().setAllowFileAccess(true);
        tvWebDiscussionDetail.getSettings().setAppCacheEnabled(true);
        tvWebDiscussionDetail.getSettings().setJavaScriptEnabled(true);
        // On Lollipop and later, lets an HTTPS page load some HTTP resources instead of blocking
        // all mixed content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvWebDiscussionDetail.getSettings()
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT > 14) {
            // Fixes text zoom at 100% so the system font-size setting does not rescale the page.
            tvWebDiscussionDetail.getSettings().setTextZoom(100);
        }

        // Page scripts reach the bridge as window.JsWebCall; only methods marked
        // @JavascriptInterface are exposed.
        tvWebDiscussionDetail.addJavascriptInterface(new JsWebObject(this), "JsWebCall");
        url = getIntent().getStringExtra("url");


        try {
            split = url.split(",");
            if (split.length>=2){
                tvDiscussionDetail.setText(split[0]);
            }
            tvWebDiscussionDetail.loadUrl(split[1]);
            recylayoutLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The reload is delayed 2000 ms so the refresh spinner stays visible; each
                    // pull posts one more runnable.
                    handler.postDelayed(runnable, 2000);

                }
            });
        } catch (Exception e) {

            try {
                // Reached when the split fails; registers the same refresh listener so
                // pull-to-refresh also works for bare addresses.
                tvWebDiscussionDetail.loadUrl(url);
                recylayoutLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        handler.postDelayed(runnable, 2000);
                    }
                });
            }catch (NullPointerException nu){
                Log.i("TAG", "e: "+e );
            }


        }

        // Registered after the first loadUrl; links the user follows from then on pass through
        // this client.
        tvWebDiscussionDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Passes the target link and this page's address to the helper. If it handles the
                // link, navigation stops; otherwise the link loads in this same WebView instead of
                // a browser.
                if (WebDiscussionFragment.openOtherSite(DiscussionDeatilActivity.this, url, split.length >= 2 ? split[1] : DiscussionDeatilActivity.this.url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        });
        //设置刷新弹窗样式
        recylayoutLayout.setRefreshView(new RefreshViewEg(this), new LinearLayout.LayoutParams(
                200, 200));
    }

    @OnClick(R.id.iv_on_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it can finish its callbacks after returning
        // from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Code 101 comes from replyDiscussion; the reply text is passed to the page function
        // getReplyPost.
        if (resultCode == RESULT_OK && requestCode == 101) {
            String content = data.getExtras().getString("content");
            // 作为JS字符串字面量转义后传入
            tvWebDiscussionDetail.loadUrl("javascript:getReplyPost(" + JSONObject.quote(content) + ")");
        } else if (resultCode == RESULT_OK && requestCode == 102) {
            // Code 102 comes from sendPost; the helper builds the javascript: URL from the
            // returned Intent.
            tvWebDiscussionDetail.loadUrl(WebDiscussionFragment.getPostScript(data));
        }
    }


    /**
     * Object exposed to page JavaScript. Bridge calls arrive on a WebView thread rather than the
     * main thread, so most methods post their view work with runOnUiThread. sharePost stores
     * title, content, icon and shareUrl for dialogClickListener to read later.
     */
    public class JsWebObject {
        private Context context;
        private String title;
        private String content;
        private String icon;
        private String shareUrl;

        public JsWebObject(Context context) {
            this.context = context;

        }
        /**
         * 跳转标题界面
         */
        @JavascriptInterface
        public void showDetail(String url) {
            // Opens another instance of this activity; the argument may use the same
            // "title,address" form.
            if (url != null) {
                Intent intent = new Intent(DiscussionDeatilActivity.this, DiscussionDeatilActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

        }
        /**
         * 传递数据
         */
        @JavascriptInterface
        public String loadInfo() {
            // Joins eight fields with commas in a fixed order that the page must split in the same
            // order. A value that itself contains a comma shifts every later field.
            return userId + "," + device_id + "," + token + "," + channelName + "," + avatar + "," + name + "," + versionCode + "," + device_type;
        }

        /**
         * 传递标题
         */
        @JavascriptInterface
        public void htmlTitle(String title) {
            // An empty title leaves the current header text unchanged.
            if (!title.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDiscussionDetail.setText(title);
                    }
                });
            }
        }

        /**
         * 提问
         */
        @JavascriptInterface
        public void sendPost(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The new post comes back through onActivityResult with code 102.
                    startActivityForResult(new Intent(DiscussionDeatilActivity.this, PostDiscussionActivity.class), 102);
                }
            });
        }
        /**
         * 回复讨论
         */
        @JavascriptInterface
        public void replyDiscussion(){
            // Visitor sessions get only a toast; other users open the reply screen, which returns
            // code 101.
            if (MyApp.visitor_login()) {
                Toast.makeText(DiscussionDeatilActivity.this, "灵猫提示---登陆之后才能回复噢!", Toast.LENGTH_SHORT).show();
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //跳转回复界面
                        startActivityForResult(new Intent(DiscussionDeatilActivity.this, ReplyCommentActivity.class),101);
                    }
                });
            }
        }
        /**
         * 评论吐司
         */
        @JavascriptInterface
        public void setToast(String toast){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * 分享微信
         */
        @JavascriptInterface
        public void shareToWX(String json) {
            Log.i("TAG", "shareToWC: " + json);
            // Parsing runs on the bridge thread; only the share call is posted to the UI thread.
            // Every fixed-platform share uses the launcher icon as its image.
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage umImage = new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean thirdShareBean = gson.fromJson(json, type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareToThird(SHARE_MEDIA.WEIXIN, thirdShareBean.getTitle(), thirdShareBean.getContent(), thirdShareBean.getUrl(), umImage);
                }
            });
        }

        /**
         * 分享微博
         */
        @JavascriptInterface
        public void shareToWB(String json) {
            Log.i("TAG", "shareToWC: " + json);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage umImage = new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean thirdShareBean = gson.fromJson(json, type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //微博分享
                    shareToThird(SHARE_MEDIA.SINA, thirdShareBean.getTitle(), thirdShareBean.getTitle() + thirdShareBean.getUrl() + " 下载穿越君 - 少女心充值神器，女生恋爱毒应用 http://a.app.qq.com/o/simple.jsp?pkgname=com.quarimex.timetravelman @穿越君App", null, umImage);
                }
            });
        }


        /**
         * 分享微信朋友圈
         */
        @JavascriptInterface
        public void shareToWC(String json) {
            Log.i("TAG", "shareToWC: " + json);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage umImage = new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean thirdShareBean = gson.fromJson(json, type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE, thirdShareBean.getTitle(), thirdShareBean.getContent(), thirdShareBean.getUrl(), umImage);
                }
            });
        }

        /**
         * 分享到QQ空间
         */
        @JavascriptInterface
        public void shareToQzone(String json) {
            Log.i("TAG", "shareToWC: " + json);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage umImage = new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean thirdShareBean = gson.fromJson(json, type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //QQ空间分享
                    shareToThird(SHARE_MEDIA.QZONE, thirdShareBean.getTitle(), thirdShareBean.getContent(), thirdShareBean.getUrl(), umImage);

                }
            });

        }

        /**
         * 跳转游戏
         */
        @JavascriptInterface
        public void loadGame(String stringID) {
            // Expects "gameId,charId"; for example "12,3" opens the game screen with game_id "12"
            // and char_id "3".
            final String[] split = stringID.split(",");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(DiscussionDeatilActivity.this, CutsWebViewActivity.class);
                    intent.putExtra("game_id", split[0]);
                    intent.putExtra("char_id", split[1]);
                    startActivity(intent);
                }
            });

        }

        /**
         * 帖子分享
         */
        @JavascriptInterface
        public void sharePost(String json) {
            Log.i("TAG", "sharePost: " + json);
            Gson gson = new Gson();
            Type type = new TypeToken<GamePageShareTo>() {
            }.getType();
            GamePageShareTo gamePageShareTo = gson.fromJson(json, type);
            // Stored in fields instead of locals because the dialog's click listener reads them
            // after this method returns.
            title = gamePageShareTo.getTitle();
            content = gamePageShareTo.getContent();
            icon = gamePageShareTo.getIcon();
            Log.i("TAG", "icon: " + icon);
            shareUrl = gamePageShareTo.getUrl();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 分享
                     */
                    View inflate1 = LayoutInflater.from(DiscussionDeatilActivity.this).inflate(R.layout.dialog_to_share, null);
                    dialog = new AlertDialog.Builder(DiscussionDeatilActivity.this).create();
                    // show() runs before the window content is replaced, because AlertDialog sets
                    // its own layout the first time it is shown.
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setContentView(inflate1);
                    dialog.setCancelable(false);
                    // Setting outside-touch cancellation to true also turns cancelable back on, so
                    // both back and outside taps dismiss the dialog.
                    dialog.setCanceledOnTouchOutside(true);
                    TextView wx_circle = (TextView) inflate1.findViewById(R.id.tv_wxcircle_share);
                    TextView wx_share = (TextView) inflate1.findViewById(R.id.tv_wx_share);
                    TextView qzone_share = (TextView) inflate1.findViewById(R.id.tv_qqzone_share);
                    TextView wb_share = (TextView) inflate1.findViewById(R.id.tv_wb_share);
                    TextView qq_what = (TextView) inflate1.findViewById(R.id.tv_qq_what);
                    wx_circle.setOnClickListener(dialogClickListener);
                    wx_share.setOnClickListener(dialogClickListener);
                    qzone_share.setOnClickListener(dialogClickListener);
                    wb_share.setOnClickListener(dialogClickListener);
                    qq_what.setOnClickListener(dialogClickListener);
                }
            });


        }

        /**
         * 壳内跳转
         */
        @JavascriptInterface
        public void openComment(String url) {
            Intent intent = new Intent(DiscussionDeatilActivity.this, WebComtentActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }


        /**
         * Shared callback for all share calls; each toast names the platform and reports success,
         * failure or cancellation.
         */
        private UMShareListener umListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(DiscussionDeatilActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(DiscussionDeatilActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(DiscussionDeatilActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };


        private View.OnClickListener dialogClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every case uses the launcher icon when the page gave an empty icon, and
                // otherwise the icon address. Each case dismisses the dialog after starting the
                // share.
                switch (v.getId()) {
                    //分享朋友圈
                    case R.id.tv_wxcircle_share:
                        shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, shareUrl, icon.equals("") ? new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher) : new UMImage(DiscussionDeatilActivity.this, icon));

                        dialog.dismiss();
                        break;
                    //分享微信
                    case R.id.tv_wx_share:
                        shareToThird(SHARE_MEDIA.WEIXIN, title.equals("") ? title + "123" : title, content.equals("") ? content + "123" : content, shareUrl, icon.equals("") ? new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher) : new UMImage(DiscussionDeatilActivity.this, icon));

                        dialog.dismiss();
                        break;
                    //分享QQ空间
                    case R.id.tv_qqzone_share:
                        shareToThird(SHARE_MEDIA.QZONE, title, content.equals("") ? content + "123" : content, shareUrl, icon.equals("") ? new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher) : new UMImage(DiscussionDeatilActivity.this, icon));
                        dialog.dismiss();
                        break;
                    //微博分享
                    case R.id.tv_wb_share:
                        // Content over 144 characters is cut to its first 100 before being joined
                        // to the title. For example, 200 characters give the title plus characters
                        // 0 to 99.
                        if (content.length() > 144) {
                            String substring = content.substring(0, 100);
                            shareToThird(SHARE_MEDIA.SINA, title.equals("") ? title + "123" : title, title + substring, shareUrl, icon.equals("") ? new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher) : new UMImage(DiscussionDeatilActivity.this, icon));
                        } else {
                            shareToThird(SHARE_MEDIA.SINA, title.equals("") ? title + "123" : title, title + (content.equals("") ? content + "123" : content), shareUrl, icon.equals("") ? new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher) : new UMImage(DiscussionDeatilActivity.this, icon));
                        }
                        dialog.dismiss();
                        break;
                    //qq好友分享
                    case R.id.tv_qq_what:
                        shareToThird(SHARE_MEDIA.QQ, title.equals("") ? title + "123" : title, title + (content.equals("") ? content + "123" : content), shareUrl, icon.equals("") ? new UMImage(DiscussionDeatilActivity.this, R.mipmap.ic_launcher) : new UMImage(DiscussionDeatilActivity.this, icon));
                        dialog.dismiss();
                        break;
                }
            }
        };

        /**
         * 友盟分享
         */
        private void shareToThird(final SHARE_MEDIA platform, String title, String title_context, String taget_url, UMImage image) {
            // Builds one share request for the chosen platform; the result comes back through
            // umListener.
            new ShareAction(DiscussionDeatilActivity.this).setPlatform(platform).setCallback(umListener)
                    .withTitle(title)
                    .withText(title_context)
                    .withTargetUrl(taget_url)
                    .withMedia(image)
                    .share();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a delayed reload that has not run yet, so it never touches the views after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
    }
}
