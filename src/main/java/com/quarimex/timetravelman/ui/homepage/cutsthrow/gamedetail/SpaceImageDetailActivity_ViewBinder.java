/*
 * Creates the SpaceImageDetailActivity_ViewBinding for a target; the returned Unbinder is what
 * later releases the image view and its click listener.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpaceImageDetailActivity_ViewBinder implements ViewBinder<SpaceImageDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SpaceImageDetailActivity target, Object source) {
    return new SpaceImageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
