/*
 * Declares the view, presenter and model roles for the system message list; unlike the read
 * contracts, getData takes no item id, and a successful load hands a MsgSysList to the view while
 * a failure hands it a message string.
 */
package com.quarimex.timetravelman.ui.homepage.msgsyslist;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.MsgSysList;
import com.quarimex.timetravelman.utils.homepackage.smallmailbox.MsgSysListUtils;

public class MsgSysListContract {
    public interface View extends IBaseView {
        void onSuccess(MsgSysList msgSysList);
        void onFild(String message);
    }

    public interface Persenter extends IBasePresenter {
        void getData(String userId, String device_id, String token,String channelName,int appVersionCode,String UM_systemType);
    }

    public interface Model extends IBaseModel {
        void getData(String userId, String device_id, String token, String channelName ,int appVersionCode,String UM_systemType, MsgSysListUtils.HttpCallback<MsgSysList> callback);
    }
}
