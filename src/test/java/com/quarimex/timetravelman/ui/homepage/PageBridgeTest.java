/*
 * Exercises the JavaScript bridges of NoticePageActivity, WebComtentActivity and
 * NewGamePageActivity. It calls the object registered as "JsWebCall" the way page script would,
 * then checks the activity started, the URL loaded back into the WebView, or the toast shown.
 * setUp puts a signed-in user into the "Cookie" prefs, which loadInfo reads back. js and
 * followsOnlyItsOwnSite are shared with other tests: the first calls any bridge method, and the
 * second checks that a page's WebViewClient keeps links to other sites out of its view.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.discussion.ForumPageTest;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ReplyCommentActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.quarimex.timetravelman.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JS bridges of the notice page (H7) and the H5 page (H8), called as their pages call them. */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
        MyApp.setVisitorFlag(false);
        // loadInfo in h5PageBridge returns these values in this order, joined by commas and
        // followed by Build.MODEL.
        Screens.cookie().edit()
                .putString("userId", "10001").putString("device_id", "D02abc").putString("token", "t1")
                .putString("channelName", "test").putString("avatar", "a.png").putString("name", "小明")
                .putInt("versionCode", 3).commit();
    }

    /** Calls a bridge method as the page does and lets the main looper run what it posted. */
    static Object js(WebView view, String method, Object... args) throws Exception {
        // The bridge is the object added to the WebView under "JsWebCall". Methods are matched by
        // name and argument count only, so the first public method with that count is the one
        // called.
        Object bridge = shadowOf(view).getJavascriptInterface("JsWebCall");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                Object out = m.invoke(bridge, args);
                // Bridge methods may post their work to the main looper. Running it for 100 ms
                // lets the starts and loads happen before the caller checks.
                Screens.runFor(100);
                return out;
            }
        }
        // If no method with that name takes that many arguments, the test fails with the method
        // name.
        throw new NoSuchMethodException(method);
    }

    /**
     * Follows a link as the page's view does: a link to another site must open in the browser
     * (without the bridge) and leave the page as it was; a link on the page's own site loads in place.
     */
    public static void followsOnlyItsOwnSite(WebView web, String ownLink) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop above empties the list of started activities, so the browser intent below is
        // the first one taken. The mixed-content mode is part of the page setup checked here.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        String page = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = web.getWebViewClient();
        // For another site the client returns true, starts an ACTION_VIEW intent for the link, and
        // leaves the view on its last URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page.html", browser.getDataString());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // For the page's own site the client also returns true, but it loads the link into the
        // same view.
        assertTrue(client.shouldOverrideUrlLoading(web, ownLink));
        assertEquals(ownLink, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pagesFollowOnlyLinksOfTheirOwnSite() {
        Activity h5 = Robolectric.buildActivity(WebComtentActivity.class,
                new Intent().putExtra("url", "活动,http://h5.app.example/activity.html")).setup().get();
        followsOnlyItsOwnSite(h5.findViewById(R.id.wb_comtent_page), "http://h5.app.example/rules.html");
        Activity game = Robolectric.buildActivity(NewGamePageActivity.class,
                new Intent().putExtra("url", "http://api.app.example/www/html/game.html?game_id=1")).setup().get();
        followsOnlyItsOwnSite(game.findViewById(R.id.tv_web_new_game_page), "http://api.app.example/www/html/cover.html?game_id=1");
    }

    @Test
    public void noticePageJumpsWhereThePageSays() throws Exception {
        String notice = "http://h5.app.example/notice/1.html";
        Activity page = Robolectric.buildActivity(NoticePageActivity.class,
                new Intent().putExtra("web_url", notice)).setup().get();
        WebView web = page.findViewById(R.id.wv_notice_page);
        assertEquals(notice, shadowOf(web).getLastLoadedUrl());

        // jumpGame starts the game page with the given link and finishes the notice page.
        js(web, "jumpGame", "http://api.app.example/www/html/game.html?game_id=1");
        assertEquals("http://api.app.example/www/html/game.html?game_id=1",
                started(NewGamePageActivity.class).getStringExtra("url"));
        assertTrue(page.isFinishing());

        // Each jump gets a fresh notice page, since the earlier one finished.
        page = Robolectric.buildActivity(NoticePageActivity.class, new Intent().putExtra("web_url", notice)).setup().get();
        js(page.findViewById(R.id.wv_notice_page), "jumpPost", "http://api.app.example/www/html/post.html?post_id=3");
        assertEquals("http://api.app.example/www/html/post.html?post_id=3",
                started(DiscussionDeatilActivity.class).getStringExtra("url"));

        page = Robolectric.buildActivity(NoticePageActivity.class, new Intent().putExtra("web_url", notice)).setup().get();
        // jumpLink passes the title-and-link string through unchanged.
        js(page.findViewById(R.id.wv_notice_page), "jumpLink", "活动,http://h5.app.example/activity.html");
        assertEquals("活动,http://h5.app.example/activity.html", started(WebComtentActivity.class).getStringExtra("url"));

        page = Robolectric.buildActivity(NoticePageActivity.class, new Intent().putExtra("web_url", notice)).setup().get();
        HomeUser.tap(page.findViewById(R.id.iv_canle_mail));
        assertTrue(page.isFinishing());
    }

    @Test
    public void h5PageBridge() throws Exception {
        Activity page = Robolectric.buildActivity(WebComtentActivity.class,
                new Intent().putExtra("url", "活动,http://h5.app.example/activity.html")).setup().get();
        WebView web = page.findViewById(R.id.wb_comtent_page);
        assertEquals("活动", ((TextView) page.findViewById(R.id.tv_web_page_title)).getText().toString());
        assertEquals("http://h5.app.example/activity.html", shadowOf(web).getLastLoadedUrl());
        // userId, device_id, token, channelName, avatar, name and versionCode from setUp come back
        // in that order, with Build.MODEL last.
        assertEquals("10001,D02abc,t1,test,a.png,小明,3," + android.os.Build.MODEL, js(web, "loadInfo"));

        js(web, "showDetail", "http://h5.app.example/detail.html");
        assertEquals("http://h5.app.example/detail.html", started(WebComtentActivity.class).getStringExtra("url"));
        js(web, "openComment", "http://h5.app.example/comment.html");
        // The comment page is brought up to check that its WebView loads the given link.
        Activity comments = Screens.open(started(WebComtentActivity.class));
        assertEquals("http://h5.app.example/comment.html",
                shadowOf((WebView) comments.findViewById(R.id.wb_comtent_page)).getLastLoadedUrl());
        js(web, "sendPost");
        // The composer's result is delivered by hand. The page answers by loading
        // ForumPageTest.TOPIC_SCRIPT into the WebView.
        shadowOf(page).receiveResult(started(PostDiscussionActivity.class), Activity.RESULT_OK, ForumPageTest.topic());
        assertEquals(ForumPageTest.TOPIC_SCRIPT, shadowOf(web).getLastLoadedUrl());
        js(web, "setToast", "已收藏");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // "1,2" is split into game_id 1 and char_id 2 on the engine page's intent.
        js(web, "loadGame", "1,2");
        Intent game = started(CutsWebViewActivity.class);
        assertEquals("1", game.getStringExtra("game_id"));
        assertEquals("2", game.getStringExtra("char_id"));

        // A reply comes back from the composer and is handed to the page's getReplyPost.
        js(web, "replyDiscussion");
        org.robolectric.shadows.ShadowActivity.IntentForResult reply = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ReplyCommentActivity.class.getName(), reply.intent.getComponent().getClassName());
        // The reply is placed in a single-quoted JavaScript string, so its single quote must come
        // back with a backslash: it's becomes it\'s, while the double quotes stay as they are.
        shadowOf(page).receiveResult(reply.intent, Activity.RESULT_OK, new Intent().putExtra("content", "{\"c\":\"it's\"}"));
        assertEquals("javascript:getReplyPost('{\"c\":\"it\\'s\"}')", shadowOf(web).getLastLoadedUrl());
        // A visitor may not reply.
        Screens.drain();
        MyApp.setVisitorFlag(true);
        js(web, "replyDiscussion");
        assertEquals("灵猫提示---登陆之后才能回复噢!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());

        // goBack finishes the page.
        js(web, "goBack");
        assertTrue(page.isFinishing());
    }

    /** Every share button of the page's share dialog sends the link the page gave, QZone too. */
    @Test
    public void sharePostSendsThePagesLinkOnEveryPlatform() throws Exception {
        // The icon is empty; only the share link is checked, on every platform.
        String json = "{\"title\":\"长安\",\"content\":\"来玩\",\"icon\":\"\",\"url\":\"http://h5.app.example/share/1\"}";
        Activity[] pages = {
                Robolectric.buildActivity(WebComtentActivity.class,
                        new Intent().putExtra("url", "活动,http://h5.app.example/activity.html")).setup().get(),
                Robolectric.buildActivity(NewGamePageActivity.class,
                        new Intent().putExtra("url", "http://api.app.example/www/html/game.html?game_id=1")).setup().get()};
        int[] webs = {R.id.wb_comtent_page, R.id.tv_web_new_game_page};
        // buttons and platforms are parallel arrays: button b must share to platforms[b].
        int[] buttons = {R.id.tv_wxcircle_share, R.id.tv_wx_share, R.id.tv_qqzone_share, R.id.tv_wb_share, R.id.tv_qq_what};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
        for (int p = 0; p < pages.length; p++) {
            for (int b = 0; b < buttons.length; b++) {
                // Each round's sharePost opens a new dialog, so getLatestDialog is the dialog for
                // this share.
                js(pages[p].findViewById(webs[p]), "sharePost", json);
                Dialog dialog = ShadowDialog.getLatestDialog();
                dialog.findViewById(buttons[b]).performClick();
                Screens.runFor(100);
                assertEquals(platforms[b], ShareAction.getLast().getPlatform());
                // The platform name labels the link assertion, so a failure shows which platform
                // sent the wrong link.
                assertEquals(platforms[b] + " link", "http://h5.app.example/share/1", ShareAction.getLast().getTargetUrl());
                assertTrue(!dialog.isShowing());
            }
        }
    }
}
