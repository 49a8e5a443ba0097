/*
 * Requests numerology data of a chosen type for the current session and passes the
 * CatsSnumerologyBean to a callback. The single instance builds a ThingAnarchyHelper service from
 * the session values, calls getNumerology with the type, and queues the request so the result
 * arrives later.
 */
package com.quarimex.timetravelman.utils.homepackage.catsnumerology;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.homepage.CatsSnumerologyBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatsNumerologyUtils {

    /**
     * Initialized once with the class, so all callers share it; the class keeps no other state.
     */
    private static CatsNumerologyUtils ourInstance = new CatsNumerologyUtils();

    public static CatsNumerologyUtils getInstance() {
        return ourInstance;
    }

    private CatsNumerologyUtils() {
    }

    /**
     * Each request ends in exactly one call to one of these methods; onFail has no argument
     * describing the error.
     */
    public interface HttpCallback<T> {
        public void onSucess(T bean);

        public void onFail();
    }

    /**
     * type is forwarded unchanged and not checked here; the method returns at once, and
     * beanHttpCallback must be non-null.
     */
    public void getNumerology(int type, String userid, String device_id, String token, String chanle, int version, String device_type,

                               final HttpCallback<CatsSnumerologyBean> beanHttpCallback) {
        Call<CatsSnumerologyBean> call = ThingAnarchyHelper.getInstance().
                creatRetrfitService(UserInfoService.class, userid, device_id, token, chanle, version, device_type).
                getNumerology(type);
        call.enqueue(new Callback<CatsSnumerologyBean>() {
            @Override
            public void onResponse(Call<CatsSnumerologyBean> call, Response<CatsSnumerologyBean> response) {
                // A null body, as on an HTTP error status, goes to onFail.
                if (response.body() != null) {
                    beanHttpCallback.onSucess(response.body());
                } else {
                    beanHttpCallback.onFail();
                }
            }

            @Override
            public void onFailure(Call<CatsSnumerologyBean> call, Throwable t) {
                beanHttpCallback.onFail();
            }
        });
    }

}
