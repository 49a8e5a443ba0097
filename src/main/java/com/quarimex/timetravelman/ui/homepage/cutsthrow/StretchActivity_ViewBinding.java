/*
 * Binds a StretchActivity's back image and its RecyclerView from the layout, and routes a tap on
 * the back image to the activity's no-argument onClick. The constructor fills the target's fields;
 * unbind clears them and the listener, and can run only once.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class StretchActivity_ViewBinding<T extends StretchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, because target.imageBackStack is already null by the
   * time the listener is removed.
   */
  private View imageBackStackView;

  public StretchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'imageBackStack' and method 'onClick'");
    target.imageBackStack = finder.castView(view, R.id.image_back_stack, "field 'imageBackStack'", ImageView.class);
    imageBackStackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.stretchRecyclerview = finder.findRequiredViewAsType(source, R.id.stretch_recyclerview, "field 'stretchRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBackStack = null;
    target.stretchRecyclerview = null;

    imageBackStackView.setOnClickListener(null);
    imageBackStackView = null;

    this.target = null;
  }
}
