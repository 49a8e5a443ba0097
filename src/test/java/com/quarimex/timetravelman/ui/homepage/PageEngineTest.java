/*
 * Covers NewGamePageActivity's first-run copy of the bundled engine into external storage, its JS
 * bridge calls, and CutsWebViewActivity, which loads the engine file with a game's query.
 * openGamePage answers the storage permission request the page makes on start and waits for the
 * copy to finish. The "FIRST" flag in the "DB_FIRST" prefs shows whether a copy is still due. The
 * test instance also registers with EventBus around the page's exit to catch the FirstEvent the
 * page posts while leaving.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;
import com.quarimex.timetravelman.ui.discussion.ForumPageTest;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ReplyCommentActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;
import com.quarimex.timetravelman.utils.SDCardUtils;
import com.quarimex.timetravelman.widget.FirstEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.quarimex.timetravelman.Screens.started;
import static com.quarimex.timetravelman.ui.homepage.PageBridgeTest.js;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The character/game page (H11) with its first-run engine copy, and the engine page (H12). */
@RunWith(RobolectricTestRunner.class)
public class PageEngineTest {
    private static final String PAGE = "http://api.app.example/www/html/character.html?char_id=1";
    /**
     * This relative path is resolved against the test run's working directory. The copy is
     * compared byte for byte with this file.
     */
    private static final File BUNDLED_ENGINE = new File("src/main/assets/game_html/game_app.html");
    private File engine;
    /**
     * Holds the messages of FirstEvents received while the test instance is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(FirstEvent event) {
        events.add(event.getMsg());
    }

    @Before
    public void setUp() {
        StubServer.start().reset();
        // This is the same external-storage path that HomeShellTest uses for the downloaded
        // engine.
        engine = new File(SDCardUtils.getSDCardPath() + "com.quarimex.game/game_html/game_app.html");
        MyApp.setVisitorFlag(false);
        Screens.cookie().edit()
                .putString("userId", "10001").putString("device_id", "D02abc").putString("token", "t1").commit();
    }

    private ActivityController<NewGamePageActivity> openGamePage(boolean grant) throws Exception {
        ActivityController<NewGamePageActivity> controller =
                Robolectric.buildActivity(NewGamePageActivity.class, new Intent().putExtra("url", PAGE)).setup();
        Activity page = controller.get();
        // On start the page must ask for exactly WRITE_EXTERNAL_STORAGE. The request is answered
        // granted or denied, as the caller chooses.
        ShadowActivity.IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        Screens.answerPermissions(page, ask.intent, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the copy is written into the file in place: wait for all of it
        for (int i = 0; i < 50 && grant && engine.length() < BUNDLED_ENGINE.length(); i++) {
            // Polls at most 50 times at 100 ms each, about 5 s, while the file is shorter than the
            // bundled one. A denial skips the wait.
            Screens.runFor(100);
        }
        // These extra 300 ms let work posted after the copy, such as the flag write, run.
        Screens.runFor(300);
        return controller;
    }

    @Test
    public void gamePageCopiesTheEngineOnceAndOpensTheGame() throws Exception {
        // Storage refused: nothing is copied, and the next visit asks again.
        openGamePage(false);
        assertFalse(engine.exists());
        // The engine cannot be written (a folder is in its place): the next visit copies again.
        File blocker = new File(engine, "x");
        // A directory with a child in it at the engine's path makes writing the copy fail.
        blocker.mkdirs();
        Activity failed = openGamePage(true).get();
        // After a failed copy "FIRST" reads true, so the copy is still due on the next visit.
        Screens.runUntil(() -> failed.getSharedPreferences("DB_FIRST", 0).getBoolean("FIRST", false));
        assertTrue(failed.getSharedPreferences("DB_FIRST", 0).getBoolean("FIRST", false));
        // The child is deleted first, then the now-empty directory, which frees the path.
        blocker.delete();
        engine.delete();
        ActivityController<NewGamePageActivity> controller = openGamePage(true);
        Activity page = controller.get();
        WebView web = page.findViewById(R.id.tv_web_new_game_page);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertArrayEquals(Files.readAllBytes(BUNDLED_ENGINE.toPath()),
                Files.readAllBytes(engine.toPath()));
        // Even with true as the default, the flag reads false, so a completed copy wrote it.
        assertFalse(page.getSharedPreferences("DB_FIRST", 0).getBoolean("FIRST", true));

        // The page's play button: the engine page runs the bundled engine for that game.
        js(web, "loadGame", "1,1");
        Activity game = Screens.open(started(CutsWebViewActivity.class));
        // The engine page loads the local file with game_id and char_id taken from "1,1".
        assertEquals("file://" + engine.getAbsolutePath() + "?game_id=1&char_id=1",
                shadowOf((WebView) game.findViewById(R.id.wv_cuts_web)).getLastLoadedUrl());
        game.findViewById(R.id.image_back_stack).performClick();
        assertTrue(game.isFinishing());

        // Only userId, device_id and token were saved here, so channelName, avatar and name come
        // back empty and versionCode comes back as 0.
        assertEquals("10001,D02abc,t1,,,,0," + android.os.Build.MODEL, js(web, "loadInfo"));
        js(web, "showDetail", PAGE + "&tab=2");
        assertEquals(PAGE + "&tab=2", started(NewGamePageActivity.class).getStringExtra("url"));
        js(web, "openComment", "http://h5.app.example/comment.html");
        assertEquals("http://h5.app.example/comment.html", started(WebComtentActivity.class).getStringExtra("url"));
        js(web, "sendPost");
        shadowOf(page).receiveResult(started(PostDiscussionActivity.class), Activity.RESULT_OK, ForumPageTest.topic());
        assertEquals(ForumPageTest.TOPIC_SCRIPT, shadowOf(web).getLastLoadedUrl());
        js(web, "replyDiscussion");
        Intent reply = started(ReplyCommentActivity.class);
        shadowOf(page).receiveResult(reply, Activity.RESULT_OK, new Intent().putExtra("content", "说\"好\""));
        // Here the reply goes into a double-quoted JavaScript string, so its inner double quotes
        // come back with backslashes.
        assertEquals("javascript:getReplyPost(\"说\\\"好\\\"\")", shadowOf(web).getLastLoadedUrl());
        MyApp.setVisitorFlag(true);
        js(web, "replyDiscussion");
        assertEquals("灵猫提示---登陆之后才能回复噢!", ShadowToast.getTextOfLatestToast());

        // The page takes over the back key.
        js(web, "webGoBack", true);
        // The key listener is read from View's private mListenerInfo because View has no getter
        // for it.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        // Returning true means the back key was consumed, and the page's andriodBack() was loaded
        // in its place.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:andriodBack()", shadowOf(web).getLastLoadedUrl());
        // Leaving tells the home tab to reload the characters' status.
        EventBus.getDefault().register(this);
        js(web, "goBack");
        // The instance is registered only around goBack and pause, so events lists just what the
        // page posted while leaving.
        controller.pause();
        EventBus.getDefault().unregister(this);
        assertTrue(page.isFinishing());
        assertTrue(events.contains("userStatus"));
    }

    @Test
    public void enginePageFromTheGameCoverFindsTheGameByItsChapters() throws Exception {
        // No engine yet: it says so and closes.
        Activity game = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CutsWebViewActivity.class)
                .putExtra("game_id", "1").putExtra("char_id", "1"));
        // Without the engine file, the page shows the toast and finishes at once.
        assertTrue(game.isFinishing());
        assertEquals("游戏引擎尚未下载,请稍后再试", ShadowToast.getTextOfLatestToast());

        engine.getParentFile().mkdirs();
        // An empty engine file is enough for the page to go on.
        engine.createNewFile();
        File chapter = new File(SDCardUtils.getSDCardPath() + "com.quarimex.game/2/chap_201.json");
        chapter.getParentFile().mkdirs();
        // Chapter 201's file exists under game folder "2"; chapter 202's file does not.
        chapter.createNewFile();
        ArrayList<GameDetailBean.DataBean.ChaptersBean> chapters = new Gson().fromJson(
                "[{\"chap_id\":201,\"url\":\"http://api.app.example/files/2/chap_201.json\"},{\"chap_id\":202,\"url\":\"x/chap_202.json\"}]",
                new TypeToken<ArrayList<GameDetailBean.DataBean.ChaptersBean>>() {
                }.getType());
        // There is no game_id extra here. The game id 2 in the loaded URL comes from the chapters.
        game = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CutsWebViewActivity.class)
                .putExtra("shareicon", "http://images.example/img/g2.png").putParcelableArrayListExtra("list", chapters));
        // chap_ids joins both chapter ids with the comma encoded as %2C. shareicon is URL-encoded,
        // for example ":" as %3A and "/" as %2F.
        assertEquals("file://" + engine.getAbsolutePath() + "?game_id=2&chap_ids=201%2C202&shareicon="
                        + "http%3A%2F%2Fimages.example%2Fimg%2Fg2.png",
                shadowOf((WebView) game.findViewById(R.id.wv_cuts_web)).getLastLoadedUrl());
    }
}
