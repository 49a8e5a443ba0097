/*
 * Looks up each bound view of DiscussionFragment by id in the source, casts it into the fragment's
 * field and attaches debounced click listeners that forward to the fragment's onClick. All lookups
 * are required, so a layout missing an id or holding the wrong view type fails at bind time, and
 * the quoted field name appears in the error. unbind reverses the work: it nulls the fields,
 * removes the listeners and drops the target.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.timetravelman.R;

public class DiscussionFragment_ViewBinding<T extends DiscussionFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields are set to null.
   */
  private View btnRbDiscussionView;

  private View btnRbIrrigationInView;

  private View postDiscussionView;

  public DiscussionFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_rb_discussion, "field 'btnRbDiscussion' and method 'onClick'");
    target.btnRbDiscussion = finder.castView(view, R.id.btn_rb_discussion, "field 'btnRbDiscussion'", RadioButton.class);
    btnRbDiscussionView = view;
    // The debouncing listener ignores a click that follows another too closely, so one double tap
    // does not open the post screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rb_irrigationin, "field 'btnRbIrrigationIn' and method 'onClick'");
    target.btnRbIrrigationIn = finder.castView(view, R.id.btn_rb_irrigationin, "field 'btnRbIrrigationIn'", RadioButton.class);
    btnRbIrrigationInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager, group and refresh layout only need field binding, so they get no listener and no
    // kept view.
    target.discussionPager = finder.findRequiredViewAsType(source, R.id.discussion_pager, "field 'discussionPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.post_discussion, "field 'postDiscussion' and method 'onClick'");
    target.postDiscussion = finder.castView(view, R.id.post_discussion, "field 'postDiscussion'", TextView.class);
    postDiscussionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgGroup = finder.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than failing on the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRbDiscussion = null;
    target.btnRbIrrigationIn = null;
    target.discussionPager = null;
    target.postDiscussion = null;
    target.rgGroup = null;
    target.refreshLayout = null;

    btnRbDiscussionView.setOnClickListener(null);
    btnRbDiscussionView = null;
    btnRbIrrigationInView.setOnClickListener(null);
    btnRbIrrigationInView = null;
    postDiscussionView.setOnClickListener(null);
    postDiscussionView = null;

    this.target = null;
  }
}
