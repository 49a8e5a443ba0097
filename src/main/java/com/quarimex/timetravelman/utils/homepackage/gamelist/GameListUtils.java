/*
 * Loads the game list through GameDeatilHelper and reports it through this class's own
 * HttpCallback. getGameList takes no game id, only the six session values that the helper uses to
 * build a UserInfoService, and it enqueues the Call to getGameList. Once the Call finishes,
 * exactly one of onSucess or onFail is called.
 */
package com.quarimex.timetravelman.utils.homepackage.gamelist;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.GameListBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 游戏列表工具类
 */
public class GameListUtils {
    /**
     * Single instance created when the class loads; it is shared by every caller.
     */
    private static GameListUtils ourInstance = new GameListUtils();

    public static GameListUtils getInstance() {
        return ourInstance;
    }

    private GameListUtils() {
    }

    public void getGameList(String userid, String deviceid, String token, String chanle, int versioncode, String os, final HttpCallback<GameListBean> httpCallback) {

        // The session values go only to the helper; the service method itself takes no arguments.
        Call<GameListBean> call = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, deviceid, token, chanle, versioncode, os).getGameList();
        call.enqueue(new Callback<GameListBean>() {
            @Override
            public void onResponse(Call<GameListBean> call, Response<GameListBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    // The body is non-null here, so onSucess never receives null.
                    httpCallback.onSucess(response.body());
                } else {
                    httpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<GameListBean> call, Throwable t) {
                // Network and conversion errors arrive here; the cause is dropped before onFail.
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
