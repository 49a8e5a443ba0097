/*
 * Hosts CutsThroughFragment in a bare AppCompatActivity and checks what it shows and what it
 * starts: the marquee lines and picture of the day, the unread-messages badge, and the three
 * buttons' target screens. The fragment starts the game hub by itself once shown, so that intent
 * is taken first and later nextStarted calls see only the button taps. The badge check posts a
 * SysMsgRead FirstEvent to make the tab ask for system messages again, and the last step passes
 * onSuccess an empty day directly.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.homepage.MainPageBean;
import com.quarimex.timetravelman.ui.homepage.SmallMailBoxActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology.CatsSnumerologyActivity;
import com.quarimex.timetravelman.widget.FirstEvent;
import com.quarimex.timetravelman.widget.MarqueeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1: the old home tab shown in an Activity: text and image of the day, message badge, buttons. */
@RunWith(RobolectricTestRunner.class)
public class HubHomeTabTest {

    @Test
    public void oldHomeTabShowsTheDayAndBadgeAndOpensItsScreens() throws ReflectiveOperationException {
        // Reuses the hub test's start: a fresh server and clicks enabled.
        HubGameListTest.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CutsThroughFragment()).commitNow();
        MarqueeView marquee = host.findViewById(R.id.mv_marqueeview);
        ImageView image = host.findViewById(R.id.iv_main_page);
        // Waits for both marquee lines and the picture, which arrive asynchronously.
        Screens.runUntil(() -> marquee.getChildCount() == 2 && image.getDrawable() != null);
        assertEquals("the tab opens the game hub", StandFragmentActivity.class.getName(),
                Screens.nextStarted().getComponent().getClassName());

        String lines = ((TextView) marquee.getChildAt(0)).getText() + "\n" + ((TextView) marquee.getChildAt(1)).getText();
        // Either of two day entries may be shown, so both pairs of lines are accepted; the message
        // reports what was actually found.
        assertTrue(lines, lines.equals("今天也要元气满满\n来穿越吧") || lines.equals("猫咪占卜\n每日一次"));
        assertNotNull(image.getDrawable());

        // Back from the mailbox, the system messages are asked again: two are unread. (The tab's
        // first answers are in before, as the post list's answer hides the badge.)
        Screens.settle();
        EventBus.getDefault().post(new FirstEvent("SysMsgRead"));
        View badge = host.findViewById(R.id.iv_new_message);
        Screens.runUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Buttons and screens are parallel arrays in the same order: the mailbox, the numerology
        // screen and the game hub.
        int[] buttons = {R.id.tv_small_mailbox, R.id.tv_numerology, R.id.tv_cutsthrow_image};
        Class<?>[] screens = {SmallMailBoxActivity.class, CatsSnumerologyActivity.class, StandFragmentActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            host.findViewById(buttons[i]).performClick();
            // Idling the main looper runs the click's posted work, so the start is recorded before
            // it is read.
            shadowOf(getMainLooper()).idle();
            assertEquals(screens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }

        // A day without entries leaves the tab as it is.
        Screens.fragment(host, CutsThroughFragment.class).onSuccess(new Gson().fromJson("{\"result\":0,\"data\":[]}", MainPageBean.class));
        // An answer with result 0 and an empty data list leaves the two marquee lines as they
        // were.
        assertEquals(2, marquee.getChildCount());
    }
}
