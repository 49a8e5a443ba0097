/*
 * Requests the UpDateApp payload through a UserInfoService built by GameDeatilHelper and forwards
 * it to a callback. A present body goes to onSucess; a null body or a failed request goes to
 * onFail. No version comparison happens here, so deciding whether to update is left to whoever
 * handles the UpDateApp result.
 */
package com.quarimex.timetravelman.utils.homepackage.updateapp;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.UpDateApp;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 检测应用是否需要更新的工具类
 */

public class UpDateAppUtils {
    private static UpDateAppUtils ourInstance = new UpDateAppUtils();

    public static UpDateAppUtils getInstance() {
        return ourInstance;
    }

    private UpDateAppUtils() {
    }

    /**
     * version is passed only to the helper along with the other session values; the upDateApp
     * endpoint itself takes no arguments.
     */
    public void getAppVersion(String userid, String device_id, String token, String chanle, int version,
                                String device_type, final HttpCallback<UpDateApp> beanHttpCallback) {
        // The service is requested from the helper on every call.
        Call<UpDateApp> call = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).upDateApp();
        call.enqueue(new Callback<UpDateApp>() {
            @Override
            public void onResponse(Call<UpDateApp> call, Response<UpDateApp> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<UpDateApp> call, Throwable t) {
                // The Throwable is discarded, so no retry or error detail reaches the caller.
                beanHttpCallback.onFail();
            }
        });
    }

    public interface HttpCallback<T> {
        void onSucess(T result);

        void onFail();

    }
}
