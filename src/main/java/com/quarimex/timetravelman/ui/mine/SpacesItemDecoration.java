/*
 * Adds equal left, right and bottom spacing around every RecyclerView item, and top spacing only
 * above the item at position 0, so items are separated by one space.
 */
package com.quarimex.timetravelman.ui.mine;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 功能描述：自定义RecyclerView分割线
 */


public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    public SpacesItemDecoration(int space){
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only the first item gets a top gap, so the space is not doubled between stacked rows.
        if(parent.getChildPosition(view) == 0)
            outRect.top = space;
    }
}
