/*
 * Walks one day of the numerology screen. The crystal ball and the answer book each start with one
 * draw, the server supplies the answer, and a finished share gives a draw back. A single test
 * rebuilds CatsSnumerologyActivity several times to show that the counts in tv_availability and
 * tv_availability_book carry over to a new visit. The sections must run in this order, because
 * each one depends on the draw counts the previous one left. UMShareAPI.setNextShareSuccess is
 * called only before the share that is expected to succeed.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology.CatsSnumerologyActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.quarimex.timetravelman.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Numerology draws (H10): one of each a day, drawn by the server, a share adds one. */
@RunWith(RobolectricTestRunner.class)
public class PageNumerologyTest {

    /**
     * Takes either an Activity or a Dialog because the draw flow moves between the screen and the
     * dialogs it opens; any other object makes the cast throw ClassCastException.
     */
    private static void tap(Object from, int id) {
        (from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id)).performClick();
        Screens.runFor(700);
    }

    @Test
    public void dailyDrawsFromTheServerAndAShareAddsOne() throws Exception {
        // The reset happens here rather than in a @Before method because this class has a single
        // test.
        StubServer.start().reset();
        Activity screen = Robolectric.buildActivity(CatsSnumerologyActivity.class).setup().get();
        assertEquals("今日可占卜1次", text(screen, R.id.tv_availability));
        assertEquals("今日可占卜1次", text(screen, R.id.tv_availability_book));

        // The answer book tapped and its question cancelled: today's answer is still there on the next visit.
        tap(screen, R.id.answer_book_item);
        tap(ShadowDialog.getLatestDialog(), R.id.iv_canle_btn);
        // A new activity is built rather than reusing the old one, so the count shown must come
        // from stored state, not from the old instance's fields.
        screen = Robolectric.buildActivity(CatsSnumerologyActivity.class).setup().get();
        assertEquals("今日可占卜1次", text(screen, R.id.tv_availability_book));

        // The answer book: confirm, and the server's answer is drawn.
        tap(screen, R.id.answer_book_item);
        tap(ShadowDialog.getLatestDialog(), R.id.iv_que_btn);
        Screens.settle();
        // Confirming the question spends the book's only draw, so 1次 becomes 0次; the ball's count
        // is untouched until its own draw below.
        assertEquals("今日可占卜0次", text(screen, R.id.tv_availability_book));
        tap(ShadowDialog.getLatestDialog(), R.id.iv_canle_btn);

        // The crystal ball; its result picture is what a share sends, and a done share adds a draw.
        tap(screen, R.id.crystal_ball);
        Screens.settle();
        assertEquals("今日可占卜0次", text(screen, R.id.tv_availability));
        Dialog result = ShadowDialog.getLatestDialog();
        // Set just before the QZone tap so that only this share succeeds; the WeChat share in the
        // no-draw section fails, as its toast shows.
        UMShareAPI.setNextShareSuccess();
        tap(result, R.id.tv_share_qqzone);
        // The URL is passed as the failure message so a mismatch shows the actual address; only
        // the ball_ prefix is checked, so any ball picture passes.
        assertTrue(ShareAction.getLast().getMedia().toUrl(),
                ShareAction.getLast().getMedia().toUrl().startsWith("http://images.example/img/ball_"));
        assertEquals("http://h5.app.example/mojo", ShareAction.getLast().getTargetUrl());
        // The ball went from 1 to 0 on its draw and back to 1 after the successful share.
        assertEquals("今日可占卜1次", text(screen, R.id.tv_availability));
        SharedPreferences ball = screen.getSharedPreferences("balllastTime", 0);
        // -1 is only the default, so reading it would mean luckstatus was never written to the
        // balllastTime preferences.
        assertEquals(1, ball.getInt("luckstatus", -1));
        tap(result, R.id.iv_canle_btn);

        // No book draw left: no draw, and a failed share adds none.
        tap(screen, R.id.answer_book_item);
        tap(ShadowDialog.getLatestDialog(), R.id.iv_que_btn);
        Dialog none = ShadowDialog.getLatestDialog();
        tap(none, R.id.tv_share_wx);
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText searches the dialog's whole view tree, and exactly one view must carry
        // the no-draw text.
        none.getWindow().getDecorView().findViewsWithText(shown, "No draws left today", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertEquals("今日可占卜0次", text(screen, R.id.tv_availability_book));

        // Coming back the same day shows what is left, not a new day's draw.
        screen = Robolectric.buildActivity(CatsSnumerologyActivity.class).setup().get();
        // The ball keeps the 1 that the share restored and the book keeps 0, so a same-day revisit
        // resets neither count.
        assertEquals("今日可占卜1次", text(screen, R.id.tv_availability));
        assertEquals("今日可占卜0次", text(screen, R.id.tv_availability_book));
    }
}
