package com.quarimex.timetravelman.utils.discussionpackage.discussionadd;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布跳一跳
 */

public class DiscussionAddUtils {


    /**
     * onSucess gets a non-null body. onFail is called when the request fails to complete or the
     * answer has no body, and gets no cause.
     */
    public interface HttpCallback<T>{
        void onSucess(T connectedJavaBean);
        void onFail();
    }

    /**
     * Created eagerly when the class loads. The instance keeps no state, so one shared object
     * serves all callers.
     */
    private static DiscussionAddUtils ourInstance = new DiscussionAddUtils();

    public static DiscussionAddUtils getInstance() {
        return ourInstance;
    }

    private DiscussionAddUtils() {
    }

    /**
     * 完成跳一跳的发布
     * @param post_type
     * @param tag_id
     * @param title
     * @param context
     * @param userid
     * @param device_id
     * @param token
     * @param chanle
     * @param version
     * @param device_type
     * @param beanHttpCallback
     */
    public void postAddDiscussion(int post_type,int tag_id,String title,String context,
                                  String userid, String device_id, String token, String chanle, int version, String device_type,
                                  final HttpCallback<ConnectedJavaBean> beanHttpCallback){


        // A service is built on every call so the current user, device and token values go with
        // this request.
        Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type)
                .getDiscussionAdd(post_type,tag_id,title,context);


        // enqueue returns at once. On Android, Retrofit delivers the callbacks on the main thread.
        call.enqueue(new Callback<ConnectedJavaBean>() {

            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                ConnectedJavaBean body = response.body();
                if(body!=null){
                    beanHttpCallback.onSucess(body);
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
}
