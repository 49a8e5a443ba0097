/*
 * Anonymous login model that does no work of its own: it passes device id, channel and callback
 * unchanged to the shared AnonymousLoginUtils instance.
 */
package com.quarimex.timetravelman.ui.mine.anonymouslogin;

import com.quarimex.timetravelman.bean.homepage.AnonymousLoginBean;
import com.quarimex.timetravelman.utils.homepackage.anonymouslogin.AnonymousLoginUtils;

public class AnonymousLoginModel implements AnonymousLoginContract.Model {
    @Override
    public void getData(String device_id, String chanle, AnonymousLoginUtils.HttpCallback<AnonymousLoginBean> callback) {
        AnonymousLoginUtils.getInstance().anonymousLogin(device_id, chanle, callback);
    }
}
