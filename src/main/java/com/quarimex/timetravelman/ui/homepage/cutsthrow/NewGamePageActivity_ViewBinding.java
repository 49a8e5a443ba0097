/*
 * On construction, finds the web view and the root layout by id in the source and assigns them to
 * the activity's fields. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class NewGamePageActivity_ViewBinding<T extends NewGamePageActivity> implements Unbinder {
  protected T target;

  public NewGamePageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name labels the error raised when the id is missing or has another type.
    target.tvWebNewGamePage = finder.findRequiredViewAsType(source, R.id.tv_web_new_game_page, "field 'tvWebNewGamePage'", WebView.class);
    target.activityNewGamePage = finder.findRequiredViewAsType(source, R.id.activity_new_game_page, "field 'activityNewGamePage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWebNewGamePage = null;
    target.activityNewGamePage = null;

    this.target = null;
  }
}
