/*
 * Passes a user guide request to UserGuideUtils.getGameUserGuide, with ver, device_id, chanle and
 * callback in that order.
 */
package com.quarimex.timetravelman.ui.mine.userguide;

import com.quarimex.timetravelman.bean.UserGuideBean;
import com.quarimex.timetravelman.utils.minepackage.userguide.UserGuideUtils;

public class UserGuideModel implements UserGuideContract.Model {


    @Override
    public void getData(int ver, String device_id, String chanle, UserGuideUtils.HttpCallback<UserGuideBean> callback) {
        // The UserGuideBean, if one arrives, comes only through callback.onSucess, because this
        // method returns nothing.
        UserGuideUtils.getInstance().getGameUserGuide(  ver,   device_id,  chanle ,callback );
    }
}
