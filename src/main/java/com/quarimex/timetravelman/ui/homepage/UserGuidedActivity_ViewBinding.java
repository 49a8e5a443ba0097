/*
 * Assigns the activity's WebView and root RelativeLayout fields by id when constructed, and fails
 * if either view is missing or has another type. unbind nulls both fields and then drops the
 * target.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class UserGuidedActivity_ViewBinding<T extends UserGuidedActivity> implements Unbinder {
  protected T target;

  public UserGuidedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webViewUserguided = finder.findRequiredViewAsType(source, R.id.webView_userguided, "field 'webViewUserguided'", WebView.class);
    target.activityUserGuided = finder.findRequiredViewAsType(source, R.id.activity_user_guided, "field 'activityUserGuided'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of this method, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewUserguided = null;
    target.activityUserGuided = null;

    this.target = null;
  }
}
