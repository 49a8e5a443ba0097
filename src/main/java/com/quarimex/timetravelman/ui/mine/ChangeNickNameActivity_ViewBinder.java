/*
 * Hands ButterKnife a binding object for ChangeNickNameActivity's annotated views and click
 * handler, returned as its Unbinder.
 */
package com.quarimex.timetravelman.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeNickNameActivity_ViewBinder implements ViewBinder<ChangeNickNameActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeNickNameActivity target, Object source) {
    return new ChangeNickNameActivity_ViewBinding<>(target, finder, source);
  }
}
