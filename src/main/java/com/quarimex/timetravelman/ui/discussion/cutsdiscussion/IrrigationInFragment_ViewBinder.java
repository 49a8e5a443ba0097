/*
 * Lets ButterKnife bind an IrrigationInFragment by building an IrrigationInFragment_ViewBinding
 * for target and source, whose returned Unbinder later undoes the binding.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IrrigationInFragment_ViewBinder implements ViewBinder<IrrigationInFragment> {
  @Override public Unbinder bind(Finder finder, IrrigationInFragment target, Object source) {
    return new IrrigationInFragment_ViewBinding<>(target, finder, source);
  }
}
