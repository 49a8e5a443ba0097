/*
 * Drives the chapter plot screen of game 2, the full-screen picture viewer it starts, and the
 * banner web page, all under Robolectric against StubServer's answers. Each test opens a screen
 * with GameCoverTest's open helper, finds views by id, taps with its tap helper, and follows
 * started intents through Screens. The viewer is reached only by opening the intent the plot
 * screen started, so the viewer checks depend on Screens.nextStarted returning that intent first.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.adapter.homepageadapter.ChaptersAdapter;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameBannerWebView;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameCoverPoltActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.SpaceImageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quarimex.timetravelman.Screens.text;
import static com.quarimex.timetravelman.ui.homepage.cutsthrow.GameCoverTest.open;
import static com.quarimex.timetravelman.ui.homepage.cutsthrow.GameCoverTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full plot (GameCoverPoltActivity), the picture viewer it opens, and the banner web page. */
@RunWith(RobolectricTestRunner.class)
public class GamePlotTest {
    @Before
    public void setUp() {
        // reset() runs before every test, so settings that an earlier test in the same JVM left on
        // the server do not change these answers.
        StubServer.start().reset();
    }

    @Test
    public void plotListsChaptersNewestFirstAndShowsTheirPictures() throws Exception {
        // The second argument selects game 2; every expectation below holds only for the chapter
        // data the server returns for that game.
        GameCoverPoltActivity plot = open(GameCoverPoltActivity.class, 2);
        RecyclerView chapters = plot.findViewById(R.id.rv_game_cover_polt);
        assertEquals(2, chapters.getAdapter().getItemCount());
        assertEquals("第二章 跃迁", text((Activity) plot, R.id.tv_game_plot));
        // Child 1 is the second chapter row; tapping its right-hand picture must start the viewer
        // with that picture's address in the image extra.
        tap(chapters.getChildAt(1).findViewById(R.id.iv_timeline_right));
        Intent viewer = Screens.nextStarted();
        assertEquals(SpaceImageDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://images.example/img/chap201_2.png", viewer.getStringExtra("image"));

        // Screens.open builds the activity the intent names, so the viewer runs as a real screen
        // rather than only as a recorded intent.
        Activity picture = Screens.open(viewer);
        // The picture arrives asynchronously, so the looper runs until the ImageView has a
        // drawable; the assert that follows then confirms it.
        Screens.runUntil(() -> ((ImageView) picture.findViewById(R.id.iv_space_image)).getDrawable() != null);
        assertTrue(((ImageView) picture.findViewById(R.id.iv_space_image)).getDrawable() != null);
        // A tap on the picture closes the viewer, and the back image closes the plot screen.
        tap(picture.findViewById(R.id.iv_space_image));
        assertTrue(picture.isFinishing());
        tap(plot.findViewById(R.id.image_back_stack));
        assertTrue(plot.isFinishing());
    }

    @Test
    public void bannerPageLoadsItsAddress() {
        String url = "http://h5.app.example/activity.html";
        // The page gets its address only through the jump_url extra, which is why the intent is
        // built by hand here.
        Activity page = Robolectric.buildActivity(GameBannerWebView.class,
                new Intent(RuntimeEnvironment.getApplication(), GameBannerWebView.class).putExtra("jump_url", url)).setup().get();
        // ShadowWebView records the last URL handed to the WebView, so the load is checked without
        // any network.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_cuts_games)).getLastLoadedUrl());
        tap(page.findViewById(R.id.image_back_stack));
        assertTrue(page.isFinishing());
    }

    @Test
    public void refreshedPlotKeepsTheNewBadgeOnTheFirstChapterAndHidesAMissingPicture() throws Exception {
        GameCoverPoltActivity plot = open(GameCoverPoltActivity.class, 2);
        RecyclerView chapters = plot.findViewById(R.id.rv_game_cover_polt);
        // Waits until both chapter rows are laid out; the adapter's own data is then edited in
        // place, dropping the first chapter's second picture, and the list is rebound.
        Screens.runUntil(() -> chapters.getChildCount() == 2);
        ((ChaptersAdapter) chapters.getAdapter()).getData().get(0).getImages().remove(1);
        chapters.getAdapter().notifyDataSetChanged();
        // Gives the rebind time to run before the row views are read again.
        Screens.runFor(300);
        View first = chapters.getChildAt(0);
        // After the rebind the first row keeps its new badge, while its short line and right-hand
        // picture are both hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_has_new_deatil).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_game_short_line).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_timeline_right).getVisibility());
    }
}
