/*
 * Gives ButterKnife the binder for NickNameActivity: bind builds a NickNameActivity_ViewBinding,
 * which finds the views, attaches the click handler and serves as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NickNameActivity_ViewBinder implements ViewBinder<NickNameActivity> {
  @Override public Unbinder bind(Finder finder, NickNameActivity target, Object source) {
    return new NickNameActivity_ViewBinding<>(target, finder, source);
  }
}
