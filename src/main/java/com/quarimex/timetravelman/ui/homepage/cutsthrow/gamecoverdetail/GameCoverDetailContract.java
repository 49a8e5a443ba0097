/*
 * Groups the model, view and presenter interfaces for loading one game cover detail. The
 * presenter's getData takes the same request fields as the model's but no callback.
 * GameCoverDetailPresenter supplies that callback and routes the outcome to View.onSuccess or
 * View.onFild.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecoverdetail;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.GameCoverDetailBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameCoverDeatilUtils;

import java.util.HashMap;

public class GameCoverDetailContract {
    public interface Model extends IBaseModel {
        /**
         * param carries integer request fields keyed by name. The outcome comes back through
         * httpCallback, not as a return value.
         */
        void getData(HashMap<String, Integer> param, String userid, String device_id, String token, String channel, int versionCode, String device_type, GameCoverDeatilUtils.HttpCallback<GameCoverDetailBean> httpCallback);

    }

    public interface View extends IBaseView {
        void onSuccess(GameCoverDetailBean gameCoverDetailBean);

        void onFild(String message);
    }

    public interface Persenter extends IBasePresenter {
        void getData(HashMap<String, Integer> param, String userid, String device_id, String token, String channel, int versionCode, String device_type);

    }


}
