/*
 * Connects a view to a model for the image upload. getData passes the path list and session values
 * to the model with an anonymous callback that forwards the ReturnUrl or a failure to the view.
 * Both the view and the model are fixed at construction.
 */
package com.quarimex.timetravelman.ui.discussion.uploadfiles;

import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.utils.minepackage.postfiles.PostFilesUtils;

import java.util.ArrayList;

public class UpLoadFilesPresenter implements UpLoadFilesContract.Persenter {

    private  UpLoadFilesContract.View view;
    private  UpLoadFilesContract.Model model;

    public UpLoadFilesPresenter(UpLoadFilesContract.View view, UpLoadFilesContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(ArrayList<String> mImgPaths, String userid, String device_id, String token_id, String chanle, int version, String deivce_type) {
        model.getData(mImgPaths, userid, device_id, token_id, chanle, version, deivce_type, new PostFilesUtils.HttpCallback<ReturnUrl>() {
            @Override
            public void onSucess(ReturnUrl returnUrl) {
                view.onSuccess(returnUrl);
            }

            @Override
            public void onFail() {
                // The failure callback has no arguments, so every failed upload shows the view the
                // same fixed network-error text.
                view.onFild("网络错误,请重新尝试");

            }
        });
    }
}
