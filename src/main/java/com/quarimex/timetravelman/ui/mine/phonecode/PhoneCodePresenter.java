/*
 * Connects PhoneCodeContract's view and model: getData passes every argument to the model along
 * with an anonymous callback whose onSucess delivers the ConnectedJavaBean to the view and whose
 * onFail reports a fixed message through onFild.
 */
package com.quarimex.timetravelman.ui.mine.phonecode;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.phonecodeutils.PhoneCodeUtils;

public class PhoneCodePresenter implements PhoneCodeContract.Persenter{
    private PhoneCodeContract.View view;
    private PhoneCodeContract.Model model;

    /**
     * No null checks; a null model fails as soon as getData is called.
     */
    public PhoneCodePresenter(PhoneCodeContract.View view, PhoneCodeContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String phone, String Userid, String registerid, String touken,
                        String channelName, int currentVersionCode, String deviceType) {
        model.getData(phone,Userid, registerid, touken,
                channelName,currentVersionCode,deviceType,new PhoneCodeUtils.HttpCallback<ConnectedJavaBean>() {
                    @Override
                    public void onSucess(ConnectedJavaBean connectedJavaBean) {
                        view.onSuccess(connectedJavaBean);
                    }

                    @Override
                    public void onFail() {
                        // The failure callback has no parameters, so this text is the same for
                        // every failure.
                        view.onFild("网络错误,请重新尝试");
                    }
                });
    }
}
