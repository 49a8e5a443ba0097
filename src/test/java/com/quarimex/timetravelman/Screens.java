/*
 * Lets the Robolectric tests drive the paused main looper while StubServer answers on its own
 * threads, follow and open started Activities, capture screens, and set up signed-in users and
 * stored data. runUntil repeats short runFor steps, and settle uses runUntil to wait for the app's
 * OkHttp dispatcher to empty. Most helpers read or change process-wide state, such as the
 * started-activity queue, the Cookie prefs, the MyApp flags and the DAO database, so tests see
 * each other's leftovers unless they clear them.
 */
package com.quarimex.timetravelman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.bean.dbbean.ChapTable;
import com.quarimex.timetravelman.bean.dbbean.GameTable;
import com.quarimex.timetravelman.dao.ChapTableDao;
import com.quarimex.timetravelman.dao.GameTableDao;
import com.quarimex.timetravelman.utils.RetrofitHelper;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;
import com.quarimex.timetravelman.utils.homepackage.loginpostcode.LoginPostCodeHelper;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: lets the app run as a user waits (the main looper's clock moves while the server
 * stand-in answers in real time), opens the screen an Activity started, saves a screen as PNG,
 * and signs users in at the server stand-in as the login screens do.
 */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper for the given time, in steps, so that server answers arrive. */
    public static void runFor(long millis) {
        // Each step advances the looper clock by 100 ms but sleeps only 15 ms of real time, so
        // network threads get a chance to post their answers. runFor(500) is five steps and about
        // 75 ms of real time, and runFor(150) still takes two full steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever is due at the final clock time, including answers posted during the last
        // sleep.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper as runFor does until the condition holds, at most 30 s of real time. */
    public static boolean runUntil(BooleanSupplier done) {
        // The limit is real time, not looper time. The condition is checked before each step, and
        // the result is returned rather than asserted, so each caller decides what a timeout
        // means.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) runFor(100);
        return done.getAsBoolean();
    }

    /** Runs the main looper until the app has no request under way and has handled every answer. */
    public static void settle() throws ReflectiveOperationException {
        // CLIENT is read as a static field through reflection, so the count below comes from the
        // very OkHttpClient whose dispatcher runs the app's calls.
        Field client = RetrofitHelper.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        // One step first lets work the caller just triggered enqueue its calls before the counts
        // are read.
        runFor(100);
        runUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Sends a screen's form by its button while the server answers this path with an error status
     * (the screen says the request failed and stays), then again once it answers (the screen closes).
     */
    public static void sendFailingOnceThenClose(Activity screen, int button, String path) throws ReflectiveOperationException {
        StubServer server = StubServer.start();
        server.failPath(path, 500);
        screen.findViewById(button).performClick();
        // Waits for the toast text rather than a fixed time; the assertion below fails if 30 s of
        // real time pass without it.
        runUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // An empty path with status 0 is how these tests turn the failure off before the second
        // click.
        server.failPath("", 0);
        screen.findViewById(button).performClick();
        runUntil(screen::isFinishing);
        // settle waits until the request is fully handled, so nothing from this screen is still
        // running when the next test starts.
        settle();
        assertTrue(screen.isFinishing());
    }

    /** The next screen of the app that it asked to start (system requests passed over), or null. */
    public static Intent nextStarted() {
        Intent intent;
        do {
            // Intents without a component are consumed and skipped. Each call removes what it
            // returns from the queue, so the same screen is never returned twice.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The next screen the app asked to start, which must be of this type. */
    public static Intent started(Class<?> type) {
        Intent next = nextStarted();
        // This expects a started screen: with none, next is null and this line throws.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Passes over the screens started so far; returns the last one's class name, or null. */
    public static String drain() {
        String last = null;
        // Empties the queue, so a later nextStarted sees only screens started after this call.
        for (Intent i; (i = nextStarted()) != null; ) last = i.getComponent().getClassName();
        return last;
    }

    /** Creates, starts and resumes the Activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the component, so only explicit intents can be
        // opened.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Draws the Activity's window into target/screens/NAME.png. */
    public static File save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Sizes of at least 1 keep createBitmap from rejecting a window that has not been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in, and mkdirs creates the
        // folder on first use.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The "Cookie" prefs, where the app keeps the login. */
    public static SharedPreferences cookie() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
    }

    /** Registers a phone user at the server stand-in and saves the login as a phone login does. */
    public static PhoneLoginBean.DataBean signIn(String phone, String name, String device, String channel, int version)
            throws IOException {
        StubServer server = StubServer.start();
        UserInfoService service = LoginPostCodeHelper.getInstance().creatRetrfitService(UserInfoService.class, device, channel);
        // Both calls run synchronously on this thread. The first makes the server issue a code,
        // and lastSmsCode then reads that code back.
        service.getPhoneCode(phone).execute();
        PhoneLoginBean.DataBean user = service.phoneValidateRegister(phone, server.lastSmsCode(phone), name, "")
                .execute().body().getData();
        // The userId is stored as a string, and commit writes the prefs at once, so code that
        // reads these keys right after sees the new login.
        cookie().edit().putString("device_id", device).putString("userId", user.getUserId() + "").putString("token", user.getToken())
                .putString("phone", phone).putString("avatar", user.getAvatar()).putString("name", name)
                .putString("channelName", channel).putInt("versionCode", version).commit();
        MyApp.setFlag(true);
        MyApp.setVisitorFlag(false);
        return user;
    }

    /** The server calls of a user, as the app makes them (the server reads the user's id and token). */
    public static UserInfoService as(PhoneLoginBean.DataBean user) {
        // Only the user's id and token come from the user; the device id, channel and the values
        // after the token are fixed test values.
        return GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, user.getUserId() + "", "D17",
                user.getToken(), "local", 1, "test");
    }

    /** A form POST to the server stand-in with this Cookie header, as another device sends it; returns its JSON answer. */
    public static JsonObject post(String path, String cookie, String form) throws IOException {
        // This request does not go through the app's OkHttp client, so only the given Cookie
        // identifies the caller.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.app.example/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", cookie);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 status fails the test here, before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Re-arms ButterKnife's click debounce, which an earlier test's click leaves off if the main looper did not run again. */
    public static void enableClicks() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target.
        enabled.setBoolean(null, true);
    }

    /** The text of a TextView of the Activity. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a TextView inside the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first fragment of this type the Activity holds, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first match in the fragment manager's order; later fragments of the same
            // type are ignored.
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Answers the activity's permission request as the system does: these permissions, the result (GRANTED or DENIED). */
    public static void answerPermissions(Activity activity, Intent request, int result, String... names) {
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    /** Deletes every stored game and chapter: the DAOs keep one database for the whole run. */
    public static void clearDownloads(Context context) {
        for (GameTable game : GameTableDao.quaryAll(context)) {
            // Rows are deleted one at a time by their id column.
            GameTableDao.del(context, "game_id", game.getGame_id());
        }
        for (ChapTable chapter : ChapTableDao.quaryAll(context)) {
            ChapTableDao.delWithId(context, "chap_id", chapter.getChap_id());
        }
    }
}
