/*
 * Relays update information loading: getData passes ver and the six request parameters to the
 * model with a callback, and that callback delivers the outcome as view.onSuccess with the bean or
 * view.onFild with a message.
 */
package com.quarimex.timetravelman.ui.homepage.updateinfo;

import com.quarimex.timetravelman.bean.UpdateInfoBean;
import com.quarimex.timetravelman.utils.homepackage.updateinfo.UpDateInfoUtils;

public class UpDateInfoPresenter implements UpDateInfoContract.Persenter{
    private UpDateInfoContract.View view;
    private UpDateInfoContract.Model model;

    /**
     * Stores the supplied view and model, which every later getData call uses.
     */
    public UpDateInfoPresenter(UpDateInfoContract.View view, UpDateInfoContract.Model model) {
        this.view = view;
        this.model = model;
    }
    @Override
    public void getData(int ver, String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(ver, userid, device_id, token, chanle, version, device_type, new UpDateInfoUtils.HttpCallback<UpdateInfoBean>() {
            @Override
            public void onSucess(UpdateInfoBean updateInfoBean) {
                view.onSuccess(updateInfoBean);
            }

            @Override
            public void onFail() {
                // onFail takes no arguments, so the view gets this single fixed message for any
                // failure.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
