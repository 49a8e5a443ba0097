/*
 * Submits a verification code together with a phone number and returns the server's reply as a
 * PhoneCodeBean. sendPhoneCode builds a UserInfoService through ThingAnarchyHelper from the
 * identity values. It then makes the sendPhoneCode Call with code and phone and enqueues it.
 * Exactly one handler runs per request, and it maps the reply to onSucess or onFail.
 */
package com.quarimex.timetravelman.utils.minepackage.sendphonecode;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.minebean.PhoneCodeBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPhoneCodeUtils {

    private static SendPhoneCodeUtils ourInstance = new SendPhoneCodeUtils();

    public static SendPhoneCodeUtils getInstance() {
        return ourInstance;
    }

    private SendPhoneCodeUtils() {
    }

    /**
     * code comes before phone both here and in the service call. Swapping the two String arguments
     * still compiles, so take care to keep the order.
     */
    public void sendPhoneCode(String code, String phone, String userid, String device_id, String token,String channel,int version,String device_type, final HttpCallback<PhoneCodeBean> beanHttpCallback) {
        final Call<PhoneCodeBean> call = ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token,channel,version,device_type)
                .sendPhoneCode(code, phone);
        // Enqueued rather than executed, so this method returns before the server answers.
        call.enqueue(new Callback<PhoneCodeBean>() {
            @Override
            public void onResponse(Call<PhoneCodeBean> call, Response<PhoneCodeBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<PhoneCodeBean> call, Throwable t) {
                // The Throwable is not forwarded, so callers cannot tell a timeout from other
                // failures.
                beanHttpCallback.onFail();
            }
        });

    }



    /**
     * This nested type differs from every other utility's HttpCallback.
     */
    public interface HttpCallback<T> {
        void onSucess(T data);

        void onFail();
    }
}
