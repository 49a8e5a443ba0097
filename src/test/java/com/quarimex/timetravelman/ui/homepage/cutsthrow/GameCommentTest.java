/*
 * Checks the game comment list against StubServer: paging in steps of twenty, removing the
 * signed-in user's own comment, and posting a new one. Comments are seeded through as(user) calls
 * run synchronously with execute(). serverCount asks for the game's stored total, so assertions
 * can compare what the screen shows with what the server holds. The screen's adapter and
 * loadingMore fields are read by reflection, so renaming them breaks these tests. open, signIn and
 * tap are reused from GameCoverTest.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.R;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.adapter.CommentAdapter;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.GameCommentActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.PostCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.quarimex.timetravelman.Screens.as;
import static com.quarimex.timetravelman.ui.homepage.cutsthrow.GameCoverTest.open;
import static com.quarimex.timetravelman.ui.homepage.cutsthrow.GameCoverTest.signIn;
import static com.quarimex.timetravelman.ui.homepage.cutsthrow.GameCoverTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The comments of a game (GameCommentActivity): pages, deleting an own comment, posting one. */
@RunWith(RobolectricTestRunner.class)
public class GameCommentTest {
    /**
     * serverCount makes its request as this user, so each test assigns it through signIn before
     * any count is taken; until then it is null.
     */
    private PhoneLoginBean.DataBean me;

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    private int serverCount() throws Exception {
        HashMap<String, Integer> query = new HashMap<>();
        query.put("game_id", 1);
        // Retrofit's execute() runs synchronously; an unsuccessful response has a null body, and
        // the getCount call then throws NullPointerException.
        return as(me).getCommentList(query).execute().body().getCount();
    }

    private static List<CommentListBean.DataBean> shown(Activity screen) {
        // Reads the private adapter field, so the result is the full bound list, including rows
        // that are not laid out on screen.
        return ((CommentAdapter) ReflectionHelpers.getField(screen, "adapter")).getData();
    }

    /** The first comment shown, or null. */
    private static String top(Activity screen) {
        // Returning null for an empty list lets the runUntil conditions keep polling while the
        // list reloads, instead of throwing IndexOutOfBoundsException.
        return shown(screen).isEmpty() ? null : shown(screen).get(0).getContent();
    }

    /** Scrolls to the end of the list and waits for the next page. */
    private static void scrollToEnd(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recy_comment_lun);
        // The huge offset goes past any number of rows, and RecyclerView stops at the last one.
        list.scrollBy(0, 1000000);
        Screens.runFor(2500);
        // The fixed wait lets the page load begin; runUntil then waits for loadingMore to clear.
        // The cast unboxes, so a null field would throw.
        Screens.runUntil(() -> !(boolean) ReflectionHelpers.getField(screen, "loadingMore"));
    }

    @Test
    public void commentsPageDeleteOwnAndPost() throws Exception {
        PhoneLoginBean.DataBean other = signIn("13800000011", "Other");
        // 24 comments from another user plus 1 of mine make 25, which is one full page of 20 and a
        // second page of 5.
        for (int i = 0; i < 24; i++) {
            as(other).getResult(1, "评论" + i).execute();
        }
        me = signIn("13800000012", "Me");
        as(me).getResult(1, "我的评论").execute();
        GameCommentActivity screen = open(GameCommentActivity.class, 1);
        assertEquals(20, shown(screen).size());
        // Mine was posted last and shows first, so the list puts the newest comment at the top.
        assertEquals("我的评论", shown(screen).get(0).getContent());
        scrollToEnd(screen);
        assertEquals(25, shown(screen).size());

        // Delete my own comment: only my row offers it.
        RecyclerView list = screen.findViewById(R.id.recy_comment_lun);
        list.scrollToPosition(0);
        Screens.runFor(300);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_comment_remove).getVisibility());
        // Row 1 is another user's comment, so its remove icon is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_comment_remove).getVisibility());
        tap(list.getChildAt(0).findViewById(R.id.iv_comment_remove));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_assign_remove));
        // Waits for the reload after removal, when the top row becomes the next newest comment,
        // 评论23.
        Screens.runUntil(() -> top(screen) != null && !"我的评论".equals(top(screen)));
        assertEquals(24, serverCount());
        assertEquals("评论23", shown(screen).get(0).getContent());

        // Post: an empty comment is refused by the server; a written one shows at the top.
        tap(screen.findViewById(R.id.ll_layout_comment));
        Intent post = Screens.nextStarted();
        assertEquals(1, post.getIntExtra("game_id", 0));
        PostCommentActivity writer = (PostCommentActivity) Screens.open(post);
        // With nothing typed the writer still finishes, and the unchanged server count of 24 shows
        // that the empty comment was not stored.
        tap(writer.findViewById(R.id.btn_post_comment));
        assertTrue(writer.isFinishing());
        Screens.runFor(1000);
        assertEquals(24, serverCount());
        writer = (PostCommentActivity) Screens.open(post);
        ((EditText) writer.findViewById(R.id.et_comment_post)).setText("  第一章很好看  ");
        tap(writer.findViewById(R.id.btn_post_comment));
        Screens.runUntil(() -> "第一章很好看".equals(top(screen)));
        assertEquals(25, serverCount());
        assertEquals("第一章很好看", shown(screen).get(0).getContent());
        scrollToEnd(screen);
        // One delete and one post bring the total back to 25, and a further scroll adds nothing,
        // so no page is loaded twice.
        assertEquals(25, shown(screen).size());

        // A visitor may not comment; without the server the list says so.
        MyApp.setVisitorFlag(true);
        tap(screen.findViewById(R.id.ll_layout_comment));
        assertEquals("灵猫提示---登陆之后才能评论噢!", ShadowToast.getTextOfLatestToast());
        MyApp.setVisitorFlag(false);
        // The server becomes unreachable only after the visitor flag is restored, so the toast
        // checked next comes from the failed load, not from the visitor check.
        StubServer.start().setReachable(false);
        open(GameCommentActivity.class, 1);
        assertEquals("网络状态不佳,请稍后再试....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesFollowEachOtherWithoutRepeats() throws Exception {
        me = signIn("13800000013", "Pager");
        // 65 comments split into pages of 20, 20, 20 and 5.
        for (int i = 0; i < 65; i++) {
            as(me).getResult(1, "c" + i).execute();
        }
        GameCommentActivity screen = open(GameCommentActivity.class, 1);
        // Scrolling about at the end of the list asks for the next page once.
        RecyclerView list = screen.findViewById(R.id.recy_comment_lun);
        list.scrollBy(0, 1000000);
        // These back-and-forth moves at the end must still cause only one request: 40 rows means
        // exactly one extra page of 20.
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        Screens.runFor(2500);
        Screens.settle();
        assertEquals(40, shown(screen).size());
        // The three scrolls take the list from 40 to 60 to 65, and the last finds nothing more.
        for (int i = 0; i < 3; i++) {
            scrollToEnd(screen);
        }
        Set<Integer> ids = new HashSet<>();
        for (CommentListBean.DataBean c : shown(screen)) {
            ids.add(c.getCommentId());
        }
        // A set of ids as large as the list shows that no comment arrived twice and none was
        // skipped.
        assertEquals(65, ids.size());
        assertEquals(65, shown(screen).size());
    }

    @Test
    public void deleteRefusedByTheServerSaysSo() throws Exception {
        me = signIn("13800000014", "Deleter");
        as(me).getResult(1, "mine").execute();
        GameCommentActivity screen = open(GameCommentActivity.class, 1);
        // The remove path is failed with status 500 only after the screen has loaded, so the first
        // list fetch still succeeds.
        StubServer.start().failPath("comment/remove", 500);
        RecyclerView list = screen.findViewById(R.id.recy_comment_lun);
        tap(list.getChildAt(0).findViewById(R.id.iv_comment_remove));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_assign_remove));
        Screens.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        StubServer.start().failPath("", 0);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        // The comment is still stored, so the refused delete changed nothing on the server.
        assertEquals(1, serverCount());
    }
}
