// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base), written for this
// project: only the members the app calls. One type parameter; rows are bound through convert.
// Header views sit in one header row at position 0; a loading row at the end asks the
// RequestLoadMoreListener for the next page when it is bound.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected static String TAG = BaseQuickAdapter.class.getSimpleName();

    private static final int CONTENT_VIEW = 0;
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;

    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    // Load-more is on from setOnLoadMoreListener until loadComplete; openLoadMore turns it on again.
    private boolean mNextLoadEnable = true;
    // Set while a requested page is awaited; as in the library, only addData and loadComplete
    // clear it (notifyDataSetChanged does not).
    private boolean mLoadingMoreEnable = false;
    private int pageSize = 1;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void addData(List<T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        mLoadingMoreEnable = false;
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout == null) {
            return;
        }
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            mHeaderLayout = null;
        }
        notifyDataSetChanged();
    }

    /** 1 while there is a header row, else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        boolean shown = isLoadMore();
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        notifyLoadingRow(shown);
    }

    /** Turns load-more on again; the loading row shows once the list holds pageSize rows. */
    public void openLoadMore(int pageSize) {
        boolean shown = isLoadMore();
        this.pageSize = pageSize;
        mNextLoadEnable = true;
        notifyLoadingRow(shown);
    }

    /** No more pages: the loading row goes away until openLoadMore. */
    public void loadComplete() {
        boolean shown = isLoadMore();
        mNextLoadEnable = false;
        mLoadingMoreEnable = false;
        notifyLoadingRow(shown);
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && mRequestLoadMoreListener != null && !mData.isEmpty()
                && mData.size() >= pageSize;
    }

    private void notifyLoadingRow(boolean wasShown) {
        boolean shown = isLoadMore();
        int position = getHeaderLayoutCount() + mData.size();
        if (wasShown && !shown) {
            notifyItemRemoved(position);
        } else if (!wasShown && shown) {
            notifyItemInserted(position);
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        if (position - getHeaderLayoutCount() >= mData.size()) {
            return LOADING_VIEW;
        }
        // Every data row gets type 0; the library asks an overridable getDefItemViewType here.
        return CONTENT_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            ViewParent old = mHeaderLayout.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(mHeaderLayout);
            }
            return new BaseViewHolder(mHeaderLayout, this);
        }
        if (viewType == LOADING_VIEW) {
            // The loading row is a bare centred ProgressBar; the library inflates its own loading
            // layout here.
            FrameLayout loading = new FrameLayout(parent.getContext());
            loading.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progress = new ProgressBar(parent.getContext());
            loading.addView(progress, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER));
            return new BaseViewHolder(loading, this);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view, this);
        // Taps reach the SimpleClickListener through these plain click and long-click listeners on
        // each row view, while the library's SimpleClickListener finds taps itself from the touch
        // events RecyclerView passes to it. A click listener that convert sets on the row view
        // replaces this one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(holder, v, OnItemClickListener.class);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return dispatch(holder, v, OnItemLongClickListener.class);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                break;
            case LOADING_VIEW:
                if (isLoadMore() && !mLoadingMoreEnable) {
                    mLoadingMoreEnable = true;
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        dispatch(holder, view, OnItemChildClickListener.class);
    }

    /**
     * Reports a tap on a row (or on one of its child views) to the listeners of that kind added
     * to the row's RecyclerView, with the row's position among the data rows.
     */
    private boolean dispatch(BaseViewHolder holder, View view, Class<?> kind) {
        ViewParent parent = holder.itemView.getParent();
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (!(parent instanceof RecyclerView) || position < 0 || position >= mData.size()) {
            return false;
        }
        boolean handled = false;
        for (RecyclerView.OnItemTouchListener listener : itemTouchListeners((RecyclerView) parent)) {
            if (!kind.isInstance(listener)) {
                continue;
            }
            SimpleClickListener l = (SimpleClickListener) listener;
            if (kind == OnItemClickListener.class) {
                l.onItemClick(this, view, position);
            } else if (kind == OnItemLongClickListener.class) {
                l.onItemLongClick(this, view, position);
            } else {
                l.onItemChildClick(this, view, position);
            }
            handled = true;
        }
        return handled;
    }

    // RecyclerView (support 28) keeps the listeners added with addOnItemTouchListener in this
    // private list and offers no getter.
    @SuppressWarnings("unchecked")
    private static List<RecyclerView.OnItemTouchListener> itemTouchListeners(RecyclerView rv) {
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            return new ArrayList<>((List<RecyclerView.OnItemTouchListener>) field.get(rv));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
