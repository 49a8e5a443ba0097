package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy;

import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.donethinganarchy.DoneThingAnarchyUtils;

public class DoneThingAnarchyModel implements DoneThingAnarchyContract.Model{


    @Override
    public void getData(int postfix_id, final String device_id, String external_user_id, String user_id, String channelName, int version_code, String external_issuer_id, DoneThingAnarchyUtils.HttpCallback<GameCommentAddBean> httpCallback) {

        // Arguments are passed by position to the shared singleton, and several neighbouring ones
        // are Strings, so a reordering still compiles but sends the wrong values.
        DoneThingAnarchyUtils.getInstance().getThingAnarchy(postfix_id,device_id,external_user_id,user_id,channelName,version_code,external_issuer_id,httpCallback);
    }
}
