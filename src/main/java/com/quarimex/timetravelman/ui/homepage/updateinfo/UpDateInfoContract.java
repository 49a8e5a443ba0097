/*
 * Declares the roles for loading update information: unlike the other home page requests, both
 * presenter and model take an extra leading int named ver before the usual six parameters, and the
 * view receives an UpdateInfoBean or a message.
 */
package com.quarimex.timetravelman.ui.homepage.updateinfo;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.UpdateInfoBean;
import com.quarimex.timetravelman.utils.homepackage.updateinfo.UpDateInfoUtils;

public class UpDateInfoContract {
    public interface View extends IBaseView {
        void onSuccess(UpdateInfoBean updateInfoBean);
        void onFild(String msg);
    }
    public interface Persenter extends IBasePresenter {
        void getData(int ver, String userid, String device_id, String token, String chanle, int version, String device_type);
    }
    public interface Model extends IBaseModel {
        /**
         * The ver argument comes first here too, then the six shared parameters, then the
         * UpDateInfoUtils callback.
         */
        void getData(int ver, String userid, String device_id, String token, String chanle, int version, String device_type, UpDateInfoUtils.HttpCallback<UpdateInfoBean> httpCallback);
    }
}
