/*
 * Creates the binding for NewGamePageActivity's view fields, and the returned Unbinder clears them
 * again.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewGamePageActivity_ViewBinder implements ViewBinder<NewGamePageActivity> {
  @Override
  public Unbinder bind(Finder finder, NewGamePageActivity target, Object source) {
    return new NewGamePageActivity_ViewBinding<>(target, finder, source);
  }
}
