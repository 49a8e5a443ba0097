/*
 * Binds the WebView and refresh layout of WebDiscussionFragment by id. Both lookups are required
 * and typed, so a missing or mismatched view fails at bind time. unbind only clears the two fields
 * and the target, since no listeners are attached, and a second call throws.
 */
package com.quarimex.timetravelman.ui.discussion;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.timetravelman.R;

public class WebDiscussionFragment_ViewBinding<T extends WebDiscussionFragment> implements Unbinder {
  protected T target;

  public WebDiscussionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.disscussionWebview = finder.findRequiredViewAsType(source, R.id.disscussion_webview, "field 'disscussionWebview'", WebView.class);
    target.recylayout = finder.findRequiredViewAsType(source, R.id.recylayout, "field 'recylayout'", RecyclerRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.disscussionWebview = null;
    target.recylayout = null;

    this.target = null;
  }
}
