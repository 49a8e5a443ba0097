/*
 * Tests the native post page by opening PostingsActivity for a post made on the stub server. It
 * checks the title, author, like count and two body blocks, and toggling the like with the count
 * on both screen and server. It also covers comment paging, a reply sent through
 * ReplyCommentActivity, sharing, and the login toast for visitors. A second test rebinds a block
 * row holder to a different block type, in both the body and a comment's blocks, to check that no
 * view from the old block stays shown.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quarimex.timetravelman.MyApp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostingsActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.ReplyCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarimex.timetravelman.Screens.text;
import static com.quarimex.timetravelman.ui.discussion.ForumComposeTest.tap;
import static org.junit.Assert.assertEquals;

/** D8: the native post page (PostingsActivity): body, like and unlike, comments, reply, share. */
@RunWith(RobolectricTestRunner.class)
public class NativePostPageTest extends NativeForum {
    @Test
    public void postShowsLikesPagesCommentsAndTakesAReply() throws Exception {
        int id = post(bob, 0, 1, "Bob's plot");
        // 45 comments need three pages of 20, so scrollToEnd must load them all.
        for (int i = 0; i < 45; i++) {
            server.request("game/discuss/post/comment/add", bob, "post_id", "" + id, "content", "[{\"c\":\"c" + i + "\",\"t\":0}]");
        }
        server.request("game/discuss/post/like", bob, "post_id", "" + id, "status", "1");
        // Both users like the post, giving a count of 2. Because Ann, the screen user, has liked
        // it, the first tap must unlike.
        server.request("game/discuss/post/like", token, "post_id", "" + id, "status", "1");
        Activity page = Robolectric.buildActivity(PostingsActivity.class,
                new Intent().putExtra("post_id", id)).setup().get();
        Screens.settle();
        assertEquals("Bob's plot", text(page, R.id.tv_comment_detail));
        assertEquals("Bob", text(page, R.id.tv_avour_name));
        assertEquals("2", text(page, R.id.tv_people_like_count));
        RecyclerView body = (RecyclerView) page.findViewById(R.id.recy_posttings_content);
        // The body list has one row per content block that post() writes: text first, then the
        // image.
        assertEquals(2, body.getChildCount());
        assertEquals("text of Bob's plot", text(row(body, 0), R.id.iv_posting_content_text));
        assertEquals(View.VISIBLE, row(body, 1).findViewById(R.id.iv_posting_content_image).getVisibility());

        // liked before opening: unlike, then like again
        tap(page, R.id.iv_get_zan);
        Screens.settle();
        assertEquals("1", text(page, R.id.tv_people_like_count));
        // Each tap changes both the shown count and the server's like_count, so the page is not
        // only updating its own number.
        assertEquals(1, detail(id).get("like_count").getAsInt());
        tap(page, R.id.iv_get_zan);
        Screens.settle();
        assertEquals("2", text(page, R.id.tv_people_like_count));
        assertEquals(2, detail(id).get("like_count").getAsInt());

        RecyclerView comments = (RecyclerView) page.findViewById(R.id.recy_posttings_comment);
        assertEquals(45, scrollToEnd(comments));

        tap(page, R.id.tv_return_context);
        Intent open = Screens.nextStarted();
        assertEquals(ReplyCommentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("post_id", 0));
        Activity reply = Screens.open(open);
        ((EditText) reply.findViewById(R.id.et_discussion_context)).setText("Ann's reply");
        // Reaching 46, not 47, shows that one comment was added even though the first send to
        // post/comment/add fails.
        Screens.sendFailingOnceThenClose(reply, R.id.btn_post_discussion, "post/comment/add");
        assertEquals(46, detail(id).get("comment_count").getAsInt());
        assertEquals("46", text(page, R.id.tv_comment_detail_count));
        // the list is read again from the start
        assertEquals(46, scrollToEnd(comments));

        tap(page, R.id.linear_deatil_share);
        // The next share is marked as a success before the WeChat option is tapped, so the share
        // callback shows the success toast.
        UMShareAPI.setNextShareSuccess();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_share).performClick();
        Screens.runFor(500);
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        // The shared link is the H5 post URL built from this post's id.
        assertEquals("http://h5.example/post/" + id, ShareAction.getLast().getTargetUrl());
        MyApp.setVisitorFlag(true);
        // With the visitor flag set, the reply button shows the login toast instead of opening the
        // reply screen.
        tap(page, R.id.tv_return_context);
        assertEquals("灵猫提示---登陆之后才能发帖噢!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reusedBlockRowsShowOnlyTheirNewBlock() {
        int id = post(bob, 0, 1, "Mixed");
        // The comment has a text block and an image block, so its inner block list also has two
        // rows.
        server.request("game/discuss/post/comment/add", bob, "post_id", "" + id,
                "content", "[{\"c\":\"words\",\"t\":0},{\"c\":\"http://images.example/img/c.png\",\"t\":1}]");
        Activity page = Robolectric.buildActivity(PostingsActivity.class, new Intent().putExtra("post_id", id)).setup().get();
        RecyclerView body = page.findViewById(R.id.recy_posttings_content);
        RecyclerView comments = page.findViewById(R.id.recy_posttings_comment);
        // The wait needs both lists and the first comment's inner block list to be laid out,
        // because the loop reads holders from each.
        Screens.runUntil(() -> body.getChildCount() == 2 && comments.getChildCount() > 0
                && ((RecyclerView) comments.getChildAt(0).findViewById(R.id.rv_discussion_comment)).getChildCount() == 2);
        // the text row's holder bound to the image block, as scrolling reuses it
        for (RecyclerView blocks : new RecyclerView[]{body, comments.getChildAt(0).findViewById(R.id.rv_discussion_comment)}) {
            RecyclerView.ViewHolder reused = blocks.findViewHolderForAdapterPosition(0);
            // Binding the text holder at position 0 to the image block at position 1 copies what
            // recycling does. The adapter must hide the text view and show the image on every
            // bind, or the old text would stay visible.
            blocks.getAdapter().bindViewHolder(reused, 1);
            assertEquals(View.GONE, reused.itemView.findViewById(R.id.iv_posting_content_text).getVisibility());
            assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.iv_posting_content_image).getVisibility());
        }
    }
}
