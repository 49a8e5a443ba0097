/*
 * Binds LoginActivity's views. The constructor looks up ten views by id and stores each in a field
 * of the activity. The seven clickable ones get a debounced listener that forwards to
 * target.onClick with the clicked view, so onClick tells them apart by the view it receives.
 * unbind reverses this and may run only once: it nulls the activity's fields, detaches the
 * listeners through the View references kept here, and then clears target.
 */
package com.quarimex.timetravelman.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here, not read back from the activity, so that unbind still has
   * the view to detach its listener from after it has nulled the activity's fields.
   */
  private View tvSendPhoneCodeView;

  private View btnPostCodeView;

  private View tvIsLoginView;

  private View ivWxLoginView;

  private View ivQqLoginView;

  private View ivWbLoginView;

  private View ivXmLoginView;

  /**
   * target is final because every anonymous listener below captures it. findRequiredView throws if
   * an id is missing from source, so a layout that lacks any of these ids fails here, at binding
   * time.
   */
  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_send_phone_code, "field 'tvSendPhoneCode' and method 'onClick'");
    // castView checks that the found view is a TextView and throws an exception naming the quoted
    // field if it is not.
    target.tvSendPhoneCode = finder.castView(view, R.id.tv_send_phone_code, "field 'tvSendPhoneCode'", TextView.class);
    tvSendPhoneCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one. Its flag is shared by all such listeners, so a quick tap on a second bound
    // view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both EditTexts are bound without a listener, so only their fields are set and unbind has
    // nothing to detach for them.
    target.etPhoneNummber = finder.findRequiredViewAsType(source, R.id.et_phone_nummber, "field 'etPhoneNummber'", EditText.class);
    target.etPhoneCode = finder.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_post_code, "field 'btnPostCode' and method 'onClick'");
    target.btnPostCode = finder.castView(view, R.id.btn_post_code, "field 'btnPostCode'", Button.class);
    btnPostCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_is_login, "field 'tvIsLogin' and method 'onClick'");
    target.tvIsLogin = finder.castView(view, R.id.tv_is_login, "field 'tvIsLogin'", TextView.class);
    tvIsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linearLayout3 likewise gets only a field and no listener.
    target.linearLayout3 = finder.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'onClick'");
    target.ivWxLogin = finder.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
    ivWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onClick'");
    target.ivQqLogin = finder.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wb_login, "field 'ivWbLogin' and method 'onClick'");
    target.ivWbLogin = finder.castView(view, R.id.iv_wb_login, "field 'ivWbLogin'", ImageView.class);
    ivWbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xm_login, "field 'ivXmLogin' and method 'onClick'");
    target.ivXmLogin = finder.castView(view, R.id.iv_xm_login, "field 'ivXmLogin'", ImageView.class);
    ivXmLoginView = view;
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
    // Stops a second unbind, which would otherwise throw NullPointerException when it calls the
    // now-null saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSendPhoneCode = null;
    target.etPhoneNummber = null;
    target.etPhoneCode = null;
    target.btnPostCode = null;
    target.tvIsLogin = null;
    target.linearLayout3 = null;
    target.ivWxLogin = null;
    target.ivQqLogin = null;
    target.ivWbLogin = null;
    target.ivXmLogin = null;

    // Removing each listener breaks the path from the view back to the activity that the captured
    // target forms.
    tvSendPhoneCodeView.setOnClickListener(null);
    tvSendPhoneCodeView = null;
    btnPostCodeView.setOnClickListener(null);
    btnPostCodeView = null;
    tvIsLoginView.setOnClickListener(null);
    tvIsLoginView = null;
    ivWxLoginView.setOnClickListener(null);
    ivWxLoginView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;
    ivWbLoginView.setOnClickListener(null);
    ivWbLoginView = null;
    ivXmLoginView.setOnClickListener(null);
    ivXmLoginView = null;

    // Cleared last; this is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
