/*
 * Declares the roles for loading the notice page: a view that receives a NoticePageBean or a
 * message, a presenter that takes the request parameters, and a model that forwards them.
 */
package com.quarimex.timetravelman.ui.homepage.noticepage;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.NoticePageBean;
import com.quarimex.timetravelman.utils.homepackage.noticepage.NoticePageUtils;

public class NoticePageContract {
    public interface View extends IBaseView {
        void onSuccess(NoticePageBean noticePageBean);
        void onFild(String msg);
    }
    public interface Persenter extends IBasePresenter {
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type);
    }
    public interface Model extends IBaseModel {
        /**
         * Mirrors the presenter's parameter list in the same order and adds the NoticePageUtils
         * callback through which the result returns.
         */
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type, NoticePageUtils.HttpCallback<NoticePageBean> httpCallback);
    }
}
