/*
 * Binds ChooseTagActivity's TagFlowLayout and three clickable views: testButton, btnCanle and
 * textRemoveAllView. Their debounced listeners all call target.onClick with the clicked view, so
 * one handler dispatches on it. unbind reverses this once: it nulls four fields, detaches three
 * listeners through the saved views, and then clears target.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChooseTagActivityUnbinder<T extends ChooseTagActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  protected T target;

  private View testButtonView;

  private View btnCanleView;

  private View textRemoveAllViewView;

  /**
   * target is final so the listeners can capture it. A missing id in source throws before the
   * constructor finishes, which leaves the views bound so far set on the activity.
   */
  public ChooseTagActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Bound first and without a listener. The type check makes binding fail if the view under
    // id_flowlayout is not a TagFlowLayout.
    target.idFlowlayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    view = finder.findRequiredView(source, R.id.test_button, "field 'testButton' and method 'onClick'");
    target.testButton = finder.castView(view, R.id.test_button, "field 'testButton'", Button.class);
    testButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_canle, "field 'btnCanle' and method 'onClick'");
    target.btnCanle = finder.castView(view, R.id.btn_canle, "field 'btnCanle'", Button.class);
    btnCanleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_remove_all_view, "field 'textRemoveAllView' and method 'onClick'");
    target.textRemoveAllView = finder.castView(view, R.id.text_remove_all_view, "field 'textRemoveAllView'", TextView.class);
    textRemoveAllViewView = view;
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
    // A second unbind stops here, before the saved views, which are already null, are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idFlowlayout = null;
    target.testButton = null;
    target.btnCanle = null;
    target.textRemoveAllView = null;

    // Listeners are removed after the fields are nulled; this works because the saved view
    // references are separate from the activity's fields.
    testButtonView.setOnClickListener(null);
    testButtonView = null;
    btnCanleView.setOnClickListener(null);
    btnCanleView = null;
    textRemoveAllViewView.setOnClickListener(null);
    textRemoveAllViewView = null;

    this.target = null;
  }
}
