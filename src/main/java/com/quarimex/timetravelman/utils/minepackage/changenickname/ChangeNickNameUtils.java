/*
 * Submits a new nickname and reports the result to a callback. changeNickName gives
 * ThingAnarchyHelper the user, device, token, channel, version and device type values to get a
 * UserInfoService. It then makes the updateNickName Call and enqueues it. When the reply comes,
 * Retrofit runs one handler, and that handler calls either onSucess with the body or onFail.
 */
package com.quarimex.timetravelman.utils.minepackage.changenickname;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeNickNameUtils {

    /**
     * One shared instance, created at class load. Nothing in it changes between calls.
     */
    private static ChangeNickNameUtils ourInstance = new ChangeNickNameUtils();

    public static ChangeNickNameUtils getInstance() {
        return ourInstance;
    }

    private ChangeNickNameUtils() {
    }

    /**
     * nickname is sent as the argument to updateNickName. The request runs asynchronously, and this
     * method returns at once.
     */
    public void changeNickName(String nickname, String user_id, String device_id, String token, String channel,
                                int version, String device_type, final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        // A new service and Call are built on every invocation. A Retrofit Call can run only once,
        // so repeat requests need fresh ones.
        final Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, user_id, device_id, token, channel, version, device_type)
                .updateNickName(nickname);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    // Any non-null body goes to onSucess, even one whose content reports an error.
                    // This class never inspects the body's fields.
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                // Transport and conversion failures end here. The Throwable is dropped, so they
                // reach the caller only as a plain onFail.
                beanHttpCallback.onFail();
            }
        });
    }

    /**
     * This is a type separate from the same-named interfaces in the sibling utilities.
     */
    public interface HttpCallback<T> {
        void onSucess(T data);

        void onFail();
    }
}
