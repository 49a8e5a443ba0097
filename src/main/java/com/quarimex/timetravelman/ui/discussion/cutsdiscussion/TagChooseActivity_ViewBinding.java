/*
 * Binds the one clickable image of TagChooseActivity to its field and sends its clicks to the
 * no-argument onClick(); unbind undoes both, and only once.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class TagChooseActivity_ViewBinding<T extends TagChooseActivity> implements Unbinder {
  protected T target;

  private View ivOnBackView;

  public TagChooseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onClick'");
    target.ivOnBack = finder.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
    ivOnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because the target's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the field and the saved view are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOnBack = null;

    // Detaching the listener drops its reference to the activity.
    ivOnBackView.setOnClickListener(null);
    ivOnBackView = null;

    this.target = null;
  }
}
