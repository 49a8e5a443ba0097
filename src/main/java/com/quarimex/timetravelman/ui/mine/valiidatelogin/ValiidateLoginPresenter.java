/*
 * Connects the login view and model. getData passes phone, smsCode, device_id and channel to the
 * model with an anonymous callback. That callback sends a PhoneLoginBean to view.onSuccess, or a
 * fixed error text to view.onFild.
 */
package com.quarimex.timetravelman.ui.mine.valiidatelogin;

import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.utils.homepackage.valiidatelogin.ValiidateLoginUtils;

public class ValiidateLoginPresenter implements ValiidateLoginContract.Persenter {
    private ValiidateLoginContract.View view;
    private ValiidateLoginContract.Model model;

    /**
     * getData uses model, and its callback uses view, so both must be non-null first.
     */
    public ValiidateLoginPresenter(ValiidateLoginContract.View view, ValiidateLoginContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String phone, String smsCode, String device_id, String channel) {
        model.getData(phone, smsCode, device_id, channel, new ValiidateLoginUtils.HttpCallback<PhoneLoginBean>() {
            @Override
            public void onSucess(PhoneLoginBean phoneLoginBean) {
                view.onSuccess(phoneLoginBean);
            }

            @Override
            public void onFail() {
                // Every failure shows the view the same message, "network error, please try
                // again", since onFail carries no cause.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
