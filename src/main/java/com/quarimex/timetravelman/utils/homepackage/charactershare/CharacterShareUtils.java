/*
 * Asks the server for a share of a character and returns the answer asynchronously through this
 * class's own HttpCallback. getCharacterShare gets a UserInfoService from ThingAnarchyHelper,
 * built from the caller's session values, then calls getCharacterShare with the two ids and
 * enqueues the Call. The method returns before any answer arrives, and later exactly one of
 * onSucess or onFail runs.
 */
package com.quarimex.timetravelman.utils.homepackage.charactershare;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 人物分享工具类
 */
public class CharacterShareUtils {
    /**
     * Created eagerly when the class loads; the private constructor makes it the only instance,
     * and it holds no other state.
     */
    private static CharacterShareUtils ourInstance = new CharacterShareUtils();

    public static CharacterShareUtils getInstance() {
        return ourInstance;
    }

    private CharacterShareUtils() {
    }


    public void getCharacterShare(String char_id, String user_id, String userid, String deviceid, String token, String chanle, int versioncode, String os, final HttpCallback<ConnectedJavaBean> httpCallback) {

        // char_id and user_id go to the service method, while userid, deviceid, token, chanle,
        // versioncode and os go only to the helper.
        Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance().creatRetrfitService(UserInfoService.class, userid, deviceid, token, chanle, versioncode, os).getCharacterShare(char_id, user_id);
        call.enqueue(new Callback<ConnectedJavaBean>() {
            @Override
            public void onResponse(Call<ConnectedJavaBean> call, Response<ConnectedJavaBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    httpCallback.onSucess(response.body());
                } else {
                    httpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ConnectedJavaBean> call, Throwable t) {
                // Network and response-conversion errors land here; the Throwable is dropped, so
                // callers get the same onFail as for an empty body.
                httpCallback.onFail();
            }
        });
    }


    /**
     * 封装回调接口
     *
     * @param <T>
     */
    public interface HttpCallback<T> {
        void onSucess(T t);

        void onFail();
    }
}
