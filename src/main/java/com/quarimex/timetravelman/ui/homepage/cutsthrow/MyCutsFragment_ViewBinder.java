/*
 * Lets ButterKnife bind a MyCutsFragment by returning a new MyCutsFragment_ViewBinding, which the
 * caller keeps as its Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCutsFragment_ViewBinder implements ViewBinder<MyCutsFragment> {
  @Override
  public Unbinder bind(Finder finder, MyCutsFragment target, Object source) {
    return new MyCutsFragment_ViewBinding<>(target, finder, source);
  }
}
