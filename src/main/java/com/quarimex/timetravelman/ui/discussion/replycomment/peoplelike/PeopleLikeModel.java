/*
 * Passes every argument and the callback unchanged to peopleLike on the PeopleLikeUtils instance.
 * The model keeps no state and returns nothing, so the result reaches the presenter only through
 * the callback.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment.peoplelike;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.discussionpackage.peoplelike.PeopleLikeUtils;

public class PeopleLikeModel implements PeopleLikeContract.Model {
    @Override
    public void getData(int post_id, int status, String userid,
                        String device_id, String token, String chanle,
                        int version, String device_type,
                        PeopleLikeUtils.HttpCallback<ConnectedJavaBean> callBack) {
        PeopleLikeUtils.getInstance().peopleLike(post_id, status, userid, device_id, token, chanle, version, device_type,callBack);
    }
}
