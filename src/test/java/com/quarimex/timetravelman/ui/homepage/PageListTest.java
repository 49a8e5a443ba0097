/*
 * Drives two list screens against StubServer, which setUp resets so each test starts from the same
 * data. The shared list helper settles pending work and checks that the RecyclerView holds two
 * rows. Each test then clicks rows and reads back either the Intent the tap started or the URL the
 * web page loaded. The banner test also registers this object on the default EventBus, so onEvent
 * records each FirstEvent message and the final assertion can see what leaving the banner screen
 * posted.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.StretchActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.WebComtentActivity;
import com.quarimex.timetravelman.widget.FirstEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.quarimex.timetravelman.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A system message's page (H6) and the game banner list (H9). */
@RunWith(RobolectricTestRunner.class)
public class PageListTest {
    /**
     * Collects messages in arrival order, and its toString form is compared as a whole, so both
     * the number and the order of posted events matter.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * EventBus calls this only while this object is registered, and the banner test registers it
     * just around the two ways out.
     */
    @Subscribe
    public void onEvent(FirstEvent event) {
        events.add(event.getMsg());
    }

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    private static RecyclerView list(Activity screen, int id) throws Exception {
        Screens.settle();
        RecyclerView list = screen.findViewById(id);
        // Every caller expects exactly two rows, so a failure here points at the server data or
        // the layout rather than at the click path that follows.
        assertEquals(2, list.getChildCount());
        return list;
    }

    @Test
    public void systemMessageOpensItsPage() throws Exception {
        Activity mailbox = Robolectric.buildActivity(SmallMailBoxActivity.class).setup().get();
        // Row index 1 is the second message, whose page is notice/2.html; clicking row 0 would
        // fail the URL check below.
        list(mailbox, R.id.rv_system_message).getChildAt(1).performClick();
        Activity page = Screens.open(started(WebViewShowActivity.class));
        assertEquals("http://h5.app.example/notice/2.html",
                shadowOf((WebView) page.findViewById(R.id.wv_show_web)).getLastLoadedUrl());
        HomeUser.tap(page.findViewById(R.id.iv_canle_mail));
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerRowsOpenTheirPages() throws Exception {
        Activity banners = Robolectric.buildActivity(StretchActivity.class).setup().get();
        RecyclerView rows = list(banners, R.id.stretch_recyclerview);
        rows.getChildAt(0).performClick();
        assertEquals("http://api.app.example/www/html/game.html?game_id=1",
                started(NewGamePageActivity.class).getStringExtra("url"));
        rows.getChildAt(1).performClick();
        assertEquals("http://h5.app.example/activity.html", started(WebComtentActivity.class).getStringExtra("url"));

        // Leaving by either back tells the home tab to reload the banner dot.
        EventBus.getDefault().register(this);
        // Registration comes after the row clicks, so only the events posted by leaving are
        // collected. Unregistering before the asserts keeps any later post out of the list.
        HomeUser.tap(banners.findViewById(R.id.image_back_stack));
        // The hardware back key is fed straight to onKeyDown after the on-screen back was tapped,
        // so the expected list holds two identical entries, one per exit.
        banners.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        EventBus.getDefault().unregister(this);
        assertTrue(banners.isFinishing());
        assertEquals("[GameBannerList, GameBannerList]", events.toString());
    }
}
