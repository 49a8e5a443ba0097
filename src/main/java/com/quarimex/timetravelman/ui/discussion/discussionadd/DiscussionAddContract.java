/*
 * Groups the view, model and presenter interfaces for adding a discussion post. The presenter
 * takes the post fields and the user and device parameters from the view. It passes them on to the
 * model along with a DiscussionAddUtils callback. The result comes back to the view either as a
 * ConnectedJavaBean or as a failure message string.
 */
package com.quarimex.timetravelman.ui.discussion.discussionadd;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussionadd.DiscussionAddUtils;

public class DiscussionAddContract {
    public interface View extends IBaseView {
        // V层的接口，主要用来显示UI更新以及一些交互操作，这个是根据不同的功能，自己命名
        void onSuccess(ConnectedJavaBean connectedJavaBean);
        /**
         * Receives only a message string, with no error object; the presenter in this package
         * always passes the same network-error text.
         */
        void onFild(String typer);
    }

    public interface Model extends IBaseModel {
        //M层的接口，主要做一些数据请求的处理，这个是根据不同的功能，自己命名
        void getData(int type, int tag, String title, String content, String userid, String device_id, String token, String chanle, int version, String device_type,  DiscussionAddUtils.HttpCallback<ConnectedJavaBean> httpCallback);
    }

    /**
     * Takes the same parameters as Model.getData but without the callback, because the presenter
     * builds that callback itself.
     */
    public interface Persenter extends IBasePresenter {
        //P层的接口，主要用来处理V层传递过来的数据，以及给M层做交互，这个是根据不同的功能，自己命名
        void getData(int type, int tag, String title, String content, String userid, String device_id, String token, String chanle, int version, String device_type);
    }
}
