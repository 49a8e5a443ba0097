/*
 * Sets the RecyclerView field of CutsStandFragment from the layout and clears it on unbind, which
 * throws if run a second time.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class CutsStandFragment_ViewBinding<T extends CutsStandFragment> implements Unbinder {
  protected T target;

  public CutsStandFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws at once if the id is missing or the view is not a RecyclerView.
    target.rlCutsStand = finder.findRequiredViewAsType(source, R.id.rl_cuts_stand, "field 'rlCutsStand'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCutsStand = null;

    this.target = null;
  }
}
