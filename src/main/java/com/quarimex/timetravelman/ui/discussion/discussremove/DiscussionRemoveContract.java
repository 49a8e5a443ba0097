/*
 * Declares the view, model and presenter interfaces for removing a discussion post. Requests take
 * a post_id plus the usual user, device and client parameters. The model reports through a
 * DiscussionRemoveUtils callback, and the view receives either a ConnectedJavaBean or a failure
 * message string.
 */
package com.quarimex.timetravelman.ui.discussion.discussremove;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussremove.DiscussionRemoveUtils;

public class DiscussionRemoveContract {
    public interface View extends IBaseView {
        // V层的接口，主要用来显示UI更新以及一些交互操作，这个是根据不同的功能，自己命名
        void onSuccess(ConnectedJavaBean connectedJavaBean);
        /**
         * Gets only a text message; callers cannot tell one kind of failure from another.
         */
        void onFild(String typer);
    }

    public interface Model extends IBaseModel {
        //M层的接口，主要做一些数据请求的处理，这个是根据不同的功能，自己命名
        void getData(int post_id, String userid, String device_id, String token, String chanle, int version, String device_type,  DiscussionRemoveUtils.HttpCallback<ConnectedJavaBean> httpCallback);
    }

    /**
     * Mirrors Model.getData without the callback parameter, which the presenter supplies.
     */
    public interface Persenter extends IBasePresenter {
        //P层的接口，主要用来处理V层传递过来的数据，以及给M层做交互，这个是根据不同的功能，自己命名
        void getData(int post_id, String userid, String device_id, String token, String chanle, int version, String device_type);
    }
}
