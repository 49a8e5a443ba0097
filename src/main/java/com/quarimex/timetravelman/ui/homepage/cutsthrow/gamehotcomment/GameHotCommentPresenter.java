/*
 * Connects the hot-comment View to its Model: getData passes the request values to the model with
 * an anonymous callback, which turns a CommentListBean into view.onSuccess and a failure into
 * view.onFild with a fixed message.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamehotcomment;

import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.utils.homepackage.gamehotcomment.GameHotCommentUtils;

import java.util.HashMap;

public class GameHotCommentPresenter implements GameHotCommentContract.Persenter {
    private GameHotCommentContract.View view;
    private GameHotCommentContract.Model model;
    /**
     * Both collaborators are set once here and reused for every getData call, so the view given
     * here receives all results.
     */
    public GameHotCommentPresenter(GameHotCommentContract.View view, GameHotCommentContract.Model model){
        this.view=view;
        this.model=model;
    }
    @Override
    public void getData(HashMap<String, Integer> map,final String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(map,userid, device_id, token, chanle, version, device_type, new GameHotCommentUtils.HttpCallback<CommentListBean>() {
            @Override
            public void onSucess(CommentListBean commentListBean) {
                view.onSuccess(commentListBean);
            }

            @Override
            public void onFail() {
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
