/*
 * Connects a post-read view to its model without holding any result state: getData passes every
 * argument through, in the same order, and supplies an anonymous callback that calls
 * view.onSuccess with the returned bean or view.onFild with a message.
 */
package com.quarimex.timetravelman.ui.homepage.msgpostread;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.msgpostlist.MsgPostReadUtils;

public class MsgPostReadPresenter implements MsgPostReadContract.Persenter {

    private MsgPostReadContract.Model model;
    private MsgPostReadContract.View view;

    public MsgPostReadPresenter(MsgPostReadContract.View view, MsgPostReadContract.Model model){
        this.view=view;
        this.model=model;
    }
    @Override
    public void getData(int post_id, String userId, String device_id, String token, String channelName ,int appVersionCode,String UM_systemType) {
        model.getData(post_id,userId, device_id, token, channelName,appVersionCode,UM_systemType, new MsgPostReadUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // onFail brings no error details, so every failure shows the same fixed try-again
                // message.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
