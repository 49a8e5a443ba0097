/*
 * Factory that ButterKnife calls to bind a BindPhoneActivity; it returns a
 * BindPhoneActivity_ViewBinding, which does the lookups and later unbinding.
 */
package com.quarimex.timetravelman.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneActivity_ViewBinder implements ViewBinder<BindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity target, Object source) {
    return new BindPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
