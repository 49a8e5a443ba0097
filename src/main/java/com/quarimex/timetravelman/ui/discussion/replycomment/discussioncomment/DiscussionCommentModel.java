/*
 * Model that loads discussion comments by handing every argument to the shared
 * DiscussionCommentUtils instance.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment.discussioncomment;

import com.quarimex.timetravelman.bean.discussioncontext.DiscussionCommentBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussioncomment.DiscussionCommentUtils;

import java.util.HashMap;

public class DiscussionCommentModel implements DiscussionCommentContract.Model {
    @Override
    public void getData(HashMap<String, Integer> params, String userid, String device_id, String token, String chanle, int version, String device_type, DiscussionCommentUtils.HttpCallback<DiscussionCommentBean> httpCallback) {
        // The params map is forwarded without being read or changed here, so its keys must be
        // whatever DiscussionComment expects. The result comes back only through httpCallback.
        DiscussionCommentUtils.getInstance().DiscussionComment(params, userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
