/*
 * Binds the WebView and the ivCanleMail image of NoticePageActivity to its fields, and sends the
 * image's clicks to the no-argument onClick(). unbind undoes this once and throws on a repeat.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class NoticePageActivity_ViewBinding<T extends NoticePageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after the field is cleared.
   */
  private View ivCanleMailView;

  public NoticePageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.wvNoticePage = finder.findRequiredViewAsType(source, R.id.wv_notice_page, "field 'wvNoticePage'", WebView.class);
    // The untyped lookup lets the same view be cast for the field and given the listener. A
    // missing id throws here.
    view = finder.findRequiredView(source, R.id.iv_canle_mail, "field 'ivCanleMail' and method 'onClick'");
    target.ivCanleMail = finder.castView(view, R.id.iv_canle_mail, "field 'ivCanleMail'", ImageView.class);
    ivCanleMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvNoticePage = null;
    target.ivCanleMail = null;

    ivCanleMailView.setOnClickListener(null);
    ivCanleMailView = null;

    this.target = null;
  }
}
