/*
 * Sends an avatar update to the server and hands the outcome to a callback. A caller takes the
 * shared instance and calls changeImage with the avatar, the identity values and a callback. The
 * method builds a UserInfoService through ThingAnarchyHelper, makes the updateHeadImage Call and
 * enqueues it. Retrofit later runs one of the two anonymous handlers, and each handler forwards to
 * exactly one callback method.
 */
package com.quarimex.timetravelman.utils.minepackage.changeimage;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeHeadImageUtils {
    /**
     * Created eagerly when the class loads. The class keeps no per-call state, so this one
     * instance serves every caller.
     */
    private static ChangeHeadImageUtils ourInstance = new ChangeHeadImageUtils();

    public static ChangeHeadImageUtils getInstance() {
        return ourInstance;
    }

    private ChangeHeadImageUtils() {
    }

    /**
     * Returns before the request finishes, and results arrive only through beanHttpCallback. Both
     * handlers call it with no null check, so it must not be null.
     */
    public void changeImage(String avatar, String userid, String device_id, String token,String channel,int version,String device_type, final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        final Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token,channel,version,device_type)
                .updateHeadImage(avatar);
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
                // Network errors, timeouts and conversion errors arrive here. t is not passed on,
                // so the caller sees them the same as a null body.
                beanHttpCallback.onFail();
            }
        });

    }



    /**
     * Each utility class declares its own nested HttpCallback, so an implementation of this type
     * does not fit the other classes' methods.
     */
    public interface HttpCallback<T> {
        void onSucess(T data);

        void onFail();
    }
}
