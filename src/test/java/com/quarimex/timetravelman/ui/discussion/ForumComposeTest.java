/*
 * Exercises the forum composers end to end. A bridge call on a page's WebView starts a composer
 * for a result, the test fills it in, and the result goes back to the page as a javascript: URL.
 * Shared helpers click and run the Screens clock, close notice dialogs, and grant permissions one
 * request at a time. They also play the camera by writing a JPEG into the file the composer named,
 * then waiting on the StubServer upload count. The composed content is then sent through the API
 * as the page would send it and read back from the server's lists. Camera files land outside the
 * temporary folder, so they are tracked in a static list and deleted after each test.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.bean.discussioncontext.PostDiscussionBean;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ReplyCommentActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.TagChooseActivity;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.quarimex.timetravelman.Screens.as;
import static com.quarimex.timetravelman.ui.discussion.ForumPageTest.js;
import static com.quarimex.timetravelman.ui.discussion.ForumPageTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D3 compose a topic with D4 its tag, and D5 compose a reply: from the page's bridge call to the
 * JS call the app makes with the result, then sent on as the page sends it, to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumComposeTest {
    /**
     * Holds the gallery photo's storage path; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder phone = new TemporaryFolder();
    /**
     * Camera files and any directories created for them, with the files kept ahead of the
     * directories.
     */
    private static final List<File> shots = new ArrayList<>();

    /**
     * The composers name the camera's file after the clock in /mnt/sdcard/, which runs at once on
     * one machine share: each run's clock starts elsewhere.
     */
    @Before
    public void ownClock() {
        // Offsets the Robolectric clock by the pid's last five digits in ms; for example, pid
        // 4321987 gives 21987 ms, so runs sharing a machine pick different file names.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ProcessHandle.current().pid() % 100000));
    }

    @After
    public void removePictures() {
        // Files come before their directories in the list, so each directory is already empty when
        // its turn comes; File.delete does not remove a non-empty directory.
        for (File shot : shots) {
            shot.delete();
        }
        shots.clear();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs Screens.runFor(100) after the click so that short delays in the composers also pass
        // before the next check.
        Screens.runFor(100);
    }

    /** The message of the notice dialog shown now; closes it with its button. */
    static String notice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.tv_backon);
        // The message is the first child of the button's parent layout.
        String text = ((TextView) ((ViewGroup) ok.getParent()).getChildAt(0)).getText().toString();
        ok.performClick();
        // Checks that the button really closes the dialog, so the next notice() finds a new one.
        assertFalse(dialog.isShowing());
        Screens.runFor(100);
        return text;
    }

    /** The user allows the permission the activity asks for now; returns its name. */
    static String allow(Activity activity) {
        // Robolectric records a permission request as an ACTION_REQUEST_PERMISSIONS activity for
        // result; anything else next in the queue fails here.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.getAction());
        String[] names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Grants in the application as well, so the app's later permission checks agree with the
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Screens.answerPermissions(activity, ask.intent, PackageManager.PERMISSION_GRANTED, names);
        Screens.runFor(100);
        // Only the first name is returned; callers call allow twice for the camera because CAMERA
        // and WRITE_EXTERNAL_STORAGE come as separate requests.
        return names[0];
    }

    /**
     * Creates the parent directories, then writes an RGB JPEG with one diagonal line; at
     * 1600x1200, for example, the pixel for x 800 is at y 600.
     */
    static void jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            image.setRGB(x, x * height / width, 0xfe7b7b);
        }
        assertTrue(ImageIO.write(image, "jpg", file));
    }

    /** The camera app takes a picture into the file the activity named, and answers OK. */
    static void takePicture(Activity activity) throws Exception {
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The output file is the path of the Uri the composer put in EXTRA_OUTPUT.
        File file = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A parent that does not exist yet is recorded so it is removed too; jpeg creates it.
        if (!file.getParentFile().exists()) {
            shots.add(file.getParentFile());
        }
        // Inserted at the front so the file is deleted before its directory.
        shots.add(0, file);
        jpeg(file, 1600, 1200);
        // Counted before the result is delivered, so exactly one new upload is expected.
        int before = StubServer.start().uploadCount();
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        uploaded(before + 1);
    }

    /** Waits as the user does until the server holds count uploads and its answer is back. */
    static void uploaded(int count) throws Exception {
        // Waits until the upload reaches the server, then settles so the composer has handled the
        // answer; the equality then catches a second upload of the same picture.
        Screens.runUntil(() -> StubServer.start().uploadCount() >= count);
        Screens.settle();
        assertEquals(count, StubServer.start().uploadCount());
    }

    /** Width of the image the server holds at url. */
    static int widthAt(String url) throws Exception {
        // Fetches the bytes with a new OkHttp client, apart from the app, and decodes them with
        // ImageIO.
        byte[] bytes = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        return ImageIO.read(new ByteArrayInputStream(bytes)).getWidth();
    }

    /** The parts of a composed text, as the composer hands them back in its "content" (JSON). */
    static List<PostDiscussionBean> parts(String content) {
        // The anonymous TypeToken subclass keeps the List element type for Gson.
        return new Gson().fromJson(content, new TypeToken<List<PostDiscussionBean>>() {
        }.getType());
    }

    @Test
    public void topicComposedGoesBackToForumPage() throws Exception {
        PhoneLoginBean.DataBean user = signIn("author");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        WebView web = (WebView) ForumPageTest.forumTab(home).getView().findViewById(R.id.disscussion_webview);
        // Calls the page's sendPost bridge, which makes home start the topic composer for a
        // result.
        js(web, "sendPost");
        ShadowActivity.IntentForResult compose = shadowOf(home).getNextStartedActivityForResult();
        Activity composer = Robolectric.buildActivity(PostDiscussionActivity.class, compose.intent).setup().get();

        // Checks run in order: type, then title, then content, each with its own notice.
        tap(composer, R.id.btn_post_discussion);
        assertEquals("Please choose a type: Plot or Chat.", notice());
        tap(composer, R.id.rb_btn_water);
        tap(composer, R.id.btn_post_discussion);
        assertEquals("Please enter a title.", notice());
        ((EditText) composer.findViewById(R.id.et_tag_title)).setText("西市的暗号");
        tap(composer, R.id.btn_post_discussion);
        assertEquals("Please enter some content.", notice());

        // The tag, picked from the server's tags.
        tap(composer, R.id.tv_tag_name);
        ShadowActivity.IntentForResult pickTag = shadowOf(composer).getNextStartedActivityForResult();
        assertEquals(TagChooseActivity.class.getName(), pickTag.intent.getComponent().getClassName());
        // The tag screen loads the server's tags; the test expects three and picks the second.
        Activity tags = Robolectric.buildActivity(TagChooseActivity.class, pickTag.intent).setup().get();
        Screens.settle();
        ViewGroup flow = (ViewGroup) tags.findViewById(R.id.id_flowlayout);
        assertEquals(3, flow.getChildCount());
        assertEquals("同人创作", ((TextView) flow.getChildAt(1)).getText().toString());
        flow.getChildAt(1).performClick();
        assertTrue(tags.isFinishing());
        // Hands the tag screen's result code and intent to the composer, as the system would.
        shadowOf(composer).receiveResult(pickTag.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals("同人创作", ((TextView) composer.findViewById(R.id.tv_tag_name)).getText().toString());

        // A picture from the gallery on the first line, text, a picture from the camera.
        EditText editor = (EditText) composer.findViewById(R.id.et_discussion_context);
        tap(composer, R.id.iv_pick_seclter);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        // The gallery needs read storage permission first.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, allow(composer));
        ShadowActivity.IntentForResult gallery = shadowOf(composer).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, gallery.intent).setup().get();
        File photo = new File(phone.getRoot(), "storage/emulated/0/DCIM/IMG_1.jpg");
        jpeg(photo, 2000, 1500);
        // The photo picker starts its own activity; answering that with the photo's file Uri lets
        // the picker return its result.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        int before = StubServer.start().uploadCount();
        // Delivering the gallery result makes the composer upload the picture.
        shadowOf(composer).receiveResult(gallery.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        uploaded(before + 1);
        editor.getText().append("第二段");
        // Cursor at the end, so the camera picture goes after the text.
        editor.setSelection(editor.length());
        tap(composer, R.id.iv_pick_seclter);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        // The camera asks for CAMERA and then WRITE_EXTERNAL_STORAGE, in two requests.
        assertEquals(Manifest.permission.CAMERA, allow(composer));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, allow(composer));
        takePicture(composer);

        tap(composer, R.id.btn_post_discussion);
        assertTrue(composer.isFinishing());
        Intent result = shadowOf(composer).getResultIntent();
        String content = result.getStringExtra("content");
        List<PostDiscussionBean> parts = parts(content);
        // Three parts in order: the gallery picture, the text ending in a newline, and the camera
        // picture.
        assertEquals(3, parts.size());
        assertEquals("第二段\n", parts.get(1).getC());
        // The picture parts' t values must multiply to 1, as with 1 and 1.
        assertEquals(1, parts.get(0).getT() * parts.get(2).getT());
        // Both pictures, 2000 and 1600 pixels wide when taken, come back from the server 1280
        // wide.
        assertEquals(1280, widthAt(parts.get(0).getC()));
        assertEquals(1280, widthAt(parts.get(2).getC()));

        // Back on the forum page: the app hands the topic to the page's getPost.
        shadowOf(home).receiveResult(compose.intent, shadowOf(composer).getResultCode(), result);
        // The content sits inside a single-quoted JS string, so each backslash in the JSON is
        // doubled; for example, a \n escape arrives as \\n.
        assertEquals("javascript:getPost('2','西市的暗号','" + content.replace("\\", "\\\\") + "','1')",
                shadowOf(web).getLastLoadedUrl());
        // The page posts it, and the server lists it under its type and tag with both pictures.
        assertEquals(0, as(user).getDiscussionAdd(1, 2, "西市的暗号", content).execute().body().getResult());
        HashMap<String, Integer> query = new HashMap<>();
        query.put("type", 1);
        query.put("tag", 2);
        // Listing by that type and tag finds the topic with its two picture URLs in order.
        GameDiscussionListBean.DataBean held = as(user).getDiscussionList(query).execute().body().getData().get(0);
        assertEquals("西市的暗号", held.getTitle());
        assertEquals(parts.get(0).getC(), held.getImages().get(0));
        assertEquals(parts.get(2).getC(), held.getImages().get(1));
    }

    /** The camera answers a composer that the system rebuilt meanwhile: the picture still goes up. */
    @Test
    public void pictureTakenWhileAComposerWasRebuiltIsUploaded() throws Exception {
        signIn("camera");
        // Granted beforehand, so the take-photo click goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Class<? extends Activity> type : Arrays.asList(PostDiscussionActivity.class, ReplyCommentActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            tap(controller.get(), R.id.iv_pick_seclter);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
            // recreate replaces the composer with a new instance, and the camera's answer is
            // delivered to that instance; takePicture still expects exactly one upload.
            takePicture(controller.recreate().get());
        }
    }

    @Test
    public void replyComposedGoesBackToPostPage() throws Exception {
        PhoneLoginBean.DataBean author = signIn("poster");
        // A type 0 topic by another user, with one text part, for the reply to target.
        as(author).getDiscussionAdd(0, 1, "上元夜", "[{\"c\":\"灯会\",\"t\":0}]").execute();
        HashMap<String, Integer> query = new HashMap<>();
        query.put("type", 0);
        int postId = as(author).getDiscussionList(query).execute().body().getData().get(0).getId();
        PhoneLoginBean.DataBean reader = signIn("replier");
        // The url extra holds the title and the page address joined by a comma.
        Activity page = Robolectric.buildActivity(DiscussionDeatilActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DiscussionDeatilActivity.class).putExtra("url", "上元夜,http://h5.example/post/" + postId)).setup().get();
        WebView web = (WebView) page.findViewById(R.id.tv_web_discussion_detail);
        js(web, "replyDiscussion");
        ShadowActivity.IntentForResult compose = shadowOf(page).getNextStartedActivityForResult();
        Activity composer = Robolectric.buildActivity(ReplyCommentActivity.class, compose.intent).setup().get();

        tap(composer, R.id.btn_post_discussion);
        assertEquals("Please enter some content.", notice());
        EditText editor = (EditText) composer.findViewById(R.id.et_discussion_context);
        // 500 copies of one character, built from 500 zero chars that are each replaced; the
        // composer refuses it with a toast and stays open.
        editor.setText(new String(new char[500]).replace('\0', '长'));
        tap(composer, R.id.btn_post_discussion);
        assertEquals("你输入的内容过长", ShadowToast.getTextOfLatestToast());
        assertFalse(composer.isFinishing());

        // A picture from the camera first; the system asks why the camera is needed.
        editor.setText("");
        // With a rationale due for CAMERA, the take-photo click first shows a snackbar with
        // camera_rationale, and its action leads to the permission requests.
        shadowOf(composer.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        tap(composer, R.id.iv_pick_seclter);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        Screens.runFor(500);
        assertEquals(composer.getString(R.string.camera_rationale),
                ((TextView) composer.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        composer.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(Manifest.permission.CAMERA, allow(composer));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, allow(composer));
        takePicture(composer);
        editor.getText().append("说得好");

        tap(composer, R.id.btn_post_discussion);
        assertTrue(composer.isFinishing());
        Intent result = shadowOf(composer).getResultIntent();
        String content = result.getStringExtra("content");
        List<PostDiscussionBean> parts = parts(content);
        // Two parts: the camera picture, 1280 wide on the server, then the text with its newline.
        assertEquals(2, parts.size());
        assertEquals(1, parts.get(0).getT());
        assertEquals(1280, widthAt(parts.get(0).getC()));
        assertEquals("说得好\n", parts.get(1).getC());

        // Back on the post page: the app hands the reply to the page's getReplyPost, which sends it.
        shadowOf(page).receiveResult(compose.intent, shadowOf(composer).getResultCode(), result);
        // Here the content is quoted with JSONObject.quote as a single JS string argument, unlike
        // the single quotes getPost gets.
        assertEquals("javascript:getReplyPost(" + JSONObject.quote(content) + ")", shadowOf(web).getLastLoadedUrl());
        // Sending it as the page does lists it as the post's first comment, with the same content.
        assertEquals(0, as(reader).replyComment(postId, content).execute().body().getResult());
        query.put("post_id", postId);
        assertEquals(content, as(reader).getDiscussionComment(query).execute().body().getData().get(0).getContent());
    }
}
