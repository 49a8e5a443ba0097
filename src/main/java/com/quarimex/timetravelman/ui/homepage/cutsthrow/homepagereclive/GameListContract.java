/*
 * Declares the Model, View and Persenter interfaces for fetching a GameListBean; the Persenter's
 * getData takes six user and device values, the Model's version adds a GameListUtils.HttpCallback
 * that carries the result, and the View receives either the bean or a message.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.homepagereclive;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.GameListBean;
import com.quarimex.timetravelman.utils.homepackage.gamelist.GameListUtils;

public class GameListContract {
    public interface  Model extends IBaseModel{
            void getData(String userid, String device_id, String token, String chanle, int version, String device_type,
                     GameListUtils.HttpCallback<GameListBean> callback);
        }
    public interface  View extends IBaseView{
        void onSuccess(GameListBean gameListBean);
        void onFild(String msg);
    }
    public interface Persenter extends IBasePresenter{
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type);
    }
}
