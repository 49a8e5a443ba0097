/*
 * Generated Butter Knife binding that fills the activity's annotated view fields from the source
 * and connects the back image to onClick. unbind clears those fields and the click listener, and
 * can be called only once.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.timetravelman.R;

public class DiscussionDeatilActivity_ViewBinding<T extends DiscussionDeatilActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove the click listener it was given.
   */
  private View view2131558560;

  public DiscussionDeatilActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvDiscussionDetail = finder.findRequiredViewAsType(source, R.id.tv_discussion_detail, "field 'tvDiscussionDetail'", TextView.class);
    target.tvWebDiscussionDetail = finder.findRequiredViewAsType(source, R.id.tv_web_discussion_detail, "field 'tvWebDiscussionDetail'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onClick'");
    target.ivOnBack = finder.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
    view2131558560 = view;
    // The debouncing listener ignores extra clicks that arrive in the same burst, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recylayoutLayout = finder.findRequiredViewAsType(source, R.id.recylayout_layout, "field 'recylayoutLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDiscussionDetail = null;
    target.tvWebDiscussionDetail = null;
    target.ivOnBack = null;
    target.recylayoutLayout = null;

    view2131558560.setOnClickListener(null);
    view2131558560 = null;

    this.target = null;
  }
}
