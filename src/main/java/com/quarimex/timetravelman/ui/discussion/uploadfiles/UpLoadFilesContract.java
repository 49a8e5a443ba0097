/*
 * Declares the roles for uploading a list of local image paths along with the session and device
 * values. The presenter starts the upload, and the model also receives a PostFilesUtils callback.
 * The view gets a ReturnUrl on success or a message string on failure.
 */
package com.quarimex.timetravelman.ui.discussion.uploadfiles;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.utils.minepackage.postfiles.PostFilesUtils;

import java.util.ArrayList;

public class UpLoadFilesContract {

        public interface View extends IBaseView {

            public void onSuccess(ReturnUrl returnUrl);

            public void onFild(String message);

        }

        public  interface  Model extends IBaseModel {
            public  void getData(ArrayList<String> mImgPaths, String userid, String device_id, String token_id, String chanle, int version, String device_type,
                    PostFilesUtils.HttpCallback<ReturnUrl> callBack);
        }

        public  interface  Persenter extends IBasePresenter {
            public  void getData(ArrayList<String> mImgPaths, String userid, String device_id, String token_id, String chanle, int version, String deivce_type);
        }
    }
