/*
 * Butter Knife binder for CutsStandFragment: bind returns a new CutsStandFragment_ViewBinding
 * built from the target, finder and source, which serves as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CutsStandFragment_ViewBinder implements ViewBinder<CutsStandFragment> {
  @Override public Unbinder bind(Finder finder, CutsStandFragment target, Object source) {
    return new CutsStandFragment_ViewBinding<>(target, finder, source);
  }
}
