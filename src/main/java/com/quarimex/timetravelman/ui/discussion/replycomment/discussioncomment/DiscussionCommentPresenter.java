/*
 * Persenter that requests a discussion's comments through its Model and forwards the outcome to
 * its View, either the DiscussionCommentBean or a fixed error text. It holds no state beyond the
 * View and Model given to its constructor.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment.discussioncomment;

import com.quarimex.timetravelman.bean.discussioncontext.DiscussionCommentBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussioncomment.DiscussionCommentUtils;

import java.util.HashMap;

public class DiscussionCommentPresenter implements DiscussionCommentContract.Persenter {

    private DiscussionCommentContract.View view;
    private DiscussionCommentContract.Model model;

    public DiscussionCommentPresenter(DiscussionCommentContract.View view, DiscussionCommentContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(HashMap<String, Integer> params, String userid, String device_id, String token, String chanle, int version, String device_type) {
        // The params map and the remaining fields pass to the Model untouched. The anonymous
        // callback translates onSucess and onFail into the View's onSuccess and onFild.
        model.getData(params, userid, device_id, token, chanle, version, device_type, new DiscussionCommentUtils.HttpCallback<DiscussionCommentBean>() {
            @Override
            public void onSucess(DiscussionCommentBean discussionCommentBean) {
                view.onSuccess(discussionCommentBean);
            }

            @Override
            public void onFail() {
                // onFail has no arguments, so every failure produces the same fixed Chinese
                // network-error message.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
