/*
 * Joins the game-list View and Model: getData sends the request values to the model together with
 * an anonymous callback that passes a GameListBean to view.onSuccess or reports failure through
 * view.onFild.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.homepagereclive;

import com.quarimex.timetravelman.bean.homepage.GameListBean;
import com.quarimex.timetravelman.utils.homepackage.gamelist.GameListUtils;

public class GameListPresenter implements GameListContract.Persenter{
    private GameListContract.View view;
    private GameListContract.Model  model;
    public  GameListPresenter(GameListContract.View view,GameListContract.Model  model){
        this.view=view;
        this.model=model;
    }

    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(userid, device_id, token, chanle, version, device_type, new GameListUtils.HttpCallback<GameListBean>() {
            @Override
            public void onSucess(GameListBean gameListBean) {
                view.onSuccess(gameListBean);
            }

            @Override
            public void onFail() {
                // onFail has no parameters, so the view cannot tell failure causes apart; every
                // failure here yields this one message.
                view.onFild("网络连接错误...");
            }
        });
    }
}
