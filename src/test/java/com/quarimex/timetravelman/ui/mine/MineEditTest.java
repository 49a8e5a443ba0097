/*
 * Tests three edits reached from the profile tab: sending feedback, changing the avatar through
 * the pick and crop flow, and changing the nickname. MineProfileTest's signIn, profile and tap
 * helpers set up a signed-in user and the home screen. StubServer keeps what each request stored,
 * which the tests read back through suggestions and userInfo. The avatar test hosts MineFragment
 * alone, uses holdPath and failPath to control the timing and outcome of server answers, and reads
 * colours back by drawing the ImageViews. Each test resets the server first.
 */
package com.quarimex.timetravelman.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.quarimex.timetravelman.Screens.cookie;
import static com.quarimex.timetravelman.ui.mine.MineProfileTest.profile;
import static com.quarimex.timetravelman.ui.mine.MineProfileTest.signIn;
import static com.quarimex.timetravelman.ui.mine.MineProfileTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the profile tab: feedback, a new avatar, a new nickname. */
@RunWith(RobolectricTestRunner.class)
public class MineEditTest {
    /**
     * Kept in a field so that each test can read back what the server stored.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
    }

    /** The screen the last tap opened. */
    private static Activity next(Class<?> expected) throws Exception {
        // Takes the last intent started for that screen and builds the activity it names.
        return Screens.open(Screens.started(expected));
    }

    @Test
    public void feedbackReachesServerAndEmptyOneCanBeRetried() throws Exception {
        signIn("13800000011", "阿紫");
        HomePageActivity home = profile();
        // Clears the intent that opening the home page started, so the tap's intent is the next
        // one found.
        Screens.nextStarted();
        tap(home, R.id.linearLayout_post_suggest);
        Activity suggest = next(SuggestionActivity.class);

        // Empty feedback is not sent: the screen stays open and the send button can be tapped
        // again.
        tap(suggest, R.id.btn_post_suggestion);
        Screens.settle();
        assertFalse(suggest.isFinishing());
        assertTrue(suggest.findViewById(R.id.btn_post_suggestion).isClickable());

        ((EditText) suggest.findViewById(R.id.et_suggest_content)).setText("  多出几个新故事  ");
        // The server's list below holds the text without its leading and trailing spaces.
        tap(suggest, R.id.btn_post_suggestion);
        Screens.settle();
        assertEquals("意见发送成功,我们会尽快完善", ShadowToast.getTextOfLatestToast());
        // On success a toast is shown and the screen closes.
        assertTrue(suggest.isFinishing());
        assertEquals("[多出几个新故事]", server.suggestions().toString());
    }

    /** Decoding the cropped file needs native graphics (and java.io opened to Robolectric on Java 17). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
        PhoneLoginBean.DataBean user = signIn("13800000012", "阿朱");
        // Read permission lets the screen open the picked file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The profile tab in an activity of its own: the home page adds nothing to this job.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // Gives the tab time to load the profile before any edit.
        Screens.runFor(1000);
        ImageView shown = home.findViewById(R.id.ci_head_images);
        // The saved avatar that the screen loads first comes in after both new pictures.
        server.holdPath("avatar_default", 3000);
        // This row opens ChangeHeadImageActivity, the screen that holds both the avatar and the
        // nickname options.
        tap(home, R.id.linearlayout_change_nickname);
        Activity head = next(ChangeHeadImageActivity.class);

        // Changed twice: the second picture replaces the first on both screens.
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            // The avatar before this round, so the wait below ends only on a new value.
            String before = cookie().getString("avatar", "");
            changeAvatar(head, color);
            // The upload's answer saves the new address, and the change's answer has the server hold it.
            Screens.runUntil(() -> !cookie().getString("avatar", "").equals(before)
                    && cookie().getString("avatar", "").equals(server.userInfo(user.getUserId()).get("avatar")));
            String avatar = cookie().getString("avatar", "");
            // Uploaded pictures are served under files/up on the API host.
            assertTrue(avatar, avatar.startsWith("http://api.app.example/files/up/"));
            assertEquals(avatar, server.userInfo(user.getUserId()).get("avatar"));
            // The tab's image is awaited, then both images must show the picked colour at their
            // centre.
            Screens.runUntil(() -> centre(shown) == color);
            assertEquals(color, centre(head.findViewById(R.id.ci_image_head)));
            assertEquals(color, centre(shown));
        }
        // Waits past the 3000 ms hold, so the delayed saved-avatar answer has come in; the blue
        // picture must still be shown afterwards.
        long late = System.currentTimeMillis() + 4000;
        Screens.runUntil(() -> System.currentTimeMillis() > late);
        assertEquals(Color.BLUE, centre(head.findViewById(R.id.ci_image_head)));
        // An upload answered with an error status: the saved avatar stays.
        String saved = cookie().getString("avatar", "");
        // The upload path answers with status 500, so the saved avatar and the picture shown stay
        // as they were.
        server.failPath("image_upload", 500);
        changeAvatar(head, Color.GREEN);
        assertEquals(saved, cookie().getString("avatar", ""));
        assertEquals(Color.BLUE, centre(shown));
    }

    /** Picks a picture of this colour from the gallery and crops it, as the user does. */
    private static void changeAvatar(Activity head, int color) throws Exception {
        // The shadow records activities started for a result and delivers results back to the
        // screen.
        ShadowActivity shadowHead = shadowOf(head);
        tap(head, R.id.linearlayout_change_head_image);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_pick_photo).performClick();
        // Choosing the gallery closes the picker dialog and starts an ACTION_PICK request.
        assertFalse(picker.isShowing());
        ShadowActivity.IntentForResult pick = shadowHead.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = new File(head.getCacheDir(), "photo.png");
        // An 8 by 8 picture of one colour, so any pixel of the shown image gives that colour back.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick with the file's Uri, after which the screen must ask for a crop.
        shadowHead.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowHead.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is answered with an empty intent, and the 2000 ms that follow let the resulting
        // requests run.
        shadowHead.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Screens.runFor(2000);
    }

    /**
     * Draws the view's drawable into a 16 by 16 bitmap and reads pixel (8, 8), so a single-colour
     * picture gives its colour whatever its own size; setBounds also changes the drawable's bounds
     * on the view.
     */
    private static int centre(ImageView view) {
        Bitmap drawn = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 16, 16);
        view.getDrawable().draw(new Canvas(drawn));
        return drawn.getPixel(8, 8);
    }

    @Test
    public void nicknameIsCheckedSavedAndShown() throws Exception {
        // The first user takes the nickname 段誉, so it is already in use when the second user tries
        // it.
        signIn("13800000013", "段誉");
        PhoneLoginBean.DataBean user = signIn("13800000014", "虚竹");
        HomePageActivity home = profile();
        Screens.nextStarted();
        tap(home, R.id.linearlayout_change_nickname);
        Activity head = next(ChangeHeadImageActivity.class);
        tap(head, R.id.linear_change_nickname);
        // The nickname screen is started for a result, which is passed back by hand below.
        ShadowActivity.IntentForResult request = shadowOf(head).getNextStartedActivityForResult();
        Activity nick = Screens.open(request.intent);
        EditText field = nick.findViewById(R.id.et_new_nickname);

        field.setText("乔 峰!");
        tap(nick, R.id.btn_save_nickname);
        // The toast is read right after the tap without running the looper, so the invalid name is
        // rejected before any request.
        assertEquals("你输入的不合法,请重新输入", ShadowToast.getTextOfLatestToast());
        field.setText("段誉");
        tap(nick, R.id.btn_save_nickname);
        // The duplicate answer arrives asynchronously, so its toast is awaited.
        Screens.runUntil(() -> "你输入的昵称有重复,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你输入的昵称有重复,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        field.setText("乔峰_2");
        // Saves with the update/name path failing once first, then lets the screen close; the name
        // must still reach both the cookie and the server.
        Screens.sendFailingOnceThenClose(nick, R.id.btn_save_nickname, "update/name");
        assertEquals("乔峰_2", cookie().getString("name", ""));
        assertEquals("乔峰_2", server.userInfo(user.getUserId()).get("name"));
        // Forwards the nickname screen's result code and intent to the head screen, as the system
        // would when it returns.
        shadowOf(head).receiveResult(request.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("乔峰_2", ((TextView) head.findViewById(R.id.tv_nick_name)).getText().toString());
        // The new name shows both on the head screen and on the home page's profile tab.
        assertEquals("乔峰_2", ((TextView) home.findViewById(R.id.tv_mine_user_name)).getText().toString());
    }
}
