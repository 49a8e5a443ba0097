/*
 * Passes one request straight on to the DoneThingAnarchyUtils instance, unchanged and in the same
 * order, so this model keeps no state of its own.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy;

import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.donethinganarchy.DoneThingAnarchyUtils;

public class DoneThingAnarchyModel implements DoneThingAnarchyContract.Model{


    @Override
    public void getData(int game_id, final String userid, String device_id, String token, String channelName, int version_code, String device_type, DoneThingAnarchyUtils.HttpCallback<GameCommentAddBean> httpCallback) {

        // The callback is handed on as it is, so whatever getThingAnarchy calls on it is what
        // reaches the presenter.
        DoneThingAnarchyUtils.getInstance().getThingAnarchy(game_id,userid,device_id,token,channelName,version_code,device_type,httpCallback);
    }
}
