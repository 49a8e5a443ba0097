/*
 * Declares the view, model and presenter interfaces for fetching hot discussion posts. The
 * presenter takes only the user, device and client parameters. The model performs the request and
 * reports through a DiscussionHotUtils callback. The view then receives either a
 * DiscussionHotCutsBean or a failure message.
 */
package com.quarimex.timetravelman.ui.discussion.discussionhot;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussionhot.DiscussionHotUtils;

public class DiscussionHotContract {
    public interface View extends IBaseView {
        // V层的接口，主要用来显示UI更新以及一些交互操作，这个是根据不同的功能，自己命名
        void onSuccess(DiscussionHotCutsBean discussionHotCutsBean);
        /**
         * Receives a ready-made message string rather than an exception or status code.
         */
        void onFild(String typer);
    }

    public interface Model extends IBaseModel {
        //M层的接口，主要做一些数据请求的处理，这个是根据不同的功能，自己命名
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type,  DiscussionHotUtils.HttpCallback<DiscussionHotCutsBean> httpCallback);
    }

    public interface Persenter extends IBasePresenter {
        //P层的接口，主要用来处理V层传递过来的数据，以及给M层做交互，这个是根据不同的功能，自己命名
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type);
    }
}
