/*
 * Drives the forum tab of the home screen and the post page through their JsWebCall bridge under
 * Robolectric, and checks what each bridge call produces: started screens, toasts, share results,
 * reloads and the comma-joined login string. signIn registers a fresh user for each test. js()
 * finds the named bridge method by reflection, runs it on a separate looper thread and then lets
 * the main looper run, so any work the bridge posts back is finished before the asserts. pull()
 * and forumTab() act as a user would. topic() and TOPIC_SCRIPT pair a composer result with the
 * script the page is expected to load for it.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.app.Activity;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ReplyCommentActivity;
import com.quarimex.timetravelman.ui.homepage.CutsWebViewActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D1 the forum tab and D2 the post page: the H5 pages call the JsWebCall bridge (here from a
 * thread of its own, as the WebView's JavaBridge thread does) and the app answers with screens,
 * toasts, shares and the user's login data.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPageTest {
    /**
     * The URL the forum tab's WebView loads at start and again after a pull to refresh.
     */
    static final String FORUM = "https://api.forum.example/www/html/app_bbs.html";
    /** The page's call for the topic that topic() hands back. */
    public static final String TOPIC_SCRIPT = "javascript:getPost('2','西市','[{\"c\":\"它\\'s\"}]','1')";

    /** A topic as the composer (PostDiscussionActivity) hands it back. */
    public static Intent topic() {
        return new Intent().putExtra("tagid", "2").putExtra("title", "西市").putExtra("content", "[{\"c\":\"它's\"}]").putExtra("check", "1");
    }

    /**
     * Counts sign-ins in this JVM, so the phone number and the user name differ between calls.
     */
    private static int phones;

    /**
     * Each test starts the stub server and leaves visitor mode; tearDown clears the flag again
     * because both tests switch to visitor mode near their end.
     */
    @Before
    public void setUp() {
        StubServer.start();
        MyApp.setVisitorFlag(false);
    }

    @After
    public void tearDown() {
        MyApp.setVisitorFlag(false);
    }

    /** Registers a new user at the server and saves the session as the phone login screen does. */
    static PhoneLoginBean.DataBean signIn(String name) throws Exception {
        // The eight digits are the counter plus the last six digits of the uptime times 100. For
        // example, counter 1 at uptime 2345678 ms gives 34567800 + 1, so the phone is 13934567801;
        // the sum stays within eight digits while the counter is below 100. "D02dev", "test" and 7
        // come back in loadInfo's answer.
        String phone = "139" + String.format("%08d", ++phones + SystemClock.uptimeMillis() % 1000000 * 100);
        return Screens.signIn(phone, name + phones, "D02dev", "test", 7);
    }

    /** Calls the page's bridge method on a thread with a looper, as the WebView does, and waits. */
    static Object js(WebView web, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("JsWebCall");
        Method m = null;
        // Picks the public method with the given name and number of parameters. If several match,
        // the last one found wins. If none matches, call stays null and the invoke below fails,
        // which is reported as the AssertionError.
        for (Method each : bridge.getClass().getMethods()) {
            if (each.getName().equals(method) && each.getParameterTypes().length == args.length) {
                m = each;
            }
        }
        final Method call = m;
        final AtomicReference<Object> result = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        HandlerThread thread = new HandlerThread("JavaBridge");
        thread.start();
        // The call runs on its own looper thread, named like the WebView's, so bridge code that
        // touches views must post to the main thread; quit() at the end lets join() return.
        new Handler(thread.getLooper()).post(() -> {
            try {
                result.set(call.invoke(bridge, args));
            } catch (InvocationTargetException e) {
                // The reflective wrapper is dropped, so the assertion carries the bridge's own
                // exception as its cause.
                failure.set(e.getCause());
            } catch (Exception e) {
                failure.set(e);
            }
            thread.quit();
        });
        thread.join();
        if (failure.get() != null) {
            throw new AssertionError(method + " failed", failure.get());
        }
        // Runs the main looper for 100 ms, so work the bridge posted there (starting a screen,
        // showing a toast, loading a script) is done before the caller asserts.
        Screens.runFor(100);
        return result.get();
    }

    /** Pulls the view down by a finger's drag, as a user does to refresh. */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            // All four events share one timestamp: the finger goes down at y 10 and drags to y 700
            // at x 50, a pull of 690 pixels.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 50, step[1], 0));
        }
    }

    /** Taps the forum tab of the home screen and returns the tab's fragment, shown. */
    static Fragment forumTab(HomePageActivity home) {
        // Lets the home screen finish its start-up work before the tab is tapped.
        Screens.runFor(500);
        home.findViewById(R.id.btn_rb_taolun).performClick();
        Screens.runFor(200);
        Fragment tab = Screens.fragment(home, WebDiscussionFragment.class);
        assertTrue(tab.isVisible());
        return tab;
    }

    @Test
    public void forumTabBridge() throws Exception {
        PhoneLoginBean.DataBean user = signIn("forum");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Fragment tab = forumTab(home);
        WebView web = (WebView) tab.getView().findViewById(R.id.disscussion_webview);
        assertEquals(FORUM, shadowOf(web).getLastLoadedUrl());
        // loadInfo returns the logged-in user as one comma-joined string: the id, the device
        // string and token given at sign-in, "test", the avatar, the name, 7 and the device model.
        assertEquals(user.getUserId() + ",D02dev," + user.getToken() + ",test," + user.getAvatar() + ","
                + user.getName() + ",7," + android.os.Build.MODEL, js(web, "loadInfo"));

        // On the forum tab, showDetail passes its whole argument, title and URL together, as the
        // detail screen's "url" extra.
        js(web, "showDetail", "我的话题,http://h5.example/post/1");
        Intent detail = Screens.nextStarted();
        assertEquals(DiscussionDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("我的话题,http://h5.example/post/1", detail.getStringExtra("url"));

        js(web, "sendPost");
        // sendPost starts the composer for a result. The reply screen's result is fed back to the
        // home activity, and its content reaches the page as a double-quoted JavaScript string
        // with the inner quotes escaped.
        ShadowActivity.IntentForResult post = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PostDiscussionActivity.class.getName(), post.intent.getComponent().getClassName());
        js(web, "replyDiscussion");
        Intent reply = Screens.started(ReplyCommentActivity.class);
        shadowOf(home).receiveResult(reply, Activity.RESULT_OK, new Intent().putExtra("content", "说\"好\""));
        assertEquals("javascript:getReplyPost(\"说\\\"好\\\"\")", shadowOf(web).getLastLoadedUrl());

        // Pull to refresh: the page loads again after 2 s.
        web.loadUrl("about:blank");
        pull(tab.getView().findViewById(R.id.recylayout));
        // After 1 s the page is still blank; after 2.5 s in all, the forum URL is loaded again.
        Screens.runFor(1000);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        Screens.runFor(1500);
        assertEquals(FORUM, shadowOf(web).getLastLoadedUrl());

        // A visitor: the page gets the device's id, and posting asks to log in first.
        Screens.drain();
        // In visitor mode loadInfo sends only four fields: the user id, "D02" followed by the
        // device's ANDROID_ID, the token and "local".
        MyApp.setVisitorFlag(true);
        String androidId = Settings.Secure.getString(home.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(user.getUserId() + ",D02" + androidId + "," + user.getToken() + ",local", js(web, "loadInfo"));
        js(web, "sendPost");
        // As a visitor, sendPost only shows the login toast and starts no screen.
        assertEquals("灵猫提示---登陆之后才能发帖噢!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void postPageBridge() throws Exception {
        PhoneLoginBean.DataBean user = signIn("reader");
        // The "url" extra holds a title and a URL split at the comma: the header shows "话题" and
        // the WebView loads the URL.
        Activity page = Robolectric.buildActivity(DiscussionDeatilActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DiscussionDeatilActivity.class).putExtra("url", "话题,http://h5.example/post/5")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.tv_web_discussion_detail);
        TextView title = (TextView) page.findViewById(R.id.tv_discussion_detail);
        assertEquals("话题", title.getText().toString());
        assertEquals("http://h5.example/post/5", shadowOf(web).getLastLoadedUrl());
        assertEquals(user.getUserId() + ",D02dev," + user.getToken() + ",test," + user.getAvatar() + ","
                + user.getName() + ",7," + android.os.Build.MODEL, js(web, "loadInfo"));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());

        // A link to another site opens in the browser, away from the bridge; the post's own site stays here.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A true result means the WebView does not load the link; an ACTION_VIEW intent carries it
        // instead, and the last loaded URL stays the post. A link on the post's own host is loaded
        // in this WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/login"));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/login", browser.getDataString());
        assertEquals("http://h5.example/post/5", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://h5.example/post/7");
        assertEquals("http://h5.example/post/7", shadowOf(web).getLastLoadedUrl());

        // The page names its title; the view may only be touched on the main thread.
        final AtomicReference<Thread> touchedOn = new AtomicReference<>();
        // The watcher records which thread changed the title. htmlTitle is called from the
        // JavaBridge thread, so finding the main thread here shows that the bridge hands the
        // change over to it.
        title.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                touchedOn.set(Thread.currentThread());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        js(web, "htmlTitle", "长安的夜");
        assertEquals("长安的夜", title.getText().toString());
        assertEquals(Looper.getMainLooper().getThread(), touchedOn.get());
        js(web, "setToast", "评论成功");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Only the next share is set to succeed: WeChat reports success, while Weibo and the QQ
        // choice in the share dialog report failure, and the dialog closes after a choice.
        UMShareAPI.setNextShareSuccess();
        js(web, "shareToWX", "{\"title\":\"t\",\"content\":\"c\",\"url\":\"http://h5.example/post/5\"}");
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        js(web, "shareToWB", "{\"title\":\"t\",\"content\":\"c\",\"url\":\"http://h5.example/post/5\"}");
        assertEquals("SINA 分享失败啦", ShadowToast.getTextOfLatestToast());
        js(web, "sharePost", "{\"title\":\"t\",\"content\":\"c\",\"icon\":\"\",\"url\":\"http://h5.example/post/5\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq_what).performClick();
        Screens.runFor(100);
        assertEquals("QQ 分享失败啦", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // loadGame splits "1,3" at the comma into game_id 1 and char_id 3.
        js(web, "loadGame", "1,3");
        Intent game = Screens.nextStarted();
        assertEquals(CutsWebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("game_id"));
        assertEquals("3", game.getStringExtra("char_id"));
        js(web, "openComment", "http://api.comments.example/c/5");
        Intent comments = Screens.nextStarted();
        assertEquals(WebComtentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("http://api.comments.example/c/5", comments.getStringExtra("url"));
        // On the post page, showDetail takes a bare URL, and the detail screen it starts loads
        // that URL in its own WebView.
        js(web, "showDetail", "http://h5.example/post/6");
        Activity nested = Screens.open(Screens.nextStarted());
        assertEquals("http://h5.example/post/6", shadowOf((WebView) nested.findViewById(R.id.tv_web_discussion_detail)).getLastLoadedUrl());

        js(web, "sendPost");
        Intent post = Screens.started(PostDiscussionActivity.class);
        // The composer's result comes back as the getPost script built from topic()'s values.
        shadowOf(page).receiveResult(post, Activity.RESULT_OK, topic());
        assertEquals(TOPIC_SCRIPT, shadowOf(web).getLastLoadedUrl());
        js(web, "replyDiscussion");
        ShadowActivity.IntentForResult reply = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ReplyCommentActivity.class.getName(), reply.intent.getComponent().getClassName());
        // The reply screen is started with request code 101.
        assertEquals(101, reply.requestCode);
        Screens.drain();
        MyApp.setVisitorFlag(true);
        // As a visitor, replying only shows the login toast and starts no screen.
        js(web, "replyDiscussion");
        assertEquals("灵猫提示---登陆之后才能回复噢!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());

        web.loadUrl("about:blank");
        pull(page.findViewById(R.id.recylayout_layout));
        // 2.1 s after the pull, the page reloads the URL it was opened with (post 5), not post 7,
        // which the WebView loaded in between.
        Screens.runFor(2100);
        assertEquals("http://h5.example/post/5", shadowOf(web).getLastLoadedUrl());
    }
}
