/*
 * Lets ButterKnife bind a MoreDiscussionActivity by building a MoreDiscussionActivity_ViewBinding
 * for target and source, whose returned Unbinder later undoes the binding.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreDiscussionActivity_ViewBinder implements ViewBinder<MoreDiscussionActivity> {
  @Override public Unbinder bind(Finder finder, MoreDiscussionActivity target, Object source) {
    return new MoreDiscussionActivity_ViewBinding<>(target, finder, source);
  }
}
