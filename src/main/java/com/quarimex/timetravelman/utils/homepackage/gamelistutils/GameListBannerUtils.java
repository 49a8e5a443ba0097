/*
 * Fetches the banner data for the game list page and delivers it through this class's own
 * HttpCallback. GameDeatilHelper builds a UserInfoService from the caller's session values, and
 * getGameListBanner is called with no further arguments. The Call is enqueued, so the caller is
 * not blocked, and exactly one of onSucess or onFail fires when it completes.
 */
package com.quarimex.timetravelman.utils.homepackage.gamelistutils;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.GameListBannerBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 游戏列表Banner工具类
 */
public class GameListBannerUtils {
    /**
     * Eager singleton with no other state, so concurrent requests share nothing beyond this
     * object.
     */
    private static GameListBannerUtils ourInstance = new GameListBannerUtils();

    public static GameListBannerUtils getInstance() {
        return ourInstance;
    }

    private GameListBannerUtils() {
    }

    /**
     * No banner id or page is taken; the six parameters only shape the service that the helper
     * builds.
     */
    public void getGameListBanner(String userid, String deviceid, String token, String chanle, int versioncode, String os, final HttpCallback<GameListBannerBean> httpCallback) {
        Call<GameListBannerBean> call = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, deviceid, token, chanle, versioncode, os).getGameListBanner();
        call.enqueue(new Callback<GameListBannerBean>() {
            @Override
            public void onResponse(Call<GameListBannerBean> call, Response<GameListBannerBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    httpCallback.onSucess(response.body());
                } else {
                    httpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<GameListBannerBean> call, Throwable t) {
                // The Throwable is ignored; a timeout, a lost connection or a parse error all
                // appear to the caller as the same onFail.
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
         * Receives only a non-null GameListBannerBean; the empty-body case goes to onFail.
         */
        void onSucess(T t);

        void onFail();
    }
}
