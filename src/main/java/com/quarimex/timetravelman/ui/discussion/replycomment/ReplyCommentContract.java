/*
 * Defines the roles for posting a reply to a post. The Model sends post_id and the reply content,
 * together with the user and device fields, to ReplyCommentUtils. The View gets the resulting
 * ConnectedJavaBean or an error message, and the Persenter takes the same arguments without a
 * callback.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.replycomment.ReplyCommentUtils;

public class ReplyCommentContract {

    public interface Model extends IBaseModel {
        /**
         * content comes between post_id and the identity fields, and callers must keep this order.
         */
        void getData(int post_id, String content, String userid, String device_id, String token, String channel,
                     int version, String device_type, ReplyCommentUtils.HttpCallback<ConnectedJavaBean> httpCallback);
    }

    public interface View extends IBaseView {

        void onSuccess(ConnectedJavaBean connectedJavaBean);

        void onFild(String msg);
    }

    public interface Persenter extends IBasePresenter {

        void getData(int post_id, String content, String userid, String device_id, String token, String channel,
                              int version, String device_type);
    }
}
