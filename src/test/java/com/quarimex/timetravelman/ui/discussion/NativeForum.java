/*
 * A shared fixture for the native forum tests. Before each test it starts and clears the stub
 * server and logs in two users through the server's login call. It then stores the first user's id
 * and token in the app's preferences, so every screen acts as her, while the second user's token
 * is kept for posting as someone else. The helpers post and read posts through the same server the
 * screens talk to. They also drive a RecyclerView the way a user would, so the subclasses only
 * create data, open a screen and assert.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.Screens;

import org.junit.Before;

/** Shared start of the native forum tests: a logged-in user "Ann" and another user "Bob". */
abstract class NativeForum {
    StubServer server;
    /**
     * Tokens are passed as the "who" of a request. token is the screen user's and bob is the other
     * user's.
     */
    String token, bob;
    int me;

    @Before
    public void logIn() {
        server = StubServer.start();
        // Clearing happens before any user is made, so the rows and counts a test asserts come
        // only from the data that test creates.
        server.reset();
        JsonObject ann = user("Ann");
        token = ann.get("token").getAsString();
        me = ann.get("user_id").getAsInt();
        bob = user("Bob").get("token").getAsString();
        // The id is stored as a String because that is the type the key is written with here.
        // commit writes the preferences synchronously, so they are in place before any screen
        // reads them.
        Screens.cookie().edit()
                .putString("userId", "" + me).putString("token", token).putString("device_id", "D02t")
                .putString("channelName", "local").putInt("versionCode", 1).commit();
        // A false flag means logged in. Tests set it to true later to reach the "log in first"
        // toast branch.
        MyApp.setVisitorFlag(false);
    }

    JsonObject user(String name) {
        // The login answer's "data" object holds both "token" and "user_id", which logIn reads.
        return server.request("user/login", "", "type", "qq", "open_id", name, "name", name).getAsJsonObject("data");
    }

    /** A post made on the server as the H5 composer makes it; returns its id. */
    int post(String who, int type, int tag, String title) {
        // Content is a JSON array of blocks, where t 0 is text and t 1 is an image. Every post
        // therefore has two body blocks, and its first block reads "text of " plus the title,
        // which the post page test checks.
        return server.request("game/discuss/post/add", who, "type", "" + type, "tag", "" + tag, "title", title,
                "content", "[{\"c\":\"text of " + title + "\",\"t\":0},{\"c\":\"http://images.example/img/p.png\",\"t\":1}]")
                .getAsJsonObject("data").get("post_id").getAsInt();
    }

    JsonObject detail(int id) {
        return server.request("game/discuss/post/detail", token, "post_id", "" + id).getAsJsonObject("data");
    }

    /** Scrolls the list to its end as a user does, waiting for pages; returns the rows it has then. */
    static int scrollToEnd(RecyclerView list) throws Exception {
        // Each jump to the last row lets the list ask for its next page. Four rounds cover the
        // longest list used, 45 rows as 20 + 20 + 5, with one round to spare.
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Screens.settle();
        }
        return list.getAdapter().getItemCount();
    }

    /** The row at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The short run lets the scroll lay the row out. Without it,
        // findViewHolderForLayoutPosition can return null for a row that was off screen.
        Screens.runFor(300);
        return list.findViewHolderForLayoutPosition(position).itemView;
    }
}
