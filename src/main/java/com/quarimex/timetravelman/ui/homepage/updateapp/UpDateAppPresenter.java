/*
 * Relays the version request: getData calls the model with a callback, and that callback passes an
 * UpDateApp to view.onSuccess or a message to view.onFild.
 */
package com.quarimex.timetravelman.ui.homepage.updateapp;

import com.quarimex.timetravelman.bean.UpDateApp;
import com.quarimex.timetravelman.utils.homepackage.updateapp.UpDateAppUtils;

public class UpDateAppPresenter implements UpDateAppContract.Persenter{
    private UpDateAppContract.View view;
    private UpDateAppContract.Model model;

    /**
     * The view and model given here are used on each later getData call.
     */
    public UpDateAppPresenter(UpDateAppContract.View view, UpDateAppContract.Model model) {
        this.view = view;
        this.model = model;
    }
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(userid, device_id, token, chanle, version, device_type, new UpDateAppUtils.HttpCallback<UpDateApp>() {
            @Override
            public void onSucess(UpDateApp upDateApp) {
                view.onSuccess(upDateApp);
            }

            @Override
            public void onFail() {
                // onFail gets no cause, so every failure shows the view the same fixed message.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
