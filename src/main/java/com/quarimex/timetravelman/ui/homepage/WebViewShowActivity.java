/*
 * Runs a single WebView page: onCreate configures and loads it, and the close image's handler ends
 * the activity.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.base.BaseActivity;

/**
 * Shows the page of a system message, the extra "web_url", with a close button. It is opened and
 * closed with a fade.
 */
public class WebViewShowActivity extends BaseActivity {

    @BindView(R.id.wv_show_web)
    WebView wvShowWeb;
    @BindView(R.id.iv_canle_mail)
    ImageView ivCanleMail;

    @Override
    public int getLayoutID() {
        return R.layout.activity_web_view_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wvShowWeb must already be bound when super.onCreate returns, since it is used right
        // after.
        wvShowWeb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView.
        wvShowWeb.setWebViewClient(new WebViewClient());
        wvShowWeb.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @OnClick(R.id.iv_canle_mail)
    public void onClick() {
        finish();
        // Called right after finish so the exit uses the fade instead of the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
