/*
 * Forwards getData to the model with an anonymous callback, turning a PhoneCodeBean result into
 * the view's onSuccess and any failure into onFild with a fixed network-error message.
 */
package com.quarimex.timetravelman.ui.mine.sendphonecode;

import com.quarimex.timetravelman.bean.minebean.PhoneCodeBean;
import com.quarimex.timetravelman.utils.minepackage.sendphonecode.SendPhoneCodeUtils;

public class SendPhoneCodePresenter implements SendPhoneCodeContract.Persenter{
    private SendPhoneCodeContract.View view;
    private SendPhoneCodeContract.Model model;

    /**
     * View and model are stored as given with no null checks; a null model fails immediately in
     * getData, a null view only when a result arrives.
     */
    public SendPhoneCodePresenter(SendPhoneCodeContract.View view, SendPhoneCodeContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String code, String phone, String Userid, String registerid, String touken,
                        String channelName, int currentVersionCode, String deviceType) {
        model.getData(code,phone,Userid, registerid, touken,
                channelName,currentVersionCode,deviceType,new SendPhoneCodeUtils.HttpCallback<PhoneCodeBean>() {
                    @Override
                    public void onSucess(PhoneCodeBean phoneCodeBean) {
                        view.onSuccess(phoneCodeBean);
                    }

                    @Override
                    public void onFail() {
                        // onFail passes no reason, so every failure shows this one text.
                        view.onFild("网络错误,请重新尝试");
                    }
                });
    }
}
