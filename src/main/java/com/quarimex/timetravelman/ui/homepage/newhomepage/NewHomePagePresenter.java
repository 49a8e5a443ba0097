/*
 * Links a view to a model: getData sends the request parameters to the model with an anonymous
 * callback, and that callback hands the result to the view as onSuccess with the bean or onFild
 * with a message.
 */
package com.quarimex.timetravelman.ui.homepage.newhomepage;

import com.quarimex.timetravelman.bean.homepage.NewHomePageBean;
import com.quarimex.timetravelman.utils.homepackage.newhomepage.NewHomePageUtils;

public class NewHomePagePresenter implements NewHomePageContract.Persenter{
    private NewHomePageContract.View view;
    private NewHomePageContract.Model model;

    /**
     * The caller supplies the view and model here, and every later getData call uses them.
     */
    public NewHomePagePresenter(NewHomePageContract.View view, NewHomePageContract.Model model) {
        this.view = view;
        this.model = model;
    }
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(userid, device_id, token, chanle, version, device_type, new NewHomePageUtils.HttpCallback<NewHomePageBean>() {
            @Override
            public void onSucess(NewHomePageBean newHomePageBean) {
                view.onSuccess(newHomePageBean);
            }

            @Override
            public void onFail() {
                // The callback's onFail has no argument, so every failure shows the view the same
                // fixed message.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
