/*
 * Declares the view, model and presenter roles for a like request on a post. The presenter takes a
 * post id, a status and the session and device values. The model takes the same values plus a
 * PeopleLikeUtils callback. The view receives either the ConnectedJavaBean result or a failure
 * message.
 */
package com.quarimex.timetravelman.ui.discussion.replycomment.peoplelike;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.discussionpackage.peoplelike.PeopleLikeUtils;

public class PeopleLikeContract {

        public interface View extends IBaseView {

            public void onSuccess(ConnectedJavaBean connectedJavaBean);

            public void onFild(String message);

        }

        public  interface  Model extends IBaseModel {
            public  void getData(int post_id, int status, String userid, String device_id, String token, String chanle, int version, String device_type
                    ,PeopleLikeUtils.HttpCallback<ConnectedJavaBean> callBack);
        }

        public  interface  Persenter extends IBasePresenter {
            public  void getData(int post_id, int status, String userid, String device_id, String token, String chanle, int version, String device_type);
        }


    }
