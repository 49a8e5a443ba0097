/*
 * Gives ButterKnife a factory that makes a new DiscussionFragment_ViewBinding for each target and
 * view source it binds.
 */
package com.quarimex.timetravelman.ui.discussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscussionFragment_ViewBinder implements ViewBinder<DiscussionFragment> {
  @Override public Unbinder bind(Finder finder, DiscussionFragment target, Object source) {
    return new DiscussionFragment_ViewBinding<>(target, finder, source);
  }
}
