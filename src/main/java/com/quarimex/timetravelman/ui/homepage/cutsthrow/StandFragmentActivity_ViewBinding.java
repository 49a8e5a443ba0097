/*
 * Binds the six views StandFragmentActivity declares, looking each one up by id in source. Clicks
 * on the two radio buttons and the back image go to target.onClick through a
 * DebouncingOnClickListener. Those three views are kept in private fields so that unbind can
 * detach their listeners after it nulls the target's fields. unbind may run only once; a second
 * call throws because target is already null.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.timetravelman.R;

public class StandFragmentActivity_ViewBinding<T extends StandFragmentActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the two below hold a clickable view only so that unbind can clear its listener.
   */
  private View view2131558683;

  private View view2131558684;

  private View view2131558681;

  public StandFragmentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every view here is required, so a layout missing one of these ids fails inside this
    // constructor. Listeners already attached to the views looked up before it stay in place.
    View view;
    view = finder.findRequiredView(source, R.id.btn_rb_cutsthrow, "field 'btnRbCutsthrow' and method 'onClick'");
    target.btnRbCutsthrow = finder.castView(view, R.id.btn_rb_cutsthrow, "field 'btnRbCutsthrow'", RadioButton.class);
    view2131558683 = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still within the same frame, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rb_mycuts, "field 'btnRbMycuts' and method 'onClick'");
    target.btnRbMycuts = finder.castView(view, R.id.btn_rb_mycuts, "field 'btnRbMycuts'", RadioButton.class);
    view2131558684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpStandShow = finder.findRequiredViewAsType(source, R.id.vp_stand_show, "field 'vpStandShow'", ViewPager.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.rgGroup = finder.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.image_back_cuts, "field 'imageBackCuts' and method 'onClick'");
    target.imageBackCuts = finder.castView(view, R.id.image_back_cuts, "field 'imageBackCuts'", ImageView.class);
    view2131558681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRbCutsthrow = null;
    target.btnRbMycuts = null;
    target.vpStandShow = null;
    target.refreshLayout = null;
    target.rgGroup = null;
    target.imageBackCuts = null;

    view2131558683.setOnClickListener(null);
    view2131558683 = null;
    view2131558684.setOnClickListener(null);
    view2131558684 = null;
    view2131558681.setOnClickListener(null);
    view2131558681 = null;

    this.target = null;
  }
}
