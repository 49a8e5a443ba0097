package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.nothinganarchy;

import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.nothinganarchy.NoThingAnarchyUtils;

public class NoThingAnarchyModel implements NoThingAnarchyContract.Model{


    @Override
    public void getData(int postfix_id, final String device_id, String external_user_id, String user_id, String channelName, int version_code, String external_issuer_id, NoThingAnarchyUtils.HttpCallback<GameCommentAddBean> httpCallback) {

        // Pure delegation by position; adjacent String parameters would swap silently if this
        // order drifted from getThingAnarchy.
        NoThingAnarchyUtils.getInstance().getThingAnarchy(postfix_id,device_id,external_user_id,user_id,channelName,version_code,external_issuer_id,httpCallback);
    }
}
