/*
 * Fetches the UpdateInfoBean for a given version and passes it to a callback. getUpdateInfo gets a
 * UserInfoService from GameDeatilHelper using the session values, calls its getUpdateInfo endpoint
 * with ver, and enqueues it. The reply reaches onSucess when a body is present and onFail
 * otherwise.
 */
package com.quarimex.timetravelman.utils.homepackage.updateinfo;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.UpdateInfoBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *获取应用更新内容的工具类
 */

public class UpDateInfoUtils {
    private static UpDateInfoUtils ourInstance = new UpDateInfoUtils();

    public static UpDateInfoUtils getInstance() {
        return ourInstance;
    }

    private UpDateInfoUtils() {
    }

    /**
     * Two int version values are taken: ver goes to the endpoint, version goes to the helper. Both
     * are int, so swapping them still compiles; for example, getUpdateInfo(12, ..., 10, ...) asks
     * about 12 while the helper receives 10.
     */
    public void getUpdateInfo(int ver,String userid, String device_id, String token, String chanle, int version,
                              String device_type, final HttpCallback<UpdateInfoBean> beanHttpCallback) {
        // ver is forwarded unchanged; no range check is made.
        Call<UpdateInfoBean> call = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).getUpdateInfo(ver);
        call.enqueue(new Callback<UpdateInfoBean>() {
            @Override
            public void onResponse(Call<UpdateInfoBean> call, Response<UpdateInfoBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<UpdateInfoBean> call, Throwable t) {
                // Request failures end here, and the callback gets no cause.
                beanHttpCallback.onFail();
            }
        });
    }

    public interface HttpCallback<T> {
        void onSucess(T result);

        void onFail();

    }
}
