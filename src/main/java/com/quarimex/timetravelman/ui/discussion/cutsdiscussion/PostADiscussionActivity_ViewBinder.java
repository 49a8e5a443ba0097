/*
 * Gives ButterKnife a binder that attaches PostADiscussionActivity's annotated views, looking them
 * up from the given source through the finder.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostADiscussionActivity_ViewBinder implements ViewBinder<PostADiscussionActivity> {
  @Override
  public Unbinder bind(Finder finder, PostADiscussionActivity target, Object source) {
    return new PostADiscussionBinder<>(target, finder, source);
  }
}
