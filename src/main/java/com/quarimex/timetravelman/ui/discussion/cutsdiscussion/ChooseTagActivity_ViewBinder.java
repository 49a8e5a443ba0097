/*
 * Butter Knife view binder that casts the target to ChooseTagActivity and returns a
 * ChooseTagActivityUnbinder built from that target, the finder and the source.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseTagActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (ChooseTagActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, final ChooseTagActivity target,
      Object source) {
    return new ChooseTagActivityUnbinder<>(target, finder, source);
  }
}
