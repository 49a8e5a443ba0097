/*
 * Lets ButterKnife bind AllGamesActivity by wrapping target, finder and source in an
 * AllGamesActivity_ViewBinding returned as the Unbinder.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllGamesActivity_ViewBinder implements ViewBinder<AllGamesActivity> {
  @Override public Unbinder bind(Finder finder, AllGamesActivity target, Object source) {
    return new AllGamesActivity_ViewBinding<>(target, finder, source);
  }
}
