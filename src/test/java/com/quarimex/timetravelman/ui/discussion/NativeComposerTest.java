/*
 * Tests the second composer, PostADiscussionActivity, with its tag chooser. It covers title and
 * content checks, up to three tags, up to nine pictures from the gallery and the camera, the
 * result intent the composer hands back, a camera photo delivered after the activity is rebuilt,
 * and upload failures. pick() and chooseTags() walk through the dialogs, permission requests and
 * child screens as a user would. They write real JPEGs to a temporary folder, so each uploaded
 * picture can be told apart by its width.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.discussioncontext.PostDiscussionBean;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ChooseTagActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostADiscussionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.quarimex.timetravelman.ui.discussion.ForumComposeTest.allow;
import static com.quarimex.timetravelman.ui.discussion.ForumComposeTest.jpeg;
import static com.quarimex.timetravelman.ui.discussion.ForumComposeTest.notice;
import static com.quarimex.timetravelman.ui.discussion.ForumComposeTest.parts;
import static com.quarimex.timetravelman.ui.discussion.ForumComposeTest.tap;
import static com.quarimex.timetravelman.ui.discussion.ForumComposeTest.widthAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D9: the second composer (PostADiscussionActivity) with its tag chooser (ChooseTagActivity). */
@RunWith(RobolectricTestRunner.class)
public class NativeComposerTest extends NativeForum {
    /**
     * Stands in for the phone's storage; the rule deletes the gallery photos after each test.
     */
    @Rule
    public TemporaryFolder phone = new TemporaryFolder();

    /** Picks this many photos in the gallery for the composer. */
    private void pick(Activity composer, int count) throws Exception {
        tap(composer, R.id.linear_pick_seclter);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        // Picking from the gallery asks for READ_EXTERNAL_STORAGE; allow() grants the pending
        // request and returns the permission that was asked for.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, allow(composer));
        ShadowActivity.IntentForResult gallery = shadowOf(composer).getNextStartedActivityForResult();
        // The gallery intent opens a picker screen, which in turn starts its own pick for a
        // result. The chosen photos go to that pick as ClipData, and the picker's result is passed
        // on to the composer.
        Activity picker = Screens.open(gallery.intent);
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File photo = new File(phone.getRoot(), "DCIM/IMG_" + i + ".jpg");
            // Photo i is 400 + 50·i pixels wide and 300 high, so for a count of 3 the widths are
            // 400, 450 and 500; the width later identifies each picture.
            jpeg(photo, 400 + 50 * i, 300);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(photo));
            // The first item creates the ClipData, and later ones are added to it in order.
            if (clip == null) clip = new ClipData("photos", new String[]{"image/jpeg"}, item);
            else clip.addItem(item);
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        shadowOf(composer).receiveResult(gallery.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.runFor(300);
    }

    /** Opens the tag chooser from this view of the composer, taps these tags and "done". */
    private static void chooseTags(Activity composer, int view, int... taps) throws Exception {
        tap(composer, view);
        Activity chooser = Screens.open(Screens.nextStarted());
        Screens.settle();
        ViewGroup flow = (ViewGroup) chooser.findViewById(R.id.id_flowlayout);
        // The chooser shows three tags here; the taps are child indexes into this layout.
        assertEquals(3, flow.getChildCount());
        for (int i : taps) flow.getChildAt(i).performClick();
        tap(chooser, R.id.test_button);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void ninePicturesAtMostThreeTagsAndTheResult() throws Exception {
        Activity composer = Robolectric.buildActivity(PostADiscussionActivity.class).setup().get();
        tap(composer, R.id.btn_post_discussion);
        // Without a title the composer refuses to post; with a title but no content it refuses
        // again with a toast.
        assertEquals("Please enter a title.", notice());
        ((EditText) composer.findViewById(R.id.et_tag_title)).setText("九张图");
        tap(composer, R.id.btn_post_discussion);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Tapping all three tags is expected to show the limit toast. Reopening the chooser from
        // the other view and tapping nothing keeps all three, so the third label shows.
        chooseTags(composer, R.id.lin_tag_name, 0, 1, 2);
        assertEquals("最多只能选择3个标签", ShadowToast.getTextOfLatestToast());
        // opened again, the chooser keeps all three chosen
        chooseTags(composer, R.id.linear_tag_name);
        assertEquals(View.VISIBLE, composer.findViewById(R.id.tag_name_three).getVisibility());
        assertEquals("灌水闲聊", ((TextView) composer.findViewById(R.id.tag_name_three)).getText().toString());

        // Eight gallery photos, 400 to 750 pixels wide, plus one camera photo make nine.
        pick(composer, 8);
        tap(composer, R.id.linear_pick_seclter);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        // Taking a photo asks for CAMERA first, then WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.CAMERA, allow(composer));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, allow(composer));
        ShadowActivity.IntentForResult shot = shadowOf(composer).getNextStartedActivityForResult();
        // The camera's output path comes from EXTRA_OUTPUT, and the test writes a 1600x1200 JPEG
        // there. That path lies outside the temporary folder, so it is deleted at JVM exit.
        File file = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        jpeg(file, 1600, 1200);
        file.deleteOnExit();
        shadowOf(composer).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        RecyclerView grid = (RecyclerView) composer.findViewById(R.id.nine_post_discussion);
        assertEquals(9, grid.getAdapter().getItemCount());
        tap(composer, R.id.linear_pick_seclter);
        // With nine pictures, a further pick is refused with a toast.
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        // Removing the first row drops the 400-pixel photo.
        row(grid, 0).findViewById(R.id.cancel_image).performClick();
        assertEquals(8, grid.getAdapter().getItemCount());

        ((EditText) composer.findViewById(R.id.et_discussion_context)).setText("正文");
        tap(composer, R.id.btn_post_discussion);
        // Posting uploads the pictures and closes the composer with RESULT_OK.
        assertTrue(Screens.runUntil(composer::isFinishing));
        Intent result = shadowOf(composer).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(composer).getResultCode());
        // Tags 0, 1 and 2 come back as the ids "1,2,3".
        assertEquals("1,2,3", result.getStringExtra("tagid"));
        assertEquals("九张图", result.getStringExtra("title"));
        // The content parses into nine parts: the text first, then the eight pictures; the last
        // part has type 1.
        List<PostDiscussionBean> parts = parts(result.getStringExtra("content"));
        assertEquals(9, parts.size());
        assertEquals("正文", parts.get(0).getC());
        assertEquals(1, parts.get(8).getT());
        // the pictures in the order chosen, the first one removed, the camera's last
        for (int i = 1; i < 8; i++) assertEquals(400 + 50 * i, widthAt(parts.get(i).getC()));
        // The 1600-pixel camera photo arrives 1080 pixels wide.
        assertEquals(1080, widthAt(parts.get(8).getC()));
    }

    @Test
    public void aPhotoTakenWhileTheComposerWasRebuiltShows() throws Exception {
        // The controller is kept so the same composer can be recreated while the camera is out.
        ActivityController<PostADiscussionActivity> controller = Robolectric.buildActivity(PostADiscussionActivity.class).setup();
        tap(controller.get(), R.id.linear_pick_seclter);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        // The two grants answer the CAMERA and WRITE_EXTERNAL_STORAGE requests.
        allow(controller.get());
        allow(controller.get());
        ShadowActivity.IntentForResult shot = shadowOf(controller.get()).getNextStartedActivityForResult();
        File file = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        jpeg(file, 800, 600);
        file.deleteOnExit();
        // The composer is rebuilt before the camera returns; the result for the old intent must
        // still add the photo to the new grid.
        Activity composer = controller.recreate().get();
        shadowOf(composer).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, ((RecyclerView) composer.findViewById(R.id.nine_post_discussion)).getAdapter().getItemCount());
    }

    @Test
    public void anUnreadablePhotoOrAnExpiredLoginClosesTheUploadDialog() throws Exception {
        Activity composer = Robolectric.buildActivity(PostADiscussionActivity.class).setup().get();
        ((EditText) composer.findViewById(R.id.et_tag_title)).setText("过期");
        pick(composer, 1);
        File photo = new File(phone.getRoot(), "DCIM/IMG_0.jpg");
        // Moving the photo away leaves the composer with a path to a missing file, so posting must
        // end with the error toast and the upload dialog closed.
        assertTrue(photo.renameTo(new File(phone.getRoot(), "moved.jpg")));
        tap(composer, R.id.btn_post_discussion);
        Screens.runFor(1000);
        assertEquals("上传出现错误请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The photo is put back and the server's sessions expire, so this post fails on the login
        // instead. The test then expects the expired-login toast, a closed dialog and a composer
        // that stays open.
        assertTrue(new File(phone.getRoot(), "moved.jpg").renameTo(photo));
        server.expireSessions();
        tap(composer, R.id.btn_post_discussion);
        // Waits until the toast appears, since the time the failed upload takes is not fixed.
        Screens.runUntil(() -> "登录已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(composer.isFinishing());
    }
}
