/*
 * Links the comment view to the model: each getData call is passed on with a callback that gives a
 * parsed list to view.onSuccess and turns any failure into view.onFild. It keeps only the view and
 * model from its constructor.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.utils.gamecommentlist.GameCommentUtils;

import java.util.HashMap;

public class GameCommentPresenter implements GameCommentContract.Persenter {
    private GameCommentContract.View view;
    private GameCommentContract.Model model;

    public GameCommentPresenter(GameCommentContract.View view,GameCommentContract.Model model) {
        this.view=view;
        this.model=model;
    }

    @Override
    public void getData(HashMap<String, Integer> params,String userid, String device_id,String token,
                        String chanle,int version,String device_type) {
        model.getData(params,userid, device_id, token, chanle, version, device_type, new GameCommentUtils.HttpCallback<CommentListBean>() {
            @Override
            public void onSucess(CommentListBean commentListBean) {
                view.onSuccess(commentListBean);
            }

            @Override
            public void onFail() {
                // GameCommentActivity ignores this text and shows its own toast.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
