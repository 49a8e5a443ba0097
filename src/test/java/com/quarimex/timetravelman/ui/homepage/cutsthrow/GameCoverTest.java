/*
 * Tests the game cover end to end: detail, comment and chapter lists, liking, sharing, and the
 * Play button. Play downloads the game's files, records the game and its chapters in the local
 * database, then asks for CutsWebViewActivity. Every test starts from a reset StubServer and no
 * downloaded games, because the DAOs keep one database for the whole run. Each Play test sets its
 * own network type and storage permission through Robolectric shadows to pick a branch: Wi-Fi,
 * mobile data with a confirmation dialog, or no network. signIn, open, tap and list are shared
 * with GameCommentTest.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.bean.dbbean.GameTable;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;
import com.quarimex.timetravelman.dao.ChapTableDao;
import com.quarimex.timetravelman.dao.GameTableDao;
import com.quarimex.timetravelman.ui.homepage.CutsWebViewActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameCoverActivity;
import com.quarimex.timetravelman.utils.SDCardUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static com.quarimex.timetravelman.Screens.as;
import static com.quarimex.timetravelman.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game cover (GameCoverActivity): detail, likes, share, and Play with its download pipeline. */
@RunWith(RobolectricTestRunner.class)
public class GameCoverTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start().reset();
        // The DAOs keep one database for the whole run: start each test without downloaded games.
        Screens.clearDownloads(app);
    }

    /** Registers a phone user on the server stand-in and saves the login as the login screen does. */
    static PhoneLoginBean.DataBean signIn(String phone, String name) throws IOException {
        // Only the phone and name vary; every user made here gets the same remaining arguments.
        return Screens.signIn(phone, name, "D17", "local", 1);
    }

    static <T extends Activity> T open(Class<T> type, int gameId) throws ReflectiveOperationException {
        T screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("game_id", gameId)).setup().get();
        // The wait and settle happen before returning because every caller reads server-filled
        // views right after open.
        Screens.runFor(1500);
        Screens.settle();
        return screen;
    }

    static void tap(View view) {
        view.performClick();
        Screens.runFor(300);
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no network: the active info becomes null and no per-type entry is
        // set, as network(-1) does in the offline test.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        if (info != null) {
            shadowOf(cm).setNetworkInfo(type, info);
        }
    }

    private String gameDir(int id) {
        // For id 1 this gives the SD card path followed by com.quarimex.game/1/, and the info file
        // sits at …/com.quarimex.game/1/info.
        return SDCardUtils.getSDCardPath() + "com.quarimex.game/" + id + "/";
    }

    /** Runs until the app asks for the next screen, or 30 s of real time are up. */
    private Intent waitForNext() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the Intent. Once one is found, nextStarted is
        // not called again, so a later started Intent is not consumed.
        Screens.runUntil(() -> next[0] != null || (next[0] = Screens.nextStarted()) != null);
        return next[0];
    }

    /** Runs until the cover's own download of the game's info file is in (Play fetches the same file). */
    private void infoFetched() {
        // Tests that need the cover's own fetch finished call this before tapping Play.
        assertTrue("info file", Screens.runUntil(() -> new File(gameDir(1) + "info").isFile()));
    }

    /** The like state the cover has from the server: 1 liked, 0 not. */
    private static int likeStatus(GameCoverActivity cover) {
        // The generic getField result is unboxed to int, so a null status field would throw.
        return ReflectionHelpers.getField(cover, "status");
    }

    @Test
    public void coverShowsDetailLikesAndShares() throws Exception {
        PhoneLoginBean.DataBean user = signIn("13800000001", "Ann");
        // One seeded comment makes the count read 评论(1) and gives the comment preview one row.
        as(user).getResult(1, "好看").execute();
        GameCoverActivity cover = open(GameCoverActivity.class, 1);

        assertEquals("长安十二时辰", text(cover, R.id.tv_game_cover_title));
        assertEquals("一觉醒来，你成了长安城的小捕快。", text(cover, R.id.tv_game_cover_content));
        assertEquals("古风", text(cover, R.id.tv_game_cover_tags1));
        assertEquals("评论(1)", text(cover, R.id.tv_comment_countshu));
        assertEquals(2, list(cover, R.id.rv_characters).getAdapter().getItemCount());
        assertEquals(1, list(cover, R.id.rl_commnet_lun).getAdapter().getItemCount());
        RecyclerView chapters = list(cover, R.id.rv_time_axis);
        assertEquals(2, chapters.getAdapter().getItemCount());
        // The first row shows the second chapter, so the time axis lists chapters from last to
        // first.
        assertEquals("第二章 西市", text(chapters.getChildAt(0), R.id.tv_game_plot));

        // Like, then unlike once the server has the like.
        assertEquals("12", text(cover, R.id.tv_game_cover_like));
        tap(cover.findViewById(R.id.linear_click_done));
        // The count goes from 12 to 13 here and back to 12 below, and the server's like status is
        // checked after each change.
        Screens.runUntil(() -> likeStatus(cover) == 1);
        assertEquals("13", text(cover, R.id.tv_game_cover_like));
        assertEquals(1, as(user).getThingAnarchy(1).execute().body().getStatus());
        tap(cover.findViewById(R.id.linear_click_done));
        Screens.runUntil(() -> likeStatus(cover) == 0);
        assertEquals("12", text(cover, R.id.tv_game_cover_like));
        assertEquals(0, as(user).getThingAnarchy(1).execute().body().getStatus());

        // Share: without the client app the share fails; a done share is reported.
        tap(cover.findViewById(R.id.linear_layout_check_toshare));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.tv_wx_share));
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        tap(cover.findViewById(R.id.linear_layout_check_toshare));
        // Only this second share is marked to succeed; the WeChat share before it failed.
        UMShareAPI.setNextShareSuccess();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wb_share));
        assertEquals("SINA 分享成功啦", ShadowToast.getTextOfLatestToast());

        // A visitor cannot like.
        MyApp.setVisitorFlag(true);
        tap(cover.findViewById(R.id.linear_click_done));
        assertEquals("灵猫提示---登陆之后才能点赞噢!", ShadowToast.getTextOfLatestToast());
        MyApp.setVisitorFlag(false);
    }

    @Test
    public void unlikingAGameLikedBeforeLowersTheCount() throws Exception {
        PhoneLoginBean.DataBean user = signIn("13800000002", "Bob");
        // The like is placed on the server before the cover opens, so the cover starts at 13 and
        // the first tap unlikes.
        as(user).thingAnarcyDone(1).execute();
        GameCoverActivity cover = open(GameCoverActivity.class, 1);
        assertEquals("13", text(cover, R.id.tv_game_cover_like));
        tap(cover.findViewById(R.id.linear_click_done));
        Screens.runUntil(() -> likeStatus(cover) == 0);
        assertEquals("12", text(cover, R.id.tv_game_cover_like));
        tap(cover.findViewById(R.id.linear_click_done));
        Screens.runUntil(() -> likeStatus(cover) == 1);
        assertEquals("13", text(cover, R.id.tv_game_cover_like));
    }

    @Test
    public void playDownloadsTheGameAndOpensTheEngine() throws Exception {
        signIn("13800000003", "Cat");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(ConnectivityManager.TYPE_WIFI);
        // Play is tapped while the cover's own download of the info file is still under way.
        StubServer.start().holdPath("game/1/info", 1500);
        GameCoverActivity cover = open(GameCoverActivity.class, 1);
        tap(cover.findViewById(R.id.btn_cutsthrow));
        // The button is hidden while the download runs and is shown again once the engine screen
        // has been requested.
        assertEquals(View.GONE, cover.findViewById(R.id.btn_cutsthrow).getVisibility());

        Intent next = waitForNext();
        assertEquals(CutsWebViewActivity.class.getName(), next.getComponent().getClassName());
        List<GameDetailBean.DataBean.ChaptersBean> chapters = next.getParcelableArrayListExtra("list");
        // Chapter 102 comes first, matching the reversed order of the cover's chapter list.
        assertEquals(102, chapters.get(0).getChapId());
        assertEquals(View.VISIBLE, cover.findViewById(R.id.btn_cutsthrow).getVisibility());
        // Every file expected under gameDir(1): the info file, shared images, chapter files 101
        // and 102, and their per-chapter pictures.
        for (String name : new String[]{"info", "cover.png", "dialog.png", "name.png", "option.png", "comp.png", "cg1.png",
                "101", "102", "bg_101.png", "role_102.png"}) {
            assertTrue(name, new File(gameDir(1) + name).isFile());
        }
        List<GameTable> games = GameTableDao.quaryAll(app);
        assertEquals(1, games.size());
        // The stored row keeps the URL the info file was fetched from.
        assertEquals("http://api.app.example/files/game/1/info", games.get(0).getInfo_url());
        assertEquals(2, ChapTableDao.quarySing(app, "game_id", 1).size());

        Activity engine = Screens.open(next);
        String page = shadowOf((android.webkit.WebView) engine.findViewById(R.id.wv_cuts_web)).getLastLoadedUrl();
        // The engine page is a local file whose chap_ids lists 102 then 101; %2C is the
        // URL-encoded comma.
        assertTrue(page, page.startsWith("file:") && page.contains("game_app.html?game_id=1&chap_ids=102%2C101"));
    }

    /** An engine copy that cannot be written (a folder is in its place) is tried again at the next Play. */
    @Test
    public void aFailedEngineCopyIsTriedAgain() throws Exception {
        signIn("13800000006", "Fay");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(ConnectivityManager.TYPE_WIFI);
        // A directory standing at the path of game_app.html makes writing that file fail.
        File blocker = new File(SDCardUtils.getSDCardPath() + "com.quarimex.game/game_html/game_app.html/x");
        blocker.mkdirs();
        GameCoverActivity cover = open(GameCoverActivity.class, 1);
        infoFetched();
        tap(cover.findViewById(R.id.btn_cutsthrow));
        waitForNext();
        // FIRST is still true after the failed copy; the offline test sets it to false before its
        // Play.
        assertTrue(app.getSharedPreferences("DB_FIRST", 0).getBoolean("FIRST", false));
        // File.delete removes only empty directories, so the inner x goes first and then its
        // parent.
        blocker.delete();
        blocker.getParentFile().delete();
    }

    @Test
    public void aNewInfoFileReplacesTheStoredGameAndFetchesItsFiles() throws Exception {
        signIn("13800000004", "Dan");
        // This pre-stored game 1 has an old info URL; after Play there is still one row, now
        // holding the new URL.
        GameTableDao.add(new GameTable("穿越君", 1, "old.png", "{}", "http://api.app.example/files/game/1/old_info", "第一章", "长安", 1), app);
        network(ConnectivityManager.TYPE_MOBILE);
        GameCoverActivity cover = open(GameCoverActivity.class, 1);
        infoFetched();
        // Opening the cover alone leaves a single row for game 1.
        assertEquals(1, GameTableDao.quaryAll(app).size());

        // On mobile data the app asks first; cancelling gives the play button back.
        tap(cover.findViewById(R.id.btn_cutsthrow));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_canle_remove));
        assertEquals(View.VISIBLE, cover.findViewById(R.id.btn_cutsthrow).getVisibility());
        tap(cover.findViewById(R.id.btn_cutsthrow));
        // Confirming the dialog lets the download go ahead on mobile data.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_assign_remove));
        assertEquals(CutsWebViewActivity.class.getName(), waitForNext().getComponent().getClassName());
        List<GameTable> games = GameTableDao.quaryAll(app);
        assertEquals(1, games.size());
        assertEquals("http://api.app.example/files/game/1/info", games.get(0).getInfo_url());
        assertTrue(new File(gameDir(1) + "cg1.png").isFile());
    }

    @Test
    public void playWithoutNetworkOpensTheDownloadedGame() throws Exception {
        signIn("13800000005", "Eve");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("DB_FIRST", 0).edit().putBoolean("FIRST", false).commit();
        GameCoverActivity cover = open(GameCoverActivity.class, 1);
        // The network is cut only after open, so the cover has already loaded its detail from the
        // server.
        network(-1);
        tap(cover.findViewById(R.id.btn_cutsthrow));
        assertEquals("现在是无网络状态,请确保游戏下载完成", ShadowToast.getTextOfLatestToast());
        Intent next = Screens.nextStarted();
        // Two chapters, the same count the cover lists for game 1 in
        // coverShowsDetailLikesAndShares.
        assertEquals(2, next.getParcelableArrayListExtra("list").size());
    }
}
