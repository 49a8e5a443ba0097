/*
 * Entry point for binding a GameCoverPoltActivity: bind hands the target, finder and source to
 * GameCoverPoltActivity_ViewBinding and returns it as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameCoverPoltActivity_ViewBinder implements ViewBinder<GameCoverPoltActivity> {
  @Override
  public Unbinder bind(Finder finder, GameCoverPoltActivity target, Object source) {
    return new GameCoverPoltActivity_ViewBinding<>(target, finder, source);
  }
}
