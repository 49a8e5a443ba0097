/*
 * Connects the hot-discussion view to its model. getData hands the request parameters to the model
 * with an anonymous callback. On success the callback passes the DiscussionHotCutsBean to
 * view.onSuccess; on failure it calls view.onFild with a fixed network-error message.
 */
package com.quarimex.timetravelman.ui.discussion.discussionhot;

import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.utils.discussionpackage.discussionhot.DiscussionHotUtils;

public class DiscussionHotPresenter implements DiscussionHotContract.Persenter {
    private DiscussionHotContract.View view;
    private DiscussionHotContract.Model model;

    /**
     * View and model are kept as given, and getData calls both without checks, so both must be
     * non-null.
     */
    public DiscussionHotPresenter(DiscussionHotContract.View view, DiscussionHotContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(userid, device_id, token, chanle, version, device_type, new DiscussionHotUtils.HttpCallback<DiscussionHotCutsBean>() {
            @Override
            public void onSucess(DiscussionHotCutsBean discussionHotCutsBean) {
                view.onSuccess(discussionHotCutsBean);
            }

            @Override
            public void onFail() {
                // No failure detail reaches the view, only this fixed retry text.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
