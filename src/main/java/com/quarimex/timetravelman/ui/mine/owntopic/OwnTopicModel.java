/*
 * Relays the eight request arguments and the callback in the same order to
 * OwnTopicUtils.getInstance().ownTopic; no values are checked or altered, so zero or negative
 * start and count reach it as given.
 */
package com.quarimex.timetravelman.ui.mine.owntopic;

import com.quarimex.timetravelman.bean.minebean.OwnTopicBean;
import com.quarimex.timetravelman.utils.minepackage.owntopic.OwnTopicUtils;

public class OwnTopicModel implements OwnTopicContract.Model{
    @Override
    public void getData(int start, int count, String userid, String device_id,
                        String token, String channelName, int currentVersionCode,
                        String deviceType, OwnTopicUtils.HttpCallback<OwnTopicBean> callback) {
        OwnTopicUtils.getInstance().ownTopic(start,count,userid,device_id,
                token,channelName,currentVersionCode,deviceType,callback);
    }
}
