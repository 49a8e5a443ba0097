/*
 * Declares the Model, View and Persenter interfaces for the game-list banner request, which takes
 * no map or id, only the six user and device values; the Model form adds a
 * GameListBannerUtils.HttpCallback through which a GameListBannerBean comes back, and the View
 * gets either that bean or a message.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.GameListBannerBean;
import com.quarimex.timetravelman.utils.homepackage.gamelistutils.GameListBannerUtils;

public class GameListBannerContract {
    public interface  Model extends IBaseModel{
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type,
                     GameListBannerUtils.HttpCallback<GameListBannerBean> callback);
    }
    public interface  View extends IBaseView{
        void onSuccess(GameListBannerBean gameListBannerBean);
        void onFild(String msg);
    }
    public interface Persenter extends IBasePresenter{
        void getData(String userid, String device_id, String token, String chanle, int version, String device_type);
    }
}
