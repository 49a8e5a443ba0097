/*
 * Drives the main page load. getData passes the values to the model with a callback, which
 * forwards a MainPageBean to the view's onSuccess or sends a fixed message to onFild.
 */
package com.quarimex.timetravelman.ui.homepage.mainpage;

import com.quarimex.timetravelman.bean.homepage.MainPageBean;
import com.quarimex.timetravelman.utils.homepackage.mainpageutils.MainPageUtils;

public class MainPagePresenter implements MainPageContract.Persenter{


    /**
     * Set only by the constructor; getData and both callbacks dereference them directly, so null
     * is not allowed.
     */
    private MainPageContract.View view;
    private MainPageContract.Model model;

    public MainPagePresenter(MainPageContract.View view, MainPageContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String userid, String device_id, String token, String channelName, int version_code, String device_type) {

        model.getData(userid, device_id, token, channelName, version_code, device_type, new MainPageUtils.HttpCallback<MainPageBean>() {
            @Override
            public void onSucess(MainPageBean mainPageBean) {


                view.onSuccess(mainPageBean);
            }

            @Override
            public void onFail() {

                // No failure detail is available from onFail, so every failure shows the same
                // fixed Chinese network-error message.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
