/*
 * Hands ButterKnife a PostCommentActivity_ViewBinding that binds the post screen's views and click
 * handlers.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostCommentActivity_ViewBinder implements ViewBinder<PostCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, PostCommentActivity target, Object source) {
    return new PostCommentActivity_ViewBinding<>(target, finder, source);
  }
}
