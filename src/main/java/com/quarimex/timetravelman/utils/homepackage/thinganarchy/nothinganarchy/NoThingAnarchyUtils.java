/*
 * Sends the noThingAnarcy request for one game and reports the GameCommentAddBean reply through a
 * callback. Like DoneThingAnarchyUtils, it gets a UserInfoService from ThingAnarchyHelper using
 * the session values and enqueues the call. A present body goes to onSucess; a null body or a
 * failed request goes to onFail. The singleton holds no per-request state.
 */
package com.quarimex.timetravelman.utils.homepackage.thinganarchy.nothinganarchy;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoThingAnarchyUtils {
    private static NoThingAnarchyUtils ourInstance = new NoThingAnarchyUtils();

    public static NoThingAnarchyUtils getInstance() {
        return ourInstance;
    }

    private NoThingAnarchyUtils() {
    }

    /**
     * The name matches the method in ThingAnarchyUtils, but the endpoint called is noThingAnarcy,
     * and the reply type is GameCommentAddBean.
     */
    public void getThingAnarchy(int game_id, String userid, String device_id, String token, String chanle, int version,
                                String device_type, final HttpCallback<GameCommentAddBean> beanHttpCallback) {
        // A service is requested from the helper on every call, using the seven values given.
        Call<GameCommentAddBean> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).noThingAnarcy(game_id);
        call.enqueue(new Callback<GameCommentAddBean>() {
            @Override
            public void onResponse(Call<GameCommentAddBean> call, Response<GameCommentAddBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<GameCommentAddBean> call, Throwable t) {
                // onFail carries no data, so a dropped connection and an empty reply look the same
                // to the caller.
                beanHttpCallback.onFail();
            }
        });
    }

    /**
     * Nested type, so callers must import NoThingAnarchyUtils.HttpCallback, not one of the
     * same-named interfaces in other classes.
     */
    public interface HttpCallback<T> {
        void onSucess(T result);

        void onFail();

    }
}
