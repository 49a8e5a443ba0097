/*
 * Implements Butter Knife's ViewBinder for TagChooseActivity: bind builds a
 * TagChooseActivity_ViewBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagChooseActivity_ViewBinder implements ViewBinder<TagChooseActivity> {
  @Override public Unbinder bind(Finder finder, TagChooseActivity target, Object source) {
    return new TagChooseActivity_ViewBinding<>(target, finder, source);
  }
}
