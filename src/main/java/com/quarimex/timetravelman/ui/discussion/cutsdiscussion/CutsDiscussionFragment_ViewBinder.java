/*
 * Lets ButterKnife bind CutsDiscussionFragment by wrapping target, finder and source in a
 * CutsDiscussionFragment_ViewBinding returned as the Unbinder.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CutsDiscussionFragment_ViewBinder implements ViewBinder<CutsDiscussionFragment> {

    @Override
    public Unbinder bind(Finder finder, CutsDiscussionFragment target, Object source) {
        return new CutsDiscussionFragment_ViewBinding<>(target, finder, source);
    }

}
