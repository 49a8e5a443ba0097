/*
 * Picture upload model that keeps the behaviour of UpLoadFilesModel as it is and only adds the
 * DiscussionModel type.
 */
package com.quarimex.timetravelman.ui.discussion.mvp;

import com.quarimex.timetravelman.ui.discussion.mvp.contract.DiscussionModel;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesModel;

public class DiscussionModelImpl extends UpLoadFilesModel implements DiscussionModel {
}
