/*
 * Tests one character card on the home tab's pager: its unread badge, its "met today" mark, the
 * button text, and the motion GIF downloaded to the SD card and shown. A tap is routed by friend
 * status, which is read again by reopening the shell after the server makes the user a friend.
 * Before that, the picture opens the unlock screen with that character and clears the badge, while
 * the page link does nothing. After it, the picture opens the character's page and the link opens
 * the moment page.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.RoleSelecdActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.NewHomePageFragment;
import com.quarimex.timetravelman.utils.SDCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.quarimex.timetravelman.ui.homepage.HomeUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** H3: one character card: badge, downloaded picture, and a tap routed by friend status. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardTest {

    /** The card view at a pager position of the home tab (2000 is the first character). */
    static View card(HomePageActivity shell, int position) {
        ViewPager pager = Screens.fragment(shell, NewHomePageFragment.class).getView().findViewById(R.id.home_view_pager);
        // instantiateItem returns the page fragment for that position, and the card is that
        // fragment's view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    static String url(int charId) {
        return "http://api.app.example/www/html/character.html?char_id=" + charId;
    }

    @Test
    public void cardShowsBadgeAndPictureAndOpensUnlockOrPage() throws Exception {
        HomeUser user = HomeUser.signIn(1);
        HomePageActivity shell = HomeUser.openShell();
        Screens.drain();
        View first = card(shell, 2000);
        View second = card(shell, 2001);
        // The picture loads after the GIF download, so the wait must end before the file and the
        // drawable are checked.
        HomeUser.await(first.findViewById(R.id.gif_image_view));
        assertEquals("1", ((TextView) first.findViewById(R.id.iv_small_red_ball)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.iv_small_red_ball).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_today_meet).getVisibility());
        // The mark shows on the second card only, as the first card's badge shows only on the
        // first.
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_today_meet).getVisibility());
        assertEquals("和他聊聊", ((TextView) first.findViewById(R.id.tv_choose_me)).getText().toString());
        assertTrue(new File(SDCardUtils.getSDCardPath() + "com.quarimex.game/c1_motion.gif").isFile());
        assertNotNull(((ImageView) first.findViewById(R.id.gif_image_view)).getDrawable());

        // Not a friend yet: the page link does nothing, the picture opens the unlock screen.
        tap(first.findViewById(R.id.iv_game_url));
        // A null next intent means the page link started nothing while the user is not a friend.
        assertNull(Screens.nextStarted());
        tap(first.findViewById(R.id.gif_image_view));
        Intent unlock = Screens.nextStarted();
        assertEquals(RoleSelecdActivity.class.getName(), unlock.getComponent().getClassName());
        // The unlock intent carries the whole character as a parcel. Its id 1 shows it is the
        // first card's character.
        assertEquals(1, unlock.<NewHomePageBean.DataBean>getParcelableExtra("roleSelecd").getId());
        assertEquals(View.GONE, first.findViewById(R.id.iv_small_red_ball).getVisibility());

        // A friend now (the server holds it): the picture opens the character's page.
        user.call("game/character/friend", "char_id=1&user_id=" + user.id);
        Screens.drain();
        shell = HomeUser.openShell();
        Screens.drain();
        first = card(shell, 2000);
        tap(first.findViewById(R.id.gif_image_view));
        assertEquals(url(1), Screens.nextStarted().getStringExtra("url"));
        tap(first.findViewById(R.id.iv_game_url));
        Intent moment = Screens.nextStarted();
        assertEquals(NewGamePageActivity.class.getName(), moment.getComponent().getClassName());
        assertEquals("http://api.app.example/www/html/moment.html?char_id=1", moment.getStringExtra("url"));
    }
}
