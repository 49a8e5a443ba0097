/*
 * Passes an event report to the StatNormalUtils singleton's statNormal, with every argument and
 * the callback in the order received.
 */
package com.quarimex.timetravelman.ui.mine.statnormal;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.statnormal.StatNormalUtils;

public class StatNormalModel implements StatNormalContract.Model {
    @Override
    public void getData(String event, String user_id, String device_id, String base_version, String channel, int vc, String platform, StatNormalUtils.HttpCallback<ConnectedJavaBean> callback) {

        // The outcome, if any, comes back only through callback, because this method returns void.
        StatNormalUtils.getInstance().statNormal(event, user_id, device_id, base_version, channel, vc, platform, callback );


    }
}
