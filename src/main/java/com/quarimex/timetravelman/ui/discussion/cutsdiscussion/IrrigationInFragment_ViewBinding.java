/*
 * Binds IrrigationInFragment's recyIrrigationln RecyclerView from source and clears it in unbind,
 * which throws IllegalStateException on a second call.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class IrrigationInFragment_ViewBinding<T extends IrrigationInFragment> implements Unbinder {
  protected T target;

  public IrrigationInFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if recy_irrigationln is missing from source or is not a
    // RecyclerView.
    target.recyIrrigationln = finder.findRequiredViewAsType(source, R.id.recy_irrigationln, "field 'recyIrrigationln'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyIrrigationln = null;

    this.target = null;
  }
}
