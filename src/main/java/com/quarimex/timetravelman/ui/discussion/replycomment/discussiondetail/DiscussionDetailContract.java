/*
 * Defines the roles for loading one discussion post's details by post_id. The Model calls
 * DiscussionDetailUtils with a callback, and the View receives a DiscussionDetailBean or an error
 * message. The Persenter takes the same seven request arguments and links the two.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment.discussiondetail;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionDetailBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussiondetail.DiscussionDetailUtils;

public class DiscussionDetailContract {

    public interface Model extends IBaseModel {
        /**
         * The callback comes last, after the seven request values that the Persenter also takes.
         */
        void getData(int post_id, String userid, String device_id, String token, String chanle,
                     int version, String device_type, DiscussionDetailUtils.HttpCallback<DiscussionDetailBean> httpCallback);
    }

    public interface View extends IBaseView {

        void onSuccess(DiscussionDetailBean discussionDetailBean);

        void onFild(String msg);
    }

    public interface Persenter extends IBasePresenter {

        void getData(int post_id, String userid, String device_id, String token, String chanel, int version,
                     String device_type);
    }
}
