/*
 * Fetches the colour list with getAutographColors on a UserInfoService whose Cookie header is
 * built from the session values. A new service is made per call, and the request runs
 * asynchronously with the caller's callback.
 */
package com.quarimex.timetravelman.ui.mine.colorlist;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.minebean.AutographColorBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Callback;

public class ColorListModelImpl implements ColorListContract.ColorListModel {
    @Override
    public void loadColorList(String userId, String deviceId, String token, String channel, int versionCode, String model,
                              Callback<AutographColorBean> callback) {
        ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userId, deviceId, token, channel, versionCode, model)
                .getAutographColors()
                .enqueue(callback);
    }
}
