/*
 * Model that sends a reply through the shared ReplyCommentUtils instance without transforming
 * anything.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.replycomment.ReplyCommentUtils;

public class ReplyCommentModel implements ReplyCommentContract.Model {
    @Override
    public void getData(int post_id, String content, String userid, String device_id, String token, String channel, int version, String device_type, ReplyCommentUtils.HttpCallback<ConnectedJavaBean> httpCallback) {
        // The reply content and all other arguments are forwarded in declaration order, and the
        // outcome returns only through httpCallback.
        ReplyCommentUtils.getInstance().replyComment(post_id, content, userid, device_id, token, channel, version, device_type, httpCallback);
    }
}
