/*
 * Model that sends the like-status request through the shared PeopleLikeStatusUtils instance and
 * adds no logic of its own.
 */
package com.quarimex.timetravelman.ui.discussion.peoplelikestatus;

import com.quarimex.timetravelman.bean.discussioncontext.ReturnLikeStatusBean;
import com.quarimex.timetravelman.utils.discussionpackage.peoplelikestatus.PeopleLikeStatusUtils;

public class PeopleLikeStatusModel implements PeopleLikeStatusContract.Model {
    @Override
    public void getData(int post_id, String userid, String device_id, String token, String channel, int version, String device_type, PeopleLikeStatusUtils.HttpCallback<ReturnLikeStatusBean> httpCallback) {
        // All eight arguments pass through in the same order, so the outcome reaches the caller
        // only through httpCallback, not as a return value.
        PeopleLikeStatusUtils.getInstance().peopleLikeStatus(post_id, userid, device_id, token, channel, version, device_type, httpCallback);
    }
}
