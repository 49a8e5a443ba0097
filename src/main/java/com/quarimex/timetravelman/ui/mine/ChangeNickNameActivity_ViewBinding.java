/*
 * Binds a ChangeNickNameActivity's back image, save button, new-nickname EditText and cancel
 * image. Taps on the three clickable views go to the shared onClick(View) along with the tapped
 * view. Unbind clears the four fields and the three listeners, and throws if called a second time.
 */
package com.quarimex.timetravelman.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class ChangeNickNameActivity_ViewBinding<T extends ChangeNickNameActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three holds a clickable view so unbind can remove its listener; the EditText
   * needs none.
   */
  private View imageBackStackView;

  private View btnSaveNicknameView;

  private View ivCancelImageView;

  public ChangeNickNameActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    view = finder.findRequiredView(source, R.id.btn_save_nickname, "field 'btnSaveNickname' and method 'onClick'");
    // The save control must be a Button or a subclass in the layout; any other type fails in
    // castView with this field's name.
    target.btnSaveNickname = finder.castView(view, R.id.btn_save_nickname, "field 'btnSaveNickname'", Button.class);
    btnSaveNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found and typed in one call, since it gets no listener.
    target.etNewNickname = finder.findRequiredViewAsType(source, R.id.et_new_nickname, "field 'etNewNickname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cancel_image, "field 'ivCancelImage' and method 'onClick'");
    target.ivCancelImage = finder.castView(view, R.id.iv_cancel_image, "field 'ivCancelImage'", ImageView.class);
    ivCancelImageView = view;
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
    // A null target marks an earlier unbind, and throwing here keeps the listener calls below from
    // reaching the already nulled stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBackStack = null;
    target.btnSaveNickname = null;
    target.etNewNickname = null;
    target.ivCancelImage = null;

    imageBackStackView.setOnClickListener(null);
    imageBackStackView = null;
    btnSaveNicknameView.setOnClickListener(null);
    btnSaveNicknameView = null;
    ivCancelImageView.setOnClickListener(null);
    ivCancelImageView = null;

    this.target = null;
  }
}
