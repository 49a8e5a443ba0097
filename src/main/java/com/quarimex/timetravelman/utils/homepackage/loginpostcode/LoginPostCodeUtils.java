/*
 * Asks the server for a phone code by phone number and reports the outcome through this class's
 * own HttpCallback. Unlike the other request helpers here, it needs no user id or token:
 * LoginPostCodeHelper builds the UserInfoService from just deviceid and chanle, and getPhoneCode
 * receives the phone. The Call is enqueued, and exactly one of onSucess or onFail follows.
 */
package com.quarimex.timetravelman.utils.homepackage.loginpostcode;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPostCodeUtils {
    /**
     * Created once at class load; getInstance always returns this same object.
     */
    private static LoginPostCodeUtils ourInstance = new LoginPostCodeUtils();

    public static LoginPostCodeUtils getInstance() {
        return ourInstance;
    }

    private LoginPostCodeUtils() {
    }


    public void loginPostCode(String phone, String deviceid, String chanle, final HttpCallback<ConnectedJavaBean> httpCallback) {

        // The phone is passed on unchecked, so an empty or null value still produces a request.
        Call<ConnectedJavaBean> call = LoginPostCodeHelper.getInstance().creatRetrfitService(UserInfoService.class, deviceid, chanle).getPhoneCode(phone);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    httpCallback.onSucess(response.body());
                } else {
                    httpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                // Transport and conversion errors lose their cause here; the caller cannot tell
                // them from an empty body.
                httpCallback.onFail();
            }
        });
    }


    /**
     * 封装回调接口
     *
     * @param <T>
     */
    public interface HttpCallback<T> {
        /**
         * The ConnectedJavaBean is always non-null here; whether the code was actually sent
         * depends on its contents, which this class does not inspect.
         */
        void onSucess(T t);

        void onFail();
    }
}
