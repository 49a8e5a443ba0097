/*
 * Sends the thingAnarcyDone request for one game and reports the GameCommentAddBean reply through
 * a callback. It builds its service with ThingAnarchyHelper, as ThingAnarchyUtils and
 * NoThingAnarchyUtils do. It differs from NoThingAnarchyUtils only in the endpoint it calls. Its
 * public method is named getThingAnarchy even though it calls thingAnarcyDone.
 */
package com.quarimex.timetravelman.utils.homepackage.thinganarchy.donethinganarchy;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoneThingAnarchyUtils {
    /**
     * Built once at class load and shared by all callers; the class has no other fields.
     */
    private static DoneThingAnarchyUtils ourInstance = new DoneThingAnarchyUtils();

    public static DoneThingAnarchyUtils getInstance() {
        return ourInstance;
    }

    private DoneThingAnarchyUtils() {
    }

    public void getThingAnarchy(int game_id, String userid, String device_id, String token, String chanle, int version,
                                String device_type, final HttpCallback<GameCommentAddBean> beanHttpCallback) {
        // Only the endpoint differs from NoThingAnarchyUtils; game_id is passed to thingAnarcyDone
        // unchanged.
        Call<GameCommentAddBean> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).thingAnarcyDone(game_id);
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
                // Any request failure ends here, and the callback gets no reason.
                beanHttpCallback.onFail();
            }
        });
    }

    /**
     * This HttpCallback is a separate type from the ones nested in the other utility classes, so a
     * listener written for one cannot be passed to another.
     */
    public interface HttpCallback<T> {
        void onSucess(T result);

        void onFail();

    }
}
