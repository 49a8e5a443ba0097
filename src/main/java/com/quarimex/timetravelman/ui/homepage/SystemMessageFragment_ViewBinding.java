/*
 * Sets the RecyclerView field of SystemMessageFragment from the layout and clears it on unbind. A
 * second unbind throws, since the target is then null.
 */
package com.quarimex.timetravelman.ui.homepage;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class SystemMessageFragment_ViewBinding<T extends SystemMessageFragment> implements Unbinder {
  protected T target;

  public SystemMessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at once if the id is absent or the view is not a RecyclerView.
    target.rvSystemMessage = finder.findRequiredViewAsType(source, R.id.rv_system_message, "field 'rvSystemMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSystemMessage = null;

    this.target = null;
  }
}
