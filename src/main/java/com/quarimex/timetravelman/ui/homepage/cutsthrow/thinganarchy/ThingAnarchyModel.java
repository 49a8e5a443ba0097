/*
 * Implements the Model by forwarding the id, here named game_id, and the other request values with
 * the caller's callback to getThingAnarchy on the ThingAnarchyUtils instance from getInstance.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy;

import com.quarimex.timetravelman.bean.homepage.ThingAnarchyBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyUtils;

public class ThingAnarchyModel  implements ThingAnarchyContract.Model {
    @Override
    public void getData(int game_id, String userid, String device_id, String token, String chanle, int version, String device_type, ThingAnarchyUtils.HttpCallback<ThingAnarchyBean> callback) {
        ThingAnarchyUtils.getInstance().getThingAnarchy(game_id, userid, device_id, token, chanle,version,device_type, callback);
    }
}
