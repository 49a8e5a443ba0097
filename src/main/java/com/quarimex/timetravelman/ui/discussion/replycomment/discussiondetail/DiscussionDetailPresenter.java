/*
 * Persenter that loads a post's details through its Model and passes the result to its View.
 * Success delivers the DiscussionDetailBean, and failure delivers a fixed message.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment.discussiondetail;

import com.quarimex.timetravelman.bean.discussioncontext.DiscussionDetailBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussiondetail.DiscussionDetailUtils;

public class DiscussionDetailPresenter implements DiscussionDetailContract.Persenter {

    /**
     * The constructor takes the View first and the Model second, the reverse of these field
     * declarations.
     */
    private DiscussionDetailContract.Model model;
    private DiscussionDetailContract.View view;

    public DiscussionDetailPresenter(DiscussionDetailContract.View view, DiscussionDetailContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int post_id, String userid, String device_id, String token, String chanle, int version, String device_type) {
        // The anonymous callback adapts onSucess and onFail from the Utils interface to the View's
        // onSuccess and onFild.
        model.getData(post_id, userid, device_id, token, chanle, version, device_type, new DiscussionDetailUtils.HttpCallback<DiscussionDetailBean>() {

            @Override
            public void onSucess(DiscussionDetailBean discussionDetailBean) {
                view.onSuccess(discussionDetailBean);
            }

            @Override
            public void onFail() {
                // The callback gives no failure reason, so the same fixed network-error text is
                // shown for every failure.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
