/*
 * Binds AllGamesActivity's back image and RecyclerView. Only the image gets a debounced click
 * listener, and unbind nulls both fields and detaches that listener.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class AllGamesActivity_ViewBinding<T extends AllGamesActivity> implements Unbinder {
  protected T target;

  private View imageBackStackView;

  public AllGamesActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'imageBackStack' and method 'onClick'");
    target.imageBackStack = finder.castView(view, R.id.image_back_stack, "field 'imageBackStack'", ImageView.class);
    imageBackStackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument here, so the handler cannot tell which view was tapped. That
        // works only because this is the sole clickable view bound.
        target.onClick();
      }
    });
    // The RecyclerView has no listener, so unbind only needs to clear its field.
    target.recyAllGames = finder.findRequiredViewAsType(source, R.id.recy_all_games, "field 'recyAllGames'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBackStack = null;
    target.recyAllGames = null;

    imageBackStackView.setOnClickListener(null);
    imageBackStackView = null;

    this.target = null;
  }
}
