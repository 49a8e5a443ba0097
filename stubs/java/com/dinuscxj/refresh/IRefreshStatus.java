// Stand-in for RecyclerRefreshLayout (com.dinuscxj.refresh), written for this project: the
// interface a custom refresh view implements to follow the pull.
package com.dinuscxj.refresh;

public interface IRefreshStatus {

    void reset();

    void refreshing();

    void refreshComplete();

    void pullToRefresh();

    void releaseToRefresh();

    void pullProgress(float pullDistance, float pullProgress);
}
