/*
 * Creates the view binding for UserGuidedActivity, passing it the activity, the finder and the
 * source to search.
 */
package com.quarimex.timetravelman.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserGuidedActivity_ViewBinder implements ViewBinder<UserGuidedActivity> {
  @Override
  public Unbinder bind(Finder finder, UserGuidedActivity target, Object source) {
    return new UserGuidedActivity_ViewBinding<>(target, finder, source);
  }
}
