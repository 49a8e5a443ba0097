/*
 * Declares the view, presenter and model roles for loading the new home page: the presenter takes
 * six request parameters, the model passes them on with a callback, and the view gets the bean or
 * a message.
 */
package com.quarimex.timetravelman.ui.homepage.newhomepage;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.utils.homepackage.newhomepage.NewHomePageUtils;

public class NewHomePageContract {
    public interface View extends IBaseView{
        void onSuccess(NewHomePageBean newHomePageBean);
        void onFild(String msg);
    }
    public interface Persenter extends IBasePresenter {
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type);
    }
    public interface Model extends IBaseModel {
        /**
         * Takes the presenter's six parameters in the same order, plus the callback that carries
         * the outcome back.
         */
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type, NewHomePageUtils.HttpCallback<NewHomePageBean> httpCallback);
    }
}
