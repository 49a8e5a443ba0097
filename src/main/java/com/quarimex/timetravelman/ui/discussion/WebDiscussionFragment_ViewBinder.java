/*
 * Gives ButterKnife a factory that makes a new WebDiscussionFragment_ViewBinding for each fragment
 * and view source it binds.
 */
package com.quarimex.timetravelman.ui.discussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebDiscussionFragment_ViewBinder implements ViewBinder<WebDiscussionFragment> {
  @Override public Unbinder bind(Finder finder, WebDiscussionFragment target, Object source) {
    return new WebDiscussionFragment_ViewBinding<>(target, finder, source);
  }
}
