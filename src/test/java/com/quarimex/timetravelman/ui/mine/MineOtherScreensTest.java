/*
 * Robolectric tests that start three profile-side screens straight from an intent (bind a phone,
 * edit the signature, list my topics) and drive them as a user would against a StubServer. Each
 * test first signs a user in through MineProfileTest.signIn, whose saved login the screens then
 * use, opens the screen with open, and taps through MineProfileTest.tap. The checks read the
 * latest toast, whether the screen is finishing, and what the server recorded, such as the SMS
 * codes it sent and the user's stored fields. Screens.settle follows every tap that sends a
 * request, so the answer is in before anything is asserted.
 */
package com.quarimex.timetravelman.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.PhoneLoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.quarimex.timetravelman.Screens.cookie;
import static com.quarimex.timetravelman.ui.mine.MineProfileTest.signIn;
import static com.quarimex.timetravelman.ui.mine.MineProfileTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing in the app opens, started by intent: bind a phone, signature, my topics list. */
@RunWith(RobolectricTestRunner.class)
public class MineOtherScreensTest {
    /**
     * Reset in setUp before every test; the tests below read the SMS codes and user fields it
     * records.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
    }

    /** The screen, once the answers to the requests it makes on start are in. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws ReflectiveOperationException {
        // setClass changes the caller's own intent, so any extras it carries reach the screen
        // while its component becomes type; setup() runs the activity through create, start and
        // resume before settle waits for the start-up requests.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void bindPhoneSendsAndResendsCodeAndBindsWithRightCodeOnly() throws Exception {
        PhoneLoginBean.DataBean user = signIn("13800000021", "王语嫣");
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent());
        EditText phone = bind.findViewById(R.id.et_phone_nummber);
        EditText code = bind.findViewById(R.id.et_phone_code);
        TextView send = bind.findViewById(R.id.tv_send_phone_code);
        // Five digits fail the screen's phone check, so the toast comes without any request and no
        // settle is needed before reading it.
        phone.setText("12345");
        tap(bind, R.id.tv_send_phone_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000021");
        tap(bind, R.id.tv_send_phone_code);
        Screens.settle();
        // The server records the last code it sent for each phone; a non-null code proves the send
        // request arrived with the new number.
        String first = server.lastSmsCode("13900000021");
        assertNotNull(first);
        assertEquals("验证码已发送,请注意短信消息", ShadowToast.getTextOfLatestToast());
        // While the countdown runs the send button stays unclickable; idling the main looper for
        // 60 seconds runs it out, after which the button offers a resend.
        assertFalse(send.isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", send.getText().toString());
        tap(bind, R.id.tv_send_phone_code);
        Screens.settle();
        String second = server.lastSmsCode("13900000021");
        // A resend makes a new code, so the binding below has to use the second one.
        assertNotEquals(first, second);

        // Picks a code that differs from the real one whichever it is: if second is 111111 the
        // field gets 222222, otherwise 111111.
        code.setText(second.equals("111111") ? "222222" : "111111");
        tap(bind, R.id.btn_post_code);
        Screens.settle();
        assertEquals("验证码不正确,", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the screen open and shows no success toast.
        assertFalse(ShadowToast.showedToast("绑定成功"));
        assertFalse(bind.isFinishing());

        // A code that starts with 0 is sent as typed.
        server.setSmsCode("13900000021", "012345");
        code.setText("012345");
        tap(bind, R.id.btn_post_code);
        Screens.settle();
        assertTrue(bind.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Success saves the number both in the local cookie preferences and on the server's record
        // for this user.
        assertEquals("13900000021", cookie().getString("phone", ""));
        assertEquals("13900000021", server.userInfo(user.getUserId()).get("phone"));
    }

    @Test
    public void signatureTakesChosenColourAndCheckedText() throws Exception {
        PhoneLoginBean.DataBean user = signIn("13800000022", "木婉清");
        // The extras prefill the field with the old text and start singtype at 1.
        UserAutographActivity screen = open(UserAutographActivity.class,
                new Intent().putExtra("name", "旧的签名").putExtra("singtype", 1));
        EditText text = screen.findViewById(R.id.et_user_autograph);
        assertEquals("旧的签名", text.getText().toString());
        RecyclerView colours = screen.findViewById(R.id.rv_autograph_color_list);
        assertEquals(2, colours.getAdapter().getItemCount());

        // Choosing the colour at position 1 is what the stored sign_type of 2 checks below.
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        // An all-digit signature is refused on the device: the toast is read straight after tap,
        // with no settle.
        text.setText("12345");
        tap(screen, R.id.btn_change_autograph);
        assertEquals("你输入的不合法,请重新输入", ShadowToast.getTextOfLatestToast());
        text.setText("天天开心");
        tap(screen, R.id.btn_change_autograph);
        Screens.settle();
        assertTrue(screen.isFinishing());
        // The server now holds the new text and the type of the chosen colour.
        assertEquals("天天开心", server.userInfo(user.getUserId()).get("sign"));
        assertEquals(2, server.userInfo(user.getUserId()).get("sign_type"));
    }

    @Test
    public void myTopicsListOpensAndDeletesOwnTopics() throws Exception {
        // Each pair signs in a different user who posts one topic; the second sign-in stays
        // current, so only that user's topic should be listed.
        for (String[] who : new String[][]{{"13800000023", "钟灵", "别人的话题"}, {"13800000024", "阿碧", "第一个话题"}}) {
            PhoneLoginBean.DataBean user = signIn(who[0], who[1]);
            Screens.as(user).getDiscussionAdd(1, 0, who[2], "正文").execute();
        }
        MyTopicActivity screen = open(MyTopicActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recy_own_topic);
        // One row, not two: the other user's topic is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        // The count comes from the adapter, but getChildAt needs laid-out row views, so the loop
        // runs briefly first.
        Screens.runFor(300);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_recy_title);
        assertEquals("第一个话题", title.getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = Screens.nextStarted();
        // The details intent carries the title and the post address, joined by a comma, in one url
        // extra; the digits are the new post's id.
        assertTrue(detail.getStringExtra("url").matches("帖子详情,http://h5\\.example/post/\\d+"));

        // The delete icon asks first; confirming in that dialog sends the delete.
        list.getChildAt(0).findViewById(R.id.iv_delete_discussion).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_assign_remove).performClick();
        // The delete's answer asks for the list again; the list's answer empties it.
        Screens.runUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
