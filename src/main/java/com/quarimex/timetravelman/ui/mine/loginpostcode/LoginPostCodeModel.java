/*
 * Passes the three request arguments and the caller's callback, unchanged and in the same order,
 * to the LoginPostCodeUtils singleton; the outcome is reported only through that callback.
 */
package com.quarimex.timetravelman.ui.mine.loginpostcode;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.loginpostcode.LoginPostCodeUtils;

public class LoginPostCodeModel implements LoginPostCodeContract.Model{
    @Override
    public void getData(String phone, String registerid, String channelName, LoginPostCodeUtils.HttpCallback<ConnectedJavaBean> callback) {
        LoginPostCodeUtils.getInstance().loginPostCode(phone,registerid,channelName,callback);
    }
}
