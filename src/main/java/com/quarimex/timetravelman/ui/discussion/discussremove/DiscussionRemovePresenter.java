/*
 * Connects the remove-discussion view to its model. getData passes post_id and the request
 * parameters to the model with an anonymous callback. That callback sends a successful
 * ConnectedJavaBean to view.onSuccess, or a fixed network-error message to view.onFild.
 */
package com.quarimex.timetravelman.ui.discussion.discussremove;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussremove.DiscussionRemoveUtils;

public class DiscussionRemovePresenter implements DiscussionRemoveContract.Persenter {
    private DiscussionRemoveContract.View view;
    private DiscussionRemoveContract.Model model;

    /**
     * Stores both references unchanged; getData dereferences them directly, so both must be
     * non-null.
     */
    public DiscussionRemovePresenter(DiscussionRemoveContract.View view, DiscussionRemoveContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int post_id, String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(post_id, userid, device_id, token, chanle, version, device_type, new DiscussionRemoveUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // Every failure produces the same retry text, because onFail carries no
                // information.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
