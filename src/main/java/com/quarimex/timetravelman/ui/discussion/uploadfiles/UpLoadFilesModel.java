/*
 * Hands the image path list, the session values and the callback straight to postFiles on the
 * PostFilesUtils instance. The model keeps no state, so results arrive only through the callback.
 */
package com.quarimex.timetravelman.ui.discussion.uploadfiles;

import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;
import com.quarimex.timetravelman.utils.minepackage.postfiles.PostFilesUtils;

import java.util.ArrayList;

public class UpLoadFilesModel  implements UpLoadFilesContract.Model {


    @Override
    public void getData(ArrayList<String> mImgPaths, String userid, String device_id, String token_id, String chanle, int version, String device_type, PostFilesUtils.HttpCallback<ReturnUrl> callBack) {
        PostFilesUtils.getInstance().postFiles(mImgPaths,userid,device_id,token_id,chanle,version,device_type,callBack);
    }
}
