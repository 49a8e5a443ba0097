/*
 * ButterKnife entry for ReplyCommentActivity: bind passes the target, finder and source to
 * ReplyCommentActivity_ViewBinding and returns that object as the Unbinder.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReplyCommentActivity_ViewBinder implements ViewBinder<ReplyCommentActivity> {
  @Override public Unbinder bind(Finder finder, ReplyCommentActivity target, Object source) {
    return new ReplyCommentActivity_ViewBinding<>(target, finder, source);
  }
}
