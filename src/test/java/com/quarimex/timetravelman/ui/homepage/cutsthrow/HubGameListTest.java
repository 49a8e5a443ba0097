/*
 * Tests the game hub screen, StandFragmentActivity: the game list with its banner header, the two
 * tabs in a ViewPager, and a pull-to-refresh that is active only on the first tab. The hub is
 * first opened while StubServer is unreachable; the server is then made reachable and the list
 * pulled, so one list shows both its empty and its filled state. The static helpers start, pull
 * and settle are shared with the other hub tests in this package. The h900dp qualifier gives a
 * tall screen, leaving room for the header and both game rows to be laid out.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameBannerWebView;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameCoverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.quarimex.timetravelman.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2, G3: the game hub with its game list and banner, its tabs and pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class HubGameListTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Every test begins with a fresh server and clicks enabled.
        start();
    }

    /** Starts the server stand-in afresh and opens ButterKnife's click debounce, which an earlier test may leave shut. */
    static void start() throws ReflectiveOperationException {
        StubServer.start().reset();
        Screens.enableClicks();
    }

    /** Drags down from the top of the view and lets go, as a finger pulls to refresh. */
    static void pull(View view) {
        // All four events share one down time, as the events of a single gesture must.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: down at 10, a short move to 100, a long move
        // to 700, and up at 700, a 690-pixel drag downward.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}};
        for (int[] step : steps) {
            // obtain takes down time, event time, action, x, y and meta state; x stays at 100 and
            // y comes from the step.
            MotionEvent event = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            view.dispatchTouchEvent(event);
            // Events come from a shared pool, so each is recycled once dispatched.
            event.recycle();
        }
    }

    /** Lets the pages finish scrolling: a ViewPager moves on when its window is drawn. */
    static void settle(Activity activity) {
        // Running 500 ms first lets click handlers run and the scroll start.
        Screens.runFor(500);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Drawing twice gives the pager two frames to finish its scroll; a 1 by 1 canvas is
        // enough, since only the draw pass matters and not the pixels.
        activity.getWindow().getDecorView().draw(canvas);
        activity.getWindow().getDecorView().draw(canvas);
    }

    @Test
    public void hubShowsGamesAfterRefreshAndOpensBannerAndRowTargets() throws ReflectiveOperationException {
        // With the server unreachable, the hub's first requests fail.
        StubServer.start().setReachable(false);
        StandFragmentActivity hub = Robolectric.buildActivity(StandFragmentActivity.class, new Intent()).setup().get();
        Screens.runFor(1500);
        Screens.settle(); // the failed answers are in before the server is back
        RecyclerView list = hub.findViewById(R.id.rl_cuts_stand);
        // The message states the rule: with no data the list holds only the banner header row.
        assertEquals("no network: only the banner header", 1, list.getAdapter().getItemCount());

        StubServer.start().setReachable(true);
        pull(hub.findViewById(R.id.refresh_layout));
        // After the pull, the list grows to the header plus two games, 3 items.
        Screens.runUntil(() -> list.getAdapter().getItemCount() == 3);
        Screens.settle(); // the banner has its own answer
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 1 is the first game row, after the banner header at position 0.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("长安十二时辰", text(row, R.id.tv_game_name));
        assertEquals("穿越君", text(row, R.id.tv_game_author));
        assertEquals("古风", text(row, R.id.tv_type_name));
        assertEquals("12", text(row, R.id.tv_comment_counts)); // shown after the label "Likes"

        // The row at position 2 is game 2; tapping it starts the cover screen with game_id 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent cover = Screens.nextStarted();
        assertEquals(GameCoverActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals(2, cover.getIntExtra("game_id", 0));

        // The header's ConvenientBanner is found by searching its views, and its first child is
        // the ViewPager that holds the pages.
        ViewPager banner = (ViewPager) find((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        Map<String, Intent> opened = new HashMap<>();
        // Every banner page is clicked and the started intents are keyed by screen class, so the
        // check does not depend on page order: one page opens a game cover, the other the banner
        // web page.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            Intent next = Screens.nextStarted();
            opened.put(next.getComponent().getClassName(), next);
        }
        assertEquals(1, opened.get(GameCoverActivity.class.getName()).getIntExtra("game_id", 0));
        assertEquals("http://h5.app.example/activity.html",
                opened.get(GameBannerWebView.class.getName()).getStringExtra("jump_url"));

        // My games tab: no pull-to-refresh there, even after a touch on the pages.
        RecyclerRefreshLayout refresh = hub.findViewById(R.id.refresh_layout);
        ViewPager pages = hub.findViewById(R.id.vp_stand_show);
        // Choosing the second tab moves the pager to page 1.
        hub.findViewById(R.id.btn_rb_mycuts).performClick();
        settle(hub);
        assertEquals(1, pages.getCurrentItem());
        long t = SystemClock.uptimeMillis();
        // A down and an up touch on the pages must not switch refresh back on while this tab is
        // shown.
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 50, 0));
        assertFalse(refresh.isEnabled());
        hub.findViewById(R.id.btn_rb_cutsthrow).performClick();
        settle(hub);
        assertEquals(0, pages.getCurrentItem());
        assertTrue(refresh.isEnabled());

        // The back image finishes the hub without starting another screen.
        hub.findViewById(R.id.image_back_cuts).performClick();
        // Idling the main looper runs any posted work first, so a screen started from a post would
        // appear in nextStarted.
        shadowOf(getMainLooper()).idle();
        assertTrue(hub.isFinishing());
        assertNull(Screens.nextStarted());
    }

    /**
     * Depth-first search for the first ConvenientBanner, returning null when there is none; a
     * subtree that holds one is searched twice, once to test it and once to return the result.
     */
    private static ConvenientBanner find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ConvenientBanner) {
                return (ConvenientBanner) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }
}
