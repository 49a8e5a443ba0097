/*
 * Sends a like action for a post and hands the server's reply to a callback. The single instance
 * builds a service through ThingAnarchyHelper with the session values, passes post_id and status
 * to peopleLike, and queues the call so the reply arrives later.
 */
package com.quarimex.timetravelman.utils.discussionpackage.peoplelike;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeopleLikeUtils {

    /**
     * Initialized once with the class, so all callers share this object, which holds no other
     * state.
     */
    private static PeopleLikeUtils ourInstance = new PeopleLikeUtils();

    public static PeopleLikeUtils getInstance() {
        return ourInstance;
    }

    private PeopleLikeUtils() {
    }

    /**
     * Each request ends in exactly one call to one of these methods; onFail gives no detail about
     * the cause.
     */
    public interface HttpCallback<T> {
        public void onSucess(T bean);

        public void onFail();
    }

    /**
     * post_id and status are forwarded unchanged, with no range check here; the method returns at
     * once, and beanHttpCallback must not be null.
     */
    public void peopleLike(int post_id, int status, String userid, String device_id, String token, String chanle, int version, String device_type,

                           final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance().
                creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).
                peopleLike(post_id,status);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                beanHttpCallback.onFail();
            }
        });
    }




}
