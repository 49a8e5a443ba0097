/*
 * Fetches the hot comments for a game and passes them to this class's HttpCallback. The request
 * goes through GameDeatilHelper, which builds a UserInfoService from the session values, and then
 * through getHotComment with the game_id map. The Call is enqueued, so the method returns
 * immediately and the result arrives later as exactly one onSucess or onFail.
 */
package com.quarimex.timetravelman.utils.homepackage.gamehotcomment;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 游戏热门评论列表工具类
 */
public class GameHotCommentUtils {
    /**
     * Eagerly created singleton; the private constructor prevents any other instance.
     */
    private static GameHotCommentUtils ourInstance = new GameHotCommentUtils();

    public static GameHotCommentUtils getInstance() {
        return ourInstance;
    }

    private GameHotCommentUtils() {
    }

    //请求服务器 获取评论
    public void getGameHotComment(HashMap<String, Integer> game_id, String userid, String deviceid, String token, String chanle, int versioncode, String os, final HttpCallback<CommentListBean> httpCallback) {

        // A fresh service and Call are built on every invocation, and the map is forwarded
        // unchanged to getHotComment.
        Call<CommentListBean> gameComment = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, deviceid, token, chanle, versioncode, os).getHotComment(game_id);
        gameComment.enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    // Reached only on a response with a parsed body, so the CommentListBean handed
                    // over is never null.
                    httpCallback.onSucess(response.body());
                } else {
                    httpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {
                // Failures lose their Throwable here; callers see only onFail, the same as for an
                // empty response.
                httpCallback.onFail();
            }
        });
    }


    /**
     * 封装回调接口
     *
     * @param <T>
     */
    public interface HttpCallback<T> {
        void onSucess(T t);

        void onFail();
    }
}
