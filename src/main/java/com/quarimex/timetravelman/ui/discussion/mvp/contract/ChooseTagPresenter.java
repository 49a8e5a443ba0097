/*
 * Presenter contract for the tag screen, with a single request for the hot-cuts list.
 */
package com.quarimex.timetravelman.ui.discussion.mvp.contract;

import com.quarimex.timetravelman.base.IBasePresenter;

public interface ChooseTagPresenter extends IBasePresenter {
    void requestHotCuts(String userId, String deviceId, String token, String channelName, int versionCode, String deviceModel);
}
