/*
 * Persenter for posting a reply. It forwards the request to its Model and turns the callback into
 * View calls, passing the ConnectedJavaBean on success and a fixed message on failure. The View
 * and Model come in through the constructor.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.replycomment.ReplyCommentUtils;

public class ReplyCommentPresenter implements ReplyCommentContract.Persenter {

    private ReplyCommentContract.View view;
    private ReplyCommentContract.Model model;

    public ReplyCommentPresenter(ReplyCommentContract.View view, ReplyCommentContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int post_id, String content, String userid, String device_id, String token, String channel, int version, String device_type) {
        // The anonymous callback maps the Utils method names onSucess and onFail onto the View's
        // onSuccess and onFild.
        model.getData(post_id, content, userid, device_id, token, channel, version, device_type, new ReplyCommentUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // No failure detail reaches this point, so the user sees the same fixed
                // network-error text whatever went wrong.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
