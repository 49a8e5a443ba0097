/*
 * Adapts UpLoadFilesPresenter to the post screen. Results reach the PostDiscussionView through a
 * callback built in the constructor. uploadImages turns the files into path strings before it
 * calls the inherited getData.
 */
package com.quarimex.timetravelman.ui.discussion.mvp;

import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.DiscussionModel;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.IDiscussionPresenter;
import com.quarimex.timetravelman.ui.discussion.mvp.contract.PostDiscussionView;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesContract;
import com.quarimex.timetravelman.ui.discussion.uploadfiles.UpLoadFilesPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * UpLoadFilesPresenter taking files instead of paths and answering a PostDiscussionView.
 */
public class DiscussionPresenter extends UpLoadFilesPresenter implements IDiscussionPresenter {

    public DiscussionPresenter(final PostDiscussionView view, DiscussionModel model) {
        // onSuccess becomes onUploadResult and onFild becomes onUploadError on the given view.
        super(new UpLoadFilesContract.View() {
            @Override
            public void onSuccess(ReturnUrl returnUrl) {
                view.onUploadResult(returnUrl);
            }

            @Override
            public void onFild(String message) {
                view.onUploadError(message);
            }
        }, model);
    }

    @Override
    public void uploadImages(List<File> files, String userId, String deviceId, String token, String channelName, int versionCode, String deviceModel) {
        // The paths keep the order of the files, and a File made from /sdcard/pic/a.jpg gives that
        // same string. An empty list sends an empty path list on.
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        getData(paths, userId, deviceId, token, channelName, versionCode, deviceModel);
    }
}
