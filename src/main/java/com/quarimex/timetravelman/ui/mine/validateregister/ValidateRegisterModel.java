/*
 * Passes a registration request to ValidateRegisterUtils.valiidateRegister, with the six strings
 * and the callback in the order received.
 */
package com.quarimex.timetravelman.ui.mine.validateregister;

import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.utils.homepackage.validateregister.ValidateRegisterUtils;

public class ValidateRegisterModel implements ValidateRegisterContract.Model {
    @Override
    public void getData(String phone, String smsCode, String name, String avatar, String device_id, String channel, ValidateRegisterUtils.HttpCallback<PhoneLoginBean> callback) {

        // Any PhoneLoginBean or failure arrives only through callback, because this method returns
        // void.
        ValidateRegisterUtils.getInstance().valiidateRegister(phone, smsCode, name, avatar, device_id, channel, callback);

    }
}
