package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.nothinganarchy;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.nothinganarchy.NoThingAnarchyUtils;

/**
 * Same shape as the done-thing contract, but bound to NoThingAnarchyUtils; the seven arguments
 * flow unchanged from presenter to model.
 */
public class NoThingAnarchyContract {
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
         * The callback type is tied to NoThingAnarchyUtils, so a callback built for the done-thing
         * utility will not fit here.
         */
        void getData(int postfix_id,final String device_id,String external_user_id,String user_id,String channelName,
                     int version_code,String external_issuer_id,NoThingAnarchyUtils.HttpCallback<GameCommentAddBean> httpCallback);
    }
}
