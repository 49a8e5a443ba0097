/*
 * Fetches the user's share data as a MineShareBean and passes it to a callback. The other
 * utilities here get their service from ThingAnarchyHelper, but this one gets its UserInfoService
 * from GameDeatilHelper. The MineShare request takes no argument beyond the identity values handed
 * to that helper. The Call is enqueued, so mineShare returns at once and the outcome arrives
 * later.
 */
package com.quarimex.timetravelman.utils.minepackage.mineshare;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.MineShareBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineShareUtils {
    private static MineShareUtils ourInstance = new MineShareUtils();

    public static MineShareUtils getInstance() {
        return ourInstance;
    }

    private MineShareUtils() {
    }

    /**
     * beanHttpCallback is used in both handlers without a null check, so passing null fails only
     * when the reply arrives.
     */
    public void mineShare(String userid, String device_id, String token,String channel,int version,String device_type, final HttpCallback<MineShareBean> beanHttpCallback) {
        // A change to how GameDeatilHelper builds its service affects this request, but not the
        // ThingAnarchyHelper-based ones.
        final Call<MineShareBean> call = GameDeatilHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userid, device_id, token,channel,version,device_type)
                .MineShare();
        call.enqueue(new Callback<MineShareBean>() {
            @Override
            public void onResponse(Call<MineShareBean> call, Response<MineShareBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<MineShareBean> call, Throwable t) {
                // t is discarded, so a network error and a null body look the same to the caller.
                beanHttpCallback.onFail();
            }
        });

    }

    /**
     * Nested per class, so a callback written for another utility does not fit here.
     */
    public interface HttpCallback<T> {
        void onSucess(T data);

        void onFail();
    }
}
