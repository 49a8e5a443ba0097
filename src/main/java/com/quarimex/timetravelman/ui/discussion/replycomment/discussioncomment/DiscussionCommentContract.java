/*
 * Defines the roles for loading the comments of a discussion. Unlike the other requests here, the
 * Model and Persenter take the request values as a HashMap of String keys to Integer values in
 * place of a single post_id. The usual user, device, channel and version fields follow the map.
 * The View receives a DiscussionCommentBean or an error message.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment.discussioncomment;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionCommentBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussioncomment.DiscussionCommentUtils;

import java.util.HashMap;

public class DiscussionCommentContract {
    public interface Model extends IBaseModel {
        /**
         * Only Integer values fit in parms, so string values travel in the separate arguments that
         * follow it.
         */
        void getData(HashMap<String, Integer> parms,
                     String userid,
                     String device_id,
                     String token,
                     String channel,
                     int version,
                     String device_type, DiscussionCommentUtils.HttpCallback<DiscussionCommentBean> httpCallback);
    }

    public interface View extends IBaseView {

        void onSuccess(DiscussionCommentBean discussionCommentBean);

        void onFild(String msg);
    }

    public interface Persenter extends IBasePresenter {

        /**
         * Same argument list as the Model method, minus the callback that the Persenter builds
         * itself.
         */
        void getData(HashMap<String, Integer> parms, String userid, String device_id, String token,
                     String channel, int version, String device_type);
    }
}
