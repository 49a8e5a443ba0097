/*
 * ButterKnife binding for BindPhoneActivity: the constructor looks up the five views, stores them
 * in the activity's fields and routes clicks on the back image, send label and submit button to
 * the activity's onClick. It keeps the three clickable views so unbind can detach their listeners,
 * then nulls every field, after which the binding cannot be used again.
 */
package com.quarimex.timetravelman.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131558532;

  private View view2131558535;

  private View view2131558537;

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is absent from the source, using
   * the quoted field and method names in the message.
   */
  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'imageBackStack' and method 'onClick'");
    target.imageBackStack = finder.castView(view, R.id.image_back_stack, "field 'imageBackStack'", ImageView.class);
    view2131558532 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneNummber = finder.findRequiredViewAsType(source, R.id.et_phone_nummber, "field 'etPhoneNummber'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_send_phone_code, "field 'tvSendPhoneCode' and method 'onClick'");
    target.tvSendPhoneCode = finder.castView(view, R.id.tv_send_phone_code, "field 'tvSendPhoneCode'", TextView.class);
    view2131558535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneCode = finder.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_post_code, "field 'btnPostCode' and method 'onClick'");
    target.btnPostCode = finder.castView(view, R.id.btn_post_code, "field 'btnPostCode'", Button.class);
    view2131558537 = view;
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
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBackStack = null;
    target.etPhoneNummber = null;
    target.tvSendPhoneCode = null;
    target.etPhoneCode = null;
    target.btnPostCode = null;

    // Removing the listeners releases the anonymous classes that hold target.
    view2131558532.setOnClickListener(null);
    view2131558532 = null;
    view2131558535.setOnClickListener(null);
    view2131558535 = null;
    view2131558537.setOnClickListener(null);
    view2131558537 = null;

    this.target = null;
  }
}
