/*
 * Fills SmallMailBoxActivity's six view fields from the layout and sends clicks on the two tab
 * views and the close icon to its single onClick(View), which tells them apart by view id. unbind
 * reverses this: it clears the fields, detaches the three listeners and fails if called a second
 * time.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class SmallMailBoxActivity_ViewBinding<T extends SmallMailBoxActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners; the views
   * without listeners need no such reference.
   */
  private View view2131558684;

  private View view2131558685;

  private View view2131558639;

  public SmallMailBoxActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, because the same object is both cast into the field and
    // given a listener.
    view = finder.findRequiredView(source, R.id.rb_system_message, "field 'rbSystemMessage' and method 'onClick'");
    target.rbSystemMessage = finder.castView(view, R.id.rb_system_message, "field 'rbSystemMessage'", TextView.class);
    view2131558684 = view;
    // The tapped view is passed on so onClick can switch on its id; repeat clicks that arrive
    // before the first is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_theme_reply, "field 'tvThemeReply' and method 'onClick'");
    target.tvThemeReply = finder.castView(view, R.id.tv_theme_reply, "field 'tvThemeReply'", TextView.class);
    view2131558685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSystemCount = finder.findRequiredViewAsType(source, R.id.tv_system_count, "field 'tvSystemCount'", TextView.class);
    target.tvReplyCount = finder.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_canle_mail, "field 'ivCanleMail' and method 'onClick'");
    target.ivCanleMail = finder.castView(view, R.id.iv_canle_mail, "field 'ivCanleMail'", ImageView.class);
    view2131558639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flShowMessage = finder.findRequiredViewAsType(source, R.id.fl_show_message, "field 'flShowMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbSystemMessage = null;
    target.tvThemeReply = null;
    target.tvSystemCount = null;
    target.tvReplyCount = null;
    target.ivCanleMail = null;
    target.flShowMessage = null;

    view2131558684.setOnClickListener(null);
    view2131558684 = null;
    view2131558685.setOnClickListener(null);
    view2131558685 = null;
    view2131558639.setOnClickListener(null);
    view2131558639 = null;

    this.target = null;
  }
}
