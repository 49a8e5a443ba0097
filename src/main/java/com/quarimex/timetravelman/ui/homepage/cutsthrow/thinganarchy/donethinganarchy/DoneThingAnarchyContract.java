package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.donethinganarchy.DoneThingAnarchyUtils;

/**
 * Groups the view, presenter and model roles for one request; the presenter passes its seven
 * arguments unchanged to the model, which adds only the callback.
 */
public class DoneThingAnarchyContract {
    public interface View extends IBaseView {

        void onSuccess(GameCommentAddBean requestTest);

        void onFild(String msg);
    }

    public interface Persenter extends IBasePresenter {

        void getData(int postfix_id,final String device_id,String external_user_id,String user_id,String channelName,
                     int version_code,String external_issuer_id);

    }

    public interface Model extends IBaseModel {

        /**
         * The callback type comes from DoneThingAnarchyUtils, so this model cannot be handed a
         * NoThingAnarchyUtils callback even though the signatures otherwise match.
         */
        void getData(int postfix_id,final String device_id,String external_user_id,String user_id,String channelName,
                     int version_code,String external_issuer_id,DoneThingAnarchyUtils.HttpCallback<GameCommentAddBean> httpCallback);
    }
}
