/*
 * Loads a game's comment list, using query values the caller supplies, and returns the parsed
 * CommentListBean through a callback. One shared instance builds a service through
 * GameDeatilHelper from the session values, passes the params map to getCommentList, and queues
 * the request asynchronously.
 */
package com.quarimex.timetravelman.utils.gamecommentlist;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameCommentUtils {

    /**
     * Built eagerly when the class loads; every caller gets this same object, and it has no other
     * fields.
     */
    private static GameCommentUtils ourInstance = new GameCommentUtils();

    public static GameCommentUtils getInstance() {
        return ourInstance;
    }

    private GameCommentUtils() {
    }

    /**
     * For each request, exactly one of these methods is invoked; onFail carries no error detail.
     */
    public interface HttpCallback<T> {
        public void onSucess(T bean);

        public void onFail();
    }

    /**
     * params goes through unchanged, so the caller picks its keys and integer values; the method
     * returns at once, and beanHttpCallback must be non-null.
     */
    public void getGameComment(HashMap<String, Integer> params, String userid, String device_id, String token, String chanle, int version, String device_type,

                               final HttpCallback<CommentListBean> beanHttpCallback) {
        Call<CommentListBean> gameComment = GameDeatilHelper.getInstance().
                creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).
                getCommentList(params);
        gameComment.enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {
                beanHttpCallback.onFail();
            }
        });
    }

}
