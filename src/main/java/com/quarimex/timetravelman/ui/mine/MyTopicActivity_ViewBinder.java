/*
 * ButterKnife's ViewBinder for MyTopicActivity: each bind call returns a new
 * MyTopicActivity_ViewBinding for the given finder and source.
 */
package com.quarimex.timetravelman.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTopicActivity_ViewBinder implements ViewBinder<MyTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, MyTopicActivity target, Object source) {
    return new MyTopicActivity_ViewBinding<>(target, finder, source);
  }
}
