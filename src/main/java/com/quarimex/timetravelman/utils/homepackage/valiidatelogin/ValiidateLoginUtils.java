/*
 * Sends a phone number and verification code to the valiidateLogin endpoint and returns the
 * PhoneLoginBean reply through a callback. The service comes from LoginPostCodeHelper, which is
 * given only device_id and chanle, so no user id or token is needed. The call is enqueued. A
 * present body reaches onSucess; a null body or a failed request reaches onFail.
 */
package com.quarimex.timetravelman.utils.homepackage.valiidatelogin;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.utils.homepackage.loginpostcode.LoginPostCodeHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValiidateLoginUtils {
    /**
     * Built once when the class loads and returned by every getInstance call; it holds no other
     * fields.
     */
    private static ValiidateLoginUtils ourInstance = new ValiidateLoginUtils();

    public static ValiidateLoginUtils getInstance() {
        return ourInstance;
    }

    private ValiidateLoginUtils() {
    }

    /**
     * code is the String the user typed, as ValidateRegisterUtils takes it, so a code 0123 stays
     * 0123.
     */
    public void valiidateLogin(String phone, String code, String device_id, String chanle, final HttpCallback<PhoneLoginBean> beanHttpCallback) {
        // Only device_id and chanle go to LoginPostCodeHelper; phone and code go to the endpoint
        // as given.
        Call<PhoneLoginBean> call = LoginPostCodeHelper.getInstance().creatRetrfitService(UserInfoService.class, device_id, chanle).valiidateLogin(phone, code);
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
                // The Throwable is dropped, so callers cannot tell a timeout from any other
                // failure.
                beanHttpCallback.onFail();
            }
        });
    }

    /**
     * Callers must implement this nested interface and not the same-named one in
     * ValidateRegisterUtils, even though both receive PhoneLoginBean.
     */
    public interface HttpCallback<T> {
        void onSucess(T result);

        void onFail();

    }
}
