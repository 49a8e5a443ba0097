/*
 * Performs the removal request by forwarding post_id and the user, device and client parameters,
 * in order, to discussionRemove on the DiscussionRemoveUtils instance, along with the callback.
 */
package com.quarimex.timetravelman.ui.discussion.discussremove;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussremove.DiscussionRemoveUtils;

public class DiscussionRemoveModel implements DiscussionRemoveContract.Model {
    @Override
    public void getData(int post_id, String userid, String device_id, String token, String chanle, int version, String device_type, DiscussionRemoveUtils.HttpCallback<ConnectedJavaBean> httpCallback) {
        DiscussionRemoveUtils.getInstance().discussionRemove(post_id, userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
