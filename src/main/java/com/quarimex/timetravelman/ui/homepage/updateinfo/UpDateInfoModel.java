/*
 * Fills the model role by forwarding each request, ver included, to getUpdateInfo on the shared
 * UpDateInfoUtils instance.
 */
package com.quarimex.timetravelman.ui.homepage.updateinfo;

import com.quarimex.timetravelman.bean.UpdateInfoBean;
import com.quarimex.timetravelman.utils.homepackage.updateinfo.UpDateInfoUtils;

public class UpDateInfoModel implements UpDateInfoContract.Model{
    @Override
    public void getData(int ver, String userid, String device_id, String token, String chanle, int version, String device_type, UpDateInfoUtils.HttpCallback<UpdateInfoBean> httpCallback) {
        // The parameter order matches the contract exactly, and the callback passes through for
        // UpDateInfoUtils to invoke.
        UpDateInfoUtils.getInstance().getUpdateInfo(ver, userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
