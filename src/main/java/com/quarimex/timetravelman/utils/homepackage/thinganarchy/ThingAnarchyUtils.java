/*
 * Loads the ThingAnarchyBean for one game and passes it to a callback. The singleton's
 * getThingAnarchy gets a UserInfoService from ThingAnarchyHelper using the session values, then
 * calls the service's getThingAnarchy endpoint with game_id and enqueues it. The reply goes to
 * onSucess when a body is present and to onFail otherwise.
 */
package com.quarimex.timetravelman.utils.homepackage.thinganarchy;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.ThingAnarchyBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThingAnarchyUtils {
    private static ThingAnarchyUtils ourInstance = new ThingAnarchyUtils();

    public static ThingAnarchyUtils getInstance() {
        return ourInstance;
    }

    private ThingAnarchyUtils() {
    }

    /**
     * game_id goes only to the endpoint; the user, device, token, channel, version and device type
     * values go to the helper that builds the service.
     */
    public void getThingAnarchy(int game_id, String userid, String device_id, String token, String chanle, int version,
                                String device_type, final HttpCallback<ThingAnarchyBean> beanHttpCallback) {
        Call<ThingAnarchyBean> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).getThingAnarchy(game_id);
        call.enqueue(new Callback<ThingAnarchyBean>() {
            @Override
            public void onResponse(Call<ThingAnarchyBean> call, Response<ThingAnarchyBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ThingAnarchyBean> call, Throwable t) {
                // Each request calls just one of the two callback methods, because onResponse
                // picks one branch and a failure reaches only onFail.
                beanHttpCallback.onFail();
            }
        });
    }

    public interface HttpCallback<T> {
        void onSucess(T result);

        void onFail();

    }
}
