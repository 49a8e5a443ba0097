/*
 * Drives the home shell activity against StubServer and checks what one start shows and does: the
 * update dialog, the daily notice page, the engine file downloaded into external storage with its
 * version kept in "AppHtmlUpdate" prefs, tab switching, pressing back twice to exit, log-out, and
 * sending a visitor to login. Each test first signs a user in, or sets a visitor, through
 * HomeUser, because the shell reads the "Cookie" prefs and the MyApp flags as it starts. open()
 * then pumps the main looper until the server's answers and the downloads are finished, so the
 * assertions see the final state.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.LoginActivity;
import com.quarimex.timetravelman.ui.discussion.WebDiscussionFragment;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.NewHomePageFragment;
import com.quarimex.timetravelman.ui.mine.MineFragment;
import com.quarimex.timetravelman.utils.RetrofitHelper;
import com.quarimex.timetravelman.utils.SDCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static com.quarimex.timetravelman.Screens.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1: the home shell, its tabs, update dialog, engine download, daily notice, back and log-out. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    /**
     * The engine path is built from SDCardUtils' root. The shell's download is asserted to land
     * here, and failedEngineDownloadIsTriedAgain seeds a file at this path before the shell
     * starts.
     */
    private final File engine = new File(SDCardUtils.getSDCardPath() + "com.quarimex.game/game_html/game_app.html");

    /** Opens the shell and waits for the server's answers and the engine download they start. */
    private HomePageActivity open() throws Exception {
        // setup() runs create, start and resume, so the shell has already sent its requests when
        // settle begins pumping.
        HomePageActivity shell = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Screens.settle();
        // Downloads go through FileDownloader. This waits until the list in its "running" field is
        // empty. Then runFor(100) lets the completion work posted to the main looper run, such as
        // the version write, before the caller asserts.
        Screens.runUntil(() -> ((List<?>) ReflectionHelpers.getField(FileDownloader.getImpl(), "running")).isEmpty());
        Screens.runFor(100);
        return shell;
    }

    @Test
    public void signedInShellShowsUpdateNoticeEngineAndTabs() throws Exception {
        // versionCode 0 is saved in "Cookie", and with it this first open shows the update dialog.
        // The second open below stores 1 and shows none.
        HomeUser.signIn(0);
        // Storage is granted up front so the shell goes straight to the download. The visitor test
        // instead has to answer the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomePageActivity shell = open();

        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本已发布，请前往应用商店更新。", ((TextView) update.findViewById(R.id.tv_invite)).getText().toString());
        update.findViewById(R.id.btn_role_que).performClick();
        assertFalse(update.isShowing());
        // The notice page is checked only after the dialog is closed. Its link comes from the
        // server's answer through the "web_url" extra.
        Intent notice = Screens.nextStarted();
        assertEquals(NoticePageActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("http://h5.app.example/notice/1.html", notice.getStringExtra("web_url"));
        // The engine file now holds the server's copy. The prefs hold 102; getInt would otherwise
        // fall back to the default 101.
        assertTrue(new String(java.nio.file.Files.readAllBytes(engine.toPath()), "UTF-8").contains("game engine 102"));
        assertEquals(102, shell.getSharedPreferences("AppHtmlUpdate", Context.MODE_PRIVATE).getInt("version", 101));

        assertTrue(fragment(shell, NewHomePageFragment.class).isVisible());
        HomeUser.tap(shell.findViewById(R.id.btn_rb_taolun));
        assertTrue(fragment(shell, WebDiscussionFragment.class).isVisible());
        assertFalse(fragment(shell, NewHomePageFragment.class).isVisible());
        HomeUser.tap(shell.findViewById(R.id.btn_rb_me));
        assertTrue(fragment(shell, MineFragment.class).isVisible());

        // The same ACTION_DOWN event is sent twice. The first press only shows the toast and keeps
        // the shell open; the second press finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shell.isFinishing());
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shell.isFinishing());

        // Same day again: no notice, and the engine already there at the server's version is kept.
        engine.setLastModified(1000000000000L);
        // A fixed timestamp is set on the engine so the last assert can prove the file was not
        // rewritten. Resetting ShadowDialog drops the first dialog, so getLatestDialog reflects
        // only the second open.
        ShadowDialog.reset();
        // With versionCode 1 the second open shows no update dialog.
        Screens.cookie().edit().putInt("versionCode", 1).commit();
        open();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Screens.nextStarted());
        // The timestamp is unchanged, so nothing was downloaded again: the stored version 102
        // already equals the server's.
        assertEquals(1000000000000L, engine.lastModified());
    }

    /** A newer engine whose download fails is downloaded again at the next start. */
    @Test
    public void failedEngineDownloadIsTriedAgain() throws Exception {
        HomeUser.signIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        engine.getParentFile().mkdirs();
        // The engine is seeded with the old text so the test can see whether the failed download
        // leaves it in place.
        Files.write(engine.toPath(), "game engine 101".getBytes("UTF-8"));
        // Only the engine download path answers 500; every other request is answered normally.
        StubServer.start().failPath("files/engine", 500);
        HomePageActivity shell = open();
        Screens.settle();
        Screens.runUntil(() -> ((List<?>) ReflectionHelpers.getField(FileDownloader.getImpl(), "running")).isEmpty());
        // After the failure the stored version stays at 101, so the next start still treats the
        // engine as old.
        assertEquals(101, shell.getSharedPreferences("AppHtmlUpdate", Context.MODE_PRIVATE).getInt("version", 101));

        // The second start() with failPath("", 0) is followed by a successful download, so it
        // lifts the earlier failure.
        StubServer.start().failPath("", 0);
        open();
        // The test polls through the first shell's prefs. Prefs are shared across the app, so the
        // second shell's write shows up here.
        Screens.runUntil(() -> shell.getSharedPreferences("AppHtmlUpdate", Context.MODE_PRIVATE).getInt("version", 101) == 102);
        assertTrue(new String(Files.readAllBytes(engine.toPath()), "UTF-8").contains("game engine 102"));
    }

    /** Recreated (rotation, process restore), the shell holds its three tabs once, the home tab shown. */
    @Test
    public void recreatedShellHoldsEachTabOnce() throws Exception {
        HomeUser.signIn(1);
        // The controller is kept so that this same activity can be recreated below.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        // The tabs' first answers are in but not yet handled when the shell is rebuilt.
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getStaticField(RetrofitHelper.class, "CLIENT").dispatcher();
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.sleep(10);
        }
        // recreate() rebuilds the activity from its saved state. runFor(3000) then lets the old
        // callbacks and the new shell's requests be handled.
        HomePageActivity shell = controller.recreate().get();
        Screens.runFor(3000);
        for (Class<?> tab : new Class<?>[]{MineFragment.class, WebDiscussionFragment.class, NewHomePageFragment.class}) {
            int held = 0;
            for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f)) held++;
            }
            // The tab's simple name is the assertion message, so a failure names the tab that was
            // lost or held twice.
            assertEquals(tab.getSimpleName(), 1, held);
        }
        assertTrue(fragment(shell, NewHomePageFragment.class).isVisible());
        assertFalse(fragment(shell, MineFragment.class).isVisible());
    }

    @Test
    public void visitorIsSentToLoginFromMineTabAndDeniedStorageSkipsEngine() throws Exception {
        HomeUser.visitor();
        HomePageActivity shell = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The permission request appears as an intent started for result. answerPermissions
        // answers it as denied for the shell.
        Intent ask = shadowOf(shell).getNextStartedActivityForResult().intent;
        Screens.answerPermissions(shell, ask, PackageManager.PERMISSION_DENIED, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.settle();
        // With storage denied no engine file is written, yet the notice page still opens.
        assertFalse(engine.exists());
        assertEquals(NoticePageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        HomeUser.tap(shell.findViewById(R.id.btn_rb_me));
        // A visitor tapping the Mine tab is sent to LoginActivity, and the shell finishes instead
        // of showing the tab.
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(shell.isFinishing());
    }

    @Test
    public void logOutFromMineTabClosesShell() throws Exception {
        HomeUser.signIn(1);
        HomePageActivity shell = open();
        HomeUser.tap(shell.findViewById(R.id.btn_rb_me));
        // btn_exit_login is looked up in the Mine fragment's own view, which exists only after the
        // tab tap above.
        HomeUser.tap(fragment(shell, MineFragment.class).getView().findViewById(R.id.btn_exit_login));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(shell.isFinishing());
        // Log-out clears the saved token. The "" default of getString means a removed key also
        // passes.
        assertEquals("", Screens.cookie().getString("token", ""));
    }
}
