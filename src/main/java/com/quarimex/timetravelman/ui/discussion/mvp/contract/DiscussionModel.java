package com.quarimex.timetravelman.ui.discussion.mvp.contract;

import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesContract;

/**
 * The picture upload model: the one of the uploadfiles package.
 */
public interface DiscussionModel extends UpLoadFilesContract.Model {
}
