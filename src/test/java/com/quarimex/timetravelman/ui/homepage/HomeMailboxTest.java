/*
 * Tests the mailbox opened from the home tab, with both lists filled from the server. A post by
 * the user and one comment on it from another user give one reply message next to two system
 * messages. Opening a system message starts its web page, and then the count and list drop by one.
 * Deleting the last one hides the count, and opening the reply starts the post detail and empties
 * that list. The close button finishes the mailbox.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.discussion.DiscussionDeatilActivity;
import com.quarimex.timetravelman.ui.homepage.newcutsfragment.NewHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quarimex.timetravelman.Screens.text;
import static com.quarimex.timetravelman.ui.homepage.HomeUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H5: the mailbox: counts and lists from the server; opening or clearing a message marks it read. */
@RunWith(RobolectricTestRunner.class)
public class HomeMailboxTest {

    private static View row(Activity box, int list, int position) {
        // Holders are looked up by adapter position, so each row asked for must already be laid
        // out.
        return ((RecyclerView) box.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity box, int list) {
        return ((RecyclerView) box.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void mailboxShowsServerMessagesAndReadingChangesCounts() throws Exception {
        HomeUser me = HomeUser.signIn(1);
        int post = me.call("game/discuss/post/add", "type=0&tag=1&title=Lantern&content=text")
                .getAsJsonObject("data").get("post_id").getAsInt();
        // A new user comments on the post, which puts exactly one message in the user's theme
        // reply list.
        HomeUser.create().call("game/discuss/post/comment/add", "post_id=" + post + "&content=hi");
        HomePageActivity shell = HomeUser.openShell();
        Screens.drain();
        tap(Screens.fragment(shell, NewHomePageFragment.class).getView().findViewById(R.id.iv_system_message));
        Activity box = Screens.open(Screens.nextStarted());
        Screens.settle();
        assertEquals("2", text(box.getWindow().getDecorView(), R.id.tv_system_count));
        assertEquals("1", text(box.getWindow().getDecorView(), R.id.tv_reply_count));
        assertEquals(2, count(box, R.id.rv_system_message));
        // System message 0 is the welcome notice. Its tap opens notice 1's page.
        assertEquals("欢迎来到穿越君", text(row(box, R.id.rv_system_message, 0), R.id.tv_mail_box_content));

        tap(row(box, R.id.rv_system_message, 0));
        Intent page = Screens.nextStarted();
        assertEquals(WebViewShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.app.example/notice/1.html", page.getStringExtra("web_url"));
        Screens.settle();
        // A read message leaves the list, so 2 becomes 1 both in the count and in the rows.
        assertEquals("1", text(box.getWindow().getDecorView(), R.id.tv_system_count));
        assertEquals(1, count(box, R.id.rv_system_message));
        tap(row(box, R.id.rv_system_message, 0).findViewById(R.id.tv_delete_item));
        Screens.settle();
        // When the count reaches zero the count view is hidden instead of showing "0".
        assertEquals(View.GONE, box.findViewById(R.id.tv_system_count).getVisibility());
        assertEquals(0, count(box, R.id.rv_system_message));

        tap(box.findViewById(R.id.tv_theme_reply));
        // The reply list is shown only after its tab is tapped.
        assertTrue(box.findViewById(R.id.rv_theme_reply).isShown());
        View reply = row(box, R.id.rv_theme_reply, 0);
        assertTrue(text(reply, R.id.tv_mail_box_content).endsWith("回复了你的话题：Lantern"));
        tap(reply);
        Intent detail = Screens.nextStarted();
        assertEquals(DiscussionDeatilActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent's url extra carries the page title and the post URL joined by a comma.
        assertEquals("帖子详情,http://h5.example/post/" + post, detail.getStringExtra("url"));
        Screens.settle();
        assertEquals(View.GONE, box.findViewById(R.id.tv_reply_count).getVisibility());
        assertEquals(0, count(box, R.id.rv_theme_reply));

        tap(box.findViewById(R.id.iv_canle_mail));
        assertTrue(box.isFinishing());
    }
}
