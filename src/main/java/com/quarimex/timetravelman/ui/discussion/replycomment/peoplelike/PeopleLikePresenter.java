/*
 * Connects a view to a model for the like request. getData forwards its eight arguments to the
 * model along with an anonymous callback, and that callback relays the outcome to the view. Both
 * the view and the model are fixed at construction.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment.peoplelike;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.discussionpackage.peoplelike.PeopleLikeUtils;

public class PeopleLikePresenter implements PeopleLikeContract.Persenter {

    private PeopleLikeContract.View view;
    private PeopleLikeContract.Model model;

    public PeopleLikePresenter(PeopleLikeContract.View view, PeopleLikeContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int post_id, int status, String userid, String device_id, String token, String channelName, int version, String device_type) {
        model.getData(post_id, status, userid, device_id, token, channelName, version, device_type, new PeopleLikeUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // onFail carries no detail, so every failure reaches the view as the same fixed
                // network-error text.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
