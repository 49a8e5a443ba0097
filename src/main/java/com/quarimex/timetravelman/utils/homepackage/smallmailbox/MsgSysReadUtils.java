/*
 * Sends a read request for one system message asynchronously. msgSysRead passes msg_id to the
 * msgSysRead call of a UserInfoService obtained from ThingAnarchyHelper with the caller's user and
 * device values. A ConnectedJavaBean reply reaches onSucess, and an empty body or transport error
 * reaches onFail, through this class's own HttpCallback.
 */
package com.quarimex.timetravelman.utils.homepackage.smallmailbox;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgSysReadUtils {
    /**
     * Single eager instance, so getInstance needs no locking and never returns null.
     */
    private static MsgSysReadUtils ourInstance = new MsgSysReadUtils();

    public static MsgSysReadUtils getInstance() {
        return ourInstance;
    }

    private MsgSysReadUtils() {
    }

    // Http请求的回调接口，其中的泛型 T 即为网络请求的java实体类
    public interface HttpCallback<T> {

        // 网络请求成功且有返回体的时候会回调此方法，其中的参数即为网络请求的java实体类
        void onSucess(T t);

        // 网络请求失败的时候调取
        void onFail();
    }

    /**
     * msg_id is forwarded unchecked. Each call enqueues a fresh request and reports to its own
     * callback exactly once.
     */
    public void msgSysRead(int msg_id, String userid, String device_id, String token, String chanle, int version, String device_type, final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).msgSysRead(msg_id);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    // The callback gets the parsed reply as is. Any success flag inside the bean
                    // is for the caller to check.
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                // Reached when no HTTP response was received. The cause is not passed to onFail.
                beanHttpCallback.onFail();
            }
        });
    }
}
