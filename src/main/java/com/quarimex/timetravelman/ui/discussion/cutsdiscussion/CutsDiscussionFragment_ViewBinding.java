/*
 * Binds CutsDiscussionFragment's single RecyclerView field. There are no listeners, so unbind only
 * nulls that field and target, and it throws if called twice.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quarimex.timetravelman.R;

public class CutsDiscussionFragment_ViewBinding<T extends CutsDiscussionFragment> implements Unbinder {
  protected T target;

  /**
   * target need not be final here, because no anonymous listener captures it.
   */
  public CutsDiscussionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyDiscussion = finder.findRequiredViewAsType(source, R.id.recy_discussion, "field 'recyDiscussion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyDiscussion = null;

    this.target = null;
  }
}
