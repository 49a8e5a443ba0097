/*
 * Presenter for the avatar change that passes the view's request values straight to the model and
 * turns the utility callback into view calls.
 */
package com.quarimex.timetravelman.ui.mine.changeheadimage;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.changeimage.ChangeHeadImageUtils;

public class ChangeHeadImagePresenter implements ChangeHeadImageContract.Persenter {
    private ChangeHeadImageContract.View view;
    private ChangeHeadImageContract.Model model;

    public ChangeHeadImagePresenter(ChangeHeadImageContract.View view, ChangeHeadImageContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String avatar, String userid, String device_id, String token, String channelName, int version, String device_type) {
        // Success hands the raw ConnectedJavaBean to the view without checking its result code, so
        // the view must decide whether the change took effect; failure always becomes the same
        // network-error message.
        model.getData(avatar, userid, device_id, token, channelName, version, device_type, new ChangeHeadImageUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
