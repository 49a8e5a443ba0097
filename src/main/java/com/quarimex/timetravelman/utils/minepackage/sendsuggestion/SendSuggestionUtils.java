/*
 * Sends a user suggestion to the server and reports the reply as a ConnectedJavaBean.
 * sendSuggestion gets a UserInfoService from ThingAnarchyHelper using the user, device, token,
 * channel, version and device type values. It then makes the sendSuggestion Call with content and
 * enqueues it. The outcome comes back only through the callback.
 */
package com.quarimex.timetravelman.utils.minepackage.sendsuggestion;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendSuggestionUtils {
    private static SendSuggestionUtils ourInstance = new SendSuggestionUtils();

    public static SendSuggestionUtils getInstance() {
        return ourInstance;
    }

    private SendSuggestionUtils() {
    }

    /**
     * content is passed on unchanged, and an empty string is not rejected here.
     */
    public void sendSuggestion(String content, String userid, String device_id, String token,String channel,int version,String device_type, final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        final Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token,channel,version,device_type)
                .sendSuggestion(content);
        // Each invocation enqueues its own Call, so two quick submissions become two separate
        // requests.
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
                // All transport failures are reduced to onFail with no cause.
                beanHttpCallback.onFail();
            }
        });

    }



    /**
     * Callers must implement this specific nested interface, because the other utilities' versions
     * do not fit.
     */
    public interface HttpCallback<T> {
        void onSucess(T data);

        void onFail();
    }
}
