package com.quarimex.timetravelman.ui.homepage;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Test helper for the home tests: a new user signed in at the server stand-in (as a social login
 * does), whose login is saved in the "Cookie" prefs as the login screens save it.
 */
final class HomeUser {
    private static int count;
    final String id;
    final String token;

    private HomeUser(JsonObject data) {
        id = data.get("user_id").getAsString();
        token = data.get("token").getAsString();
    }

    /** Signs a new user in and saves the login in "Cookie" (versionCode as given). */
    static HomeUser signIn(int versionCode) throws Exception {
        StubServer.start();
        String name = "home" + (++count) + "_" + System.nanoTime() % 100000;
        HomeUser user = new HomeUser(call("user/login", "", "type=1&open_id=" + name + "&name=" + name).getAsJsonObject("data"));
        prefs().edit().putString("device_id", "D02home").putString("userId", user.id).putString("token", user.token)
                .putString("channelName", "test").putInt("versionCode", versionCode).commit();
        MyApp.setFlag(true);
        MyApp.setVisitorFlag(false);
        return user;
    }

    /** A visitor: only the device is saved. */
    static void visitor() {
        StubServer.start();
        prefs().edit().putString("device_id", "D02visitor" + System.nanoTime()).putString("channelName", "test").commit();
        MyApp.setVisitorFlag(true);
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
    }

    /** A request from this user, as the app sends it (form fields, Cookie header). */
    JsonObject call(String path, String form) throws Exception {
        return call(path, "user_id=" + id + ";token=" + token, form);
    }

    static JsonObject call(String path, String cookie, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.app.example/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", cookie);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
