/*
 * Entry point for binding a GameBannerWebView: bind builds a GameBannerWebView_ViewBinding, which
 * fills the target's view fields and is returned as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameBannerWebView_ViewBinder implements ViewBinder<GameBannerWebView> {
  @Override
  public Unbinder bind(Finder finder, GameBannerWebView target, Object source) {
    return new GameBannerWebView_ViewBinding<>(target, finder, source);
  }
}
