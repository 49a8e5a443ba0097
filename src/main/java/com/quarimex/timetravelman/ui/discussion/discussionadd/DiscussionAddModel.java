/*
 * Carries out the add-discussion request by handing every argument, in the same order, to
 * postAddDiscussion on the DiscussionAddUtils instance. The result is reported through the
 * supplied callback, not through a return value.
 */
package com.quarimex.timetravelman.ui.discussion.discussionadd;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussionadd.DiscussionAddUtils;

public class DiscussionAddModel implements DiscussionAddContract.Model {
    @Override
    public void getData(int type, int tag, String title, String content, String userid, String device_id, String token, String chanle, int version, String device_type, DiscussionAddUtils.HttpCallback<ConnectedJavaBean> httpCallback) {
        DiscussionAddUtils.getInstance().postAddDiscussion(type, tag, title, content, userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
