/*
 * Asks the server for a phone verification code and reports the reply as a ConnectedJavaBean.
 * phoneCode passes the identity values to ThingAnarchyHelper to get a UserInfoService. It then
 * makes the getPhoneCode Call with phoneNumber and enqueues it. A present body goes to onSucess,
 * and a missing body or a transport failure goes to onFail.
 */
package com.quarimex.timetravelman.utils.minepackage.phonecodeutils;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneCodeUtils {
    private static PhoneCodeUtils ourInstance = new PhoneCodeUtils();

    public static PhoneCodeUtils getInstance() {
        return ourInstance;
    }

    private PhoneCodeUtils() {
    }

    /**
     * phoneNumber is sent as given, with no format or emptiness check before the request.
     */
    public void phoneCode(String phoneNumber, String userid, String device_id, String token,String channel,int version,String device_type, final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        final Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token,channel,version,device_type)
                .getPhoneCode(phoneNumber);
        // The Call runs off the calling thread, so phoneCode returns immediately.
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
                // Both network errors and conversion errors arrive here. The cause is not passed
                // to the caller.
                beanHttpCallback.onFail();
            }
        });

    }



    /**
     * Separate from the other utilities' HttpCallback types despite the same shape.
     */
    public interface HttpCallback<T> {
        void onSucess(T data);

        void onFail();
    }
}
