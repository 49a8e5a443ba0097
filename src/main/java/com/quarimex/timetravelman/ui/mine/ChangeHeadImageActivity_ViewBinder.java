/*
 * Hands ButterKnife a binding object for ChangeHeadImageActivity's annotated views and click
 * handler, returned as its Unbinder.
 */
package com.quarimex.timetravelman.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeHeadImageActivity_ViewBinder implements ViewBinder<ChangeHeadImageActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeHeadImageActivity target, Object source) {
    return new ChangeHeadImageActivity_ViewBinding<>(target, finder, source);
  }
}
