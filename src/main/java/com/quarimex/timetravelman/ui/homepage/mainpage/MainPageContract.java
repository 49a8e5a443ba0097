/*
 * Defines the View, Persenter and Model roles for loading a MainPageBean. These calls take no
 * game_id, only user and device values, and the Model answers through MainPageUtils.HttpCallback.
 */
package com.quarimex.timetravelman.ui.homepage.mainpage;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.MainPageBean;
import com.quarimex.timetravelman.utils.homepackage.mainpageutils.MainPageUtils;

public class MainPageContract {
    public interface View extends IBaseView {

        void onSuccess(MainPageBean mainPageBean);

        void onFild(String msg);
    }

    public interface Persenter extends IBasePresenter {

        void getData(final String userid,String device_id,String token,String channelName,
                     int version_code,String device_type);

    }

    public interface Model extends IBaseModel {

        /**
         * Repeats the Persenter's six values in order, then takes the callback that delivers the
         * bean or the failure.
         */
        void getData(final String userid,String device_id,String token,String channelName,
                     int version_code,String device_type, MainPageUtils.HttpCallback<MainPageBean> httpCallback);
    }
}
