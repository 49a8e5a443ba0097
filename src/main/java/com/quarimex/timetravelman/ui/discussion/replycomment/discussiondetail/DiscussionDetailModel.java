/*
 * Model that fetches one post's details by delegating to the shared DiscussionDetailUtils
 * instance.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment.discussiondetail;

import com.quarimex.timetravelman.bean.discussioncontext.DiscussionDetailBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussiondetail.DiscussionDetailUtils;

public class DiscussionDetailModel implements DiscussionDetailContract.Model {
    @Override
    public void getData(int post_id, String userid, String device_id, String token, String chanle, int version, String device_type, DiscussionDetailUtils.HttpCallback<DiscussionDetailBean> httpCallback) {
        // Every argument is forwarded in order to DiscussDetail, and the outcome arrives only
        // through httpCallback.
        DiscussionDetailUtils.getInstance().DiscussDetail(post_id, userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
