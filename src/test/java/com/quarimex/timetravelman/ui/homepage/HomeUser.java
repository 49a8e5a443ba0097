/*
 * Creates users at StubServer for the home tests and puts them where the app reads them: the
 * "Cookie" prefs and MyApp's flags. signIn or visitor has to run before a shell is built, because
 * the shell reads that state when it starts. tap and await wait for a click listener before
 * clicking. call sends requests carrying the user's id and token.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.view.View;

import com.google.gson.JsonObject;
import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.Screens;

import org.robolectric.Robolectric;

/**
 * Test helper for the home tests: a new user signed in at the server stand-in (as a social login
 * does), whose login is saved in the "Cookie" prefs as the login screens save it.
 */
final class HomeUser {
    /**
     * This counter is shared by every test in the run. Together with the nanoTime suffix it keeps
     * each login's open_id and name from repeating.
     */
    private static int count;
    final String id;
    final String token;

    private HomeUser(JsonObject data) {
        id = data.get("user_id").getAsString();
        token = data.get("token").getAsString();
    }

    /** A new user signed in at the server. */
    static HomeUser create() throws Exception {
        start();
        // For example, the third call at a nanoTime ending in 12345 gives "home3_12345".
        String name = "home" + (++count) + "_" + System.nanoTime() % 100000;
        // Logs in with type=1 and the generated open_id and name. The "data" object carries
        // user_id and token, which the constructor reads.
        return new HomeUser(Screens.post("user/login", "", "type=1&open_id=" + name + "&name=" + name).getAsJsonObject("data"));
    }

    /** Signs a new user in and saves the login in "Cookie" (versionCode as given). */
    static HomeUser signIn(int versionCode) throws Exception {
        HomeUser user = create();
        Screens.cookie().edit().putString("device_id", "D02home").putString("userId", user.id).putString("token", user.token)
                .putString("channelName", "test").putInt("versionCode", versionCode).commit();
        // MyApp's flags are static, so a sign-in sets both of them to undo a visitor set by an
        // earlier test.
        MyApp.setFlag(true);
        MyApp.setVisitorFlag(false);
        return user;
    }

    /** A visitor: only the device is saved. */
    static void visitor() throws Exception {
        start();
        // A visitor gets a fresh device_id on every call, and no userId or token is written.
        Screens.cookie().edit().putString("device_id", "D02visitor" + System.nanoTime()).putString("channelName", "test").commit();
        MyApp.setVisitorFlag(true);
    }

    /** Opens the home shell as the login screens do and waits for the server's answers. */
    static HomePageActivity openShell() throws Exception {
        HomePageActivity shell = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Screens.settle();
        return shell;
    }

    /**
     * Taps a view once it listens (a card listens when its downloaded picture is shown); idles
     * the main looper so ButterKnife's click debounce resets.
     */
    static void tap(View view) throws InterruptedException {
        await(view);
        view.performClick();
        Screens.runFor(100);
    }

    /** Waits until a view listens: a card's picture view once its download is shown. */
    static void await(View view) {
        Screens.runUntil(view::hasOnClickListeners);
    }

    /**
     * Starts the server; re-arms ButterKnife's click debounce, which an earlier test's click left
     * off if that test ended before the main looper ran again.
     */
    private static void start() throws Exception {
        StubServer.start();
        Screens.enableClicks();
    }

    /** A request from this user, as the app sends it (form fields, Cookie header). */
    JsonObject call(String path, String form) throws Exception {
        // The cookie string has the form "user_id=<id>;token=<token>", built from the login's
        // answer.
        return Screens.post(path, "user_id=" + id + ";token=" + token, form);
    }

}
