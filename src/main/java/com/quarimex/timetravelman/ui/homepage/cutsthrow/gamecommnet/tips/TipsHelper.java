/*
 * Declares paired show and hide calls for four list-screen states: empty, error, loading and no
 * more items. showError is told whether the failure came from the network and gets the throwable,
 * and showLoading is told whether to cover the whole layout.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet.tips;

public interface TipsHelper {
    /**
     * 隐藏无数据提示
     */
    void hideEmpty();

    /**
     * 隐藏错误
     */
    void hideError();

    /**
     * 隐藏加载中提示
     */
    void hideLoading();

    /**
     * 隐藏底部没有更多的提示
     */
    void hideHasMore();

    /**
     * 显示无数据提示
     */
    public void showEmpty();

    /**
     * 显示异常
     */
    public void showError(boolean isNetwork, Throwable tr);

    /**
     * 显示加载中提示
     *
     * @param isFullScreenLoading 是否为全布局显示加载中提示
     */
    public void showLoading(boolean isFullScreenLoading);

    /**
     * 显示没有更多
     */
    void showHasMore();
}
