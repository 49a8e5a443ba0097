/*
 * Fetches main-page data asynchronously through one shared instance. getMainPage asks
 * GameDeatilHelper for a UserInfoService built from the caller's user and device values, then
 * enqueues that service's getMainPage call. The outcome reaches the caller only through the nested
 * HttpCallback, as either onSucess with the parsed body or onFail.
 */
package com.quarimex.timetravelman.utils.homepackage.mainpageutils;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.MainPageBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPageUtils {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static MainPageUtils ourInstance = new MainPageUtils();

    public static MainPageUtils getInstance() {
        return ourInstance;
    }

    private MainPageUtils() {
    }

    // Http请求的回调接口，其中的泛型 T 即为网络请求的java实体类
    public interface HttpCallback<T> {

        // 网络请求成功且有返回体的时候会回调此方法，其中的参数即为网络请求的java实体类
        void onSucess(T t);

        // 网络请求失败的时候调取
        void onFail();
    }

    /**
     * Returns at once without blocking. beanHttpCallback must be non-null, because both result
     * paths call it without a check.
     */
    public void getMainPage(String userid, String device_id,String token,String chanle,int version,String device_type, final HttpCallback<MainPageBean> beanHttpCallback) {
        Call<MainPageBean> call = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class,userid,device_id,token,chanle,version,device_type).getMainPage();
        call.enqueue(new Callback<MainPageBean>() {
            @Override
            public void onResponse(Call<MainPageBean> call, Response<MainPageBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if(response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<MainPageBean> call, Throwable t) {
                // The Throwable is not passed on, so a caller cannot tell a transport error from
                // an empty body.
                beanHttpCallback.onFail();
            }
        });
    }

}
