/*
 * A Butter Knife binder that creates a StretchActivity_ViewBinding for the given target and source
 * and returns it as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StretchActivity_ViewBinder implements ViewBinder<StretchActivity> {
  @Override
  public Unbinder bind(Finder finder, StretchActivity target, Object source) {
    return new StretchActivity_ViewBinding<>(target, finder, source);
  }
}
