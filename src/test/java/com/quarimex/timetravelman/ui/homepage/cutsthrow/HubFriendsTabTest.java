/*
 * Hosts NewTalkFragment in a bare AppCompatActivity and exercises its WebView: the first load, a
 * pull-to-refresh that loads the friends page, link following, and each method of the JsWebCall
 * bridge. Values saved in the cookie feed loadInfo's answer. Bridge calls that start screens are
 * checked through Screens.started, and toasts and dialogs are read from Robolectric's shadows.
 * Order matters wherever a step reads the latest toast or dialog, which the step just before it
 * must have produced.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.homepage.NewTalkFragment;
import com.quarimex.timetravelman.ui.homepage.PageBridgeTest;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;
import com.quarimex.timetravelman.utils.PathUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G11: the friends H5 tab shown in an Activity: its page, refresh and JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class HubFriendsTabTest {

    /**
     * Asserts that the last started intent for the given screen carries this address in its url
     * extra.
     */
    private static void opens(Class<?> screen, String url) {
        assertEquals(url, Screens.started(screen).getStringExtra("url"));
    }

    @Test
    public void friendsTabLoadsItsPageAndAnswersThePage() {
        StubServer.start().reset();
        // commit() writes synchronously, so the fragment sees these values when it builds
        // loadInfo's answer.
        Screens.cookie().edit()
                .putString("userId", "7").putString("device_id", "d1").putString("token", "t1").putString("channelName", "local")
                .putString("avatar", "http://images.example/img/a.png").putString("name", "小明").putInt("versionCode", 3).commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewTalkFragment()).commitNow();
        ShadowWebView web = shadowOf((WebView) host.findViewById(R.id.web_view_talk));
        // Before any refresh, the last thing loaded is a JavaScript call, not a page address.
        assertEquals("javascript:backFriends()", web.getLastLoadedUrl());
        NewTalkFragment.WebJsBridge page = (NewTalkFragment.WebJsBridge) web.getJavascriptInterface("JsWebCall");
        // loadInfo joins the saved values with commas in this order: userId, device_id, token,
        // channelName, avatar, name, versionCode, and ends with the device model.
        assertEquals("7,d1,t1,local,http://images.example/img/a.png,小明,3," + Build.MODEL, page.loadInfo());

        // Drags the refresh layout with HubGameListTest's helper; the 2500 ms that follow let the
        // refresh finish and the friends page load.
        HubGameListTest.pull(host.findViewById(R.id.recylayoutLayout));
        Screens.runFor(2500);
        assertEquals("https://api.app.example/www/html/app_friends.html", web.getLastLoadedUrl());
        // Hands PageBridgeTest's shared check an address on the same host as the friends page.
        PageBridgeTest.followsOnlyItsOwnSite(host.findViewById(R.id.web_view_talk), "https://api.app.example/www/html/friend.html?id=2");

        page.showDetail("http://h5.app.example/post/1.html");
        opens(DiscussionDeatilActivity.class, "http://h5.app.example/post/1.html");
        page.openComment("http://h5.app.example/comment/1.html");
        opens(WebComtentActivity.class, "http://h5.app.example/comment/1.html");
        page.goCover("http://api.app.example/www/html/cover.html?game_id=1");
        opens(NewGamePageActivity.class, "http://api.app.example/www/html/cover.html?game_id=1");
        page.setToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        String post = "{\"title\":\"t\",\"content\":\"c\",\"icon\":\"\",\"url\":\"http://h5.app.example/post/1.html\"}";
        page.sharePost(post);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_share).performClick();
        Screens.runFor(200);
        // The first argument is the assertion message; with that share client absent, the share
        // fails and a toast says so.
        assertEquals("no WeChat on the device", "WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        // Makes the next share report success, so the second button ends in the success toast.
        UMShareAPI.setNextShareSuccess();
        page.sharePost(post);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq_what).performClick();
        Screens.runFor(200);
        assertEquals("QQ 分享成功啦", ShadowToast.getTextOfLatestToast());

        // savePic downloads into chuanyuejunDownload under PathUtils' base path, keeping the
        // address's file name; the wait is needed because the file is not written at once.
        page.savePic("http://images.example/img/c1_icon.png");
        File saved = new File(PathUtils.getBasePath() + "chuanyuejunDownload/c1_icon.png");
        Screens.runUntil(saved::isFile);
        assertTrue(saved.length() > 0);
    }
}
