/*
 * Passes each request value, unchanged and in order, to the shared MsgSysListUtils instance, which
 * makes the list request and answers through the supplied callback; the model keeps no state.
 */
package com.quarimex.timetravelman.ui.homepage.msgsyslist;

import com.quarimex.timetravelman.bean.homepage.MsgSysList;
import com.quarimex.timetravelman.utils.homepackage.smallmailbox.MsgSysListUtils;

public class MsgSysListModel implements MsgSysListContract.Model {

    @Override
    public void getData(String userId, String device_id, String token, String chanle ,int appVersionCode,String UM_systemType, MsgSysListUtils.HttpCallback<MsgSysList> callback) {
        MsgSysListUtils.getInstance().msgSysList(userId, device_id, token, chanle,appVersionCode,UM_systemType,callback);
    }
}
