/*
 * Model side of the post-read request: it adds no logic and passes every argument, in the same
 * order, to the shared MsgPostReadUtils instance, which reports back through the given callback.
 */
package com.quarimex.timetravelman.ui.homepage.msgpostread;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.msgpostlist.MsgPostReadUtils;

public class MsgPostReadModel implements MsgPostReadContract.Model {

    @Override
    public void getData(int post_id, String userId, String device_id, String token, String chanle ,int appVersionCode,String UM_systemType, MsgPostReadUtils.HttpCallback<ConnectedJavaBean> callback) {
        MsgPostReadUtils.getInstance().msgPostRead(post_id,userId, device_id, token, chanle,appVersionCode,UM_systemType,callback);
    }
}
