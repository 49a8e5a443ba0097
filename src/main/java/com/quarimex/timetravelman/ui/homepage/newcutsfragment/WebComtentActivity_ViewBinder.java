/*
 * ButterKnife entry point for WebComtentActivity: bind creates the matching
 * WebComtentActivity_ViewBinding and returns it as the Unbinder that clears the bindings later.
 */
package com.quarimex.timetravelman.ui.homepage.newcutsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebComtentActivity_ViewBinder implements ViewBinder<WebComtentActivity> {
  @Override public Unbinder bind(Finder finder, WebComtentActivity target, Object source) {
    return new WebComtentActivity_ViewBinding<>(target, finder, source);
  }
}
