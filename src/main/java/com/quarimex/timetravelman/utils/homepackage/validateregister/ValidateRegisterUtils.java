/*
 * Submits a phone number, verification code, name and avatar to the phoneValidateRegister endpoint
 * and reports the PhoneLoginBean reply through a callback. The service comes from
 * ValidateRegisterHelper, which is given only device_id and chanle, so no user id, token or
 * version is needed. A present body goes to onSucess; a null body or a failed request goes to
 * onFail.
 */
package com.quarimex.timetravelman.utils.homepackage.validateregister;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.PhoneLoginBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 验证码注册的工具类
 */

public class ValidateRegisterUtils {
    private static ValidateRegisterUtils ourInstance = new ValidateRegisterUtils();

    public static ValidateRegisterUtils getInstance() {
        return ourInstance;
    }

    private ValidateRegisterUtils() {
    }

    /**
     * All four form values are Strings and are forwarded unchanged; none are checked here for null
     * or empty values.
     */
    public void valiidateRegister(String phone, String code, String name, String avatar, String device_id, String chanle, final HttpCallback<PhoneLoginBean> beanHttpCallback) {
        // Only device_id and chanle go to the helper; the form values go to the endpoint.
        Call<PhoneLoginBean> call = ValidateRegisterHelper.getInstance().creatRetrfitService(UserInfoService.class, device_id, chanle).phoneValidateRegister(phone, code, name, avatar);
        call.enqueue(new Callback<PhoneLoginBean>() {
            @Override
            public void onResponse(Call<PhoneLoginBean> call, Response<PhoneLoginBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<PhoneLoginBean> call, Throwable t) {
                // The callback gets no reason for the failure.
                beanHttpCallback.onFail();
            }
        });
    }

    public interface HttpCallback<T> {
        void onSucess(T result);

        void onFail();

    }
}
