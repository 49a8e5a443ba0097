/*
 * Shows a web page whose address arrives in the "url" extra, either bare or as "title,address",
 * and lets the page's scripts call back into the app. onCreate reads the saved session values from
 * the "Cookie" preferences, configures the WebView and registers JsWebObject as "JsWebCall" before
 * loading the page. Page scripts can open more pages, read session info, start the reply and post
 * screens, and trigger shares. The reply and post screens return through onActivityResult with
 * request codes 101 and 102, and their results are pushed back into the page as JavaScript. The
 * share dialog reads fields that sharePost fills before it creates the dialog.
 */
package com.quarimex.timetravelman.ui.homepage.newcutsfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.quarimex.timetravelman.ui.discussion.WebDiscussionFragment;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ReplyCommentActivity;
import com.quarimex.timetravelman.ui.homepage.CutsWebViewActivity;

import java.lang.reflect.Type;

/**
 * The BindView fields are used right after super.onCreate, so they must already be bound by that
 * point.
 */
public class WebComtentActivity extends BaseActivity {

    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;
    @BindView(R.id.relat_layout)
    RelativeLayout relatLayout;
    @BindView(R.id.wb_comtent_page)
    WebView wbComtentPage;
    @BindView(R.id.activity_web_comtent)
    RelativeLayout activityWebComtent;
    /**
     * Raw "url" extra as received. It may be null when the extra is missing.
     */
    private String url;
    @BindView(R.id.tv_web_page_title)
    TextView tvWebPageTitle;
    /**
     * The session fields below are read once in onCreate and are not refreshed while the activity
     * lives, so loadInfo always returns those values.
     */
    private String token;
    private String channelName;
    private String name;
    private int versionCode;
    private String avatar;
    private String userId;
    private String device_id;
    private String device_type;
    /**
     * Kept as a field because shouldOverrideUrlLoading reuses it to find the address of the first
     * page.
     */
    private String[] split;
    /**
     * Created by sharePost and dismissed by dialogClickListener after a platform is chosen.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device_type = Build.MODEL;//获取手机硬件型号
        // Missing keys default to "" and versionCode to 0, so none of these fields is null after
        // this block.
        SharedPreferences sharedPreferences1 = getSharedPreferences("Cookie", MODE_PRIVATE);
        device_id = sharedPreferences1.getString("device_id", "");
        userId = sharedPreferences1.getString("userId", "");
        token = sharedPreferences1.getString("token", "");
        channelName = sharedPreferences1.getString("channelName", "");
        avatar = sharedPreferences1.getString("avatar", "");
        name = sharedPreferences1.getString("name", "");
        versionCode = sharedPreferences1.getInt("versionCode",0);
        url = getIntent().getStringExtra("url");
        wbComtentPage.getSettings().setJavaScriptEnabled(true);//启用js
        wbComtentPage.getSettings().setDomStorageEnabled(true);//启用H5离线存储
//        启动应用缓存
        wbComtentPage.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String cacheDirPath = getCacheDir().getAbsolutePath();
        wbComtentPage.getSettings().setAppCachePath(cacheDirPath);
        wbComtentPage.getSettings().setAllowFileAccess(true);
        wbComtentPage.getSettings().setAppCacheEnabled(true);
        wbComtentPage.getSettings().setJavaScriptEnabled(true);
//        允许 https 页面加载 http 图片（http 脚本不加载）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wbComtentPage.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {  //设置文字
            wbComtentPage.getSettings().setTextZoom(100);//文字大小不跟随系统缩放
        }
        // Scripts reach the object through this name, for example JsWebCall.loadInfo(). Only
        // methods marked @JavascriptInterface are callable.
        wbComtentPage.addJavascriptInterface(new JsWebObject(this), "JsWebCall");//启用js回调函数
        try {
             // "Title,page" splits into ["Title", "page"]: the first part becomes the header text
             // and the second is loaded. Anything after a second comma is dropped.
             split = url.split(",");
            if (split.length>1) {
                tvWebPageTitle.setText(split[0]);
                wbComtentPage.loadUrl(split[1]);
            }else {
                // With no comma the array has one element, so split[1] throws and the catch below
                // loads the whole string with no title.
                wbComtentPage.loadUrl(split[1]);
            }
        } catch (Exception e) {
            // A null url also ends up here, because url.split throws before anything is loaded.
            try {
                wbComtentPage.loadUrl(url);//直接加载你url地址，不加父类标题
            } catch (NullPointerException e1) {
                Log.i("TAG", "e: " + e);
            }
        }
        wbComtentPage.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //这个方法在从一个页面打开另一个页面的时候执行
                if (WebDiscussionFragment.openOtherSite(WebComtentActivity.this, url, split.length > 1 ? split[1] : WebComtentActivity.this.url)) {
                    return true;
                }
                // Every other link loads in this same WebView. Returning true keeps the system
                // from handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The framework default for this overload forwards to the String overload above,
                // so newer platforms run the same logic.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });


    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_web_comtent;
    }

    @OnClick(R.id.image_back_stack)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the share SDK can finish a platform round trip and report to
        // umListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
        //回调
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            Bundle bundle = data.getExtras();
            String content = bundle.getString("content");
            //转义后再拼进 JS 字符串字面量
            if (content != null) {
                // Backslashes are escaped first so the backslashes added for quotes and newlines
                // are not doubled again. For example, it's becomes it\'s, giving
                // getReplyPost('it\'s').
                content = content.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
            }
            // A null content is concatenated as the text null.
            wbComtentPage.loadUrl("javascript:getReplyPost('" + content + "')");//调用JS方法
        } else if (resultCode == RESULT_OK && requestCode == 102) {
            // 102 comes from sendPost. The script to run is built from the returned data.
            wbComtentPage.loadUrl(WebDiscussionFragment.getPostScript(data));
        }
    }

    /**
     * Its methods are called from page scripts on a WebView thread rather than the main thread,
     * which is why the ones that touch views post to runOnUiThread. It also holds the last share
     * payload for the dialog.
     */
    public class JsWebObject {
        private Context context;
        /**
         * Every share started through shareToThird reports here, and each outcome shows a toast
         * naming the platform.
         */
        private UMShareListener umListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(WebComtentActivity.this,platform+" 分享成功啦",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(WebComtentActivity.this,platform+" 分享失败啦",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(WebComtentActivity.this,platform+" 分享取消了",Toast.LENGTH_SHORT).show();
            }
        };
        //分享请求
        private void shareToThird(SHARE_MEDIA shareMedia, String title, String title_context, String targetUrl, UMImage image) {
            // Builds and fires one share request. A null targetUrl, as shareToWB passes, sends no
            // separate link.
            new ShareAction(WebComtentActivity.this).setPlatform(shareMedia)
                    .setCallback(umListener)
                    .withTitle(title)
                    .withText(title_context)
                    .withTargetUrl(targetUrl)
                    .withMedia(image)
                    .share();
        }

        /**
         * context is the activity itself, and setToast uses it for its toast.
         */
        public JsWebObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showDetail(String url) { //说明：参数url在js 当中调用showDetail（参数url）时就会传递过来
            // A null url is ignored. Otherwise a new instance of this activity opens, so the same
            // "title,address" format applies.
            if (url != null) {
                Intent intent = new Intent(WebComtentActivity.this, WebComtentActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void goBack() {
            WebComtentActivity.this.finish();
        }

        @JavascriptInterface
        public String loadInfo() {
            // Fields are joined in this fixed order: userId, device_id, token, channelName,
            // avatar, name, versionCode, device_type. The page must split on commas in that order.
            // A value that contains a comma, such as a name "a,b", shifts every later field, and
            // versionCode reads 0 when it was never stored.
            return userId + "," + device_id + "," + token + "," + channelName + "," + avatar + "," + name + "," + versionCode + "," + device_type;
        }

        @JavascriptInterface
        public void setToast(String toast) {
            WebComtentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @JavascriptInterface
        public void sendPost() {
            WebComtentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 102 matches the post branch in onActivityResult.
                    startActivityForResult(new Intent(WebComtentActivity.this, PostDiscussionActivity.class), 102);
                }
            });
        }

        @JavascriptInterface
        public void sharePost(String gamePageShareTo) {
            Log.i("TAG", "sharePost: "+gamePageShareTo);
            Gson gson = new Gson();
            Type type = new TypeToken<GamePageShareTo>() {
            }.getType();
            // The JSON is parsed on the script thread, and its values are copied into fields that
            // dialogClickListener reads when a button is tapped.
            final GamePageShareTo gamePageShareTo1 = gson.fromJson(gamePageShareTo, type);
            // Each call overwrites the previous payload, so the dialog always shares the latest
            // one.
            title = gamePageShareTo1.getTitle();
            content = gamePageShareTo1.getContent();
            icon = gamePageShareTo1.getIcon();
            shareUrl = gamePageShareTo1.getUrl();
            WebComtentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view1 = LayoutInflater.from(WebComtentActivity.this).inflate(R.layout.dialog_to_share, null);
                    // Stored in the activity field so the click listener can dismiss it.
                    dialog = new AlertDialog.Builder(WebComtentActivity.this).create();
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
                    // The content view is set on the window after show(), so the inflated layout
                    // replaces the dialog's default content.
                    dialog.getWindow().setContentView(view1);
                    dialog.setCancelable(false);//返回键不可取消
                    dialog.setCanceledOnTouchOutside(true);//点击外部可取消
                    TextView tv_wxcircle_share = (TextView) view1.findViewById(R.id.tv_wxcircle_share);
                    TextView tv_wx_share = (TextView) view1.findViewById(R.id.tv_wx_share);
                    TextView tv_qqzone_share = (TextView) view1.findViewById(R.id.tv_qqzone_share);
                    TextView tv_wb_share = (TextView) view1.findViewById(R.id.tv_wb_share);
                    TextView tv_qq_what = (TextView) view1.findViewById(R.id.tv_qq_what);
                    // All five buttons share one listener, which picks the platform by view id.
                    tv_wxcircle_share.setOnClickListener(dialogClickListener);
                    tv_wx_share.setOnClickListener(dialogClickListener);
                    tv_qqzone_share.setOnClickListener(dialogClickListener);
                    tv_wb_share.setOnClickListener(dialogClickListener);
                    tv_qq_what.setOnClickListener(dialogClickListener);
                }
            });
        }

        @JavascriptInterface
        public void replyDiscussion() {
            // A visitor session only gets a toast and no reply screen.
            if (MyApp.visitor_login()) {
                Toast.makeText(WebComtentActivity.this, "灵猫提示---登陆之后才能回复噢!", Toast.LENGTH_SHORT).show();
            } else {
                WebComtentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(WebComtentActivity.this, ReplyCommentActivity.class);
                        // 101 matches the reply branch in onActivityResult.
                        startActivityForResult(intent, 101);
                    }
                });
            }
        }

        @JavascriptInterface
        public void loadGame(final String stringID) {
            // Expects "gameId,charId"; for example "12,5" gives game_id "12" and char_id "5". The
            // array is local and final so the runnable can capture it, and the activity's split
            // field is unaffected.
            final String[] split = stringID.split(",");
            WebComtentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(WebComtentActivity.this, CutsWebViewActivity.class);
                    intent.putExtra("game_id",split[0]);
                    intent.putExtra("char_id",split[1]);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void openComment(String url) {
            // Same as showDetail but without the null check.
            Intent intent = new Intent(WebComtentActivity.this, WebComtentActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareToWX(String shareToJS) {
            Log.i("TAG", "shareToWC: " + shareToJS);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            // Always the launcher icon; the payload carries no image.
            final UMImage image = new UMImage(WebComtentActivity.this, R.mipmap.ic_launcher);
            // The payload is ThirdShareBean JSON, and its title, content and url feed the share.
            final ThirdShareBean bean = gson.fromJson(shareToJS, type);
            WebComtentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //分享到微信
                    shareToThird(SHARE_MEDIA.WEIXIN, bean.getTitle(), bean.getContent(), bean.getUrl(), image);
                }
            });
        }

        @JavascriptInterface
        public void shareToWB(String shareToJS) {
            Log.i("TAG", "shareToWC: " + shareToJS);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage image = new UMImage(WebComtentActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean bean = gson.fromJson(shareToJS, type);
            // The text is built from the title, the url and fixed promotional text, and the target
            // url is null, so the link travels only in the text. The payload's content is unused
            // here.
            WebComtentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //分享到新浪微博
                    shareToThird(SHARE_MEDIA.SINA, bean.getTitle(), bean.getTitle() + bean.getUrl() + " 下载穿越君 - 少女心充值神器，女生恋爱毒应用 http://a.app.qq.com/o/simple.jsp?pkgname=com.quarimex.timetravelman @穿越君App", null, image);
                }
            });
        }

        @JavascriptInterface
        public void shareToWC(String shareToJS) {
            Log.i("TAG", "shareToWC: " + shareToJS);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage image = new UMImage(WebComtentActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean bean = gson.fromJson(shareToJS, type);
            WebComtentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //分享到微信朋友圈
                    shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE, bean.getTitle(), bean.getContent(), bean.getUrl(), image);
                }
            });
        }

        @JavascriptInterface
        public void shareToQzone(String shareToJS) {
            Log.i("TAG", "shareToWC: " + shareToJS);
            Gson gson = new Gson();
            Type type = new TypeToken<ThirdShareBean>() {
            }.getType();
            final UMImage image = new UMImage(WebComtentActivity.this, R.mipmap.ic_launcher);
            final ThirdShareBean bean = gson.fromJson(shareToJS, type);

            WebComtentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shares to QZONE with the same fields as the WEIXIN shares.
                    shareToThird(SHARE_MEDIA.QZONE, bean.getTitle(), bean.getContent(), bean.getUrl(), image);
                }
            });
        }

        /**
         * 分享窗口中各平台按钮的点击处理
         **/
        private String title, content, icon, shareUrl;
        /**
         * Reads title, content, icon and shareUrl as set by sharePost. An empty icon falls back to
         * the launcher icon; otherwise the icon string is passed to UMImage as an image address.
         */
        private View.OnClickListener dialogClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_wb_share:
                        // Clicks already arrive on the main thread, where runOnUiThread runs the
                        // action at once, so this share still starts before the dismiss below.
                        WebComtentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The text is the title followed by the content; title "A" and
                                // content "B" give "AB".
                                shareToThird(SHARE_MEDIA.SINA,
                                        title,
                                        title + content,
                                        shareUrl,
                                        icon.equals("") ? new UMImage(WebComtentActivity.this, R.mipmap.ic_launcher) : new UMImage(WebComtentActivity.this, icon));
                            }
                        });
                        // Each branch closes the dialog after starting its share.
                        dialog.dismiss();
                        break;
                    case R.id.tv_wxcircle_share:
                        shareToThird(SHARE_MEDIA.WEIXIN_CIRCLE,
                                title,
                                content,
                                shareUrl,
                                icon.equals("") ? new UMImage(WebComtentActivity.this, R.mipmap.ic_launcher) : new UMImage(WebComtentActivity.this, icon));
                        dialog.dismiss();
                        break;
                    case R.id.tv_wx_share:
                        shareToThird(SHARE_MEDIA.WEIXIN,
                                title,
                                content,
                                shareUrl,
                                icon.equals("") ? new UMImage(WebComtentActivity.this, R.mipmap.ic_launcher) : new UMImage(WebComtentActivity.this, icon));
                        dialog.dismiss();
                        break;
                    case R.id.tv_qq_what:
                        // The QQ text is also prefixed with the title.
                        shareToThird(SHARE_MEDIA.QQ,
                                title.equals("") ? title + "123" : title,
                                title + (content.equals("") ? content + "123" : content),
                                shareUrl,
                                icon.equals("") ? new UMImage(WebComtentActivity.this, R.mipmap.ic_launcher) : new UMImage(WebComtentActivity.this, icon));
                        dialog.dismiss();
                        break;
                    case R.id.tv_qqzone_share:
                        shareToThird(SHARE_MEDIA.QZONE,
                                title,
                                content.equals("") ? "" + content : content,
                                shareUrl,
                                icon.equals("") ? new UMImage(WebComtentActivity.this, R.mipmap.ic_launcher) : new UMImage(WebComtentActivity.this, icon));
                        dialog.dismiss();
                        break;
                }
            }
        };
    }
}
