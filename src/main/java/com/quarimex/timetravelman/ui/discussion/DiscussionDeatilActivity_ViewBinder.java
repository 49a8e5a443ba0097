/*
 * Lets Butter Knife bind this activity by creating the generated binding object, which finds the
 * views in the given source.
 */
package com.quarimex.timetravelman.ui.discussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscussionDeatilActivity_ViewBinder implements ViewBinder<DiscussionDeatilActivity> {
  @Override
  public Unbinder bind(Finder finder, DiscussionDeatilActivity target, Object source) {
    return new DiscussionDeatilActivity_ViewBinding<>(target, finder, source);
  }
}
