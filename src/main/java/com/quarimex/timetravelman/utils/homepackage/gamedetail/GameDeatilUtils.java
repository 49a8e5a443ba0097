/*
 * Loads a game's full details without blocking the caller and delivers them through this class's
 * HttpCallback. GameDeatilHelper builds a UserInfoService from the six session values, and
 * getGameDetail receives the game_id map as given. The enqueued Call later reports back exactly
 * once: onSucess with a non-null GameDetailBean, or onFail.
 */
package com.quarimex.timetravelman.utils.homepackage.gamedetail;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 游戏详情工具类
 */
public class GameDeatilUtils {
    private static GameDeatilUtils ourInstance = new GameDeatilUtils();

    public static GameDeatilUtils getInstance() {
        return ourInstance;
    }

    private GameDeatilUtils() {
    }

    public void getGameDetail(HashMap<String, Integer> game_id, String userid, String deviceid, String token, String chanle, int versioncode, String os, final HttpCallback<GameDetailBean> httpCallback) {

        // The map is not checked here, so a null or empty game_id goes to the service method
        // unchanged.
        Call<GameDetailBean> gameDetail = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, deviceid, token, chanle, versioncode, os).getGameDetail(game_id);
        gameDetail.enqueue(new Callback<GameDetailBean>() {
            @Override
            public void onResponse(Call<GameDetailBean> call, Response<GameDetailBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    httpCallback.onSucess(response.body());
                } else {
                    httpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<GameDetailBean> call, Throwable t) {
                // Covers I/O and conversion errors; no cause or status code is handed on to the
                // callback.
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
         * Each utility class declares its own HttpCallback, so only an implementation of this
         * nested type can be passed to getGameDetail.
         */
        void onSucess(T t);

        void onFail();
    }
}
