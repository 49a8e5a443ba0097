/*
 * Joins a system-list view to its model: getData forwards the session and app values along with an
 * anonymous callback, so the model's answer reaches the view as onSuccess with the MsgSysList or
 * onFild with a message.
 */
package com.quarimex.timetravelman.ui.homepage.msgsyslist;

import com.quarimex.timetravelman.bean.homepage.MsgSysList;
import com.quarimex.timetravelman.utils.homepackage.smallmailbox.MsgSysListUtils;

public class MsgSysListPresenter implements MsgSysListContract.Persenter {

    private MsgSysListContract.Model model;
    private MsgSysListContract.View view;

    public MsgSysListPresenter(MsgSysListContract.View view, MsgSysListContract.Model model){
        this.view=view;
        this.model=model;
    }
    @Override
    public void getData(String userId, String device_id, String token, String channelName ,int appVersionCode,String UM_systemType) {
        model.getData(userId, device_id, token, channelName,appVersionCode,UM_systemType, new MsgSysListUtils.HttpCallback<MsgSysList>() {
            @Override
            public void onSucess(MsgSysList msgSysList) {
                view.onSuccess(msgSysList);
            }

            @Override
            public void onFail() {
                // The callback's onFail has no parameters, so the view always gets this one fixed
                // try-again text.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
