/*
 * Requests the discussion list for a game and hands the result to this class's HttpCallback.
 * Although it sits in its own package, it reuses GameDeatilHelper from the gamedetail package to
 * build a UserInfoService from the caller's session values, and it calls getDiscussionList with
 * the game_id map. The Call runs asynchronously, and exactly one of onSucess or onFail fires when
 * it finishes.
 */
package com.quarimex.timetravelman.utils.homepackage.gamediscussionlist;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 游戏讨论列表工具类
 */
public class GameDiscussionListUtils {
    /**
     * Single shared instance, created at class load; getInstance always returns this same object.
     */
    private static GameDiscussionListUtils ourInstance = new GameDiscussionListUtils();

    public static GameDiscussionListUtils getInstance() {
        return ourInstance;
    }

    private GameDiscussionListUtils() {
    }

    public void getGameDiscussionList(HashMap<String, Integer> game_id, String userid, String deviceid, String token, String chanle, int versioncode, String os, final HttpCallback<GameDiscussionListBean> httpCallback) {

        // game_id is passed on untouched; neither a null map nor an empty one is checked before
        // the request is built.
        Call<GameDiscussionListBean> gameDiscussionList = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, deviceid, token, chanle, versioncode, os).getDiscussionList(game_id);
        gameDiscussionList.enqueue(new Callback<GameDiscussionListBean>() {
            @Override
            public void onResponse(Call<GameDiscussionListBean> call, Response<GameDiscussionListBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    httpCallback.onSucess(response.body());
                } else {
                    httpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<GameDiscussionListBean> call, Throwable t) {
                // Every transport or parsing failure is folded into the same argument-less onFail,
                // so the cause is lost at this point.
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
        /**
         * Called only with a non-null body, so an implementation need not null-check its argument.
         */
        void onSucess(T t);

        void onFail();
    }

}
