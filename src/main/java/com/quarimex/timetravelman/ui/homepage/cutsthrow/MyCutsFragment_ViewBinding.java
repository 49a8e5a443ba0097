/*
 * Looks up the fragment's RecyclerView and LinearLayout by id in source and stores them on the
 * target. unbind nulls both fields and clears target.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class MyCutsFragment_ViewBinding<T extends MyCutsFragment> implements Unbinder {
  protected T target;

  public MyCutsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycleViewMycuts = finder.findRequiredViewAsType(source, R.id.recycle_view_mycuts, "field 'recycleViewMycuts'", RecyclerView.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleViewMycuts = null;
    target.linearLayout = null;

    this.target = null;
  }
}
