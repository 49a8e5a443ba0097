/*
 * Retrofit builds an implementation of this interface at runtime, and each method only describes a
 * request. It returns a Call that sends nothing until execute or enqueue is called on it. Path
 * constants are resolved against the base url of the Retrofit instance. Key constants name
 * parameter keys shared by several calls, so changing one changes every request that uses it. Some
 * paths are declared twice with different reply types, so the same reply can be read in two
 * shapes.
 */
package com.quarimex.timetravelman;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.bean.GameListBannerBean;
import com.quarimex.timetravelman.bean.MineShareBean;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.bean.ReturnPostLogin;
import com.quarimex.timetravelman.bean.UpDateApp;
import com.quarimex.timetravelman.bean.UpdateInfoBean;
import com.quarimex.timetravelman.bean.UserGuideBean;
import com.quarimex.timetravelman.bean.UserInfoBean;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionCommentBean;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionDetailBean;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnLikeStatusBean;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.bean.homepage.AnonymousLoginBean;
import com.quarimex.timetravelman.bean.homepage.CatsSnumerologyBean;
import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.bean.homepage.GameCoverDetailBean;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;
import com.quarimex.timetravelman.bean.homepage.GameListBean;
import com.quarimex.timetravelman.bean.homepage.MainPageBean;
import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.bean.homepage.MsgSysList;
import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.bean.homepage.NoticePageBean;
import com.quarimex.timetravelman.bean.homepage.RemoveCommentBean;
import com.quarimex.timetravelman.bean.homepage.TextCarouselBean;
import com.quarimex.timetravelman.bean.homepage.ThingAnarchyBean;
import com.quarimex.timetravelman.bean.minebean.AutographChangeBean;
import com.quarimex.timetravelman.bean.minebean.AutographColorBean;
import com.quarimex.timetravelman.bean.minebean.OwnTopicBean;
import com.quarimex.timetravelman.bean.minebean.PhoneCodeBean;
import com.quarimex.timetravelman.config.UrlConfig.Key;
import com.quarimex.timetravelman.config.UrlConfig.Path;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's server API. Requests that change something are form POSTs, fetches are GETs with
 * query parameters, uploads are multipart. Every reply is JSON with "result" (0 = OK), "msg" and
 * "data".
 */
public interface UserInfoService {

    // ---- start, login, user ----

    @GET(Path.LOADING)
    Call<UserInfoBean> getUserInfo(@Query("name") String name);

    /**
     * Third-party login. All five values go as form fields, and Retrofit leaves a field out of the
     * form when its String is null. The reply is ReturnPostLogin, so it carries the same user
     * fields as a phone login.
     */
    @FormUrlEncoded
    @POST(Path.USER_INFO)
    Call<ReturnPostLogin> UserInfo(@Field("type") int type, @Field("avatar") String avatar, @Field("open_id") String open_id,
                                   @Field("name") String name, @Field("token") String token);

    /**
     * Requests a verification code for phone; only a result code comes back, nothing about the
     * code itself.
     */
    @FormUrlEncoded
    @POST(Path.PHONE_CODE)
    Call<ConnectedJavaBean> getPhoneCode(@Field("phone") String phone);

    /**
     * Phone login with the code from getPhoneCode. The reply is PhoneLoginBean, so result can be
     * 1000 or 1005 instead of 0.
     */
    @FormUrlEncoded
    @POST(Path.VALIDATE_LOGIN)
    Call<PhoneLoginBean> valiidateLogin(@Field("phone") String phone, @Field("code") String code);

    /**
     * Sends the same phone and code as login plus the new name and avatar; the shared
     * PhoneLoginBean reply shows a taken name as 1005.
     */
    @FormUrlEncoded
    @POST(Path.PHONE_VALIDATE_REGISTER)
    Call<PhoneLoginBean> phoneValidateRegister(@Field("phone") String phone, @Field("code") String code,
                                               @Field("name") String name, @Field("avatar") String avatar);

    @POST(Path.ANONYMOUS_LOGIN)
    Call<AnonymousLoginBean> anonymousLogin();

    /**
     * The fields are in the opposite order to valiidateLogin, which changes nothing because form
     * fields are matched by name, not position.
     */
    @FormUrlEncoded
    @POST(Path.VALIDATE_PHONE_CODE)
    Call<PhoneCodeBean> sendPhoneCode(@Field("code") String code, @Field("phone") String phone);

    /**
     * Only the new name is sent; the reply is just a result code.
     */
    @FormUrlEncoded
    @POST(Path.UPDATE_NICKNAME)
    Call<ConnectedJavaBean> updateNickName(@Field("name") String name);

    /**
     * avatar is sent as a form string; image bytes go through uploadImage, which returns urls.
     */
    @FormUrlEncoded
    @POST(Path.UPDATE_HEADIMAGE)
    Call<ConnectedJavaBean> updateHeadImage(@Field("avatar") String avatar);

    // 修改个性签名 (no UrlConfig constant)
    @FormUrlEncoded
    @POST("user/update/sign")
    Call<AutographChangeBean> changeAutograph(@Field("sign_type") String sign_type, @Field("sign") String sign);

    // 个性签名颜色列表 (no UrlConfig constant)
    @GET("user/sign/colors")
    Call<AutographColorBean> getAutographColors();

    /**
     * Each map entry becomes one part: the key is the part name and the RequestBody gives bytes
     * and content type. The reply's urls follow the order the parts were sent, which is the map's
     * iteration order.
     */
    @Multipart
    @POST(Path.IMAGE_UPLOAD)
    Call<ReturnUrl> uploadImage(@PartMap Map<String, RequestBody> files);

    // ---- mine ----

    @GET(Path.GAME_USER_GUIDE)
    Call<UserGuideBean> getGameUserGuide(@Query("version") int version);

    /**
     * Stats event with no args field at all; both overloads post to the same path.
     */
    @FormUrlEncoded
    @POST(Path.STAT_NORMAL)
    Call<ConnectedJavaBean> getStatNormal(@Field("event") String event);

    /**
     * Same event post with an args string added; Java picks this overload when two Strings are
     * passed.
     */
    @FormUrlEncoded
    @POST(Path.STAT_NORMAL)
    Call<ConnectedJavaBean> getStatNormal(@Field("event") String event, @Field("args") String args);

    /**
     * Share text for the mine page, in the same GamePageShareTo shape a game page share uses.
     */
    @GET(Path.MINE_SHARE)
    Call<MineShareBean> MineShare();

    /**
     * The feedback text goes as a single content field; only a result code comes back.
     */
    @FormUrlEncoded
    @POST(Path.SEND_SUGGEST)
    Call<ConnectedJavaBean> sendSuggestion(@Field("content") String content);

    /**
     * Pages the user's own topics with the same start and count keys the discussion list uses.
     */
    @GET(Path.OWN_TOPIC)
    Call<OwnTopicBean> ownTopic(@Query(Key.GAME_DISCUSSION_START) int start, @Query(Key.GAME_DISCUSSION_COUNT) int count);

    /**
     * ver is sent as an int query value; the reply's data is a single string.
     */
    @GET(Path.UPDATE_INFO)
    Call<UpdateInfoBean> getUpdateInfo(@Query("ver") int ver);

    /**
     * Takes no parameters; the engine version and package url come back in UpDateApp.
     */
    @GET(Path.GAME_ENDINE)
    Call<UpDateApp> upDateApp();

    // ---- home page, messages ----

    @GET(Path.NEW_HOME_PAGE)
    Call<NewHomePageBean> getNewHomePage();

    /**
     * A separate home page request with its own path and bean, independent of getNewHomePage.
     */
    @GET(Path.MAIN_PAGE)
    Call<MainPageBean> getMainPage();

    @GET(Path.NOTICE_PAGE)
    Call<NoticePageBean> getNoticePage();

    @GET(Path.TEXT_CAROUSEL)
    Call<TextCarouselBean> getTextCarousel();

    /**
     * char_id and user_id are sent as strings even when numeric; getCharacterShare sends the same
     * two fields to another path.
     */
    @FormUrlEncoded
    @POST(Path.CHARACTER_FRIEND)
    Call<ConnectedJavaBean> getCharacterFriend(@Field("char_id") String char_id, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST(Path.CHARACTER_SHARE)
    Call<ConnectedJavaBean> getCharacterShare(@Field("char_id") String char_id, @Field("user_id") String user_id);

    /**
     * Message pages use the game comment start and count keys, so renaming those keys changes this
     * request too.
     */
    @GET(Path.MSG_POST_LIST)
    Call<MsgPostList> msgList(@Query(Key.GAME_COMMENT_START) int start, @Query(Key.GAME_COMMENT_COUNT) int count);

    /**
     * Marks a post message read, with the id under the same key the discussion calls use.
     */
    @FormUrlEncoded
    @POST(Path.MSG_POST_READ)
    Call<ConnectedJavaBean> msgRead(@Field(Key.DISCUSSION_POST_ID) int post_id);

    /**
     * type is passed as a string query value.
     */
    @GET(Path.MSG_SYS_LIST)
    Call<MsgSysList> msgSysList(@Query("type") String type);

    @FormUrlEncoded
    @POST(Path.MSG_SYS_READ)
    Call<ConnectedJavaBean> msgSysRead(@Field("msg_id") int msg_id);

    // ---- games ----

    @GET(Path.GAME_LIST)
    Call<GameListBean> getGameList();

    @GET(Path.GAME_LIST_BANNER)
    Call<GameListBannerBean> getGameListBanner();

    /**
     * Each map entry becomes one query parameter, e.g. {k=5} gives ?k=5, with the Integer turned
     * into text. A null key or value makes Retrofit throw when the request is built.
     */
    @GET(Path.GAME_DETAIL)
    Call<GameDetailBean> getGameDetail(@QueryMap HashMap<String, Integer> options);

    /**
     * Same request as getGameDetail, but the reply is parsed into GameCoverDetailBean instead.
     */
    @GET(Path.GAME_DETAIL)
    Call<GameCoverDetailBean> getGameCoverDetail(@QueryMap HashMap<String, Integer> options);

    /**
     * Hot comments and the full comment list take caller-built query maps; nothing here checks
     * which keys are present.
     */
    @GET(Path.HOT_COMMENT)
    Call<CommentListBean> getHotComment(@QueryMap HashMap<String, Integer> options);

    @GET(Path.COMMENT_LIST)
    Call<CommentListBean> getCommentList(@QueryMap HashMap<String, Integer> options);

    /**
     * Adds a comment with the game id under the detail key. The reply is GameCommentAddBean, the
     * same type thingAnarcyDone and noThingAnarcy return.
     */
    @FormUrlEncoded
    @POST(Path.GAME_COMMENT_ADD)
    Call<GameCommentAddBean> getResult(@Field(Key.GAME_DEATIL_KEY) int game_id, @Field("content") String content);

    /**
     * Needs both the game id and the comment id.
     */
    @FormUrlEncoded
    @POST(Path.REMOVE_COMMENT)
    Call<RemoveCommentBean> removeComment(@Field(Key.GAME_DEATIL_KEY) int game_id, @Field("comment_id") int comment_id);

    /**
     * Reads the ThingAnarchy state for one game. The two calls below post the done or no outcome
     * for the same game id.
     */
    @GET(Path.THING_ANARCHY)
    Call<ThingAnarchyBean> getThingAnarchy(@Query(Key.GAME_DEATIL_KEY) int game_id);

    @FormUrlEncoded
    @POST(Path.THING_ANARCHY_DONE)
    Call<GameCommentAddBean> thingAnarcyDone(@Field(Key.GAME_DEATIL_KEY) int game_id);

    @FormUrlEncoded
    @POST(Path.NO_THING_ANARCHY)
    Call<GameCommentAddBean> noThingAnarcy(@Field(Key.GAME_DEATIL_KEY) int game_id);

    /**
     * type is the only input sent.
     */
    @FormUrlEncoded
    @POST(Path.GAME_MOJO)
    Call<CatsSnumerologyBean> getNumerology(@Field("type") int type);

    // ---- discussion ----

    @GET(Path.GAME_DISCUSS_TAGS)
    Call<DiscussionHotCutsBean> getDiscussion();

    @GET(Path.GAME_DISCUSS_LIST)
    Call<GameDiscussionListBean> getDiscussionList(@QueryMap HashMap<String, Integer> options);

    /**
     * Posts a discussion with type and tag as ints under the Key constants, plus title and content
     * strings. Only a result code returns, so the new post's id is not known afterwards.
     */
    @FormUrlEncoded
    @POST(Path.GAME_DISCUSS_ADD)
    Call<ConnectedJavaBean> getDiscussionAdd(@Field(Key.DISCUSSION_TYPE) int type, @Field(Key.DISCUSSION_TAG) int tag,
                                             @Field("title") String title, @Field("content") String content);

    /**
     * Removes a post by its id, under the same key the detail and like calls use.
     */
    @FormUrlEncoded
    @POST(Path.DISCUSS_COMMENT_REMOVE)
    Call<ConnectedJavaBean> removeDiscussion(@Field(Key.DISCUSSION_POST_ID) int post_id);

    @GET(Path.DISCUSS_DETAIL)
    Call<DiscussionDetailBean> getDiscussDetail(@Query(Key.DISCUSSION_POST_ID) int id);

    @GET(Path.DISCUSS_COMMENT)
    Call<DiscussionCommentBean> getDiscussionComment(@QueryMap HashMap<String, Integer> options);

    @FormUrlEncoded
    @POST(Path.REPLY_COMMENT)
    Call<ConnectedJavaBean> replyComment(@Field(Key.DISCUSSION_POST_ID) int post_id, @Field("content") String content);

    /**
     * status is passed through unchanged; peopleLikeStatus reads the current state back as 1 or 0.
     */
    @FormUrlEncoded
    @POST(Path.PEOPLE_LIKE)
    Call<ConnectedJavaBean> peopleLike(@Field(Key.DISCUSSION_POST_ID) int post_id, @Field("status") int status);

    @GET(Path.DISCUSS_COMMENT_STATUS)
    Call<ReturnLikeStatusBean> peopleLikeStatus(@Query(Key.DISCUSSION_POST_ID) int post_id);
}
