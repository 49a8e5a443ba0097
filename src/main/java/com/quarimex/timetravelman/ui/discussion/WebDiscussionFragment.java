/*
 * Shows a forum web page in a WebView inside a pull-to-refresh layout and bridges the page to
 * native screens. On creation it reads the saved session values from the "Cookie" preferences,
 * sets up JavaScript, DOM storage and the app cache, registers JsWebObject as "JsWebCall" and
 * loads the page. The page calls JsWebObject to open a detail screen, start the post or reply
 * screen for a result, or read the user info as one comma-joined string. onActivityResult passes a
 * result back by loading a javascript: URL that calls getPost or getReplyPost in the page.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.analytics.AnalyticsConfig;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ReplyCommentActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.RefreshViewEg;

import org.json.JSONObject;

/**
 * @Description: webview加载H5界面
 */
public class WebDiscussionFragment extends Fragment {
    @BindView(R.id.disscussion_webview)
    WebView disscussionWebview;
    @BindView(R.id.recylayout)
    RecyclerRefreshLayout recylayout;
    /**
     * Read once in onCreateView; later changes to the stored values are not seen until the view is
     * created again.
     */
    private String device_id;
    private String userId;
    private String token;
    private String channelName;
    private String avatar;
    private String name;
    private int versionCode;
    private String device_type;
    private Handler handler = new Handler();
    private String channel;
    private String android_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_discussion, container, false);
        ButterKnife.bind(this, view);

        device_type = Build.MODEL;
        SharedPreferences ps = getActivity().getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
        device_id = ps.getString("device_id", "");
        userId = ps.getString("userId", "");
        token = ps.getString("token", "");
        channelName = ps.getString("channelName", "");
        avatar = ps.getString("avatar", "");
        name = ps.getString("name", "");
        // 0 when no version code was stored.
        versionCode = ps.getInt("versionCode", 0);
        channel = AnalyticsConfig.getChannel(getActivity());
        android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        disscussionWebview.getSettings().setJavaScriptEnabled(true);
        disscussionWebview.getSettings().setDomStorageEnabled(true);

        // 1024 * 1024 * 8 = 8,388,608 bytes, kept in the app's cache directory.
        disscussionWebview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getActivity().getCacheDir().getAbsolutePath();
        disscussionWebview.getSettings().setAppCachePath(appCachePath);
        disscussionWebview.getSettings().setAllowFileAccess(true);
        disscussionWebview.getSettings().setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT > 14) {
            // A fixed 100 percent keeps the system font size setting from rescaling the page
            // layout.
            disscussionWebview.getSettings().setTextZoom(100);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            disscussionWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //供JavaScript调用java的接口
        disscussionWebview.addJavascriptInterface(new JsWebObject(getActivity()), "JsWebCall");
        // Same address as the refresh runnable; change both together.
        disscussionWebview.loadUrl("https://api.forum.example/www/html/app_bbs.html");

        try {
            recylayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //延迟后重新加载页面
                    handler.postDelayed(runnable, 2000);
                }
            });
        } catch (NullPointerException e) {
            Log.i("TAG", "e: " + e);
        }
        recylayout.setRefreshView(new RefreshViewEg(getActivity()),
                new LinearLayout.LayoutParams(200, 200));


        return view;
    }

    /**
     * Held in a field so onDestroy can cancel a pending reload with removeCallbacks, which matches
     * only this same instance.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recylayout.setRefreshing(false);
            disscussionWebview.loadUrl("https://api.forum.example/www/html/app_bbs.html");
        }
    };

    public class JsWebObject {
        private Context context;

        public JsWebObject(Context context) {
            this.context = context;
        }

        //JS调用java跳转回复详情页面
        @JavascriptInterface
        public void showDetail(String url) {
            // A null url is ignored; any other string, even an empty one, opens the detail screen
            // with it as the "url" extra.
            if (url != null) {
                Intent intent_detail = new Intent(getActivity(), DiscussionDeatilActivity.class);
                intent_detail.putExtra("url", url);
                startActivity(intent_detail);
            }
        }

        //发帖界面
        @JavascriptInterface
        public void sendPost() {
            if (MyApp.visitor_login()) {
                Toast.makeText(getActivity(), "灵猫提示---登陆之后才能发帖噢!", Toast.LENGTH_SHORT).show();
            } else {
                // Request code 101 sends the result to the getPost branch of onActivityResult.
                startActivityForResult(new Intent(getActivity(), PostDiscussionActivity.class), 101);
            }
        }

        //回复评论
        @JavascriptInterface
        public void replyDiscussion() {
            // Request code 102 sends the result to the getReplyPost branch; unlike sendPost there
            // is no visitor check here.
            startActivityForResult(new Intent(getActivity(), ReplyCommentActivity.class), 102);
        }

        //向网页提供用户信息
        @JavascriptInterface
        public String loadInfo() {
            if (MyApp.visitor_login()) {
                // Visitor form has four fields, and android_id is prefixed with "D02": userId "7",
                // android_id "ab", token "t", channel "c" gives "7,D02ab,t,c". Missing preferences
                // give empty fields, so an empty userId makes the string start with a comma.
                return "" + userId + ",D02" + android_id + "," + token + "," + channel;
            } else {
                // Signed-in form has eight fields in this fixed order, which the page must split
                // by position.
                return "" + userId + "," + device_id + "," + token + "," + channelName + "," + avatar + "," + name + "," + versionCode + "," + device_type;
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results reach the page; a cancelled screen leaves it unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            disscussionWebview.loadUrl(getPostScript(data));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            // JSONObject.quote wraps the content in double quotes and escapes it, so it arrives as
            // one JavaScript string argument.
            disscussionWebview.loadUrl("javascript:getReplyPost(" + JSONObject.quote(data.getExtras().getString("content")) + ")");
        }
    }

    //POST丢给js，发帖页与回复页共用
    public static String getPostScript(Intent data) {
        // The extras are read as check, tagid, title, content, but the script passes them as
        // getPost(tagid, title, content, check). Each value goes through escapeJs because it sits
        // inside single quotes; a title It's becomes It\'s.
        Bundle bundle = data.getExtras();
        String check = bundle.getString("check");
        String tagid = bundle.getString("tagid");
        String title = bundle.getString("title");
        String content = bundle.getString("content");

        return "javascript:getPost('" + escapeJs(tagid) + "','" + escapeJs(title) + "','"
                + escapeJs(content) + "','" + escapeJs(check) + "')";
    }

    //其他站点的链接交给浏览器打开，不带 JsWebCall；同站点的返回 false，由页面自己的 WebView 加载
    public static boolean openOtherSite(Context context, String url, String pageUrl) {
        // Only the hosts are compared. A same-host link returns false so the caller's WebView
        // loads it; another host is sent to the system as a view intent and returns true. Two
        // strings with no host both give null, which TextUtils.equals treats as equal.
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    //转义后放入单引号包围的JS字符串
    private static String escapeJs(String value) {
        // Null is returned as is, and string concatenation then writes the text null between the
        // quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again: a'b becomes a\'b, but in the reverse order the added backslash would
        // double and the quote would end the string. U+2028 and U+2029 count as line terminators
        // in JavaScript, so they are escaped too.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a reload still pending so the runnable does not touch the views after the
        // fragment is destroyed.
        handler.removeCallbacks(runnable);
    }
}
