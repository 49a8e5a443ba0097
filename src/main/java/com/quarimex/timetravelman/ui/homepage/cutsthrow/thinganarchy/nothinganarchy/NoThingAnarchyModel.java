/*
 * Forwards one request unchanged to NoThingAnarchyUtils.getThingAnarchy and holds no fields. All
 * the work and the callback timing belong to that utility.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.nothinganarchy;

import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.nothinganarchy.NoThingAnarchyUtils;

public class NoThingAnarchyModel implements NoThingAnarchyContract.Model{


    @Override
    public void getData(int game_id, final String userid, String device_id, String token, String channelName, int version_code, String device_type, NoThingAnarchyUtils.HttpCallback<GameCommentAddBean> httpCallback) {

        // Argument order must match getThingAnarchy's; the int and String values are positional,
        // so a swap would still compile.
        NoThingAnarchyUtils.getInstance().getThingAnarchy(game_id,userid,device_id,token,channelName,version_code,device_type,httpCallback);
    }
}
