/*
 * Binds RoleSelecdActivity's view fields by returning a new RoleSelecdActivity_ViewBinding as the
 * Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoleSelecdActivity_ViewBinder implements ViewBinder<RoleSelecdActivity> {
  @Override
  public Unbinder bind(Finder finder, RoleSelecdActivity target, Object source) {
    return new RoleSelecdActivity_ViewBinding<>(target, finder, source);
  }
}
