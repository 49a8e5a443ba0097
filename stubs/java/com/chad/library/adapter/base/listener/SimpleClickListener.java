// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base), written for this
// project: only the members the app calls. Added with RecyclerView.addOnItemTouchListener; the
// BaseQuickAdapter on that RecyclerView reports taps to it by position (header rows not counted).
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    public static String TAG = "SimpleClickListener";

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    // Taps arrive as view clicks from the adapter, so touch events are left to the RecyclerView.
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The library's version runs a gesture detector here to find the tapped row and child
        // view; this stub detects nothing itself.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
