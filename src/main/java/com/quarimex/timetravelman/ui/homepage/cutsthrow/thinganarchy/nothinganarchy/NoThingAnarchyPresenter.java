/*
 * Connects the view and model of this screen. getData hands the request values to the model and
 * wraps the view in a callback, so a success passes the bean through and a failure becomes a
 * message.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.nothinganarchy;

import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.nothinganarchy.NoThingAnarchyUtils;

public class NoThingAnarchyPresenter implements NoThingAnarchyContract.Persenter{


    /**
     * Both fields are fixed by the constructor and never replaced, and both must be non-null for
     * getData and its callbacks.
     */
    private NoThingAnarchyContract.View view;
    private NoThingAnarchyContract.Model model;

    public NoThingAnarchyPresenter(NoThingAnarchyContract.View view, NoThingAnarchyContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int game_id, final String userid, String device_id, String token, String channelName, int version_code, String device_type) {

        model.getData(game_id, userid, device_id, token, channelName, version_code, device_type, new NoThingAnarchyUtils.HttpCallback<GameCommentAddBean>() {
            @Override
            public void onSucess(GameCommentAddBean gameCommentAddBean) {


                view.onSuccess(gameCommentAddBean);
            }

            @Override
            public void onFail() {

                // The callback's onFail has no parameters, so the view always gets this one fixed
                // Chinese retry-after-network-error text.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
