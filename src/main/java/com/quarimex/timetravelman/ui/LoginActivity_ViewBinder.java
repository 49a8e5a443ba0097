/*
 * Butter Knife binder: bind returns a new LoginActivity_ViewBinding for target, finder and source
 * as the Unbinder.
 */
package com.quarimex.timetravelman.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
