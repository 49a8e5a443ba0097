/*
 * Lets ButterKnife bind a CutsWebViewActivity. bind builds a CutsWebViewActivity_ViewBinding for
 * the target and returns it as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CutsWebViewActivity_ViewBinder implements ViewBinder<CutsWebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, CutsWebViewActivity target, Object source) {
    return new CutsWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
