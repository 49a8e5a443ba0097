/*
 * Hands ButterKnife a GameCommentActivity_ViewBinding that binds the comment screen's views and
 * click handlers.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameCommentActivity_ViewBinder implements ViewBinder<GameCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, GameCommentActivity target, Object source) {
    return new GameCommentActivity_ViewBinding<>(target, finder, source);
  }
}
