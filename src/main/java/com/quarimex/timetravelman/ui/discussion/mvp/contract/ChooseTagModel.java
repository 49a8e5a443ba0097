package com.quarimex.timetravelman.ui.discussion.mvp.contract;

import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotContract;

/**
 * The tag list model: the one of the discussionhot package.
 */
public interface ChooseTagModel extends DiscussionHotContract.Model {
}
