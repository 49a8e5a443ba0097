/*
 * Drives the unlock screen that opens from a locked character card on the home tab. A signed-in
 * user applies, the server records the friendship, and the home tab's reload makes the same card
 * open the game page. A visitor unlocks by sharing instead; the unlock is stored in "userstatus"
 * prefs only when the share succeeds. card and url come from HomeCardTest, so card positions and
 * page links match that test.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.NewGamePageActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.RoleSelecdActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarimex.timetravelman.Screens.text;
import static com.quarimex.timetravelman.ui.homepage.HomeCardTest.card;
import static com.quarimex.timetravelman.ui.homepage.HomeCardTest.url;
import static com.quarimex.timetravelman.ui.homepage.HomeUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** H4: unlocking a character from its card: apply (kept by the server) or share (a visitor's kept locally). */
@RunWith(RobolectricTestRunner.class)
public class HomeUnlockTest {

    private static Activity unlockScreen(HomePageActivity shell, int position) throws Exception {
        // tap waits until the card's picture has a click listener. The started intent is checked
        // to be RoleSelecdActivity and then brought up with Screens.open so its views can be used.
        tap(card(shell, position).findViewById(R.id.gif_image_view));
        Intent unlock = Screens.nextStarted();
        assertEquals(RoleSelecdActivity.class.getName(), unlock.getComponent().getClassName());
        return Screens.open(unlock);
    }

    @Test
    public void applyingMakesAFriendAtTheServerAndReloadsHome() throws Exception {
        HomeUser user = HomeUser.signIn(1);
        HomePageActivity shell = HomeUser.openShell();
        Screens.drain();
        // Card 2000 belongs to the character whose page is url(1), as the assertions below show.
        Activity role = unlockScreen(shell, 2000);
        assertEquals("李长风", text(role, R.id.tv_role_name));
        assertEquals("要和我一起去查案吗？", text(role, R.id.tv_desc));
        assertEquals("申请加你为好友", text(role, R.id.tv_invite));
        tap(role.findViewById(R.id.btn_role_que));
        Intent page = Screens.nextStarted();
        assertEquals(NewGamePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url(1), page.getStringExtra("url"));
        // Applying both opens the game page and finishes the unlock screen.
        assertTrue(role.isFinishing());
        Screens.settle();
        // This is checked at the server with the user's cookie: the first character's "friend"
        // field is now 1.
        assertEquals(1, user.call("game/characters", "").getAsJsonArray("data").get(0).getAsJsonObject().get("friend").getAsInt());
        // The home tab reloaded its characters: the same card now opens the page.
        tap(card(shell, 2000).findViewById(R.id.gif_image_view));
        assertEquals(url(1), Screens.nextStarted().getStringExtra("url"));
    }

    @Test
    public void visitorUnlocksByShareOnlyWhenTheShareSucceeds() throws Exception {
        HomeUser.visitor();
        HomePageActivity shell = HomeUser.openShell();
        Screens.drain();
        Activity role = unlockScreen(shell, 2001);
        // For a visitor, the apply button carries the share text instead of the apply text.
        assertEquals("帮他分享下", text(role, R.id.btn_role_que));

        tap(role.findViewById(R.id.btn_role_que));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_share));
        // Without setNextShareSuccess, the WEIXIN share fails. A toast appears, the screen stays
        // open, and key "2" in "userstatus" keeps its default 0.
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        assertFalse(role.isFinishing());
        assertEquals(0, role.getSharedPreferences("userstatus", Context.MODE_PRIVATE).getInt("2", 0));

        // Only the next share succeeds. Then key "2" becomes 1, the dialog closes and the
        // character's page opens.
        UMShareAPI.setNextShareSuccess();
        tap(role.findViewById(R.id.btn_role_que));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.tv_wx_share));
        assertFalse(share.isShowing());
        assertEquals(1, role.getSharedPreferences("userstatus", Context.MODE_PRIVATE).getInt("2", 0));
        assertEquals(url(2), Screens.nextStarted().getStringExtra("url"));
        assertTrue(role.isFinishing());
        // Settling lets the home tab reload, so card 2001 now opens url(2) directly.
        Screens.settle();
        tap(card(shell, 2001).findViewById(R.id.gif_image_view));
        assertEquals(url(2), Screens.nextStarted().getStringExtra("url"));
    }
}
