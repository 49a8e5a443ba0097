/*
 * Binds PhoneLoginActivity's three views. phoneChangeHead, a CircleImageView, and btnPhoneQue get
 * debounced listeners that both call target.onClick with the clicked view, while phoneEditName
 * only has its field filled. unbind throws if it has already run; otherwise it nulls the three
 * fields, detaches the two listeners through the saved views, and finally clears target.
 */
package com.quarimex.timetravelman.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
  protected T target;

  private View phoneChangeHeadView;

  private View btnPhoneQueView;

  public PhoneLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.phone_change_head, "field 'phoneChangeHead' and method 'onClick'");
    // castView throws, naming the field in the message, if the view under this id is not a
    // CircleImageView.
    target.phoneChangeHead = finder.castView(view, R.id.phone_change_head, "field 'phoneChangeHead'", CircleImageView.class);
    phoneChangeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneEditName = finder.findRequiredViewAsType(source, R.id.phone_edit_name, "field 'phoneEditName'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_phone_que, "field 'btnPhoneQue' and method 'onClick'");
    target.btnPhoneQue = finder.castView(view, R.id.btn_phone_que, "field 'btnPhoneQue'", Button.class);
    btnPhoneQueView = view;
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
    // target is null only after a previous unbind, so a second call fails here instead of on the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneChangeHead = null;
    target.phoneEditName = null;
    target.btnPhoneQue = null;

    phoneChangeHeadView.setOnClickListener(null);
    phoneChangeHeadView = null;
    btnPhoneQueView.setOnClickListener(null);
    btnPhoneQueView = null;

    this.target = null;
  }
}
