/*
 * ButterKnife binder for NewTalkFragment: bind passes target, finder and source to a new
 * NewTalkFragment_ViewBinding and returns it as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTalkFragment_ViewBinder implements ViewBinder<NewTalkFragment> {
  @Override
  public Unbinder bind(Finder finder, NewTalkFragment target, Object source) {
    return new NewTalkFragment_ViewBinding<>(target, finder, source);
  }
}
