/*
 * Asks the server to remove one discussion post and reports the outcome through a callback. The
 * shared instance gets a service from ThingAnarchyHelper built from the session values, calls
 * removeDiscussion with the post id, and queues the request asynchronously.
 */
package com.quarimex.timetravelman.utils.discussionpackage.discussremove;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscussionRemoveUtils {

    /**
     * Built eagerly at class initialization; every getInstance call returns this same object, and
     * no other fields exist.
     */
    private static DiscussionRemoveUtils ourInstance = new DiscussionRemoveUtils();

    public static DiscussionRemoveUtils getInstance() {
        return ourInstance;
    }

    private DiscussionRemoveUtils() {
    }

    /**
     * For each request, exactly one of these methods is called; onFail has no argument and carries
     * no reason.
     */
    public interface HttpCallback<T> {
        public void onSucess(T bean);

        public void onFail();
    }

    /**
     * post_id is passed unchanged to removeDiscussion; the method returns before the request
     * finishes, and beanHttpCallback must be non-null.
     */
    public void discussionRemove(int post_id, String userid, String device_id, String token, String chanle, int version, String device_type,

                                 final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance().
                creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).
                removeDiscussion(post_id);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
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

}
