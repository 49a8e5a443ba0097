/*
 * Binds the activity's single image and routes a tap on it to the no-argument onClick. Unbind
 * nulls the field and removes the listener, and throws if called twice.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class SpaceImageDetailActivity_ViewBinding<T extends SpaceImageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the view after target.ivSpaceImage has been cleared.
   */
  private View viewIvSpaceImage;

  public SpaceImageDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_space_image, "field 'ivSpaceImage' and method 'onClick'");
    target.ivSpaceImage = finder.castView(view, R.id.iv_space_image, "field 'ivSpaceImage'", ImageView.class);
    viewIvSpaceImage = view;
    // The debouncing listener drops a repeat tap that follows right after another, so a double tap
    // does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSpaceImage = null;

    viewIvSpaceImage.setOnClickListener(null);
    viewIvSpaceImage = null;

    this.target = null;
  }
}
