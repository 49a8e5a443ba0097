/*
 * Declares the roles for loading the signature colour choices. The presenter takes the session
 * values, the model fetches through a Retrofit callback, and the view receives either the
 * AutographColorBean or an error text.
 */
package com.quarimex.timetravelman.ui.mine.colorlist;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.minebean.AutographColorBean;

import retrofit2.Callback;

/**
 * 个性签名颜色列表.
 */
public class ColorListContract {
    public interface ColorListView extends IBaseView {
        void showColors(AutographColorBean autographColorBean);

        /**
         * Receives a message that is ready to show, not the exception.
         */
        void showError(String error);
    }

    public interface ColorListModel extends IBaseModel {
        void loadColorList(String userId, String deviceId, String token, String channel, int versionCode, String model,
                           Callback<AutographColorBean> callback);
    }

    public interface ColorListPresenterContract extends IBasePresenter {
        void loadColorList(String userId, String deviceId, String token, String channel, int versionCode, String model);
    }
}
