/*
 * Defines the three roles of the comment list: the view receives a parsed list or an error text,
 * the presenter takes the query and session values, and the model performs the request and reports
 * through a GameCommentUtils.HttpCallback. Activity, presenter and model reach each other only
 * through these interfaces.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.utils.gamecommentlist.GameCommentUtils;

import java.util.HashMap;

public class GameCommentContract {

    public interface Model extends IBaseModel{
        void getData(HashMap<String,Integer> params,String userid, String device_id,String token,
                     String chanle,int version,String device_type, GameCommentUtils.HttpCallback<CommentListBean> callback);
    }

    public interface View extends IBaseView{
        void onSuccess(CommentListBean bean);
        void onFild(String msg);
    }

    public interface Persenter extends IBasePresenter {
        void getData(HashMap<String,Integer> params,String userid, String device_id,String token,
                     String chanle,int version,String device_type);
    }
}
