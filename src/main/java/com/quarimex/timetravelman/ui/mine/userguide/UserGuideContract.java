/*
 * Defines the three roles for fetching the user guide. The presenter takes a version number,
 * device_id and chanle, the model passes them with a callback to UserGuideUtils, and the view gets
 * a UserGuideBean or an error message.
 */
package com.quarimex.timetravelman.ui.mine.userguide;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.UserGuideBean;
import com.quarimex.timetravelman.utils.minepackage.userguide.UserGuideUtils;

public class UserGuideContract {
    public interface Model extends IBaseModel {

        //发送请求需要的
        void getData(int ver, String device_id, String chanle, UserGuideUtils.HttpCallback<UserGuideBean>callback);
    }

    public interface View extends IBaseView {

        //网络访问正常获取数据
        void onSuccess(UserGuideBean userGuideBean);
        //获取数据失败
        void onFild(String erroMessage);


    }

    /**
     * Unlike the other contracts, this request sends no user_id or platform, only the int version
     * and two strings.
     */
    public interface Persenter extends IBasePresenter {

        //获取用户指南需要的
        void getData( int ver, String device_id, String chanle );

    }
}
