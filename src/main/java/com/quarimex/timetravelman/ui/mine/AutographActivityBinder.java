/*
 * Binds a UserAutographActivity's back image, autograph EditText, change button and colour list.
 * Taps on the back image and the button go to the shared onClick(View) along with the tapped view.
 * Unbind nulls the four fields and removes both listeners, and throws if called again.
 */
package com.quarimex.timetravelman.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class AutographActivityBinder<T extends UserAutographActivity> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are kept, because unbind needs them to remove listeners after the
   * target's fields are nulled.
   */
  private View imageBackStackView;

  private View btnChangeAutographView;

  public AutographActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'imageBackStack' and method 'onClick'");
    target.imageBackStack = finder.castView(view, R.id.image_back_stack, "field 'imageBackStack'", ImageView.class);
    imageBackStackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUserAutograph = finder.findRequiredViewAsType(source, R.id.et_user_autograph, "field 'etUserAutograph'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_change_autograph, "field 'btnChangeAutograph' and method 'onClick'");
    // The change control is cast to TextView, so the layout may use a Button or any other TextView
    // subclass there.
    target.btnChangeAutograph = finder.castView(view, R.id.btn_change_autograph, "field 'btnChangeAutograph'", TextView.class);
    btnChangeAutographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The colour list is looked up with its type only; no listener is attached here.
    target.rvAutographColorList = finder.findRequiredViewAsType(source, R.id.rv_autograph_color_list, "field 'rvAutographColorList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBackStack = null;
    target.etUserAutograph = null;
    target.btnChangeAutograph = null;
    target.rvAutographColorList = null;

    imageBackStackView.setOnClickListener(null);
    imageBackStackView = null;
    btnChangeAutographView.setOnClickListener(null);
    btnChangeAutographView = null;

    this.target = null;
  }
}
