/*
 * Declares the view, model and presenter roles for changing the user's signature. The presenter
 * takes the signature colour and text together with the session values. The model sends them and
 * reports back through a Retrofit callback, and the view receives the decoded AutographChangeBean.
 * The view has no method for errors.
 */
package com.quarimex.timetravelman.ui.mine.autographchange;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.minebean.AutographChangeBean;

import retrofit2.Callback;

/**
 * 修改个性签名: the signature text and its colour (signType).
 */
public class AutographChangeContract {
    public interface AutographChangeView extends IBaseView {
        void onAutographChanged(AutographChangeBean changeBean);
    }

    public interface AutographChangeModel extends IBaseModel {
        /**
         * userId through model are the session values that RetrofitHelper turns into the request's
         * Cookie header.
         */
        void changeAutograph(String signType, String text, String userId, String deviceId, String token, String channel, int versionCode, String model,
                             Callback<AutographChangeBean> callback);
    }

    public interface AutographChangePresenterContract extends IBasePresenter {
        void changeAutograph(String signType, String text, String userId, String deviceId, String token, String channel, int versionCode, String model);
    }
}
