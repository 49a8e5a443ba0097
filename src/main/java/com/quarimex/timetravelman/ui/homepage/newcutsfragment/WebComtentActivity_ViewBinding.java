/*
 * Finds the activity's views in source through the Finder, assigns them to the activity's fields,
 * and routes back-image clicks to onClick. unbind reverses all of it and clears the click
 * listener. The constructor must run before those fields are used, and unbind works only once per
 * binding.
 */
package com.quarimex.timetravelman.ui.homepage.newcutsfragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class WebComtentActivity_ViewBinding<T extends WebComtentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can remove the listener after the target's fields are nulled.
   */
  private View imageBackStackView;

  public WebComtentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent. The description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.image_back_stack, "field 'imageBackStack' and method 'onClick'");
    target.imageBackStack = finder.castView(view, R.id.image_back_stack, "field 'imageBackStack'", ImageView.class);
    imageBackStackView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.relatLayout = finder.findRequiredViewAsType(source, R.id.relat_layout, "field 'relatLayout'", RelativeLayout.class);
    target.wbComtentPage = finder.findRequiredViewAsType(source, R.id.wb_comtent_page, "field 'wbComtentPage'", WebView.class);
    target.activityWebComtent = finder.findRequiredViewAsType(source, R.id.activity_web_comtent, "field 'activityWebComtent'", RelativeLayout.class);
    target.tvWebPageTitle = finder.findRequiredViewAsType(source, R.id.tv_web_page_title, "field 'tvWebPageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBackStack = null;
    target.relatLayout = null;
    target.wbComtentPage = null;
    target.activityWebComtent = null;
    target.tvWebPageTitle = null;

    imageBackStackView.setOnClickListener(null);
    imageBackStackView = null;

    this.target = null;
  }
}
