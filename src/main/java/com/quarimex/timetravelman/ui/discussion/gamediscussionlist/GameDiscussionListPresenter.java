/*
 * Connects the game-discussion list view to its model. getData forwards the map and request
 * parameters to the model with an anonymous callback. That callback sends a successful
 * GameDiscussionListBean to view.onSuccess, and on failure calls view.onFild with a fixed
 * network-error message.
 */
package com.quarimex.timetravelman.ui.discussion.gamediscussionlist;

import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.utils.homepackage.gamediscussionlist.GameDiscussionListUtils;

import java.util.HashMap;

public class GameDiscussionListPresenter implements GameDiscussionListContract.Persenter {
    private GameDiscussionListContract.View view;
    private GameDiscussionListContract.Model model;

    /**
     * Keeps the given view and model as-is; getData uses both without checks, so both must be
     * non-null.
     */
    public GameDiscussionListPresenter(GameDiscussionListContract.View view, GameDiscussionListContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(HashMap<String, Integer> map, String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(map, userid, device_id, token, chanle, version, device_type, new GameDiscussionListUtils.HttpCallback<GameDiscussionListBean>() {
            @Override
            public void onSucess(GameDiscussionListBean gameDiscussionListBean) {
                view.onSuccess(gameDiscussionListBean);
            }

            @Override
            public void onFail() {
                // onFail has no parameters, so the view always gets this same retry text.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
