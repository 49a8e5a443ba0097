/*
 * Fills the model role by handing each request, unchanged, to the shared NewHomePageUtils
 * instance.
 */
package com.quarimex.timetravelman.ui.homepage.newhomepage;

import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.utils.homepackage.newhomepage.NewHomePageUtils;

public class NewHomePageModel implements NewHomePageContract.Model{
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type, NewHomePageUtils.HttpCallback<NewHomePageBean> httpCallback) {
        // The callback goes straight through, so NewHomePageUtils reports success or failure, not
        // this class.
        NewHomePageUtils.getInstance().getNewHomePage(userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
