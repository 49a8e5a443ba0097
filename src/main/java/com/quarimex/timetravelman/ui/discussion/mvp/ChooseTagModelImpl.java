/*
 * Tag-list model that keeps the behaviour of DiscussionHotModel as it is and only adds the
 * ChooseTagModel type.
 */
package com.quarimex.timetravelman.ui.discussion.mvp;

import com.quarimex.timetravelman.ui.discussion.discussionhot.DiscussionHotModel;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.ChooseTagModel;

public class ChooseTagModelImpl extends DiscussionHotModel implements ChooseTagModel {
}
