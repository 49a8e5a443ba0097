/*
 * Persenter that starts a like-status request through its Model and routes the callback's outcome
 * to its View: the bean on success and a fixed message on failure. Both collaborators are supplied
 * once, through the constructor.
 */
package com.quarimex.timetravelman.ui.discussion.peoplelikestatus;

import com.quarimex.timetravelman.bean.discussioncontext.ReturnLikeStatusBean;
import com.quarimex.timetravelman.utils.discussionpackage.peoplelikestatus.PeopleLikeStatusUtils;

public class PeopleLikeStatusPresenter implements PeopleLikeStatusContract.Persenter {

    private PeopleLikeStatusContract.View view;
    private PeopleLikeStatusContract.Model model;

    public PeopleLikeStatusPresenter(PeopleLikeStatusContract.View view, PeopleLikeStatusContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int post_id, String userid, String device_id, String token, String channel, int version, String device_type) {
        // The anonymous callback maps the Utils method names onSucess and onFail onto the View's
        // onSuccess and onFild.
        model.getData(post_id, userid, device_id, token, channel, version, device_type, new PeopleLikeStatusUtils.HttpCallback<ReturnLikeStatusBean>() {
            @Override
            public void onSucess(ReturnLikeStatusBean returnLikeStatusBean) {
                view.onSuccess(returnLikeStatusBean);
            }
            @Override
            public void onFail() {
                // onFail carries no detail, so every failure shows the same fixed Chinese
                // network-error text asking the user to retry.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
