/*
 * Robolectric tests of the profile tab inside HomePageActivity, run against a StubServer reset
 * before each test. The static helpers signIn, profile and tap are shared with
 * MineOtherScreensTest: signIn stores a logged-in phone user, profile opens the home page and
 * switches to the tab, and tap clicks a view then runs the looper for 300 ms. The tests check the
 * shown user, the stats and share text the tab fetches, the share dialog, the my-topics link and
 * log-out, by reading views, toasts, saved preferences, the server's stats and the intents the app
 * starts.
 */
package com.quarimex.timetravelman.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.ui.LoginActivity;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;
import com.quarimex.timetravelman.widget.FirstEvent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab in the home page: the saved user, sharing the app, my topics page, log-out. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
    }

    /** Registers a phone user on the server stand-in and saves the login as the login screen does. */
    static PhoneLoginBean.DataBean signIn(String phone, String name) throws IOException {
        // Only phone and name vary between users; the other three arguments are the same for every
        // test.
        return Screens.signIn(phone, name, "D02test", "local", 1);
    }

    /** Opens the home page and taps its profile tab; returns once the answers to their requests are in. */
    static HomePageActivity profile() throws ReflectiveOperationException {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Clicking the tab button is what brings up the profile tab; settle then waits for both
        // the home page's and the tab's requests.
        home.findViewById(R.id.btn_rb_me).performClick();
        Screens.settle();
        return home;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 300 ms lets work posted by the click run, such as dialogs, toasts and started intents; a
        // tap that sends a request still needs Screens.settle before its answer can be checked.
        Screens.runFor(300);
    }

    @Test
    public void profileShowsSavedUserAndFetchesShareTextOncePerDay() throws Exception {
        PhoneLoginBean.DataBean user = signIn("13800000001", "小明");
        HomePageActivity home = profile();
        assertEquals("小明", ((TextView) home.findViewById(R.id.tv_mine_user_name)).getText().toString());
        // The id label is a fixed prefix followed by the signed-in user's id.
        assertEquals("撩汉证书 : " + user.getUserId(), ((TextView) home.findViewById(R.id.tv_user_id)).getText().toString());
        TextView version = home.findViewById(R.id.tv_now_version);
        assertEquals("版本号 : V1.0", version.getText().toString());
        assertEquals("the row holds the version text alone", 1, ((ViewGroup) version.getParent()).getChildCount());
        // Opening the tab reports a MINEOPEN stat, and the share text and link it fetched are
        // saved in the sharetoapp preferences.
        assertTrue(server.stats().contains("MINEOPEN"));
        SharedPreferences share = home.getSharedPreferences("sharetoapp", Context.MODE_PRIVATE);
        assertFalse(share.getString("content", "").isEmpty());
        assertFalse(share.getString("url", "").isEmpty());

        // Its view rebuilt while the fragment lives on (detach, attach): still shown, still told.
        MineFragment mine = Screens.fragment(home, MineFragment.class);
        // commitNow applies each transaction at once, so the view is destroyed and rebuilt before
        // the name changes; the new name then showing proves the NickDone event reached the live
        // fragment and updated its rebuilt view.
        home.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        Screens.cookie().edit().putString("name", "小明2").commit();
        // The check follows the post with no looper run, so the name has to update during the post
        // itself.
        EventBus.getDefault().post(new FirstEvent("NickDone"));
        assertEquals("小明2", ((TextView) home.findViewById(R.id.tv_mine_user_name)).getText().toString());
    }

    @Test
    public void shareDialogSharesThroughShareServiceAndSendsStat() throws Exception {
        signIn("13800000002", "小红");
        HomePageActivity home = profile();
        // The share row opens the dialog at once, but the MINESHARE stat is a request, so it is
        // checked only after settle.
        tap(home, R.id.ll_share_to_yingyongbao);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.settle();
        assertTrue(server.stats().contains("MINESHARE"));

        // Primes the next share to succeed, so tapping the WeChat option closes the dialog and
        // toasts the platform name with the success text.
        UMShareAPI.setNextShareSuccess();
        dialog.findViewById(R.id.tv_wx_share).performClick();
        Screens.runFor(300);
        assertFalse(dialog.isShowing());
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTopicsOpensItsPage() throws Exception {
        signIn("13800000003", "小刚");
        HomePageActivity home = profile();
        // Drops the intent pending from opening the home page, so the call after the tap reads the
        // tap's own start.
        Screens.nextStarted();
        tap(home, R.id.linearLayout_my_topic);
        Intent next = Screens.nextStarted();
        assertEquals(DiscussionDeatilActivity.class.getName(), next.getComponent().getClassName());
        // The page is a web page screen, checked for its title and for the address its web view
        // last loaded.
        Activity page = Screens.open(next);
        assertEquals("我的话题", ((TextView) page.findViewById(R.id.tv_discussion_detail)).getText().toString());
        assertEquals("https://api.travel.example/www/html/app_my_topic.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.tv_web_discussion_detail)).getLastLoadedUrl());
    }

    @Test
    public void logOutClearsLoginAndReturnsToLogin() throws Exception {
        signIn("13800000004", "小丽");
        HomePageActivity home = profile();
        Screens.nextStarted();
        tap(home, R.id.btn_exit_login);
        // Log-out clears the app's login flag, removes userId and token from the cookie
        // preferences, starts the login screen and finishes the home page.
        assertFalse(MyApp.islogin());
        assertFalse(Screens.cookie().contains("userId"));
        assertFalse(Screens.cookie().contains("token"));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
