/*
 * Creates a PostingsActivity_ViewBinding from target, finder and source and returns it as the
 * Unbinder ButterKnife uses for PostingsActivity.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostingsActivity_ViewBinder implements ViewBinder<PostingsActivity> {
  @Override
  public Unbinder bind(Finder finder, PostingsActivity target, Object source) {
    return new PostingsActivity_ViewBinding<>(target, finder, source);
  }
}
