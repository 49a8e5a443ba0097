/*
 * Presenter contract for posting a discussion: it uploads a list of picture files along with the
 * user and device values.
 */
package com.quarimex.timetravelman.ui.discussion.mvp.contract;

import com.quarimex.timetravelman.base.IBasePresenter;

import java.io.File;
import java.util.List;

public interface IDiscussionPresenter extends IBasePresenter {
    void uploadImages(List<File> files, String userId, String deviceId, String token, String channelName, int versionCode, String deviceModel);
}
