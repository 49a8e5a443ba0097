/*
 * Declares the three roles of the post-read request: a view that gets either a ConnectedJavaBean
 * or a message string, a presenter whose getData takes a post id plus session and app values, and
 * a model that takes the same values and an HttpCallback.
 */
package com.quarimex.timetravelman.ui.homepage.msgpostread;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.msgpostlist.MsgPostReadUtils;

public class MsgPostReadContract {
    public interface View extends IBaseView {
        void onSuccess(ConnectedJavaBean connectedJavaBean);
        void onFild(String message);
    }

    public interface Persenter extends IBasePresenter {
        void getData(int post_id,String userId, String device_id, String token,String channelName ,int appVersionCode,String UM_systemType);
    }

    public interface Model extends IBaseModel {
        void getData(int post_id,String userId, String device_id, String token, String channelName ,int appVersionCode,String UM_systemType, MsgPostReadUtils.HttpCallback<ConnectedJavaBean> callback);
    }
}
