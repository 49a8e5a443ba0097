/*
 * Sends a character-friend request for a character and a user, and returns the ConnectedJavaBean
 * reply through a callback. The shared instance builds a service through ThingAnarchyHelper from
 * the session values, calls getCharacterFriend with both ids, and queues the request
 * asynchronously.
 */
package com.quarimex.timetravelman.utils.homepackage.characterfriend;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CharacterFriendUtils {

    /**
     * Created eagerly at class initialization; every getInstance call returns this object, and
     * there are no other fields.
     */
    private static CharacterFriendUtils ourInstance = new CharacterFriendUtils();

    public static CharacterFriendUtils getInstance() {
        return ourInstance;
    }

    private CharacterFriendUtils() {
    }

    /**
     * For each request, exactly one of these methods is called; onFail gives no reason.
     */
    public interface HttpCallback<T> {
        public void onSucess(T bean);

        public void onFail();
    }

    /**
     * char_id and user_id go to the request itself, while userid is only one of the session values
     * used to build the service, so the two user ids are separate inputs. The method returns at
     * once, and beanHttpCallback must be non-null.
     */
    public void getCharacterFriend(String char_id, String user_id, String userid, String device_id, String token, String chanle, int version, String device_type,

                                   final HttpCallback<ConnectedJavaBean> beanHttpCallback) {
        Call<ConnectedJavaBean> call = ThingAnarchyHelper.getInstance().
                creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).
                getCharacterFriend(char_id, user_id);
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
