/*
 * Drives the login screen and every screen it opens under Robolectric. A StubServer is reset
 * before each test and handles the app's requests and the SMS codes it sends. Each test taps views
 * by id and lets the main looper and the app's background work run through the Screens helpers. It
 * then checks toasts, the next started intent, and the Cookie and LoginToken preferences. MyApp's
 * login and visitor flags are static, so they are cleared before and after every test to keep one
 * login from leaking into another. Each later screen is built from the intent the screen before it
 * started.
 */
package com.quarimex.timetravelman.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;
import com.quarimex.timetravelman.ui.homepage.NickNameActivity;
import com.quarimex.timetravelman.ui.homepage.UserGuidedActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail.GameCoverActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import org.junit.After;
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
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S3-S11: the login screen and the screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * The guide page address that the tests expect the app to pass in the url extra when a login
     * or visitor entry leads to UserGuidedActivity.
     */
    private static final String GUIDE = "http://h5.app.example/guide.html";
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        // Every test relies on the reset leaving no codes or users from earlier tests, so
        // lastSmsCode is null until this test asks for a code.
        server = StubServer.start();
        server.reset();
        // Both flags start false, so islogin and visitor_login only report what this test's flow
        // set.
        MyApp.setFlag(false);
        MyApp.setVisitorFlag(false);
    }

    @After
    public void tearDown() {
        // Cleared again so a test that logged in leaves no static state behind for other test
        // classes.
        MyApp.setFlag(false);
        MyApp.setVisitorFlag(false);
    }

    /**
     * Clicks synchronously, then runs everything already due on the main looper, so toasts and
     * dialogs the click posted exist before the next assert; it does not wait for work on other
     * threads.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, the same named files the app writes its Cookie, LoginToken
     * and APP_IS_FIRST values to.
     */
    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, 0);
    }

    /**
     * Class name of the next intent the app started, or null when none is queued; a null result
     * proves that a failed login opened nothing.
     */
    private static String nextScreen() {
        Intent next = Screens.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    private LoginActivity loginScreen() {
        // setup runs the screen through create, start and resume, so its startup requests are
        // already sent; runFor(300) gives their answers time to come back before the first tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.runFor(300);
        return login;
    }

    /** Runs the main looper until the condition holds (at most 30 s) without moving its clock, so a countdown stays put. */
    private static boolean idleUntil(BooleanSupplier done) {
        // The deadline is in wall-clock time because the awaited work runs on other threads. idle
        // only runs tasks already due and leaves the looper clock where it is, so the send button
        // still reads 59s however long the toast takes.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
            shadowOf(getMainLooper()).idle();
        }
        // Checks once more so a condition met on the last pass still counts; callers make their
        // own assertions.
        return done.getAsBoolean();
    }

    /** Types the phone, asks for a code, and types the code the server sent. */
    private String askCode(LoginActivity login, String phone) throws ReflectiveOperationException {
        type(login, R.id.et_phone_nummber, phone);
        tap(login, R.id.tv_send_phone_code);
        // Lets the send request reach the server before the code is read back.
        Screens.settle();
        // Reads the code the StubServer recorded for this phone, so the test never depends on a
        // fixed code.
        String code = server.lastSmsCode(phone);
        type(login, R.id.et_phone_code, code);
        return code;
    }

    @Test
    public void s3SmsCodeCheckedSentCountdownResend() {
        LoginActivity login = loginScreen();
        TextView send = login.findViewById(R.id.tv_send_phone_code);
        // Seven digits fail the screen's own number check: the toast shows and the server records
        // no code, so the check runs before any request.
        type(login, R.id.et_phone_nummber, "1381234");
        tap(login, R.id.tv_send_phone_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("1381234"));

        type(login, R.id.et_phone_nummber, "13812345678");
        tap(login, R.id.tv_send_phone_code);
        Screens.runFor(500);
        // Waits for the success toast without moving the clock, so the countdown is still on its
        // first tick when the button is checked.
        idleUntil(() -> "验证码已发送,请注意短信消息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送,请注意短信消息", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.lastSmsCode("13812345678"));
        // After one tick the button reads 59s and cannot be clicked.
        assertEquals("59s", send.getText().toString());
        assertFalse(send.isClickable());
        // Sixty seconds of looper time run the countdown out, so the button shows the resend text
        // and is clickable again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isClickable());

        // The resend checks the number too.
        type(login, R.id.et_phone_nummber, "12345");
        tap(login, R.id.tv_send_phone_code);
        Screens.runFor(300);
        assertNull(server.lastSmsCode("12345"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone_nummber, "13912345678");
        tap(login, R.id.tv_send_phone_code);
        Screens.runFor(500);
        // A valid new number sends again, and the countdown restarts at 59s.
        idleUntil(() -> server.lastSmsCode("13912345678") != null);
        assertNotNull(server.lastSmsCode("13912345678"));
        assertEquals("59s", send.getText().toString());
    }

    @Test
    public void s4PhoneLoginWrongCodeThenHome() throws Exception {
        // Registers 13700000001 through the API first, asking for a code and then validating it
        // with the name old, so the later login finds an existing user.
        Screens.post("user/phone/code", "", "phone=13700000001");
        Screens.post("user/phone/validate_register", "",
                "phone=13700000001&code=" + server.lastSmsCode("13700000001") + "&name=old");
        LoginActivity login = loginScreen();
        String code = askCode(login, "13700000001");
        // Five digits are refused by the screen itself before anything is sent.
        type(login, R.id.et_phone_code, "12345");
        tap(login, R.id.btn_post_code);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code sure to differ from the real one: if the server sent 111111 the
        // test types 222222, otherwise it types 111111.
        type(login, R.id.et_phone_code, code.equals("111111") ? "222222" : "111111");
        tap(login, R.id.btn_post_code);
        // The server rejects the code, so the screen stays open and starts nothing.
        Screens.runUntil(() -> "验证码错误,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());

        // A code that starts with 0 is sent as typed.
        server.setSmsCode("13700000001", "012345");
        type(login, R.id.et_phone_code, "012345");
        tap(login, R.id.btn_post_code);
        // A known user goes straight home, and the server's userId 10001, the phone and the name
        // old from the registration above are saved in Cookie.
        Screens.runUntil(login::isFinishing);
        assertEquals(HomePageActivity.class.getName(), nextScreen());
        assertEquals("10001", prefs("Cookie").getString("userId", null));
        assertEquals("13700000001", prefs("Cookie").getString("phone", null));
        assertEquals("old", prefs("Cookie").getString("name", null));
        assertTrue(MyApp.islogin() && login.isFinishing());
    }

    /** Showing the cropped file needs native graphics (and java.io opened to Robolectric on Java 17). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void s5RegisterUnknownPhoneWithAvatarAndNickname() throws Exception {
        // Creates an account named taken so the nickname check below has a name to collide with.
        Screens.post("user/login", "", "type=0&open_id=o1&name=taken");
        // Granted before the screen starts, so the screen opens no permission request (see the
        // storage test) and the picked file can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = loginScreen();
        String code = askCode(login, "13600000002");
        // An unknown phone with a valid code does not log in; the screen finishes and hands the
        // code to PhoneLoginActivity in its code extra.
        tap(login, R.id.btn_post_code);
        Screens.runUntil(login::isFinishing);
        Intent next = Screens.nextStarted();
        assertEquals(code, next.getStringExtra("code"));
        Activity register = Screens.open(next);
        assertTrue(register instanceof PhoneLoginActivity);
        Screens.settle();

        // Avatar: gallery pick, crop, upload.
        tap(register, R.id.phone_change_head);
        // The avatar tap shows a chooser dialog; the gallery button closes it and starts an
        // ACTION_PICK for a result.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_pick_photo).performClick();
        assertFalse(picker.isShowing());
        ShadowActivity shadow = shadowOf(register);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(context.getCacheDir(), "photo.png");
        // An 8x8 PNG is written to the cache dir and returned as the pick result's data Uri, which
        // makes the screen start the crop.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // An OK answer from the crop, even with an empty intent, makes the screen upload the
        // cropped file.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload's answer (on a client of its own) leaves its address in the screen's url.
        Screens.runUntil(() -> ReflectionHelpers.getField(register, "url") != null);

        // The name 张a is refused at once, with no wait for the server.
        type(register, R.id.phone_edit_name, "张a");
        tap(register, R.id.btn_phone_que);
        assertEquals("你输入的不合法,请重新输入", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_edit_name, "taken");
        tap(register, R.id.btn_phone_que);
        // The name taken collides with the account made above, and the server's answer brings the
        // duplicate toast.
        Screens.runUntil(() -> "昵称有重复,请替换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称有重复,请替换", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_edit_name, "newbie");
        tap(register, R.id.btn_phone_que);
        // newbie is accepted; the screen finishes and starts the guide with GUIDE in its url
        // extra.
        Screens.runUntil(register::isFinishing);

        next = Screens.nextStarted();
        assertEquals(UserGuidedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GUIDE, next.getStringExtra("url"));
        assertEquals("newbie", prefs("Cookie").getString("name", null));
        assertEquals("13600000002", prefs("Cookie").getString("phone", null));
        // The saved avatar is the upload's address on the server, not the local file.
        assertEquals("http://api.app.example/files/up/1/avatar_crop.jpg", prefs("Cookie").getString("avatar", null));
        assertTrue(MyApp.islogin());
    }

    @Test
    public void s6SocialLoginFailsWithoutClientThenSavesLogin() throws Exception {
        LoginActivity login = loginScreen();
        // The first-run guide's answer is in before a login that goes on to the guide.
        Screens.settle();
        // With no auth data queued, the iv_wx_login tap fails: the failure toast shows and no
        // screen starts.
        tap(login, R.id.iv_wx_login);
        Screens.runFor(600);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());

        Map<String, String> qq = new HashMap<>();
        qq.put("accessToken", "qqtoken");
        qq.put("name", "qq_user");
        qq.put("iconurl", "http://images.example/img/qq.png");
        qq.put("uid", "qq1");
        // Queues the result of the next UMShareAPI authorization; its uid is what the app later
        // saves as the openid.
        UMShareAPI.setNextAuthData(qq);
        tap(login, R.id.iv_qq_login);
        // Waits on the userId write, because the login only completes on the server's answer.
        Screens.runUntil(() -> prefs("Cookie").contains("userId"));
        // LoginToken holds the login kind (1 for this button) and the openid, and APP_IS_FIRST
        // FIRST becomes false, which the visitor test uses to route home.
        assertEquals(1, prefs("LoginToken").getInt("type", -1));
        assertEquals("qq1", prefs("LoginToken").getString("openid", null));
        assertEquals("10001", prefs("Cookie").getString("userId", null));
        assertEquals("qq_user", prefs("Cookie").getString("name", null));
        assertFalse(prefs("APP_IS_FIRST").getBoolean("FIRST", true));
        assertEquals(UserGuidedActivity.class.getName(), nextScreen());
        assertTrue(MyApp.islogin() && login.isFinishing());
    }

    @Test
    public void s7NewSocialUserChoosesNickname() throws Exception {
        // Takes the name taken, which the new social user below also brings.
        Screens.post("user/login", "", "type=0&open_id=o1&name=taken");
        LoginActivity login = loginScreen();
        Map<String, String> weibo = new HashMap<>();
        weibo.put("accessToken", "wbtoken");
        weibo.put("name", "taken");
        weibo.put("iconurl", "http://images.example/img/wb.png");
        weibo.put("uid", "wb1");
        UMShareAPI.setNextAuthData(weibo);
        // An unknown openid whose name is taken goes to NickNameActivity; only LoginToken type 2
        // is saved so far, with no userId yet.
        tap(login, R.id.iv_wb_login);
        Screens.runUntil(() -> login.isFinishing());
        Intent next = Screens.nextStarted();
        assertEquals(NickNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, prefs("LoginToken").getInt("type", -1));
        assertNull(prefs("Cookie").getString("userId", null));

        Activity nick = Screens.open(next);
        // a b is refused locally, before any request.
        type(nick, R.id.et_nick_name, "a b");
        tap(nick, R.id.btn_que_name);
        assertEquals("你输入的不合法,请重新输入", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.et_nick_name, "taken");
        tap(nick, R.id.btn_que_name);
        // The duplicate name shows as the tv_repet_nick label rather than as a toast, so the wait
        // is on its visibility.
        Screens.runUntil(() -> nick.findViewById(R.id.tv_repet_nick).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, nick.findViewById(R.id.tv_repet_nick).getVisibility());
        type(nick, R.id.et_nick_name, "weibo_user");
        tap(nick, R.id.btn_que_name);
        // The new name registers the account, and the saved avatar is the iconurl from the auth
        // data.
        Screens.runUntil(nick::isFinishing);
        assertEquals(HomePageActivity.class.getName(), nextScreen());
        assertEquals("weibo_user", prefs("Cookie").getString("name", null));
        assertEquals("http://images.example/img/wb.png", prefs("Cookie").getString("avatar", null));
        assertTrue(MyApp.islogin() && nick.isFinishing());
    }

    @Test
    public void s8XiaomiLoginNeedsAuthorizationThenSavesLogin() throws Exception {
        LoginActivity login = loginScreen();
        Screens.settle();
        // With no result queued, authorization gives nothing back within 800 ms: no screen opens
        // and no userId is saved.
        tap(login, R.id.iv_xm_login);
        Screens.runFor(800);
        assertNull(nextScreen());
        assertNull(prefs("Cookie").getString("userId", null));

        // Queues a token for the authorization, plus answers for the two open API paths the app
        // reads: the openid and the profile with its icon and nickname.
        XiaomiOAuthorize.setNextResult(new XiaomiOAuthResults("mitoken", "mac", "HmacSHA1"));
        XiaomiOAuthorize.setOpenApiAnswer("/user/openidV2", "{\"result\":\"ok\",\"data\":{\"openId\":\"mi1\"}}");
        XiaomiOAuthorize.setOpenApiAnswer("/user/profile",
                "{\"result\":\"ok\",\"data\":{\"miliaoIcon\":\"http://images.example/img/mi.png\",\"miliaoNick\":\"mi_user\"}}");
        tap(login, R.id.iv_xm_login);
        Screens.runUntil(() -> prefs("Cookie").contains("userId"));
        // Type 4 and openid mi1 from the openidV2 answer are stored in LoginToken, and the Cookie
        // name comes from miliaoNick.
        assertEquals(4, prefs("LoginToken").getInt("type", -1));
        assertEquals("mi1", prefs("LoginToken").getString("openid", null));
        assertEquals("mi_user", prefs("Cookie").getString("name", null));
        assertEquals(UserGuidedActivity.class.getName(), nextScreen());
        assertTrue(MyApp.islogin());
    }

    @Test
    public void s9VisitorConfirmsEntry() {
        // FIRST false marks the guide as seen, so the visitor goes home instead of to the guide
        // (compare the next test).
        prefs("APP_IS_FIRST").edit().putBoolean("FIRST", false).commit();
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_is_login);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cancel button shows its toast, closes the dialog and leaves the login screen open.
        dialog.findViewById(R.id.btn_dialog_cla).performClick();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing() || login.isFinishing());

        tap(login, R.id.tv_is_login);
        // Confirming enters as a visitor, so visitor_login becomes true while islogin stays false.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_que).performClick();
        assertEquals(HomePageActivity.class.getName(), nextScreen());
        assertTrue(MyApp.visitor_login() && login.isFinishing());
        assertFalse(MyApp.islogin());
    }

    @Test
    public void s10FirstRunGuideBridge() throws Exception {
        // FIRST is unset here, so the visitor entry goes to the guide with GUIDE in its url extra.
        LoginActivity login = loginScreen();
        Screens.settle();
        tap(login, R.id.tv_is_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_que).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(GUIDE, next.getStringExtra("url"));
        UserGuidedActivity guide = (UserGuidedActivity) Screens.open(next);
        WebView web = guide.findViewById(R.id.webView_userguided);
        // The guide loads exactly that address in its WebView.
        assertEquals(GUIDE, shadowOf(web).getLastLoadedUrl());

        // The object the guide registers under JsWebCall, called directly as the page's script
        // would call it.
        UserGuidedActivity.JsWebObject bridge = (UserGuidedActivity.JsWebObject) shadowOf(web).getJavascriptInterface("JsWebCall");
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // loadInfo joins its fields with commas; the expected value is built from the device's
        // ANDROID_ID and the analytics channel, with the remaining fields empty here.
        assertEquals(",D02" + androidId + ",," + AnalyticsConfig.getChannel(context), bridge.loadInfo());
        // openGameCover puts the id in home's intent as a string extra and closes the guide.
        bridge.openGameCover("3");
        next = Screens.nextStarted();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("game_id"));
        assertTrue(guide.isFinishing());
        // Home opens that game's cover.
        Screens.open(next);
        Intent cover;
        // Skips anything else home starts until the cover screen; the id arrives there as the int
        // 3 although home received the string 3.
        do cover = Screens.nextStarted(); while (!cover.getComponent().getClassName().equals(GameCoverActivity.class.getName()));
        assertEquals(3, cover.getIntExtra("game_id", 0));
    }

    @Test
    public void s11StoragePermissionDeniedThenRationaleAndAskAgain() {
        LoginActivity login = loginScreen();
        // Without the permission, starting the screen asks for READ_EXTERNAL_STORAGE at once.
        Intent ask = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        // Denying the request leaves a dialog showing.
        Screens.answerPermissions(login, ask, PackageManager.PERMISSION_DENIED, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Next start: Android wants a rationale first; its OK asks again.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        LoginActivity again = loginScreen();
        // With a rationale due, the screen asks nothing on start and shows a snackbar with the
        // write_storage text; only its action button asks again.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        View ok = again.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals(context.getString(R.string.write_storage),
                ((TextView) again.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        ok.performClick();
        ask = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
    }
}
