/*
 * Loads the URL from the "jump_url" extra into a JavaScript-enabled WebView, and closes when the
 * back image is tapped.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.base.BaseActivity;

/**
 * Shows the page of a game list banner, the extra "jump_url", with a back button.
 */
public class GameBannerWebView extends BaseActivity {

    @BindView(R.id.wv_cuts_games)
    WebView wvCutsGames;
    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;

    @Override
    public int getLayoutID() {
        return R.layout.activity_game_banner_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wvCutsGames.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser app.
        wvCutsGames.setWebViewClient(new WebViewClient());
        wvCutsGames.loadUrl(getIntent().getStringExtra("jump_url"));
    }

    @OnClick(R.id.image_back_stack)
    public void onClick() {
        // Closing the activity is the whole back action; the WebView's own page history is not
        // consulted.
        finish();
    }
}
