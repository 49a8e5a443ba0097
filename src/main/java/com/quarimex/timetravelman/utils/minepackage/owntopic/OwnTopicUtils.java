/*
 * Requests a slice of the user's own topics as an OwnTopicBean. ownTopic builds a UserInfoService
 * through ThingAnarchyHelper from the identity values, passes start and count to the service's
 * ownTopic call, and enqueues it. The reply goes to onSucess when a body is present. In every
 * other case it goes to onFail.
 */
package com.quarimex.timetravelman.utils.minepackage.owntopic;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.minebean.OwnTopicBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OwnTopicUtils {
    private static OwnTopicUtils ourInstance = new OwnTopicUtils();

    public static OwnTopicUtils getInstance() {
        return ourInstance;
    }

    private OwnTopicUtils() {
    }

    /**
     * start and count reach the service unchanged. No range check is made here, so zero or
     * negative values are sent as given.
     */
    public void ownTopic(int start, int count, String userid, String device_id, String token,String channel,int version,String device_type, final HttpCallback<OwnTopicBean> beanHttpCallback) {
        final Call<OwnTopicBean> call = ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token,channel,version,device_type)
                .ownTopic(start, count);
        // Asynchronous, so the method returns before any topics are loaded. Callers must wait for
        // the callback.
        call.enqueue(new Callback<OwnTopicBean>() {
            @Override
            public void onResponse(Call<OwnTopicBean> call, Response<OwnTopicBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<OwnTopicBean> call, Throwable t) {
                // Failures lose their cause here, because only onFail is called.
                beanHttpCallback.onFail();
            }
        });

    }



    /**
     * This interface belongs to OwnTopicUtils alone, and other utilities' callbacks are different
     * types.
     */
    public interface HttpCallback<T> {
        void onSucess(T data);

        void onFail();
    }
}
