/*
 * Sends a statistics event to the server through a Retrofit service that ThingAnarchyHelper builds
 * from the caller's user, device, token, channel, version and device type values. Each overload
 * queues one request and returns before it completes. The outcome goes to an HttpCallback:
 * onSucess gets the parsed body, and onFail covers both an empty body and a transport failure. The
 * class keeps no state between calls apart from its single instance.
 */
package com.quarimex.timetravelman.utils.statnormal;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatNormalUtils {


    /**
     * Created eagerly when the class loads. The private constructor makes this the only instance.
     */
    private static StatNormalUtils ourInstance = new StatNormalUtils();

    public static StatNormalUtils getInstance() {
        return ourInstance;
    }

    private StatNormalUtils() {
    }


    /***
     * 正常发起网络请求时传递的数据
     */
    public void statNormal(String event, String userId, String deviceId, String token, String channel, int version, String deviceType, final HttpCallback<ConnectedJavaBean> beanHttpCallback) {

        // A new service object is requested on every call, so each request carries whatever
        // identity values the caller passes this time.
        Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userId, deviceId, token, channel, version, deviceType).getStatNormal(event);
        // The request runs asynchronously and this method returns at once. A response with no body
        // calls onFail.
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                // Retrofit leaves the body null for non-2xx responses, so an HTTP error status
                // also ends in onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                // Network and conversion errors land here, and the Throwable is not passed on, so
                // callers cannot tell one failure kind from another.
                beanHttpCallback.onFail();
            }
        });
    }


    /***
     * 正常发起网络请求时传递的数据
     */
    public void statNormal(String event, String args, String userId, String deviceId, String token, String channel, int version, String deviceType, final HttpCallback<ConnectedJavaBean> beanHttpCallback) {

        // Same flow as the overload above, with args sent to getStatNormal alongside the event.
        Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userId, deviceId, token, channel, version, deviceType).getStatNormal(event, args);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                beanHttpCallback.onFail();
            }
        });
    }


    /**
     * 请求结果回调
     *
     * @param <T> 返回数据类型
     */
    public interface HttpCallback<T> {
        /**
         * Receives a body that is never null.
         */
        public void onSucess(T t);

        /**
         * Carries no detail and is used for every failure case.
         */
        public void onFail();
    }
}
