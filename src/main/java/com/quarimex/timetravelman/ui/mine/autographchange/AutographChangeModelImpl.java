/*
 * Sends the signature change through a UserInfoService that ThingAnarchyHelper builds. Its Cookie
 * header carries the user, device, token, channel and version values; model is accepted but not
 * sent.
 */
package com.quarimex.timetravelman.ui.mine.autographchange;

import com.quarimex.timetravelman.UserInfoService;
import com.quarimex.timetravelman.bean.minebean.AutographChangeBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyHelper;

import retrofit2.Callback;

public class AutographChangeModelImpl implements AutographChangeContract.AutographChangeModel {
    @Override
    public void changeAutograph(String signType, String text, String userId, String deviceId, String token, String channel, int versionCode, String model,
                                Callback<AutographChangeBean> callback) {
        // A new service is built on every call, and enqueue returns at once; the caller's callback
        // receives the outcome.
        ThingAnarchyHelper.getInstance()
                .creatRetrfitService(UserInfoService.class, userId, deviceId, token, channel, versionCode, model)
                .changeAutograph(signType, text)
                .enqueue(callback);
    }
}
