/*
 * Declares the three roles for reading one system message: the presenter's getData takes a msg_id
 * with the session and app values, the model takes the same values plus an HttpCallback, and the
 * view receives a ConnectedJavaBean or a failure message.
 */
package com.quarimex.timetravelman.ui.homepage.msgsysread;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.smallmailbox.MsgSysReadUtils;

public class MsgSysReadContract {
    public interface View extends IBaseView {
        void onSuccess(ConnectedJavaBean connectedJavaBean);
        void onFild(String message);
    }

    public interface Persenter extends IBasePresenter {
        void getData(int  msg_id,String userId, String device_id, String token,String channelName,int appVersionCode,String UM_systemType);
    }

    public interface Model extends IBaseModel {
        void getData(int  msg_id,String userId, String device_id, String token, String chanle,int appVersionCode,String UM_systemType, MsgSysReadUtils.HttpCallback<ConnectedJavaBean> callback);
    }
}
