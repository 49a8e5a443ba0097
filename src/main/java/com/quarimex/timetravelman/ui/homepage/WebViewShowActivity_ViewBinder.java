/*
 * Creates the view binding for WebViewShowActivity, passing it the activity, the finder and the
 * source to search.
 */
package com.quarimex.timetravelman.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewShowActivity_ViewBinder implements ViewBinder<WebViewShowActivity> {
  @Override
  public Unbinder bind(Finder finder, WebViewShowActivity target, Object source) {
    return new WebViewShowActivity_ViewBinding<>(target, finder, source);
  }
}
