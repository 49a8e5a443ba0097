/*
 * Entry point for binding a GameCoverActivity: bind builds a GameCoverActivity_ViewBinding, which
 * fills the activity's view fields and is returned as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameCoverActivity_ViewBinder implements ViewBinder<GameCoverActivity> {
  @Override
  public Unbinder bind(Finder finder, GameCoverActivity target, Object source) {
    return new GameCoverActivity_ViewBinding<>(target, finder, source);
  }
}
