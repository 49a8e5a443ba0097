/*
 * Tests the forum tab by hosting DiscussionFragment in a bare activity and checking its two lists
 * against posts made on the stub server. The plot list (type 0) and the chat list (type 1) are
 * each checked for paging, reload after delete, and the screens opened from rows, tags and the
 * post button. A fragment view rebuild, a failed delete, and deletes whose answers arrive after
 * the tab is gone are also covered. Rows are reached through the inherited row and scrollToEnd
 * helpers, and each delete waits for its toast before the reloaded list is asserted.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.AllGamesActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.MoreDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostDiscussionActivity;
import com.quarimex.timetravelman.ui.discussion.cutsdiscussion.PostingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarimex.timetravelman.ui.discussion.ForumComposeTest.tap;
import static org.junit.Assert.assertEquals;

/** D6: the native forum tab (DiscussionFragment with its two lists) shown in an Activity. */
@RunWith(RobolectricTestRunner.class)
public class NativeForumTabTest extends NativeForum {
    private AppCompatActivity screen;

    private RecyclerView show() throws Exception {
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow creates the fragment's view at once, so settle can run its first page loads
        // and findViewById can find the list.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscussionFragment()).commitNow();
        Screens.settle();
        return (RecyclerView) screen.findViewById(R.id.recy_discussion);
    }

    private static int rows(RecyclerView list) {
        // Rows are counted from the adapter's data, not getItemCount. The plot list has a header
        // at position 0 (it holds the all-tags link), so its data rows start at position 1.
        return ((BaseQuickAdapter<?>) list.getAdapter()).getData().size();
    }

    @SuppressWarnings("unchecked")
    private static String first(RecyclerView list) {
        // Data index 0 is the newest post, which sits at list position 1 in the plot list because
        // of the header.
        return ((BaseQuickAdapter<GameDiscussionListBean.DataBean>) list.getAdapter()).getData().get(0).getTitle();
    }

    /** Taps a list row's delete icon and confirms in the dialog; waits for the answer's toast and the list it reloads. */
    private static void delete(RecyclerView list, int position) throws Exception {
        // The count is taken first so the wait ends on the toast of this delete's answer, not on
        // an earlier one.
        int toasts = ShadowToast.shownToastCount();
        confirmDelete(row(list, position).findViewById(R.id.iv_delete_discussion));
        Screens.runUntil(() -> ShadowToast.shownToastCount() > toasts);
        Screens.settle();
    }

    private static void confirmDelete(View icon) {
        icon.performClick();
        // The dialog's remove button is what sends the delete. Clicking the icon alone only opens
        // the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_assign_remove).performClick();
    }

    @Test
    public void plotListPagesDeletesAndOpensPostsAndTags() throws Exception {
        // Bob's 44 plots cycle through tags 1, 2 and 3. My plot is made last, so it is newest and
        // comes first. The chat is type 1 and must not appear, which makes 44 + 1 = 45 plot rows.
        for (int i = 0; i < 44; i++) post(bob, 0, 1 + i % 3, "plot " + i);
        int mine = post(token, 0, 2, "my plot");
        post(bob, 1, 0, "chat");
        RecyclerView list = show();
        RecyclerView tags = (RecyclerView) screen.findViewById(R.id.recy_head_item);
        assertEquals(3, tags.getAdapter().getItemCount());
        assertEquals(20, rows(list));
        View first = row(list, 1);
        assertEquals("my plot", ((TextView) first.findViewById(R.id.tv_recy_title)).getText().toString());
        // Only the user's own post shows a delete icon. Row 2 is one of Bob's posts, so its icon
        // is gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_delete_discussion).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_delete_discussion).getVisibility());
        // three pages: 20 + 20 + 5
        scrollToEnd(list);
        assertEquals(45, rows(list));

        row(list, 1).performClick();
        Intent open = Screens.nextStarted();
        assertEquals(PostingsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(mine, open.getIntExtra("post_id", 0));
        row(tags, 1).performClick();
        open = Screens.nextStarted();
        assertEquals(MoreDiscussionActivity.class.getName(), open.getComponent().getClassName());
        // The second tag row (position 1) carries tag id 2.
        assertEquals(2, open.getIntExtra("tag_id", 0));
        row(list, 0).findViewById(R.id.tv_all_cutstravle).performClick();
        assertEquals(AllGamesActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        delete(list, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Result 1001 from the detail call is how the server reports a deleted post.
        assertEquals(1001, server.request("game/discuss/post/detail", token, "post_id", "" + mine).get("result").getAsInt());
        // After a delete the list is read again from its first page: 20 rows led by Bob's newest,
        // plot 43, and 44 rows once fully paged.
        assertEquals(20, rows(list));
        assertEquals("plot 43", first(list));
        scrollToEnd(list);
        assertEquals(44, rows(list));

        // pull to refresh shows a post made meanwhile
        post(bob, 0, 1, "new plot");
        pull(screen.findViewById(R.id.refresh_layout));
        assertEquals("new plot", first(list));

        // While logged in, the post button opens the composer. With the visitor flag set, it only
        // shows the login toast.
        tap(screen, R.id.post_discussion);
        assertEquals(PostDiscussionActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        MyApp.setVisitorFlag(true);
        tap(screen, R.id.post_discussion);
        assertEquals("灵猫提示---登陆之后才能发帖噢!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatListShowsTypeOneAndPagesAgainAfterADelete() throws Exception {
        // 41 chats by Bob plus mine make 42 chat rows. The plot is type 0 and stays out of this
        // list.
        for (int i = 0; i < 41; i++) post(bob, 1, 0, "chat " + i);
        int mine = post(token, 1, 0, "my chat");
        post(bob, 0, 1, "plot");
        show();
        // Switching to the chat tab loads its list, and the 500 ms run gives that load time to
        // land.
        tap(screen, R.id.btn_rb_irrigationin);
        Screens.runFor(500);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recy_irrigationln);
        assertEquals(20, rows(list));
        scrollToEnd(list);
        assertEquals(42, rows(list));
        // The chat list has no header, so my newest chat is at position 0. After the delete it
        // reloads to 20 rows and pages to the 41 left.
        delete(list, 0);
        assertEquals(1001, server.request("game/discuss/post/detail", token, "post_id", "" + mine).get("result").getAsInt());
        assertEquals(20, rows(list));
        scrollToEnd(list);
        assertEquals(41, rows(list));
    }

    @Test
    public void listsShowOnceMoreWhenTheTabsViewIsRebuilt() throws Exception {
        for (int i = 0; i < 3; i++) post(bob, 0, 1, "plot " + i);
        post(bob, 1, 0, "chat");
        show();
        Fragment tab = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detaching and attaching the tab destroys and recreates its view. Both lists must load
        // again into the new views: 3 plots and 1 chat.
        screen.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        Screens.settle();
        assertEquals(3, rows((RecyclerView) screen.findViewById(R.id.recy_discussion)));
        tap(screen, R.id.btn_rb_irrigationin);
        Screens.runFor(500);
        assertEquals(1, rows((RecyclerView) screen.findViewById(R.id.recy_irrigationln)));
    }

    @Test
    public void aFailedDeleteSaysSoAndALateOneOutlivesTheTab() throws Exception {
        int plot = post(token, 0, 1, "my plot");
        int chat = post(token, 1, 0, "my chat");
        RecyclerView list = show();
        // Making remove answer 500 must produce the failure toast instead of the success one.
        server.failPath("post/remove", 500);
        delete(list, 1);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        // Failures are cleared here, so the later deletes reach the server and succeed.
        server.failPath("", 0);

        // Each list's delete is confirmed, then the tab closes before the server answers.
        View plotDelete = row(list, 1).findViewById(R.id.iv_delete_discussion);
        tap(screen, R.id.btn_rb_irrigationin);
        Screens.runFor(500);
        confirmDelete(row((RecyclerView) screen.findViewById(R.id.recy_irrigationln), 0).findViewById(R.id.iv_delete_discussion));
        confirmDelete(plotDelete);
        Fragment tab = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The tab is removed after both confirms but before the answers come back. The test then
        // needs both deletes to finish on the server without the removed fragment stopping them or
        // failing.
        screen.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // The wait polls the server rather than the UI, because there is no tab left to show a
        // toast or reload.
        Screens.runUntil(() -> gone(plot) && gone(chat));
        Screens.settle();
        assertEquals(1001, server.request("game/discuss/post/detail", token, "post_id", "" + plot).get("result").getAsInt());
        assertEquals(1001, server.request("game/discuss/post/detail", token, "post_id", "" + chat).get("result").getAsInt());
    }

    /** A downward drag past the refresh offset, then the 1.5 s the tab waits and the list it reloads. */
    private static void pull(View layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The drag starts at y 10 and moves in 30 px steps to y 390, then lifts at 400. That is
        // far enough down to pass the layout's refresh offset.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // 3500 ms covers the tab's 1.5 s wait before reloading, plus the reload request itself.
        Screens.runFor(3500);
        Screens.settle();
    }

    /** Whether the server has deleted the post. */
    private boolean gone(int id) {
        // Gone means the detail call answers result 1001, the same code the tests assert after a
        // delete.
        return server.request("game/discuss/post/detail", token, "post_id", "" + id).get("result").getAsInt() == 1001;
    }
}
