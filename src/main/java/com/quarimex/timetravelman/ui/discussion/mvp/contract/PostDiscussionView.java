/*
 * Results of an upload arrive here: the returned URL data on success, or a message on failure.
 */
package com.quarimex.timetravelman.ui.discussion.mvp.contract;

import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;

/**
 * A screen that uploads the pictures of a post.
 */
public interface PostDiscussionView extends IBaseView {
    void onUploadResult(ReturnUrl returnUrl);

    void onUploadError(String message);
}
