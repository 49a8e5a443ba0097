/*
 * Builds three centred text tips once. It shows or hides them by adding or removing them as
 * footers of the activity's HeaderViewRecyclerAdapter, while full-screen loading toggles the
 * activity's refresh layout instead. Adding a footer that is already present does nothing, and so
 * does removing an absent one, so every show and hide may be called repeatedly.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.tips;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.GameCommentActivity;
import com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.HeaderViewRecyclerAdapter;

/**
 * The comment list's tips, shown as footers under the comments: "loading more", "no comments
 * yet" and a load error that retries on tap. A full-screen loading shows the pull-to-refresh
 * spinner instead.
 */
public class DefaultTipsHelper implements TipsHelper {
    private final GameCommentActivity activity;
    private final TextView hasMoreView;
    private final TextView emptyView;
    private final TextView errorView;

    public DefaultTipsHelper(GameCommentActivity activity) {
        this.activity = activity;
        // The tips are created once and reused, so each view keeps the same footer type every time
        // it returns.
        hasMoreView = tip("加载中...");
        emptyView = tip("还没有评论哦");
        errorView = tip("加载失败,点击重试");
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                // The error footer is taken away before the retry so it does not stay under the
                // list during the new load.
                DefaultTipsHelper.this.activity.refresh();
            }
        });
    }

    private TextView tip(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Converts twelve density-independent pixels to real pixels: at density 2.0 that is (int)
        // 24.0 = 24 px on every side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void show(View view) {
        HeaderViewRecyclerAdapter adapter = activity.getHeaderAdapter();
        // Until the activity has created its adapter the call is skipped, so a tip shown that
        // early is lost rather than queued.
        if (adapter != null) {
            adapter.addFooterView(view);
        }
    }

    private void hide(View view) {
        HeaderViewRecyclerAdapter adapter = activity.getHeaderAdapter();
        if (adapter != null) {
            adapter.removeFooterView(view);
        }
    }

    @Override
    public void hideEmpty() {
        hide(emptyView);
    }

    @Override
    public void hideError() {
        hide(errorView);
    }

    @Override
    public void hideLoading() {
        activity.getRecyclerRefreshLayout().setRefreshing(false);
    }

    @Override
    public void hideHasMore() {
        hide(hasMoreView);
    }

    @Override
    public void showEmpty() {
        show(emptyView);
    }

    @Override
    public void showError(boolean isNetwork, Throwable tr) {
        // An error first ends both kinds of loading so that only the error tip remains; the toast
        // appears only for network failures.
        hideLoading();
        hideHasMore();
        if (isNetwork) {
            Toast.makeText(activity, "网络状态不佳,请稍后再试....", Toast.LENGTH_SHORT).show();
        }
        show(errorView);
    }

    @Override
    public void showLoading(boolean isFullScreenLoading) {
        if (isFullScreenLoading) {
            activity.getRecyclerRefreshLayout().setRefreshing(true);
        } else {
            showHasMore();
        }
    }

    @Override
    public void showHasMore() {
        show(hasMoreView);
    }
}
