// Stand-in for RecyclerRefreshLayout (com.dinuscxj.refresh), written for this project: only the
// members the app calls. A pull-to-refresh FrameLayout: a downward drag that starts while its
// content cannot scroll up moves the content by half the finger's distance; released at or past
// the refresh target offset it starts refreshing and calls OnRefreshListener.onRefresh().
// setRefreshing(true) only shows the refreshing state and calls no listener, as in the library.
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RecyclerRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private View refreshView;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float refreshTargetOffset;
    private float initialDownY;
    private boolean beingDragged;
    private float dragOffset;
    /** 0 before a drag, 1 while short of the target offset, 2 when past it. */
    private int pullState;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshTargetOffset = 50 * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshView(View view, ViewGroup.LayoutParams layoutParams) {
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        addView(view, new LayoutParams(layoutParams.width, layoutParams.height,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        view.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshTargetOffset(float refreshTargetOffset) {
        this.refreshTargetOffset = refreshTargetOffset;
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing == refreshing && !notify) {
            return;
        }
        this.refreshing = refreshing;
        beingDragged = false;
        if (refreshing) {
            // Moves the content to the target offset in one step, where the library animates it to
            // the refreshing position.
            moveTo(refreshTargetOffset);
            if (refreshView instanceof IRefreshStatus) {
                ((IRefreshStatus) refreshView).refreshing();
            }
            if (notify && onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else {
            if (refreshView instanceof IRefreshStatus) {
                ((IRefreshStatus) refreshView).refreshComplete();
            }
            reset();
        }
    }

    private void reset() {
        // Snaps back to 0 at once, where the library animates the return to the start position.
        moveTo(0);
        pullState = 0;
        if (refreshView instanceof IRefreshStatus) {
            ((IRefreshStatus) refreshView).reset();
        }
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(float offset) {
        dragOffset = offset;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (refreshView != null) {
            refreshView.setVisibility(offset > 0 ? VISIBLE : GONE);
            refreshView.setTranslationY(Math.max(0, offset - refreshView.getHeight()));
        }
    }

    private boolean canStartDrag() {
        View target = getTarget();
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStartDrag()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!canStartDrag()) {
                    return false;
                }
                initialDownY = ev.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (refreshing) {
                    return false;
                }
                if (!beingDragged && ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                }
                if (beingDragged) {
                    // The offset is a straight half of the finger's distance with no upper limit,
                    // so a 300 px drag gives 150 px here. The library passes the drag distance
                    // through a settable IDragDistanceConverter instead, so the pull's feel and
                    // its largest offset differ.
                    float offset = Math.max(0, (ev.getY() - initialDownY) * DRAG_RATE);
                    moveTo(offset);
                    if (refreshView instanceof IRefreshStatus) {
                        IRefreshStatus status = (IRefreshStatus) refreshView;
                        int state = offset >= refreshTargetOffset ? 2 : 1;
                        if (state != pullState) {
                            if (state == 2) {
                                status.releaseToRefresh();
                            } else {
                                status.pullToRefresh();
                            }
                        }
                        pullState = state;
                        status.pullProgress(offset, offset / refreshTargetOffset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragOffset >= refreshTargetOffset) {
                        setRefreshing(true, true);
                    } else {
                        reset();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
