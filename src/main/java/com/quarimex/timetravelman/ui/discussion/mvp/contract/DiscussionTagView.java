/*
 * Callbacks a tag screen receives: the hot-cuts data on success, or a message string on failure.
 */
package com.quarimex.timetravelman.ui.discussion.mvp.contract;

import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.discussioncontext.DiscussionHotCutsBean;

/**
 * A screen that shows the topic tags to choose from.
 */
public interface DiscussionTagView extends IBaseView {
    void showHotCuts(DiscussionHotCutsBean data);

    void showMessage(String message);
}
