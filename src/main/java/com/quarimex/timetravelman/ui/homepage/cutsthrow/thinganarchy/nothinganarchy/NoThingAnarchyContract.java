/*
 * Defines the View, Persenter and Model roles for a request answered with a GameCommentAddBean.
 * The Model reports back through NoThingAnarchyUtils.HttpCallback, not the DoneThingAnarchy
 * callback type, while the View shape stays the same.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.nothinganarchy;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.nothinganarchy.NoThingAnarchyUtils;

public class NoThingAnarchyContract {
    public interface View extends IBaseView {

        void onSuccess(GameCommentAddBean gameCommentAddBean);

        void onFild(String msg);
    }

    public interface Persenter extends IBasePresenter {

        void getData(int game_id,final String userid,String device_id,String token,String channelName,
                     int version_code,String device_type);

    }

    public interface Model extends IBaseModel {

        /**
         * Has the same parameter order as the Persenter's getData, with the callback appended
         * last. An implementation must call back on it for the view to hear anything.
         */
        void getData(int game_id,final String userid,String device_id,String token,String channelName,
                     int version_code,String device_type,NoThingAnarchyUtils.HttpCallback<GameCommentAddBean> httpCallback);
    }
}
