/*
 * Fetches one discussion's detail by id through Retrofit and hands the result to a caller-supplied
 * callback. The shared singleton holds no state. Each call builds a fresh service from
 * GameDeatilHelper with the user and device values and enqueues the request, so the method returns
 * before any callback runs.
 */
package com.quarimex.timetravelman.utils.discussionpackage.discussiondetail;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionDetailBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscussionDetailUtils {
    /**
     * Each request ends in exactly one of these two calls.
     */
    public interface HttpCallback<T>{
        void onSucess(T discussionDetailBean);
        void onFail();
    }
    private static DiscussionDetailUtils ourInstance = new DiscussionDetailUtils();

    public static DiscussionDetailUtils getInstance() {
        return ourInstance;
    }

    private DiscussionDetailUtils() {
    }

    /**
     * The id selects which discussion getDiscussDetail asks for; nothing is cached here, so every
     * call makes a new request.
     */
    public void DiscussDetail(int id,String userid, String device_id, String token,
                              String chanle, int version, String device_type,
                              final HttpCallback<DiscussionDetailBean> beanHttpCallback){
        // A new service is built per call, so changed token or device values take effect on the
        // next request.
        Call<DiscussionDetailBean> call = GameDeatilHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type)
                .getDiscussDetail(id);


        call.enqueue(new Callback<DiscussionDetailBean>() {

            @Override
            public void onResponse(Call<DiscussionDetailBean> call, Response<DiscussionDetailBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                DiscussionDetailBean body = response.body();
                if(response.body()!=null){
                    beanHttpCallback.onSucess(body);
                } else {
                    beanHttpCallback.onFail();
                }
            }

            // Transport failures also reach onFail, and the Throwable is not passed on.
            @Override
            public void onFailure(Call<DiscussionDetailBean> call, Throwable t) {
                beanHttpCallback.onFail();
            }
        });
    }
}
