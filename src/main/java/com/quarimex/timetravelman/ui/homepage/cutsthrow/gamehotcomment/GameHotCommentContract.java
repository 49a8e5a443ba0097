/*
 * Groups the three interfaces of the hot-comment request: the Persenter's getData takes the
 * request values, the Model's getData takes the same values plus a
 * GameHotCommentUtils.HttpCallback, and the View receives either a CommentListBean or a message
 * string.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamehotcomment;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.utils.homepackage.gamehotcomment.GameHotCommentUtils;

import java.util.HashMap;

public class GameHotCommentContract {
    public interface Model extends IBaseModel{
        /**
         * The method returns void, so implementations must report the result, or a failure,
         * through the callback.
         */
        void getData(HashMap<String, Integer> map, String userid, String device_id, String token, String chanle, int version, String device_type,
                     GameHotCommentUtils.HttpCallback<CommentListBean> callback);
    }
    public interface View extends IBaseView{
        void onSuccess(CommentListBean commentListBean);
        void onFild(String msg);
    }
    public interface Persenter extends IBasePresenter{
        void getData(HashMap<String, Integer> map, String userid, String device_id, String token, String chanle, int version, String device_type);
    }
}
