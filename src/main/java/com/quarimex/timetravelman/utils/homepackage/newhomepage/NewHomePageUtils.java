/*
 * Fetches the new home page data asynchronously. getNewHomePage obtains a UserInfoService from
 * ThingAnarchyHelper using the caller's user and device values, and enqueues its getNewHomePage
 * call. The NewHomePageBean result or a failure is reported through the nested HttpCallback
 * declared at the end of the class.
 */
package com.quarimex.timetravelman.utils.homepackage.newhomepage;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHomePageUtils {
    /**
     * Built once at class load. getInstance returns this same object every time.
     */
    private static NewHomePageUtils ourInstance = new NewHomePageUtils();

    public static NewHomePageUtils getInstance() {
        return ourInstance;
    }

    private NewHomePageUtils() {
    }

    /**
     * HttpCallback here is the nested interface declared below. Java lets a member type be used
     * before its declaration in the class body.
     */
    public void getNewHomePage(String userid, String device_id, String token, String chanle, int version, String device_type, final HttpCallback<NewHomePageBean> beanHttpCallback) {
        Call<NewHomePageBean> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).getNewHomePage();
        call.enqueue(new Callback<NewHomePageBean>() {
            @Override
            public void onResponse(Call<NewHomePageBean> call, Response<NewHomePageBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    // onSucess fires only for a non-null body, so implementations can use the bean
                    // without a null check.
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<NewHomePageBean> call, Throwable t) {
                // Any failure to get an HTTP response ends here, and the Throwable is discarded.
                beanHttpCallback.onFail();
            }
        });
    }

    // Http请求的回调接口，其中的泛型 T 即为网络请求的java实体类
    public interface HttpCallback<T> {

        // 网络请求成功且有返回体的时候会回调此方法，其中的参数即为网络请求的java实体类
        void onSucess(T t);

        // 网络请求失败的时候调取
        void onFail();
    }
}
