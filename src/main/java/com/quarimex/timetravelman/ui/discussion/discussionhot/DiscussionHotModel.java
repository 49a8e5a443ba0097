/*
 * Performs the hot-discussion request by passing the user, device and client parameters unchanged
 * to getGameDiscussion on the DiscussionHotUtils instance, together with the caller's callback.
 */
package com.quarimex.timetravelman.ui.discussion.discussionhot;

import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussionhot.DiscussionHotUtils;

public class DiscussionHotModel implements DiscussionHotContract.Model {
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type, DiscussionHotUtils.HttpCallback<DiscussionHotCutsBean> httpCallback) {
        DiscussionHotUtils.getInstance().getGameDiscussion(userid, device_id, token, chanle, version, device_type, httpCallback );
    }
}
