/*
 * Fetches the home page carousel text over Retrofit and hands the result to a callback the caller
 * supplies. getInstance returns the single instance built when the class loads. getTextCarousel
 * asks GameDeatilHelper for a UserInfoService built from the session values, enqueues its
 * getTextCarousel call, and routes the reply to onSucess or onFail. The class keeps no state
 * between calls.
 */
package com.quarimex.timetravelman.utils.homepackage.textcarousel;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.TextCarouselBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取轮播文字的工具类
 */
public class TextCarouselUtils {

    /**
     * Created once when the class is initialised, so getInstance needs no locking or null check.
     */
    private static TextCarouselUtils ourInstance = new TextCarouselUtils();

    public static TextCarouselUtils getInstance() {
        return ourInstance;
    }

    private TextCarouselUtils() {
    }

    public void getTextCarousel(String userid, String device_id, String token, String chanle, int version,
                                String device_type, final HttpCallback<TextCarouselBean> beanHttpCallback) {
        // The call is only built here; nothing is sent until enqueue, which runs it off the
        // calling thread.
        Call<TextCarouselBean> call = GameDeatilHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).getTextCarousel();
        call.enqueue(new Callback<TextCarouselBean>() {
            @Override
            public void onResponse(Call<TextCarouselBean> call, Response<TextCarouselBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<TextCarouselBean> call, Throwable t) {
                // Network and conversion errors end here; the Throwable is dropped, so the caller
                // cannot tell this case from a null body.
                beanHttpCallback.onFail();
            }
        });
    }

    public interface HttpCallback<T> {
        void onSucess(T result);

        void onFail();

    }
}
