/*
 * Creates the view binding for ThemeReplyFragment, passing it the fragment, the finder and the
 * source to search.
 */
package com.quarimex.timetravelman.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThemeReplyFragment_ViewBinder implements ViewBinder<ThemeReplyFragment> {
  @Override
  public Unbinder bind(Finder finder, ThemeReplyFragment target, Object source) {
    return new ThemeReplyFragment_ViewBinding<>(target, finder, source);
  }
}
