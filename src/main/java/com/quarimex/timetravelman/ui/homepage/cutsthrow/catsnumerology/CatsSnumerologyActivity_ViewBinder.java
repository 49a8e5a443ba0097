/*
 * Butter Knife binding entry point: creates a CatsSnumerologyActivity_ViewBinding for the target
 * and returns it as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CatsSnumerologyActivity_ViewBinder implements ViewBinder<CatsSnumerologyActivity> {
  @Override
  public Unbinder bind(Finder finder, CatsSnumerologyActivity target, Object source) {
    return new CatsSnumerologyActivity_ViewBinding(target, finder, source);
  }
}
