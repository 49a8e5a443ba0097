/*
 * Sends a login check to the ValiidateLoginUtils singleton's valiidateLogin, passing the caller's
 * callback along for the PhoneLoginBean result.
 */
package com.quarimex.timetravelman.ui.mine.valiidatelogin;

import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.utils.homepackage.valiidatelogin.ValiidateLoginUtils;

public class ValiidateLoginModel implements ValiidateLoginContract.Model {
    /**
     * This method returns void, so the caller learns the outcome only through callback.
     */
    @Override
    public void getData(String phone, String smsCode, String device_id, String channel, ValiidateLoginUtils.HttpCallback<PhoneLoginBean> callback) {

        // Passes phone, the code, device_id, channel and the callback through unchanged.
        ValiidateLoginUtils.getInstance().valiidateLogin(phone, smsCode, device_id, channel, callback);

    }
}
