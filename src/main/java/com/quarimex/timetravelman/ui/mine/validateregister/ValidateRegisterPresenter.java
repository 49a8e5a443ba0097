/*
 * Connects the registration view and model. getData passes all six fields to the model with an
 * anonymous callback. That callback sends a PhoneLoginBean to view.onSuccess, or a fixed error
 * message to view.onFild.
 */
package com.quarimex.timetravelman.ui.mine.validateregister;

import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.utils.homepackage.validateregister.ValidateRegisterUtils;

public class ValidateRegisterPresenter implements ValidateRegisterContract.Persenter {
    private ValidateRegisterContract.View view;
    private ValidateRegisterContract.Model model;

    /**
     * Both references are used without checks later, so they must be non-null before getData is
     * called.
     */
    public ValidateRegisterPresenter(ValidateRegisterContract.View view, ValidateRegisterContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String phone, String smsCode, String name, String avatar, String device_id, String channel) {
        model.getData(phone, smsCode, name, avatar, device_id, channel, new ValidateRegisterUtils.HttpCallback<PhoneLoginBean>() {
            @Override
            public void onSucess(PhoneLoginBean phoneLoginBean) {
                view.onSuccess(phoneLoginBean);
            }

            @Override
            public void onFail() {
                // onFail has no arguments, so the view cannot tell one failure from another and
                // always shows "network error, please try again".
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
