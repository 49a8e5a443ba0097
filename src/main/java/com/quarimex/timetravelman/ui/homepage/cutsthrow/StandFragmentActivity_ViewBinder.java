/*
 * Returns a new StandFragmentActivity_ViewBinding for the given activity, finder and source, which
 * ButterKnife keeps as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StandFragmentActivity_ViewBinder implements ViewBinder<StandFragmentActivity> {
  @Override
  public Unbinder bind(Finder finder, StandFragmentActivity target, Object source) {
    return new StandFragmentActivity_ViewBinding<>(target, finder, source);
  }
}
