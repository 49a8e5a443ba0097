/*
 * Sends a read request for one post asynchronously. msgPostRead passes post_id to msgRead on a
 * service that ThingAnarchyHelper builds from the user and device values. The server's reply
 * arrives as a ConnectedJavaBean through onSucess, or the caller gets onFail.
 */
package com.quarimex.timetravelman.utils.homepackage.msgpostlist;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgPostReadUtils {
    /**
     * Eagerly created singleton, so every caller shares this one object and its callbacks are
     * independent per request.
     */
    private static MsgPostReadUtils ourInstance = new MsgPostReadUtils();

    public static MsgPostReadUtils getInstance() {
        return ourInstance;
    }

    private MsgPostReadUtils() {
    }

    // Http请求的回调接口，其中的泛型 T 即为网络请求的java实体类
    public interface HttpCallback<T> {

        // 网络请求成功且有返回体的时候会回调此方法，其中的参数即为网络请求的java实体类
        void onSucess(T t);

        // 网络请求失败的时候调取
        void onFail();
    }

    /**
     * Each call enqueues a new request. Calling twice for the same post_id sends two requests, and
     * each one reports to its own callback.
     */
    public void msgPostRead(int post_id, String userid, String device_id, String token, String chanle, int version, String device_type, final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).msgRead(post_id);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    // The callback receives the body as Retrofit parsed it. Any status inside the
                    // ConnectedJavaBean is left for the caller to inspect.
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                // Reached when no HTTP response was obtained. The cause is dropped before onFail
                // is called.
                beanHttpCallback.onFail();
            }
        });
    }
}
