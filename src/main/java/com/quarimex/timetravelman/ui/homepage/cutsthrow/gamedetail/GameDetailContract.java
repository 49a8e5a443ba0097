/*
 * Groups the model, view and presenter interfaces for loading a game detail. The presenter's
 * getData takes the request fields without a callback. GameCoverPoltActivity implements View and
 * receives the result in onSuccess or a message in onFild.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.GameDetailBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilUtils;

import java.util.HashMap;

public class GameDetailContract {
    public interface Model extends IBaseModel {
        /**
         * param holds integer request fields by name, such as game_id. The result arrives through
         * httpCallback, not as a return value.
         */
        void getData(HashMap<String, Integer> param, String userid, String device_id, String token, String channel, int versionCode, String device_type, GameDeatilUtils.HttpCallback<GameDetailBean> httpCallback);

    }

    public interface View extends IBaseView {
        void onSuccess(GameDetailBean list);

        void onFild(String message);
    }

    public interface Persenter extends IBasePresenter {
        void getData(HashMap<String, Integer> param, String userid, String device_id, String token, String channel, int versionCode, String device_type);

    }


}
