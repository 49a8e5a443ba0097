/*
 * Presenter for the nickname change: getData passes the view's values to the model and turns the
 * ChangeNickNameUtils callback into view calls.
 */
package com.quarimex.timetravelman.ui.mine.changenickname;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.changenickname.ChangeNickNameUtils;

public class ChangeNickNamePresenter implements ChangeNickNameContract.Persenter {

    private ChangeNickNameContract.View view;
    private ChangeNickNameContract.Model model;

    public ChangeNickNamePresenter(ChangeNickNameContract.View view, ChangeNickNameContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String nickName, String userid, String device_id, String token, String chanle, int version, String device_type) {
        // The bean reaches the view as received, with its result code unchecked here. Any failure
        // from the utility is reported with the same fixed network-error text, so the view cannot
        // tell failure causes apart.
        model.getData(nickName, userid, device_id, token, chanle, version, device_type, new ChangeNickNameUtils.HttpCallback<ConnectedJavaBean>() {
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
