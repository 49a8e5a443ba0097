/*
 * Shows the new-user guide full screen in a WebView, loading the URL from the intent's "url"
 * extra. It exposes a JavaScript bridge named "JsWebCall". Through the bridge, the page can open
 * HomePageActivity, with or without a game id, and both of those calls finish this activity. The
 * page can also read session info as one comma-joined string. The user id and token come from the
 * "Cookie" preferences, the channel comes from Umeng and the device id is the system ANDROID_ID,
 * all set before the page loads.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.AnalyticsConfig;
import com.quarimex.timetravelman.R;

/**
 * 描述: 新手指南
 */
public class UserGuidedActivity extends AppCompatActivity {

    @BindView(R.id.webView_userguided)
    WebView webViewUserguided;
    @BindView(R.id.activity_user_guided)
    RelativeLayout activityUserGuided;
    private String url;
    private String userId, token, channelName, device_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏顶部
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_guided);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        SharedPreferences sp = getSharedPreferences("Cookie", MODE_PRIVATE);
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");
        // 获取渠道名称
        channelName = AnalyticsConfig.getChannel(UserGuidedActivity.this);
        // Read from the system rather than from preferences, unlike the two fragments in this
        // package.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        //设置支持js
        webViewUserguided.getSettings().setJavaScriptEnabled(true);
        webViewUserguided.getSettings().setSupportZoom(false);
        // Pins text scaling at 100 percent so that the system font size does not resize the page
        // text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webViewUserguided.getSettings().setTextZoom(100);
        }
        //关联这个Java对象
        webViewUserguided.addJavascriptInterface(new JsWebObject(UserGuidedActivity.this), "JsWebCall");

        webViewUserguided.loadUrl(url);
    }

    public class JsWebObject {
        private Context context;

        public JsWebObject(Context context) {
            this.context = context;
        }

        //1.打开首页并关闭当前页
        @JavascriptInterface
        public void openHomePage() {
            Intent intent = new Intent(UserGuidedActivity.this, HomePageActivity.class);
            startActivity(intent);
            finish();
        }
        //2.打开对应游戏封面页
        @JavascriptInterface
        public void openGameCover(String game_id) {
            Intent intent = new Intent(UserGuidedActivity.this, HomePageActivity.class);
            intent.putExtra("game_id", game_id);
            startActivity(intent);
            finish();
        }
        //3.加载信息
        @JavascriptInterface
        public String loadInfo(){
            // For example, user "u1", device "abc", token "t" and channel "c" give
            // "u1,D02abc,t,c". D02 is joined to the device id without a comma, so there are always
            // four fields, and an empty preference gives an empty field.
            return userId+",D02"+device_id+","+token+","+channelName;
        }
    }
}
