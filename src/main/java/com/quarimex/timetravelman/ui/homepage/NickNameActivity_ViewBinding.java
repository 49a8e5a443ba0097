/*
 * Fills NickNameActivity's three view fields from the layout and wires btn_que_name to onClick;
 * unbind clears them all, detaches the listener and may run only once.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class NickNameActivity_ViewBinding<T extends NickNameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View view2131558636;

  public NickNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etNickName = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_que_name, "field 'btnQueName' and method 'onClick'");
    target.btnQueName = finder.castView(view, R.id.btn_que_name, "field 'btnQueName'", Button.class);
    view2131558636 = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // so a quick double tap sends one nickname request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvRepetNick = finder.findRequiredViewAsType(source, R.id.tv_repet_nick, "field 'tvRepetNick'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNickName = null;
    target.btnQueName = null;
    target.tvRepetNick = null;

    view2131558636.setOnClickListener(null);
    view2131558636 = null;

    this.target = null;
  }
}
