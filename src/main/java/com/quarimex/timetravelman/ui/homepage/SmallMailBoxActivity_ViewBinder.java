/*
 * Gives ButterKnife the binder for SmallMailBoxActivity by building a
 * SmallMailBoxActivity_ViewBinding, which finds its views and is returned as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmallMailBoxActivity_ViewBinder implements ViewBinder<SmallMailBoxActivity> {
  @Override public Unbinder bind(Finder finder, SmallMailBoxActivity target, Object source) {
    return new SmallMailBoxActivity_ViewBinding<>(target, finder, source);
  }
}
