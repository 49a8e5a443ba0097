/*
 * Shows a full-screen, portrait-locked WebView for the URL passed in the "web_url" extra. The page
 * can call JsWebCall.jumpGame, jumpPost or jumpLink to open NewGamePageActivity,
 * DiscussionDeatilActivity or WebComtentActivity, with the given URL as the "url" extra. Each jump
 * closes this screen. The close icon finishes with a fade, and onResume and onPause report the
 * session to MobclickAgent.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;

public class NoticePageActivity extends AppCompatActivity {

    @BindView(R.id.wv_notice_page)
    WebView wvNoticePage;
    @BindView(R.id.iv_canle_mail)
    ImageView ivCanleMail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持竖屏正向不变,不随手机旋转进行变动
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //请求隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notice_page);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        //拿到传入的跳转参数
        String web_url = getIntent().getStringExtra("web_url");
        //设置webView的缩放比例使其随屏幕大小对应比例缩放,不影响手动拉伸和缩放的效果
        WebSettings webSettings = wvNoticePage.getSettings();
        // Wide viewport together with overview mode makes the page lay out at its own width and
        // then zoom out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); //适应内容大小
        //滚动条覆盖在内容之上
        wvNoticePage.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to an external browser.
        wvNoticePage.setWebViewClient(new WebViewClient());
        wvNoticePage.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled and the interface added before loadUrl, so the first page already
        // sees the JsWebCall object; a null web_url extra is passed to loadUrl unchanged.
        wvNoticePage.addJavascriptInterface(new JsWebObject(this), "JsWebCall");
        wvNoticePage.loadUrl(web_url);
    }

    public class JsWebObject {

        private Context context;

        public JsWebObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void jumpGame(final String url) {
            // Bridge methods are called on a WebView background thread, so starting the activity
            // and finishing are moved to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(NoticePageActivity.this, NewGamePageActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    finish();
                }
            });

        }

        @JavascriptInterface
        public void jumpPost(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(NoticePageActivity.this, DiscussionDeatilActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void jumpLink(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(NoticePageActivity.this, WebComtentActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    finish();
                }
            });
        }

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
    /**
     * The fade animations are applied right after finish, so the close uses them instead of the
     * default exit transition.
     */
    @OnClick(R.id.iv_canle_mail)
    public void onClick() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
