/*
 * Lets ButterKnife bind a PostDiscussionActivity by building a PostDiscussionActivity_ViewBinding
 * for target and source, whose returned Unbinder later undoes the binding.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostDiscussionActivity_ViewBinder implements ViewBinder<PostDiscussionActivity> {
  @Override public Unbinder bind(Finder finder, PostDiscussionActivity target, Object source) {
    return new PostDiscussionActivity_ViewBinding<>(target, finder, source);
  }
}
