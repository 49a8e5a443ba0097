/*
 * Connects a View and a Model given at construction. A request passes its fields straight to the
 * Model, and an anonymous callback routes the outcome back: the bean goes to onSuccess, and a
 * failure goes to onFild with a fixed network-error message.
 */
package com.quarimex.timetravelman.ui.homepage.characterfriend;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.characterfriend.CharacterFriendUtils;

public class CharacterFriendPresenter implements CharacterFriendContract.Persenter {

    private CharacterFriendContract.View view;
    private CharacterFriendContract.Model model;
    public CharacterFriendPresenter(CharacterFriendContract.View view, CharacterFriendContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String char_id, String user_id, String userid, String device_id, String token, String chanle, int version, String device_type) {
        // Each request gets a new callback, so overlapping requests all report to the same view.
        model.getData(char_id, user_id, userid,device_id,token, chanle,version,device_type, new CharacterFriendUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // onFail carries no detail, so the View always receives the same fixed text.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
