/*
 * Bridges view and model: getData forwards the three arguments to the model with an anonymous
 * callback, whose onSucess hands the ConnectedJavaBean to the view's onSuccess and whose onFail
 * calls onFild.
 */
package com.quarimex.timetravelman.ui.mine.loginpostcode;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.loginpostcode.LoginPostCodeUtils;

public class LoginPostCodePresenter implements LoginPostCodeContract.Persenter{
    private LoginPostCodeContract.View view;
    private LoginPostCodeContract.Model model;

    /**
     * Neither argument is checked for null; a null view fails only once a callback fires.
     */
    public LoginPostCodePresenter(LoginPostCodeContract.View view, LoginPostCodeContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String phone,String registerid,String channelName) {
        model.getData(phone, registerid,channelName, new LoginPostCodeUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // onFail has no detail, so each failure shows this same fixed text.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
