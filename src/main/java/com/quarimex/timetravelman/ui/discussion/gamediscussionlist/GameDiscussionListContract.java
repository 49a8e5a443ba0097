/*
 * Declares the view, model and presenter interfaces for loading a game's discussion list. Along
 * with the user, device and client parameters, requests carry a map of string keys to integer
 * values. The shown layers pass that map through unchanged. The model reports through a
 * GameDiscussionListUtils callback, and the view receives a GameDiscussionListBean or a failure
 * message.
 */
package com.quarimex.timetravelman.ui.discussion.gamediscussionlist;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.utils.homepackage.gamediscussionlist.GameDiscussionListUtils;

import java.util.HashMap;

public class GameDiscussionListContract {
    public interface View extends IBaseView {
        // V层的接口，主要用来显示UI更新以及一些交互操作，这个是根据不同的功能，自己命名
        void onSuccess(GameDiscussionListBean gameDiscussionListBean);
        /**
         * Gets a message string only, with no exception or code attached.
         */
        void onFild(String typer);
    }

    public interface Model extends IBaseModel {
        //M层的接口，主要做一些数据请求的处理，这个是根据不同的功能，自己命名
        void getData(HashMap<String, Integer> map, String userid, String device_id, String token, String chanle, int version, String device_type,  GameDiscussionListUtils.HttpCallback<GameDiscussionListBean> httpCallback);
    }

    /**
     * Same arguments as Model.getData except the callback, which the presenter creates.
     */
    public interface Persenter extends IBasePresenter {
        //P层的接口，主要用来处理V层传递过来的数据，以及给M层做交互，这个是根据不同的功能，自己命名
        void getData(HashMap<String, Integer> map, String userid, String device_id, String token, String chanle, int version, String device_type);
    }
}
