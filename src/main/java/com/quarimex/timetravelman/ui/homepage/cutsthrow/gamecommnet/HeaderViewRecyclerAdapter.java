/*
 * Places the wrapped adapter's rows first and this adapter's footer views after them. A position p
 * below wrapped.getItemCount() belongs to the wrapped adapter; p minus that count indexes
 * footerViews. Item count, view type, holder creation and binding all split on that boundary. The
 * wrapped adapter's notifications are forwarded with positions unchanged, since its rows start at
 * 0.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and adds extra views after its rows (footers, such as the "loading more"
 * tip). The wrapped adapter's change notifications are passed on.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view types count up from here, below any type the wrapped adapter uses. Each footer
     * view keeps its own type (its index in footerTypes), so a recycled holder always carries the
     * same view.
     */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter wrapped;
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Holds every footer ever added, in first-added order, and is never shrunk. A view's index
     * here therefore stays its type offset even after removeFooterView.
     */
    private final List<View> footerTypes = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.wrapped = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is forwarded as a full refresh rather than as a moved range.
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View view) {
        // Adding a view that is already a footer does nothing, so callers may show the same footer
        // repeatedly.
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            if (!footerTypes.contains(view)) {
                footerTypes.add(view);
            }
            // The new footer is the last item: with 10 rows and now 2 footers it sits at 10 + 2 -
            // 1 = 11.
            notifyItemInserted(wrapped.getItemCount() + footerViews.size() - 1);
        }
    }

    public void removeFooterView(View view) {
        int index = footerViews.indexOf(view);
        if (index >= 0) {
            footerViews.remove(index);
            // With 10 rows, the footer at index 1 was at position 10 + 1 = 11.
            notifyItemRemoved(wrapped.getItemCount() + index);
        }
    }

    /**
     * In a grid, footers take a whole row.
     */
    public void adjustSpanSize(RecyclerView recyclerView) {
        // Any other layout manager, or none yet, leaves span sizes alone, so call this after the
        // grid manager is set.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans and 7 rows, positions 0 to 6 take 1 span each and the footer at
                    // position 7 takes all 3.
                    return position < wrapped.getItemCount() ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = wrapped.getItemCount();
        // With 10 rows, position 10 is footerViews[0]; if that view was the first ever added, its
        // type is Integer.MIN_VALUE + 0.
        return position < count ? wrapped.getItemViewType(position)
                : FOOTER_TYPE_BASE + footerTypes.indexOf(footerViews.get(position - count));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subtraction wraps for the wrapped adapter's types. Type 5 overflows to a negative
        // value and type -1 gives Integer.MAX_VALUE, so only types from MIN_VALUE up to MIN_VALUE
        // + footerTypes.size() - 1 reach the footer branch.
        int footer = viewType - FOOTER_TYPE_BASE;
        if (footer >= 0 && footer < footerTypes.size()) {
            View view = footerTypes.get(footer);
            // A view can have only one parent, so it is detached from any earlier parent before
            // the RecyclerView adopts it again.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footers need no binding, because their text and listeners live on the view itself.
        if (position < wrapped.getItemCount()) {
            wrapped.onBindViewHolder(holder, position);
        }
    }
}
