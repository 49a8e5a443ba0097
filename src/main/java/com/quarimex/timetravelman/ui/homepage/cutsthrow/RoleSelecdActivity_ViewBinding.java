/*
 * Binds the role-selection screen's text, image and button views into the target activity's fields
 * and routes clicks on both buttons to the activity's single onClick method. The constructor looks
 * up each view by id in source through Finder and keeps the two button views so their listeners
 * can be removed later. unbind reverses all of it and may run only once per binding.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class RoleSelecdActivity_ViewBinding<T extends RoleSelecdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach the click listener from the same view even though it nulls
   * target.btnRoleQue first.
   */
  private View btnRoleQueView;

  private View btnRoleJujueView;

  public RoleSelecdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvRoleName = finder.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.tvInvite = finder.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_role_que, "field 'btnRoleQue' and method 'onClick'");
    target.btnRoleQue = finder.castView(view, R.id.btn_role_que, "field 'btnRoleQue'", Button.class);
    btnRoleQueView = view;
    // Both buttons call the same target.onClick, so that method has to tell them apart by the view
    // passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_role_jujue, "field 'btnRoleJujue' and method 'onClick'");
    target.btnRoleJujue = finder.castView(view, R.id.btn_role_jujue, "field 'btnRoleJujue'", Button.class);
    btnRoleJujueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRoleHeadImage = finder.findRequiredViewAsType(source, R.id.iv_role_head_image, "field 'ivRoleHeadImage'", ImageView.class);
    target.ivRoleBackImage = finder.findRequiredViewAsType(source, R.id.iv_role_back_image, "field 'ivRoleBackImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops a second call from reaching the
    // already-nulled button views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRoleName = null;
    target.tvInvite = null;
    target.tvDesc = null;
    target.btnRoleQue = null;
    target.btnRoleJujue = null;
    target.ivRoleHeadImage = null;
    target.ivRoleBackImage = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the activity reachable.
    btnRoleQueView.setOnClickListener(null);
    btnRoleQueView = null;
    btnRoleJujueView.setOnClickListener(null);
    btnRoleJujueView = null;

    this.target = null;
  }
}
