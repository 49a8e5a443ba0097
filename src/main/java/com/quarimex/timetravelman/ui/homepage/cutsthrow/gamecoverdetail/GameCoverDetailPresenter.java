/*
 * Connects a cover-detail view to its model, both passed in through the constructor. getData hands
 * the request fields to the model along with a callback that passes a successful bean straight to
 * the view's onSuccess.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecoverdetail;

import com.quarimex.timetravelman.bean.homepage.GameCoverDetailBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameCoverDeatilUtils;

import java.util.HashMap;

public class GameCoverDetailPresenter implements GameCoverDetailContract.Persenter {
    private GameCoverDetailContract.Model model;
    private GameCoverDetailContract.View view;

    public GameCoverDetailPresenter(GameCoverDetailContract.View view, GameCoverDetailContract.Model model) {
        this.view=view;
        this.model=model;
    }

    @Override
    public void getData(HashMap<String, Integer> param, String userid, String device_id, String token, String chanle,int versionCode, String device_type) {
        model.getData(param,userid,device_id,token,chanle, versionCode,device_type, new GameCoverDeatilUtils.HttpCallback<GameCoverDetailBean>() {
            @Override
            public void onSucess(GameCoverDetailBean coverDetailBean) {
                view.onSuccess(coverDetailBean);
            }

            @Override
            public void onFail() {
                // onFail carries no detail, so every failure reaches the view as this same fixed
                // network-error message.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }


}
