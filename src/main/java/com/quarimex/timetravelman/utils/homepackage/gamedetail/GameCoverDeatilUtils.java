/*
 * Fetches a game's cover details and reports them through this class's own HttpCallback.
 * getGameCoverDetail has GameDeatilHelper build a UserInfoService from the caller's session values
 * and passes the game_id map unchanged to getGameCoverDetail. It then enqueues the Call and
 * returns at once; onResponse or onFailure later turns the outcome into exactly one onSucess or
 * onFail.
 */
package com.quarimex.timetravelman.utils.homepackage.gamedetail;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.GameCoverDetailBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 游戏封面详情工具类
 */
public class GameCoverDeatilUtils {
    /**
     * Eager singleton that every caller shares; the class keeps no other state between requests.
     */
    private static GameCoverDeatilUtils ourInstance = new GameCoverDeatilUtils();

    public static GameCoverDeatilUtils getInstance() {
        return ourInstance;
    }

    private GameCoverDeatilUtils() {
    }

    public void getGameCoverDetail(HashMap<String, Integer> game_id, String userid, String deviceid, String token, String chanle, int versioncode, String os, final HttpCallback<GameCoverDetailBean> httpCallback) {

        Call<GameCoverDetailBean> gameDetail = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, deviceid, token, chanle, versioncode, os).getGameCoverDetail(game_id);
        gameDetail.enqueue(new Callback<GameCoverDetailBean>() {
            @Override
            public void onResponse(Call<GameCoverDetailBean> call, Response<GameCoverDetailBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    httpCallback.onSucess(response.body());
                } else {
                    httpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<GameCoverDetailBean> call, Throwable t) {
                // The Throwable is discarded, so a caller cannot tell a network error from an HTTP
                // error status; both reach onFail with no detail.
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
