/*
 * Creates the view binding for SystemMessageFragment, passing it the fragment, the finder and the
 * source to search.
 */
package com.quarimex.timetravelman.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMessageFragment_ViewBinder implements ViewBinder<SystemMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, SystemMessageFragment target, Object source) {
    return new SystemMessageFragment_ViewBinding<>(target, finder, source);
  }
}
