/*
 * Links a screen to its model. getData forwards the screen's values to the model together with a
 * callback, and the callback turns the model's success or failure into a call on the view.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy;

import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.donethinganarchy.DoneThingAnarchyUtils;

public class DoneThingAnarchyPresenter implements DoneThingAnarchyContract.Persenter{


    /**
     * Both fields are set once in the constructor and used without a null check, so the view and
     * the model must be non-null before getData runs.
     */
    private DoneThingAnarchyContract.View view;
    private DoneThingAnarchyContract.Model model;

    public DoneThingAnarchyPresenter(DoneThingAnarchyContract.View view, DoneThingAnarchyContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int game_id, final String userid, String device_id, String token, String channelName, int version_code, String device_type) {

        model.getData(game_id, userid, device_id, token, channelName, version_code, device_type, new DoneThingAnarchyUtils.HttpCallback<GameCommentAddBean>() {
            @Override
            public void onSucess(GameCommentAddBean gameCommentAddBean) {


                view.onSuccess(gameCommentAddBean);
            }

            @Override
            public void onFail() {

                // onFail carries no detail, so every failure reaches the view as the same fixed
                // Chinese message asking the user to retry after a network error.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
