/*
 * Connects the user guide view and model. getData sends the three request values to the model with
 * an anonymous callback. That callback passes a UserGuideBean to view.onSuccess, or a fixed error
 * text to view.onFild.
 */
package com.quarimex.timetravelman.ui.mine.userguide;

import com.quarimex.timetravelman.bean.UserGuideBean;
import com.quarimex.timetravelman.utils.minepackage.userguide.UserGuideUtils;

public class UserGuidePresenter implements UserGuideContract.Persenter {
    private UserGuideContract.View view;
    private UserGuideContract.Model model;

    /**
     * view and model must both be set before getData runs, since each one is dereferenced along
     * that call path.
     */
    public UserGuidePresenter(UserGuideContract.View view, UserGuideContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int ver, String device_id, String chanle) {
        model.getData(ver, device_id, chanle, new UserGuideUtils.HttpCallback<UserGuideBean>() {
            @Override
            public void onSucess(UserGuideBean userGuideBean) {
                view.onSuccess(userGuideBean);
            }

            @Override
            public void onFail() {
                // No failure detail is available, so the view always shows "network error, please
                // try again".
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
