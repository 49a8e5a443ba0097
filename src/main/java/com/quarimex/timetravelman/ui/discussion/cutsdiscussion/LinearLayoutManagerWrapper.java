/*
 * Wraps the layout pass of LinearLayoutManager in a catch, so a stale adapter count logs an error
 * instead of ending the process.
 */
package com.quarimex.timetravelman.ui.discussion.cutsdiscussion;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager that survives a layout pass running while the list behind the adapter has
 * changed without a notify call ("Inconsistency detected"): that pass is skipped instead of
 * crashing, and the next one lays the rows out.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, and any other failure from the parent layout
        // still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Nothing is retried here. The rows stay as they were until the next layout request.
            Log.e("TAG", "onLayoutChildren: " + e);
        }
    }
}
