/*
 * Connects the statistics view and model. getData passes the event fields to the model with an
 * anonymous callback, which sends a ConnectedJavaBean to view.onSuccess or a fixed error text to
 * view.onFild. The only state is the view and model stored by the constructor.
 */
package com.quarimex.timetravelman.ui.mine.statnormal;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.statnormal.StatNormalUtils;

public class StatNormalPresenter implements StatNormalContract.Persenter {
    private StatNormalContract.View view;
    private StatNormalContract.Model model;

    /**
     * getData uses model, and the callback uses view, so both must be non-null before any report
     * is sent.
     */
    public StatNormalPresenter(StatNormalContract.View view, StatNormalContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String event, String user_id, String device_id, String base_version, String channel, int vc, String platform ) {
        model.getData(event, user_id, device_id, base_version, channel, vc, platform, new StatNormalUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // The failure callback has no parameters, so the view gets the same message,
                // "network error, please try again", whatever the cause.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
