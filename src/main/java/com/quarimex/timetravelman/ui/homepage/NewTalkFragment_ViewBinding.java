/*
 * Looks up the RecyclerRefreshLayout and the WebView of a NewTalkFragment by id into its fields,
 * and clears them on unbind, which throws if called twice. No click handlers are wired.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quarimex.timetravelman.R;

public class NewTalkFragment_ViewBinding<T extends NewTalkFragment> implements Unbinder {
  protected T target;

  /**
   * Here target is not final, since no listener captures it.
   */
  public NewTalkFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recylayoutLayout = finder.findRequiredViewAsType(source, R.id.recylayoutLayout, "field 'recylayoutLayout'", RecyclerRefreshLayout.class);
    target.webViewTalk = finder.findRequiredViewAsType(source, R.id.web_view_talk, "field 'webViewTalk'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recylayoutLayout = null;
    target.webViewTalk = null;

    this.target = null;
  }
}
