/*
 * Forwards phone and the six remaining arguments, plus the callback, to the PhoneCodeUtils
 * singleton's phoneCode in unchanged order; since it returns nothing, success or failure is known
 * only through the callback.
 */
package com.quarimex.timetravelman.ui.mine.phonecode;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.phonecodeutils.PhoneCodeUtils;

public class PhoneCodeModel implements PhoneCodeContract.Model{
    @Override
    public void getData(String phone, String Userid, String registerid, String touken,
                        String channelName, int currentVersionCode, String deviceType,
                        PhoneCodeUtils.HttpCallback<ConnectedJavaBean> callback) {

        PhoneCodeUtils.getInstance().phoneCode(phone,Userid, registerid, touken,
                channelName,currentVersionCode,deviceType,callback);
    }
}
