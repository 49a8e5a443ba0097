/*
 * Connects HomePageActivity to its three radio buttons, their RadioGroup and the fragment frame.
 * Each button's clicks go to the activity's onClick(View), which tells them apart by the view
 * passed. unbind clears the five fields and the three listeners, and it may run only once.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the clickable views separately, so the listeners can still be removed once the
   * target fields are null.
   */
  private View btnRbTaolunView;

  private View btnRbCutstView;

  private View btnRbMeView;

  public HomePageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_rb_taolun, "field 'btnRbTaolun' and method 'onClick'");
    target.btnRbTaolun = finder.castView(view, R.id.btn_rb_taolun, "field 'btnRbTaolun'", RadioButton.class);
    btnRbTaolunView = view;
    // Each button gets a plain click listener, not a checked-change listener on the group, so a
    // click on the button that is already checked still reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rb_cutst, "field 'btnRbCutst' and method 'onClick'");
    target.btnRbCutst = finder.castView(view, R.id.btn_rb_cutst, "field 'btnRbCutst'", RadioButton.class);
    btnRbCutstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rb_me, "field 'btnRbMe' and method 'onClick'");
    target.btnRbMe = finder.castView(view, R.id.btn_rb_me, "field 'btnRbMe'", RadioButton.class);
    btnRbMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group and the frame have no handlers and are only typed lookups.
    target.rgBtnGroup = finder.findRequiredViewAsType(source, R.id.rg_btn_group, "field 'rgBtnGroup'", RadioGroup.class);
    target.frameLayoutFragment = finder.findRequiredViewAsType(source, R.id.frame_layout_fragment, "field 'frameLayoutFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRbTaolun = null;
    target.btnRbCutst = null;
    target.btnRbMe = null;
    target.rgBtnGroup = null;
    target.frameLayoutFragment = null;

    // Listeners are dropped so the views no longer hold the activity.
    btnRbTaolunView.setOnClickListener(null);
    btnRbTaolunView = null;
    btnRbCutstView.setOnClickListener(null);
    btnRbCutstView = null;
    btnRbMeView.setOnClickListener(null);
    btnRbMeView = null;

    this.target = null;
  }
}
