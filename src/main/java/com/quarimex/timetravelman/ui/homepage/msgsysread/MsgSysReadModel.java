/*
 * Reads one system message by forwarding msg_id and the session values, unchanged and in order, to
 * the shared MsgSysReadUtils instance, whose callback carries the ConnectedJavaBean result or a
 * failure.
 */
package com.quarimex.timetravelman.ui.homepage.msgsysread;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.smallmailbox.MsgSysReadUtils;

/**
 * 查询消息/信箱具体资源
 */
public class MsgSysReadModel implements MsgSysReadContract.Model {

    @Override
    public void getData(int msg_id, String userId, String device_id, String token, String chanle ,int appVersionCode,String UM_systemType, MsgSysReadUtils.HttpCallback<ConnectedJavaBean> callback) {
        MsgSysReadUtils.getInstance().msgSysRead(msg_id,userId, device_id, token, chanle,appVersionCode,UM_systemType,callback);
    }
}
