/*
 * Checks the app's start path under Robolectric: MainActivity, the splash that shows images, and
 * SplashActivity, the router that starts the next screen at once. A reset StubServer answers the
 * splash image request. The tests then read the rows the splash stores through LoadingImageDao and
 * ShowImageDao, the next started intent, and MyApp's static flags. Routing depends on Cookie
 * userId and refreshing depends on the lastlogintime preference; the tests write both directly to
 * pick each case.
 */
package com.quarimex.timetravelman.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.LoadingImage;
import com.quarimex.timetravelman.dao.LoadingImageDao;
import com.quarimex.timetravelman.dao.ShowImageDao;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1 cold start through the launcher, S2 the router without UI. */
@RunWith(RobolectricTestRunner.class)
public class StartSplashTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start().reset();
        MyApp.setFlag(false);
        // The visitor flag starts true so the router test can show that routing clears it.
        MyApp.setVisitorFlag(true);
    }

    @After
    public void tearDown() {
        MyApp.setFlag(false);
        MyApp.setVisitorFlag(false);
    }

    /**
     * Resource id the shown drawable was created from, which tells the bundled placeholder apart
     * from a downloaded image.
     */
    private int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void s1SplashShowsPlaceholderThenCacheRefreshesDailyAndRoutes() throws Exception {
        // First start: placeholder, the server's splash images cached, login after 3.5 s.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView image = first.get().findViewById(R.id.iv_load_image);
        // The placeholder shows before any image is cached.
        assertEquals(R.mipmap.zhanweitu, shownResource(image));
        // After 1000 ms the server's one image list is cached but no screen has started; 2500 ms
        // more, 3500 in all, opens login because no userId is saved.
        Screens.runFor(1000);
        List<LoadingImage> rows = LoadingImageDao.quaryAll(context);
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList("http://images.example/img/loading1.png"), rows.get(0).getI());
        assertEquals(null, Screens.nextStarted());
        Screens.runFor(2500);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        first.destroy();

        // Same day, logged in, the cache holds another active image (priority 2): no refresh, that
        // image shows, home after 3.5 s.
        LoadingImageDao.del(context, "uid", 1);
        // Seconds since the epoch, the unit st and et get here: the row started a minute ago and
        // ends in an hour, so it is active now.
        int now = (int) (System.currentTimeMillis() / 1000);
        LoadingImage cached = new LoadingImage();
        cached.setUid(7);
        cached.setP(2);
        cached.setSt(now - 60);
        cached.setEt(now + 3600);
        cached.setI(Arrays.asList("http://images.example/img/cached.png"));
        LoadingImageDao.add(cached, context);
        context.getSharedPreferences("Cookie", 0).edit().putString("userId", "10001").commit();

        // lastlogintime still holds the first start's day, so no refresh runs; the cached image is
        // chosen and written to ShowImageDao.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("http://images.example/img/cached.png", ShowImageDao.quaryAll(context).get(0).getSrc());
        final ImageView shown = second.findViewById(R.id.iv_load_image);
        // At most 200 passes of 50 ms, about ten seconds of real time.
        for (int i = 0; i < 200 && shown.getDrawable() == null; i++) {
            // Glide fetches and decodes on its own threads: real time passes, the clock stays.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(shown.getDrawable());
        assertNotEquals(R.mipmap.zhanweitu, shownResource(shown));
        Screens.runFor(3500);
        assertEquals(HomePageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Still a single row with uid 7, so no refresh replaced the cache.
        assertEquals(1, LoadingImageDao.quaryAll(context).size());
        assertEquals(7, LoadingImageDao.quaryAll(context).get(0).getUid());

        // A later day, the refresh answered with an error status: the cache stays.
        context.getSharedPreferences("lastlogintime", 0).edit().clear().commit();
        // The image path answers 500, and the cached uid 7 row survives.
        StubServer.start().failPath("misc/loading", 500);
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle();
        assertEquals(7, LoadingImageDao.quaryAll(context).get(0).getUid());
    }

    @Test
    public void s2RouterOpensLoginOrHomeAtOnce() {
        // Today's date in lasttime means the router skips any refresh; with no userId it routes to
        // login and leaves both flags false.
        context.getSharedPreferences("lastlogintime", 0).edit().putString("lasttime", new Date().toGMTString()).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(!MyApp.visitor_login() && !MyApp.islogin());

        // A saved userId routes to home and sets the login flag.
        context.getSharedPreferences("Cookie", 0).edit().putString("userId", "10001").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HomePageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(MyApp.islogin());
    }
}
