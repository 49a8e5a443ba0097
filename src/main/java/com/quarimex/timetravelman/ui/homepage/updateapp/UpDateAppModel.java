/*
 * Fills the model role by forwarding each request to getAppVersion on the shared UpDateAppUtils
 * instance.
 */
package com.quarimex.timetravelman.ui.homepage.updateapp;

import com.quarimex.timetravelman.bean.UpDateApp;
import com.quarimex.timetravelman.utils.homepackage.updateapp.UpDateAppUtils;

public class UpDateAppModel implements UpDateAppContract.Model{
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type, UpDateAppUtils.HttpCallback<UpDateApp> httpCallback) {
        // The parameters and callback pass through unchanged, so UpDateAppUtils reports the
        // outcome.
        UpDateAppUtils.getInstance().getAppVersion(userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
