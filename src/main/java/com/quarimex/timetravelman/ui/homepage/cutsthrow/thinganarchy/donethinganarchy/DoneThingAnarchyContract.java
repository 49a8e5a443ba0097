/*
 * Declares the three roles of one request screen. The View receives either a GameCommentAddBean or
 * a failure message, the Persenter takes the request values from the screen, and the Model runs
 * the request and answers through a DoneThingAnarchyUtils.HttpCallback.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.donethinganarchy.DoneThingAnarchyUtils;

public class DoneThingAnarchyContract {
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
         * Takes the Persenter's seven values in the same order, plus the callback that carries the
         * result or the failure back to the caller.
         */
        void getData(int game_id,final String userid,String device_id,String token,String channelName,
                     int version_code,String device_type,DoneThingAnarchyUtils.HttpCallback<GameCommentAddBean> httpCallback);
    }
}
