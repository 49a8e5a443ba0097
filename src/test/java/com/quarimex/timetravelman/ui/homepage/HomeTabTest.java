/*
 * Checks the home tab fragment inside the shell: the character pager, the marquee and its links,
 * the three red dots, and the screens its three buttons open. The first test takes the server's
 * data after a signed-in start and then taps through in order. Each tap's effect, a dot hidden or
 * an activity started, builds on the one before it. The second test seeds prefs and marks messages
 * read at the server first, so every dot finds nothing new.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.StretchActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology.CatsSnumerologyActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.NewHomePageFragment;
import com.quarimex.timetravelman.widget.FirstEvent;
import com.quarimex.timetravelman.widget.MarqueeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static com.quarimex.timetravelman.ui.homepage.HomeUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** H2: the home tab: characters, marquee and its links, the three red dots and the three buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Returns the visibility constant of a view on the home tab, for comparison with View.VISIBLE
     * or View.GONE.
     */
    private static int shown(View home, int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void homeTabShowsServerDataAndOpensItsButtons() throws Exception {
        HomeUser.signIn(1);
        HomePageActivity shell = HomeUser.openShell();
        Screens.drain();
        View home = Screens.fragment(shell, NewHomePageFragment.class).getView();
        // The pager is expected at item 2000 after the first load. The same check after the empty
        // answer shows that answer left the cards alone.
        assertEquals(2000, ((ViewPager) home.findViewById(R.id.home_view_pager)).getCurrentItem());
        // An answer without characters keeps the cards shown.
        Screens.fragment(shell, NewHomePageFragment.class).onSuccess(new Gson().fromJson("{\"result\":0,\"data\":[]}", NewHomePageBean.class));
        assertEquals(2000, ((ViewPager) home.findViewById(R.id.home_view_pager)).getCurrentItem());
        MarqueeView marquee = home.findViewById(R.id.mv_marqueeview);
        // The marquee holds two items. Item 1's text is checked here, and both items are tapped
        // below.
        assertEquals(2, marquee.getChildCount());
        assertEquals("舰长艾伦等你来解锁", ((TextView) marquee.getChildAt(1)).getText().toString());
        // A new banner, two unread system messages, no draw yet today.
        assertEquals(View.VISIBLE, shown(home, R.id.iv_announcement_message));
        // The stored banner count equals the value the second test seeds to mark banners as seen,
        // which is why the reload at the end hides the banner dot.
        assertEquals(1701000000, shell.getSharedPreferences("bannerlist", Context.MODE_PRIVATE).getInt("count", 0));
        assertEquals(View.VISIBLE, shown(home, R.id.iv_has_message));
        assertEquals(View.VISIBLE, shown(home, R.id.iv_numerology_message));

        // The first tap on the marquee only arms its items; then a "cover" link opens the game page.
        tap(marquee.getChildAt(0));
        // nextStarted returning null proves the first tap started nothing.
        assertNull(Screens.nextStarted());
        tap(marquee.getChildAt(0));
        Intent game = Screens.nextStarted();
        assertEquals(NewGamePageActivity.class.getName(), game.getComponent().getClassName());
        // The cover link reaches NewGamePageActivity as its "url" extra with the game_id query
        // intact.
        assertEquals("http://api.app.example/www/html/cover.html?game_id=1", game.getStringExtra("url"));
        tap(marquee.getChildAt(1));
        // drain's result is compared with the class name of the activity each tap should start.
        assertEquals(DiscussionDeatilActivity.class.getName(), Screens.drain());

        tap(home.findViewById(R.id.iv_system_message));
        assertEquals(SmallMailBoxActivity.class.getName(), Screens.drain());
        // Opening the mailbox hides the unread-message dot at once, without a reload.
        assertEquals(View.GONE, shown(home, R.id.iv_has_message));
        tap(home.findViewById(R.id.iv_announcement));
        assertEquals(StretchActivity.class.getName(), Screens.drain());
        tap(home.findViewById(R.id.iv_numerology));
        assertEquals(CatsSnumerologyActivity.class.getName(), Screens.drain());
        // In the same way, the draw dot hides as soon as the numerology screen opens.
        assertEquals(View.GONE, shown(home, R.id.iv_numerology_message));

        // The banner list seen: a reload finds nothing newer.
        EventBus.getDefault().post(new FirstEvent("GameBannerList"));
        // settle lets the reload started by the "GameBannerList" event finish before the banner
        // dot is checked.
        Screens.settle();
        assertEquals(View.GONE, shown(home, R.id.iv_announcement_message));
    }

    @Test
    public void dotsStayHiddenWhenNothingIsNew() throws Exception {
        HomeUser user = HomeUser.signIn(1);
        // Both system messages are marked read at the server with this user's cookie, so the
        // mailbox dot has nothing unread.
        user.call("game/msg/sys/read", "msg_id=1");
        user.call("game/msg/sys/read", "msg_id=2");
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Seeding the count that the first test reads back after loading marks the current banners
        // as already seen.
        app.getSharedPreferences("bannerlist", Context.MODE_PRIVATE).edit().putInt("count", 1701000000).commit();
        // Today's ball and book draws are spent.
        app.getSharedPreferences("balllastTime", Context.MODE_PRIVATE).edit()
                .putString("lastClick", String.valueOf(new Date())).putInt("luckstatus", 0).commit();
        // The book draw is seeded the same way as the ball draw, under its own prefs file and
        // keys.
        app.getSharedPreferences("booklasttime", Context.MODE_PRIVATE).edit()
                .putString("booklastClick", String.valueOf(new Date())).putInt("bookstatus", 0).commit();
        // The shell is opened only after all the seeding, because the home tab reads these prefs
        // and the server's answers when it loads.
        View home = Screens.fragment(HomeUser.openShell(), NewHomePageFragment.class).getView();
        assertEquals(View.GONE, shown(home, R.id.iv_announcement_message));
        assertEquals(View.GONE, shown(home, R.id.iv_has_message));
        assertEquals(View.GONE, shown(home, R.id.iv_numerology_message));
    }
}
