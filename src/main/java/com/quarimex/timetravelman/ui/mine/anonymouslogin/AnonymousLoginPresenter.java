/*
 * Connects the anonymous login view to its model. getData starts the request and turns the
 * utility's callback into view calls, passing the bean on success and a fixed network-error
 * message on failure.
 */
package com.quarimex.timetravelman.ui.mine.anonymouslogin;

import com.quarimex.timetravelman.bean.homepage.AnonymousLoginBean;
import com.quarimex.timetravelman.utils.homepackage.anonymouslogin.AnonymousLoginUtils;

public class AnonymousLoginPresenter implements AnonymousLoginContract.Persenter{
    private AnonymousLoginContract.View view;
    private AnonymousLoginContract.Model model;

    public AnonymousLoginPresenter(AnonymousLoginContract.View view, AnonymousLoginContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String device_id, String channelName) {
        // The view is called on whatever thread the utility uses for the callback; no thread
        // switch is made here.
        model.getData(device_id, channelName, new AnonymousLoginUtils.HttpCallback<AnonymousLoginBean>() {
            @Override
            public void onSucess(AnonymousLoginBean anonymousLoginBean) {
                view.onSuccess(anonymousLoginBean);
            }

            @Override
            public void onFail() {
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
