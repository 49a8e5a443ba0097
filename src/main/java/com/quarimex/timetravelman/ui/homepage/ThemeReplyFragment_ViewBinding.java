/*
 * Sets the RecyclerView field of ThemeReplyFragment from the layout and nulls it on unbind, which
 * may run only once.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class ThemeReplyFragment_ViewBinding<T extends ThemeReplyFragment> implements Unbinder {
  protected T target;

  public ThemeReplyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout lacks the id or holds another view type there.
    target.rvThemeReply = finder.findRequiredViewAsType(source, R.id.rv_theme_reply, "field 'rvThemeReply'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvThemeReply = null;

    this.target = null;
  }
}
