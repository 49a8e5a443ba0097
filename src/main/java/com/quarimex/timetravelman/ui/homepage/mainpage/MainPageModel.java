/*
 * Delegates one load to MainPageUtils.getMainPage with the arguments and callback unchanged. The
 * model itself keeps no state.
 */
package com.quarimex.timetravelman.ui.homepage.mainpage;

import com.quarimex.timetravelman.bean.homepage.MainPageBean;
import com.quarimex.timetravelman.utils.homepackage.mainpageutils.MainPageUtils;

public class MainPageModel implements MainPageContract.Model{


    @Override
    public void getData(String userid, String device_id, String token, String channelName, int version_code, String device_type, MainPageUtils.HttpCallback<MainPageBean> httpCallback) {

        // Parameters pass through positionally, so their order here must stay in line with
        // getMainPage.
        MainPageUtils.getInstance().getMainPage( userid, device_id, token, channelName, version_code, device_type,httpCallback);
    }
}
