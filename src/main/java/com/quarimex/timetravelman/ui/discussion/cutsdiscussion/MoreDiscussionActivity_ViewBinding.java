/*
 * Connects MoreDiscussionActivity to its layout. The constructor looks up the list, the back icon
 * and the title views in source, stores them in the activity's fields, and gives the back icon a
 * debouncing click listener that calls onClick(). unbind clears those fields and the listener, and
 * may run only once.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class MoreDiscussionActivity_ViewBinding<T extends MoreDiscussionActivity> implements Unbinder {
  protected T target;

  private View view2131558560;

  public MoreDiscussionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyTagDetail = finder.findRequiredViewAsType(source, R.id.recy_tag_detail, "field 'recyTagDetail'", RecyclerView.class);
    // findRequiredView throws if the id is not found in source; the quoted text names the field
    // and method for that error.
    view = finder.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onClick'");
    target.ivOnBack = finder.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
    view2131558560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titlePostDis = finder.findRequiredViewAsType(source, R.id.title_post_dis, "field 'titlePostDis'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyTagDetail = null;
    target.ivOnBack = null;
    target.titlePostDis = null;

    view2131558560.setOnClickListener(null);
    view2131558560 = null;

    this.target = null;
  }
}
