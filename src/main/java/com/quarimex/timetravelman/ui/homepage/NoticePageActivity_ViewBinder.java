/*
 * Gives ButterKnife the binder for NoticePageActivity by building a
 * NoticePageActivity_ViewBinding, which finds its views and is returned as the Unbinder.
 */
package com.quarimex.timetravelman.ui.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticePageActivity_ViewBinder implements ViewBinder<NoticePageActivity> {
  @Override public Unbinder bind(Finder finder, NoticePageActivity target, Object source) {
    return new NoticePageActivity_ViewBinding<>(target, finder, source);
  }
}
