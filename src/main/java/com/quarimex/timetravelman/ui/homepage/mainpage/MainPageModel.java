package com.quarimex.timetravelman.ui.homepage.mainpage;

import com.quarimex.timetravelman.bean.homepage.MainPageBean;
import com.quarimex.timetravelman.utils.homepackage.mainpageutils.MainPageUtils;

public class MainPageModel implements MainPageContract.Model{


    @Override
    public void getData(String device_id, String external_user_id, String user_id, String channelName, int version_code, String external_issuer_id, MainPageUtils.HttpCallback<MainPageBean> httpCallback) {

        // Only delegates to the MainPageUtils singleton; keep this order in step with getMainPage,
        // because swapped Strings still compile.
        MainPageUtils.getInstance().getMainPage( device_id, external_user_id, user_id, channelName, version_code, external_issuer_id,httpCallback);
    }
}
