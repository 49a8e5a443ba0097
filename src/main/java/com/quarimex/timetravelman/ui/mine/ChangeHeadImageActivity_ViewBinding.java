/*
 * Binds a ChangeHeadImageActivity's back image, nickname text, round head image and two clickable
 * rows. Taps on the back image and both rows go to the shared onClick(View) along with the tapped
 * view. Unbind clears the five fields, then the three listeners held in this class, then the
 * target, and throws if run twice.
 */
package com.quarimex.timetravelman.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeHeadImageActivity_ViewBinding<T extends ChangeHeadImageActivity> implements Unbinder {
  protected T target;

  /**
   * One stored view per click listener; the text and the head image have neither.
   */
  private View imageBackStackView;

  private View linearChangeNicknameView;

  private View linearlayoutChangeHeadImageView;

  public ChangeHeadImageActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    // The layout must hold a CircleImageView under this id, or the typed lookup fails with this
    // field's name.
    target.ciImageHead = finder.findRequiredViewAsType(source, R.id.ci_image_head, "field 'ciImageHead'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.linear_change_nickname, "field 'linearChangeNickname' and method 'onClick'");
    // The rows are cast to LinearLayout, so the layout must declare them as that class or a
    // subclass.
    target.linearChangeNickname = finder.castView(view, R.id.linear_change_nickname, "field 'linearChangeNickname'", LinearLayout.class);
    linearChangeNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_change_head_image, "field 'linearlayoutChangeHeadImage' and method 'onClick'");
    // Wired the same way as the nickname row: both reach the same onClick, which receives the
    // tapped row as its argument.
    target.linearlayoutChangeHeadImage = finder.castView(view, R.id.linearlayout_change_head_image, "field 'linearlayoutChangeHeadImage'", LinearLayout.class);
    linearlayoutChangeHeadImageView = view;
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

    target.imageBackStack = null;
    target.tvNickName = null;
    target.ciImageHead = null;
    target.linearChangeNickname = null;
    target.linearlayoutChangeHeadImage = null;

    // Listeners are removed through the stored views because the matching fields were nulled
    // above.
    imageBackStackView.setOnClickListener(null);
    imageBackStackView = null;
    linearChangeNicknameView.setOnClickListener(null);
    linearChangeNicknameView = null;
    linearlayoutChangeHeadImageView.setOnClickListener(null);
    linearlayoutChangeHeadImageView = null;

    this.target = null;
  }
}
