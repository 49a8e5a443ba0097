/*
 * Asks the server for the like status of one post and passes the parsed ReturnLikeStatusBean to a
 * callback. The shared instance gets a ThingAnarchyHelper service built from the session values,
 * calls peopleLikeStatus with the post id, and queues the request, so the answer comes back
 * asynchronously.
 */
package com.quarimex.timetravelman.utils.discussionpackage.peoplelikestatus;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnLikeStatusBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeopleLikeStatusUtils {

    /**
     * Created once during class initialization; getInstance returns it every time, and there is no
     * other state.
     */
    private static PeopleLikeStatusUtils ourInstance = new PeopleLikeStatusUtils();

    public static PeopleLikeStatusUtils getInstance() {
        return ourInstance;
    }

    private PeopleLikeStatusUtils() {
    }

    /**
     * For each request, exactly one of these methods runs; onFail receives no error information.
     */
    public interface HttpCallback<T> {
        public void onSucess(T bean);

        public void onFail();
    }

    /**
     * post_id is the only request-specific value; the rest are session values used to build the
     * service. The method returns before any reply, and beanHttpCallback must be non-null.
     */
    public void peopleLikeStatus(int post_id, String userid, String device_id, String token, String chanle, int version, String device_type,

                           final HttpCallback<ReturnLikeStatusBean> beanHttpCallback) {
        Call<ReturnLikeStatusBean> call = ThingAnarchyHelper.getInstance().
                creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).
                peopleLikeStatus(post_id);
        call.enqueue(new Callback<ReturnLikeStatusBean>() {
            @Override
            public void onResponse(Call<ReturnLikeStatusBean> call, Response<ReturnLikeStatusBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ReturnLikeStatusBean> call, Throwable t) {
                beanHttpCallback.onFail();
            }
        });
    }




}
