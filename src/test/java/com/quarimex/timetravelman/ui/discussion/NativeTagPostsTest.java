/*
 * Tests the path from the tag grid in AllGamesActivity, through one tag's plot list in
 * MoreDiscussionActivity, to a post. The tag id travels in the intent, the tag's name becomes the
 * list title, and only type 0 posts with that tag are listed. The back button finishes the list
 * screen.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.AllGamesActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarimex.timetravelman.ui.discussion.ForumComposeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D7: all tags (AllGamesActivity), then the posts of one tag (MoreDiscussionActivity). */
@RunWith(RobolectricTestRunner.class)
public class NativeTagPostsTest extends NativeForum {
    @Test
    public void tagGridOpensThePlotPostsOfThatTag() throws Exception {
        post(bob, 0, 1, "tag one");
        int two = post(bob, 0, 2, "tag two");
        // Tag 2 has one plot and one chat. Only the plot must show, so that tag's list has exactly
        // 1 row.
        post(bob, 1, 2, "chat with tag two");
        Activity all = Robolectric.buildActivity(AllGamesActivity.class).setup().get();
        Screens.settle();
        RecyclerView grid = (RecyclerView) all.findViewById(R.id.recy_all_games);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The grid's second cell is tag 2, and its name comes from the server's tag list.
        assertEquals("同人创作", ((TextView) row(grid, 1).findViewById(R.id.tv_hot_text)).getText().toString());
        row(grid, 1).performClick();
        Intent open = Screens.nextStarted();
        assertEquals(2, open.getIntExtra("tag_id", 0));

        // The intent captured from the grid opens the list screen, so the tag id comes from that
        // tap and is not set by hand.
        Activity more = Screens.open(open);
        Screens.settle();
        assertEquals("同人创作", ((TextView) more.findViewById(R.id.title_post_dis)).getText().toString());
        RecyclerView list = (RecyclerView) more.findViewById(R.id.recy_tag_detail);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("tag two", ((TextView) row(list, 0).findViewById(R.id.tv_recy_title)).getText().toString());
        row(list, 0).performClick();
        open = Screens.nextStarted();
        assertEquals(PostingsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(two, open.getIntExtra("post_id", 0));
        tap(more, R.id.iv_on_back);
        assertTrue(more.isFinishing());
    }
}
