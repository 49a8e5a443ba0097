/*
 * Defines the three roles for fetching a post's like status. The Model issues the request and
 * reports back through a result callback. The View receives either the parsed ReturnLikeStatusBean
 * or a message string. The Persenter takes the same request arguments without the callback and
 * connects the other two.
 */
package com.quarimex.timetravelman.ui.discussion.peoplelikestatus;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.discussioncontext.ReturnLikeStatusBean;
import com.quarimex.timetravelman.utils.discussionpackage.peoplelikestatus.PeopleLikeStatusUtils;

public class PeopleLikeStatusContract {

    public interface Model extends IBaseModel {
        void getData(int post_id, String userid, String device_id, String token, String channel,
                     int version, String device_type, PeopleLikeStatusUtils.HttpCallback<ReturnLikeStatusBean> httpCallback);
    }

    public interface View extends IBaseView {

        void onSuccess(ReturnLikeStatusBean returnLikeStatusBean);

        /**
         * Called with display text in place of a bean when the request fails.
         */
        void onFild(String msg);
    }

    public interface Persenter extends IBasePresenter {

        void getData(int post_id, String userid, String device_id, String token,
                     String channel, int version, String device_type);
    }
}
