/*
 * Connects the add-discussion view to its model. getData forwards the request parameters to the
 * model together with an anonymous callback. On success that callback passes the response bean to
 * view.onSuccess; on failure it calls view.onFild with a fixed network-error message.
 */
package com.quarimex.timetravelman.ui.discussion.discussionadd;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussionadd.DiscussionAddUtils;

public class DiscussionAddPresenter implements DiscussionAddContract.Persenter {
    private DiscussionAddContract.View view;
    private DiscussionAddContract.Model model;

    /**
     * Both collaborators are stored as given and used directly in getData, so neither may be null
     * when a request is made.
     */
    public DiscussionAddPresenter(DiscussionAddContract.View view, DiscussionAddContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int type, int tag, String title, String content, String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(type, tag, title, content, userid, device_id, token, chanle, version, device_type, new DiscussionAddUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // onFail carries no details, so every failure shows the same retry text regardless
                // of its cause.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
