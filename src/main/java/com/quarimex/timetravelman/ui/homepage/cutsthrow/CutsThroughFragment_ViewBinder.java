/*
 * Butter Knife binder for CutsThroughFragment: bind returns a new CutsThroughFragment_ViewBinding
 * built from the target, finder and source, which serves as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CutsThroughFragment_ViewBinder implements ViewBinder<CutsThroughFragment> {
  @Override public Unbinder bind(Finder finder, CutsThroughFragment target, Object source) {
    return new CutsThroughFragment_ViewBinding<>(target, finder, source);
  }
}
