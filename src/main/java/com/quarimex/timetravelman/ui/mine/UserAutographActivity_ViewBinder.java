/*
 * A ButterKnife ViewBinder for UserAutographActivity. bind hands over to createBinder, which
 * returns an AutographActivityBinder built from the target, the finder and the source object as
 * the Unbinder.
 */
package com.quarimex.timetravelman.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserAutographActivity_ViewBinder implements ViewBinder<UserAutographActivity> {
  @Override
  public Unbinder bind(final Finder finder, final UserAutographActivity target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(final Finder finder,
      final UserAutographActivity target, Object source) {
    return new AutographActivityBinder<>(target, finder, source);
  }
}
