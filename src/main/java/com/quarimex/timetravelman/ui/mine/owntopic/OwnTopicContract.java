/*
 * Declares the view, model and presenter interfaces for an OwnTopicBean request whose getData
 * leads with two ints, start and count, followed by userid, device_id, token, channelName,
 * currentVersionCode and deviceType; the model variant appends the OwnTopicUtils callback.
 */
package com.quarimex.timetravelman.ui.mine.owntopic;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.minebean.OwnTopicBean;
import com.quarimex.timetravelman.utils.minepackage.owntopic.OwnTopicUtils;

public class OwnTopicContract {
    public interface View extends IBaseView{
        void onSuccess(OwnTopicBean ownTopicBean);
        void onFild(String msg);
    }

    public interface Model extends IBaseModel {
        /**
         * start and count are plain ints with no range rule here, and the shown model passes
         * whatever the caller gives.
         */
        void getData(int start,int count,String userid,String device_id,String token,
                            String channelName,int currentVersionCode,String deviceType,
                            OwnTopicUtils.HttpCallback<OwnTopicBean> callback);
    }

    public interface Persenter extends IBasePresenter{
        void getData(int start,int count,String userid,String device_id,String token,
                     String channelName,int currentVersionCode,String deviceType);
    }
}
