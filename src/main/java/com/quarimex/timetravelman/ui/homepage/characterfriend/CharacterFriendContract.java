/*
 * Groups the three roles for loading a character's friend data. The View gets the parsed bean or a
 * failure message. The Presenter takes the request fields from the screen. The Model performs the
 * request and reports back through a CharacterFriendUtils.HttpCallback.
 */
package com.quarimex.timetravelman.ui.homepage.characterfriend;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.characterfriend.CharacterFriendUtils;

//Process的契约类，管理View和Model的
public class CharacterFriendContract {
    /**
     * The screen calls this with the raw request fields, and the presenter passes them on to the
     * Model.
     */
    public interface Persenter extends IBasePresenter {
        //获取角色好友数据Presenter层
        void getData(String char_id, String user_id, String userid, String device_id, String token, String chanle, int version, String device_type);
    }

    public interface View extends IBaseView {
        //获取角色好友数据View层
        void onSuccess(ConnectedJavaBean connectedJavaBean);

        /**
         * Receives text ready to show rather than an error object.
         */
        void onFild(String result_msg);
    }

    /**
     * Takes the same fields as the Presenter call, plus the callback that carries the outcome
     * back.
     */
    public interface Model extends IBaseModel {
        //获取角色好友数据Process层
        void getData(String char_id, String user_id, String userid, String device_id, String token, String chanle, int version, String device_type, CharacterFriendUtils.HttpCallback<ConnectedJavaBean> callback);
    }
}
