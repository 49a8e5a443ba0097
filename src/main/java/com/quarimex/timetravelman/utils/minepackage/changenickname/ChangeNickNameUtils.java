package com.quarimex.timetravelman.utils.minepackage.changenickname;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeNickNameUtils {

    private static ChangeNickNameUtils ourInstance = new ChangeNickNameUtils();

    public static ChangeNickNameUtils getInstance() {
        return ourInstance;
    }

    private ChangeNickNameUtils() {
    }

    /**
     * avatar is sent as the argument to updateNickName. The request runs asynchronously, and this
     * method returns at once.
     */
    public void changeNickName(String avatar, String user_id, String pkg_id, String session, String brw_ver,
                                int sys, String model, final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        final Call<ConnectedJavaBean> thingAnarchy = ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, user_id, pkg_id, session, brw_ver, sys, model)
                .updateNickName(avatar);
        thingAnarchy.enqueue(new Callback<ConnectedJavaBean>() {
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
                // Network or conversion errors end here, and the Throwable is dropped.
                beanHttpCallback.onFail();
            }
        });
    }

    public interface HttpCallback<T> {
        void onSucess(T data);

        void onFail();
    }
}
