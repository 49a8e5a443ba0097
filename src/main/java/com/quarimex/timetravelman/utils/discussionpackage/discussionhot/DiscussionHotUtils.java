/*
 * Requests the hot discussion list for the current session and passes the result to a callback the
 * caller supplies. One shared instance asks GameDeatilHelper for a service built from the session
 * values, calls getDiscussion, queues the request, and turns each outcome into onSucess or onFail.
 */
package com.quarimex.timetravelman.utils.discussionpackage.discussionhot;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscussionHotUtils {

    /**
     * Created once when the class is initialized, so getInstance always returns this object; the
     * class keeps no other state.
     */
    private static DiscussionHotUtils ourInstance = new DiscussionHotUtils();

    public static DiscussionHotUtils getInstance() {
        return ourInstance;
    }

    private DiscussionHotUtils() {
    }

    /**
     * For each request, exactly one of these methods runs, and onFail gives no error detail.
     */
    public interface HttpCallback<T> {
        public void onSucess(T bean);

        public void onFail();
    }

    /**
     * Returns right away; the result comes later through beanHttpCallback, which must be non-null
     * because every outcome calls it.
     */
    public void getGameDiscussion(String userid, String device_id, String token, String chanle, int version, String device_type,

                                  final HttpCallback<DiscussionHotCutsBean> beanHttpCallback) {
        Call<DiscussionHotCutsBean> gameDiscussion = GameDeatilHelper.getInstance().
                creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).
                getDiscussion();
        gameDiscussion.enqueue(new Callback<DiscussionHotCutsBean>() {
            @Override
            public void onResponse(Call<DiscussionHotCutsBean> call, Response<DiscussionHotCutsBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<DiscussionHotCutsBean> call, Throwable t) {
                beanHttpCallback.onFail();
            }
        });
    }

}
