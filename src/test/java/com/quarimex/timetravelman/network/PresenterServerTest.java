/*
 * Drives each presenter end to end. A presenter is built with its real model and a proxy view, its
 * getData sends a request through the app's Retrofit stack to StubServer, and the proxy records
 * which view method the answer reached. Told is that shared record: answer waits for it to fill,
 * checks for onSuccess and resets it, so one Told serves a whole chain of calls. Result codes from
 * the server arrive through onSuccess, while an HTTP error status or an unreachable server arrives
 * through onFild.
 */
package com.quarimex.timetravelman.network;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.Screens;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionCommentBean;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.ui.discussion.discussionadd.DiscussionAddContract;
import com.quarimex.timetravelman.ui.discussion.discussionadd.DiscussionAddModel;
import com.quarimex.timetravelman.ui.discussion.discussionadd.DiscussionAddPresenter;
import com.quarimex.timetravelman.ui.discussion.discussremove.DiscussionRemoveContract;
import com.quarimex.timetravelman.ui.discussion.discussremove.DiscussionRemoveModel;
import com.quarimex.timetravelman.ui.discussion.discussremove.DiscussionRemovePresenter;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListContract;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListModel;
import com.quarimex.timetravelman.ui.discussion.gamediscussionlist.GameDiscussionListPresenter;
import com.quarimex.timetravelman.ui.discussion.replycomment.ReplyCommentContract;
import com.quarimex.timetravelman.ui.discussion.replycomment.ReplyCommentModel;
import com.quarimex.timetravelman.ui.discussion.replycomment.ReplyCommentPresenter;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussioncomment.DiscussionCommentContract;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussioncomment.DiscussionCommentModel;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussioncomment.DiscussionCommentPresenter;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussiondetail.DiscussionDetailContract;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussiondetail.DiscussionDetailModel;
import com.quarimex.timetravelman.ui.discussion.replycomment.discussiondetail.DiscussionDetailPresenter;
import com.quarimex.timetravelman.ui.discussion.replycomment.peoplelike.PeopleLikeContract;
import com.quarimex.timetravelman.ui.discussion.replycomment.peoplelike.PeopleLikeModel;
import com.quarimex.timetravelman.ui.discussion.replycomment.peoplelike.PeopleLikePresenter;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesContract;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesModel;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesPresenter;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy.DoneThingAnarchyContract;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy.DoneThingAnarchyModel;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy.DoneThingAnarchyPresenter;
import com.quarimex.timetravelman.ui.mine.changenickname.ChangeNickNameContract;
import com.quarimex.timetravelman.ui.mine.changenickname.ChangeNickNameModel;
import com.quarimex.timetravelman.ui.mine.changenickname.ChangeNickNamePresenter;
import com.quarimex.timetravelman.ui.mine.loginpostcode.LoginPostCodeContract;
import com.quarimex.timetravelman.ui.mine.loginpostcode.LoginPostCodeModel;
import com.quarimex.timetravelman.ui.mine.loginpostcode.LoginPostCodePresenter;
import com.quarimex.timetravelman.ui.mine.validateregister.ValidateRegisterContract;
import com.quarimex.timetravelman.ui.mine.validateregister.ValidateRegisterModel;
import com.quarimex.timetravelman.ui.mine.validateregister.ValidateRegisterPresenter;
import com.quarimex.timetravelman.ui.mine.valiidatelogin.ValiidateLoginContract;
import com.quarimex.timetravelman.ui.mine.valiidatelogin.ValiidateLoginModel;
import com.quarimex.timetravelman.ui.mine.valiidatelogin.ValiidateLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The network layer as the presenters drive it (presenter, model, utils, Retrofit helper,
 * UserInfoService) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterServerTest {
    /**
     * Device id and channel, sent with every request; the 1 and test that follow the token in the
     * calls below are fixed as well.
     */
    private static final String DEV = "D02test";
    private static final String CH = "local";

    private StubServer server;

    /** What a view was last told: the method name and its argument. */
    private static class Told {
        /**
         * Null means no view method has been called since the last reset.
         */
        String method;
        /**
         * Only the first argument is kept, and it is left in place when method is reset.
         */
        Object value;
    }

    @SuppressWarnings("unchecked")
    private static <V> V view(Class<V> type, Told told) {
        // Every call on the proxy overwrites the record, whatever the method's name, so a view
        // told twice keeps only the last call. Returning null suits void methods, but a method
        // with a primitive return type would throw.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            told.method = method.getName();
            told.value = args == null ? null : args[0];
            return null;
        });
    }

    private static <T> T answer(Told told, Class<T> type) {
        // If no call comes within 30 s of real time, method is still null and the assertion fails.
        Screens.runUntil(() -> told.method != null);
        assertEquals("onSuccess", told.method);
        T value = type.cast(told.value);
        // Clearing method makes the next runUntil wait for a fresh call instead of seeing this
        // one.
        told.method = null;
        return value;
    }

    @Before
    public void startServer() {
        server = StubServer.start();
        // reset runs before every test, so each test starts from the server's initial state.
        server.reset();
    }

    @After
    public void reachable() {
        // Undoes setReachable(false) and failPath from the tests below, even when a test fails
        // halfway.
        server.setReachable(true);
        server.failPath("", 0);
    }

    private PhoneLoginBean register(String phone, String name) {
        Told told = new Told();
        new LoginPostCodePresenter(view(LoginPostCodeContract.View.class, told), new LoginPostCodeModel()).getData(phone, DEV, CH);
        // Result 0 means the code was sent; the code itself is then read from the server, not from
        // the answer.
        assertEquals(0, answer(told, ConnectedJavaBean.class).getResult());
        String code = server.lastSmsCode(phone);
        new ValidateRegisterPresenter(view(ValidateRegisterContract.View.class, told), new ValidateRegisterModel())
                .getData(phone, code, name, null, DEV, CH);
        return answer(told, PhoneLoginBean.class);
    }

    @Test
    public void smsCodeLoginAndRegistration() {
        String phone = "13800000001";
        Told told = new Told();
        new LoginPostCodePresenter(view(LoginPostCodeContract.View.class, told), new LoginPostCodeModel()).getData(phone, DEV, CH);
        assertEquals(0, answer(told, ConnectedJavaBean.class).getResult());
        String code = server.lastSmsCode(phone);
        ValiidateLoginPresenter login = new ValiidateLoginPresenter(view(ValiidateLoginContract.View.class, told), new ValiidateLoginModel());

        // Picks a code that is sure to differ from the real one, so the first login is wrong
        // whatever code the server issued.
        login.getData(phone, code.equals("111111") ? "222222" : "111111", DEV, CH);
        int wrong = answer(told, PhoneLoginBean.class).getResult();
        // A wrong code gives neither 0 nor 1000.
        assertTrue(wrong != 0 && wrong != 1000);
        login.getData(phone, code, DEV, CH);
        // The right code for a phone that is not yet registered gives 1000, and the phone is
        // registered next.
        assertEquals(1000, answer(told, PhoneLoginBean.class).getResult());

        PhoneLoginBean registered = register(phone, "alice");
        assertEquals(0, registered.getResult());
        assertEquals("alice", registered.getData().getName());
        // A second phone that asks for the same name is refused with 1005.
        assertEquals(1005, register("13800000002", "alice").getResult());

        // A fresh code is requested before logging in again; the answer is only waited for, not
        // checked.
        new LoginPostCodePresenter(view(LoginPostCodeContract.View.class, told), new LoginPostCodeModel()).getData(phone, DEV, CH);
        answer(told, ConnectedJavaBean.class);
        login.getData(phone, server.lastSmsCode(phone), DEV, CH);
        PhoneLoginBean loggedIn = answer(told, PhoneLoginBean.class);
        assertEquals(0, loggedIn.getResult());
        // The login after registration returns the same user id as the registration did.
        assertEquals(registered.getData().getUserId(), loggedIn.getData().getUserId());
    }

    @Test
    public void postUploadedAddedListedLikedCommentedAndRemoved() throws Exception {
        PhoneLoginBean.DataBean user = register("13800000003", "bob").getData();
        String uid = "" + user.getUserId();
        String token = user.getToken();
        Told told = new Told();

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        // Three bytes are enough, since only the count of returned URLs is checked: one for the
        // one file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        new UpLoadFilesPresenter(view(UpLoadFilesContract.View.class, told), new UpLoadFilesModel())
                .getData(new ArrayList<>(Collections.singletonList(picture.getPath())), uid, DEV, token, CH, 1, "test");
        ReturnUrl uploaded = answer(told, ReturnUrl.class);
        assertEquals(0, uploaded.getResult());
        assertEquals(1, uploaded.getData().size());

        new DiscussionAddPresenter(view(DiscussionAddContract.View.class, told), new DiscussionAddModel())
                .getData(0, 1, "A title", "Some text", uid, DEV, token, CH, 1, "test");
        assertEquals(0, answer(told, ConnectedJavaBean.class).getResult());

        HashMap<String, Integer> query = new HashMap<>();
        query.put("type", 0);
        query.put("start", 0);
        query.put("count", 10);
        new GameDiscussionListPresenter(view(GameDiscussionListContract.View.class, told), new GameDiscussionListModel())
                .getData(query, uid, DEV, token, CH, 1, "test");
        GameDiscussionListBean.DataBean post = null;
        // The list may hold other posts, so the post is found by its title. If nothing matches,
        // post stays null and the next line throws.
        for (GameDiscussionListBean.DataBean row : answer(told, GameDiscussionListBean.class).getData()) {
            if ("A title".equals(row.getTitle())) {
                post = row;
            }
        }
        assertEquals(user.getUserId(), post.getUserId());

        new PeopleLikePresenter(view(PeopleLikeContract.View.class, told), new PeopleLikeModel())
                .getData(post.getId(), 1, uid, DEV, token, CH, 1, "test");
        assertEquals(0, answer(told, ConnectedJavaBean.class).getResult());
        new ReplyCommentPresenter(view(ReplyCommentContract.View.class, told), new ReplyCommentModel())
                .getData(post.getId(), "Nice", uid, DEV, token, CH, 1, "test");
        assertEquals(0, answer(told, ConnectedJavaBean.class).getResult());
        HashMap<String, Integer> comments = new HashMap<>();
        comments.put("post_id", post.getId());
        comments.put("start", 0);
        comments.put("count", 10);
        new DiscussionCommentPresenter(view(DiscussionCommentContract.View.class, told), new DiscussionCommentModel())
                .getData(comments, uid, DEV, token, CH, 1, "test");
        // The reply just posted is the first comment returned for this post.
        assertEquals("Nice", answer(told, DiscussionCommentBean.class).getData().get(0).getContent());

        DiscussionRemovePresenter remove = new DiscussionRemovePresenter(view(DiscussionRemoveContract.View.class, told), new DiscussionRemoveModel());
        // After expireSessions the same token is refused. The remove request still reaches
        // onSuccess, carrying result 1004.
        server.expireSessions();
        remove.getData(post.getId(), uid, DEV, token, CH, 1, "test");
        assertEquals(1004, answer(told, ConnectedJavaBean.class).getResult());
    }

    @Test
    public void gameLikedAndServerUnreachable() {
        PhoneLoginBean.DataBean user = register("13800000004", "carol").getData();
        Told told = new Told();
        DoneThingAnarchyPresenter like = new DoneThingAnarchyPresenter(view(DoneThingAnarchyContract.View.class, told), new DoneThingAnarchyModel());
        like.getData(1, "" + user.getUserId(), DEV, user.getToken(), CH, 1, "test");
        assertEquals(0, answer(told, GameCommentAddBean.class).getResult());

        // With the server unreachable, the same like must end in onFild. It is checked without
        // answer, because answer demands onSuccess.
        server.setReachable(false);
        like.getData(1, "" + user.getUserId(), DEV, user.getToken(), CH, 1, "test");
        Screens.runUntil(() -> told.method != null);
        assertEquals("onFild", told.method);
    }

    @Test
    public void errorStatusReachesTheViewsFailure() {
        // An empty path with status 500 makes every request fail, so each presenter below gets an
        // error status whatever path it calls.
        server.failPath("", 500);
        Told told = new Told();
        // Each Runnable builds a fresh presenter; user id 1 and token t need not be valid, since
        // every request fails.
        Runnable[] requests = {
                () -> new ChangeNickNamePresenter(view(ChangeNickNameContract.View.class, told), new ChangeNickNameModel())
                        .getData("dave", "1", DEV, "t", CH, 1, "test"),
                () -> new DiscussionDetailPresenter(view(DiscussionDetailContract.View.class, told), new DiscussionDetailModel())
                        .getData(1, "1", DEV, "t", CH, 1, "test"),
                () -> new GameDiscussionListPresenter(view(GameDiscussionListContract.View.class, told), new GameDiscussionListModel())
                        .getData(new HashMap<>(), "1", DEV, "t", CH, 1, "test"),
                () -> new PeopleLikePresenter(view(PeopleLikeContract.View.class, told), new PeopleLikeModel())
                        .getData(1, 1, "1", DEV, "t", CH, 1, "test"),
                () -> new DiscussionRemovePresenter(view(DiscussionRemoveContract.View.class, told), new DiscussionRemoveModel())
                        .getData(1, "1", DEV, "t", CH, 1, "test")};
        for (Runnable request : requests) {
            request.run();
            Screens.runUntil(() -> told.method != null);
            assertEquals("onFild", told.method);
            // Reset so that the next request's wait does not pass at once on this call.
            told.method = null;
        }
    }
}
