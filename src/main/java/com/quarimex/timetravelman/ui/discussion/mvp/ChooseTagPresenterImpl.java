/*
 * Reuses the hot-cuts request of DiscussionHotPresenter for the tag screen. The constructor wraps
 * the DiscussionTagView in an adapter for DiscussionHotContract.View. requestHotCuts forwards to
 * the inherited getData, and its result comes back through that adapter.
 */
package com.quarimex.timetravelman.ui.discussion.mvp;

import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotContract;
import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotPresenter;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.ChooseTagModel;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.ChooseTagPresenter;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.DiscussionTagView;

/**
 * DiscussionHotPresenter answering a DiscussionTagView.
 */
public class ChooseTagPresenterImpl extends DiscussionHotPresenter implements ChooseTagPresenter {

    public ChooseTagPresenterImpl(final DiscussionTagView view, ChooseTagModel model) {
        // The adapter maps onSuccess to showHotCuts and onFild to showMessage, so the view never
        // sees the parent's callback names.
        super(new DiscussionHotContract.View() {
            @Override
            public void onSuccess(DiscussionHotCutsBean discussionHotCutsBean) {
                view.showHotCuts(discussionHotCutsBean);
            }

            @Override
            public void onFild(String message) {
                view.showMessage(message);
            }
        }, model);
    }

    @Override
    public void requestHotCuts(String userId, String deviceId, String token, String channelName, int versionCode, String deviceModel) {
        // The arguments pass through unchanged and in the same order.
        getData(userId, deviceId, token, channelName, versionCode, deviceModel);
    }
}
