/*
 * Implements ButterKnife's ViewBinder for HomeViewPagerFragment by handing target, finder and
 * source to a new HomeViewPagerFragment_ViewBinding, returned as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.newcutsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeViewPagerFragment_ViewBinder implements ViewBinder<HomeViewPagerFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeViewPagerFragment target, Object source) {
    return new HomeViewPagerFragment_ViewBinding<>(target, finder, source);
  }
}
