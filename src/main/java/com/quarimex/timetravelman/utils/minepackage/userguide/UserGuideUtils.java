/*
 * Fetches the game user guide for a given version as a UserGuideBean. getGameUserGuide uses no
 * user id or token. It builds its UserInfoService through UserGuideHelper, which is not imported
 * and so resolves from this package. Then it makes the getGameUserGuide Call and enqueues it. The
 * reply reaches onSucess when a body exists, and onFail otherwise.
 */
package com.quarimex.timetravelman.utils.minepackage.userguide;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.UserGuideBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserGuideUtils {

    /**
     * Eagerly created, and it holds no state of its own.
     */
    private static UserGuideUtils ourInstance = new UserGuideUtils();

    public static UserGuideUtils getInstance() {
        return ourInstance;
    }

    private UserGuideUtils() {
    }

    /**
     * Unlike the other minepackage utilities, only device_id and channel reach UserGuideHelper.
     * version goes to getGameUserGuide.
     */
    public void getGameUserGuide(int version, String device_id, String channel, final HttpCallback<UserGuideBean> beanHttpCallback) {
        // This is the only utility here that does not go through ThingAnarchyHelper or
        // GameDeatilHelper. Changes to those helpers do not affect it.
        final Call<UserGuideBean> call = UserGuideHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, device_id, channel).getGameUserGuide(version);
        // Asynchronous, so the guide is available only inside the callback.
        call.enqueue(new Callback<UserGuideBean>() {
            @Override
            public void onResponse(Call<UserGuideBean> call, Response<UserGuideBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (null != response.body()) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<UserGuideBean> call, Throwable t) {
                // Any transport or conversion failure ends as onFail, and t is dropped.
                beanHttpCallback.onFail();
            }
        });
    }


    /**
     * Nested in UserGuideUtils, so it is a distinct type from the other utilities' callbacks.
     */
    public interface HttpCallback<T> {
        void onSucess(T data);

        void onFail();
    }


}
