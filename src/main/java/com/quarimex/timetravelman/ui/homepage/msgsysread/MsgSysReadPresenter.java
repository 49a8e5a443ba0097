/*
 * Joins a system-message read view to its model: getData passes msg_id and the other values
 * straight through and wraps the view in an anonymous callback, turning a returned
 * ConnectedJavaBean into view.onSuccess and a failure into view.onFild.
 */
package com.quarimex.timetravelman.ui.homepage.msgsysread;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.smallmailbox.MsgSysReadUtils;

public class MsgSysReadPresenter implements MsgSysReadContract.Persenter {

    private MsgSysReadContract.Model model;
    private MsgSysReadContract.View view;

    public MsgSysReadPresenter(MsgSysReadContract.View view, MsgSysReadContract.Model model){
        this.view=view;
        this.model=model;
    }
    @Override
    public void getData(int msg_id, String userId, String device_id, String token, String channelName,int appVersionCode,String UM_systemType) {
        model.getData(msg_id,userId, device_id, token, channelName,appVersionCode,UM_systemType, new MsgSysReadUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // onFail carries no cause, so each failure maps to the same fixed try-again
                // message.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
