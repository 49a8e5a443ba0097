/*
 * onCreate checks for the engine file and picks one of the two query layouts by whether a chapter
 * list was passed. It then configures the WebView and loads the engine's file URI with that query.
 * findGameId resolves the game folder by scanning for the first chapter's file, and the back image
 * only finishes the activity.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.base.BaseActivity;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;
import com.quarimex.timetravelman.utils.SDCardUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The game player: runs the HTML engine kept in the game folder,
 * <SD>com.quarimex.game/game_html/game_app.html, for one game. Each game's files are in
 * <SD>com.quarimex.game/<game id>/. The engine gets what to play in its query:
 * - started with "game_id" and "char_id" (from a page's loadGame): game_id and char_id;
 * - started with "list" (the downloaded chapters) and "shareicon" from the game cover: game_id
 *   (the folder holding the first chapter's file), chap_ids (the chapter ids, comma-joined, in
 *   list order) and shareicon.
 * Without the engine file it says so and closes.
 */
public class CutsWebViewActivity extends BaseActivity {
    /**
     * Folder name under the SD card root. It is joined to SDCardUtils.getSDCardPath() with no
     * separator added between the two.
     */
    private static final String GAME_FOLDER = "com.quarimex.game";

    @BindView(R.id.wv_cuts_web)
    WebView wvCutsWeb;
    @BindView(R.id.image_back_stack)
    ImageView imageBackStack;

    @Override
    public int getLayoutID() {
        return R.layout.activity_cuts_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String gameFolder = SDCardUtils.getSDCardPath() + GAME_FOLDER + File.separator;
        File engine = new File(gameFolder + "game_html" + File.separator + "game_app.html");
        // The check runs before any WebView setup, so a missing engine never reaches the WebView.
        if (!engine.exists()) {
            Toast.makeText(this, "游戏引擎尚未下载,请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Uri.Builder page = Uri.fromFile(engine).buildUpon();
        // A "list" extra that is present, even an empty one, selects the chapter layout, and the
        // game_id and char_id extras are then ignored.
        ArrayList<GameDetailBean.DataBean.ChaptersBean> chapters = getIntent().getParcelableArrayListExtra("list");
        if (chapters != null) {
            StringBuilder chapIds = new StringBuilder();
            for (GameDetailBean.DataBean.ChaptersBean chapter : chapters) {
                // A comma goes before every id but the first, so ids 3, 7 and 12 give "3,7,12".
                chapIds.append(chapIds.length() == 0 ? "" : ",").append(chapter.getChapId());
            }
            // With no chapters the query has no game_id, and chap_ids is empty.
            if (!chapters.isEmpty()) {
                // Only the file name after the last slash is searched for, so a URL ending in
                // /files/c1.zip looks for c1.zip.
                String url = chapters.get(0).getUrl();
                page.appendQueryParameter("game_id", findGameId(gameFolder, url.substring(url.lastIndexOf("/") + 1)));
            }
            page.appendQueryParameter("chap_ids", chapIds.toString());
            page.appendQueryParameter("shareicon", getIntent().getStringExtra("shareicon"));
        } else {
            page.appendQueryParameter("game_id", getIntent().getStringExtra("game_id"));
            page.appendQueryParameter("char_id", getIntent().getStringExtra("char_id"));
        }
        WebSettings settings = wvCutsWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are on for the engine page, and file access is on because the
        // page is loaded from a file URI.
        settings.setAllowFileAccess(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        wvCutsWeb.setWebViewClient(new WebViewClient());
        wvCutsWeb.loadUrl(page.build().toString());
    }

    /**
     * The name of the game folder that holds the chapter file, or "" when none does.
     */
    private String findGameId(String gameFolder, String chapterFile) {
        // listFiles returns null when the folder is missing or unreadable, and that case falls
        // through to the empty result.
        File[] games = new File(gameFolder).listFiles();
        if (games != null) {
            for (File game : games) {
                // Only direct children are checked, in listFiles order, and the first folder
                // holding a regular file of that name wins.
                if (new File(game, chapterFile).isFile()) {
                    return game.getName();
                }
            }
        }
        return "";
    }

    @OnClick(R.id.image_back_stack)
    public void onClick() {
        finish();
    }
}
