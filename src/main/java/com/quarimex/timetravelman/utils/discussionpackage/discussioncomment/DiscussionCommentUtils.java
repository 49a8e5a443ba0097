/*
 * Sends a discussion-comment request through Retrofit and reports back through a two-method
 * callback. A single eagerly created instance is shared. Each call builds a service from
 * GameDeatilHelper with the caller's user and device values, queues the request asynchronously and
 * returns at once.
 */
package com.quarimex.timetravelman.utils.discussionpackage.discussioncomment;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionCommentBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscussionCommentUtils {

    /**
     * onSucess receives a non-null body; onFail carries no cause on either error path.
     */
    public interface HttpCallback<T>{
        void onSucess(T bean);
        void onFail();
    }

    private static DiscussionCommentUtils ourInstance = new DiscussionCommentUtils();

    public static DiscussionCommentUtils getInstance() {
        return ourInstance;
    }

    private DiscussionCommentUtils() {
    }

    /**
     * The options map is passed unchanged to getDiscussionComment; the user and device arguments
     * go only to the service factory.
     */
    public void DiscussionComment(HashMap<String,Integer> options,
                                  String userid, String device_id, String token, String chanle, int version, String device_type,
                                  final HttpCallback<DiscussionCommentBean> beanHttpCallback){

        Call<DiscussionCommentBean> call = GameDeatilHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type)
                .getDiscussionComment(options);


        call.enqueue(new Callback<DiscussionCommentBean>() {


            @Override
            public void onResponse(Call<DiscussionCommentBean> call, Response<DiscussionCommentBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if(response.body()!=null){
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<DiscussionCommentBean> call, Throwable t) {
                // Network and response-conversion failures end here, and the Throwable is dropped.
                beanHttpCallback.onFail();
            }
        });
    }
}
