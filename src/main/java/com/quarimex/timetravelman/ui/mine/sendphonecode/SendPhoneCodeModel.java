/*
 * Hands code, phone and the six remaining arguments, together with the callback, to the
 * SendPhoneCodeUtils singleton's sendPhoneCode in declared order, without checking or changing any
 * value; the outcome reaches the caller only through the callback.
 */
package com.quarimex.timetravelman.ui.mine.sendphonecode;

import com.quarimex.timetravelman.bean.minebean.PhoneCodeBean;
import com.quarimex.timetravelman.utils.minepackage.sendphonecode.SendPhoneCodeUtils;

public class SendPhoneCodeModel implements SendPhoneCodeContract.Model{
    @Override
    public void getData(String code, String phone, String Userid, String registerid, String touken,
                        String channelName, int currentVersionCode, String deviceType,
                        SendPhoneCodeUtils.HttpCallback<PhoneCodeBean> callback) {
        SendPhoneCodeUtils.getInstance().sendPhoneCode(code,phone,Userid, registerid, touken,
                channelName,currentVersionCode,deviceType,callback);
    }
}
