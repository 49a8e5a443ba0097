/*
 * Performs an anonymous login from only a device id and a channel, with no user id or token, and
 * returns the AnonymousLoginBean through a callback. The shared instance gets a service from
 * AnonymousLoginHelper, calls anonymousLogin, and queues the request.
 */
package com.quarimex.timetravelman.utils.homepackage.anonymouslogin;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.AnonymousLoginBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnonymousLoginUtils {
    /**
     * Created once at class initialization; getInstance returns it each time, and no other state
     * is kept.
     */
    private static AnonymousLoginUtils ourInstance = new AnonymousLoginUtils();

    public static AnonymousLoginUtils getInstance() {
        return ourInstance;
    }

    private AnonymousLoginUtils() {
    }

    /**
     * For each login attempt, exactly one of these methods runs; onFail carries no cause.
     */
    public interface HttpCallback<T> {
        public void onSucess(T bean);

        public void onFail();
    }

    /**
     * Returns before the login finishes; beanHttpCallback must be non-null because every outcome
     * calls it.
     */
    public void anonymousLogin( String device_id, String chanle,

                               final HttpCallback<AnonymousLoginBean> beanHttpCallback) {
        Call<AnonymousLoginBean> call = AnonymousLoginHelper.getInstance().
                creatRetrfitService(UserInfoService.class, device_id, chanle).
                anonymousLogin();
        call.enqueue(new Callback<AnonymousLoginBean>() {
            @Override
            public void onResponse(Call<AnonymousLoginBean> call, Response<AnonymousLoginBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<AnonymousLoginBean> call, Throwable t) {
                beanHttpCallback.onFail();
            }
        });
    }

}
