/*
 * Fetches notice-page data asynchronously. getNoticePage builds its UserInfoService through
 * GameDeatilHelper from the user and device values and enqueues that service's getNoticePage call.
 * The NoticePageBean result, or a failure with no detail, is delivered through this class's own
 * HttpCallback interface.
 */
package com.quarimex.timetravelman.utils.homepackage.noticepage;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.NoticePageBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticePageUtils {
    /**
     * Eager singleton, so getInstance never returns null.
     */
    private static NoticePageUtils ourInstance = new NoticePageUtils();

    public static NoticePageUtils getInstance() {
        return ourInstance;
    }

    private NoticePageUtils() {
    }

    // Http请求的回调接口，其中的泛型 T 即为网络请求的java实体类
    public interface HttpCallback<T> {

        // 网络请求成功且有返回体的时候会回调此方法，其中的参数即为网络请求的java实体类
        void onSucess(T t);

        // 网络请求失败的时候调取
        void onFail();
    }

    /**
     * The method returns before the request finishes. beanHttpCallback is called later, once per
     * call, and must not be null.
     */
    public void getNoticePage(String userid, String device_id,String token,String chanle,int version,String device_type, final HttpCallback<NoticePageBean> beanHttpCallback) {
        Call<NoticePageBean> call = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class,userid,device_id,token,chanle,version,device_type).getNoticePage();
        call.enqueue(new Callback<NoticePageBean>() {
            @Override
            public void onResponse(Call<NoticePageBean> call, Response<NoticePageBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if(response.body() != null) {
                    // Only a non-null parsed body reaches onSucess.
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<NoticePageBean> call, Throwable t) {
                // A transport failure and an empty body both end in onFail, so the caller cannot
                // tell them apart.
                beanHttpCallback.onFail();
            }
        });
    }
}
