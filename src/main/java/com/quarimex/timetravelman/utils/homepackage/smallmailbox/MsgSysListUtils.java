/*
 * Fetches the system message list asynchronously. msgSysList calls the msgSysList request of a
 * UserInfoService obtained from ThingAnarchyHelper, built from the caller's user and device
 * values. The MsgSysList result, or onFail when no body or no response arrives, is reported
 * through this class's nested HttpCallback.
 */
package com.quarimex.timetravelman.utils.homepackage.smallmailbox;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.MsgSysList;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgSysListUtils {
    /**
     * Eagerly built singleton, returned unchanged by getInstance.
     */
    private static MsgSysListUtils ourInstance = new MsgSysListUtils();

    public static MsgSysListUtils getInstance() {
        return ourInstance;
    }

    private MsgSysListUtils() {
    }

    // Http请求的回调接口，其中的泛型 T 即为网络请求的java实体类
    public interface HttpCallback<T> {

        // 网络请求成功且有返回体的时候会回调此方法，其中的参数即为网络请求的java实体类
        void onSucess(T t);

        // 网络请求失败的时候调取
        void onFail();
    }

    /**
     * Takes no paging or filter arguments. Every call sends the same request for the given user
     * and device values.
     */
    public void msgSysList( String userid, String device_id, String token, String chanle, int version, String device_type, final HttpCallback<MsgSysList> beanHttpCallback) {
        // The request argument is the fixed string "1" on every call, and this method offers no
        // way to change it.
        Call<MsgSysList> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).msgSysList("1");
        call.enqueue(new Callback<MsgSysList>() {
            @Override
            public void onResponse(Call<MsgSysList> call, Response<MsgSysList> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    // onSucess receives the non-null parsed list.
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<MsgSysList> call, Throwable t) {
                // The Throwable is dropped, so failures reach the caller without a cause.
                beanHttpCallback.onFail();
            }
        });
    }
}
