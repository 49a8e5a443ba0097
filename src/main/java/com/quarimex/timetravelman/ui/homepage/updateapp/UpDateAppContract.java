/*
 * Declares the roles for fetching app version data: a view that receives an UpDateApp or a
 * message, a presenter that takes six request parameters, and a model that forwards them.
 */
package com.quarimex.timetravelman.ui.homepage.updateapp;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.UpDateApp;
import com.quarimex.timetravelman.utils.homepackage.updateapp.UpDateAppUtils;

public class UpDateAppContract {
    public interface View extends IBaseView{
        void onSuccess(UpDateApp upDateApp);
        void onFild(String msg);
    }
    public interface Persenter extends IBasePresenter {
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type);
    }
    public interface Model extends IBaseModel {
        /**
         * Repeats the presenter's parameters in the same order and adds the UpDateAppUtils
         * callback that carries the result.
         */
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type, UpDateAppUtils.HttpCallback<UpDateApp> httpCallback);
    }
}
