/*
 * Links the banner View to its Model: getData forwards the request values with an anonymous
 * callback that hands a GameListBannerBean to view.onSuccess or, on failure, a fixed message to
 * view.onFild.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner;

import com.quarimex.timetravelman.bean.GameListBannerBean;
import com.quarimex.timetravelman.utils.homepackage.gamelistutils.GameListBannerUtils;

public class GameListBannerPresenter implements GameListBannerContract.Persenter{
    private GameListBannerContract.View view;
    private GameListBannerContract.Model  model;
    public  GameListBannerPresenter(GameListBannerContract.View view,GameListBannerContract.Model  model){
        this.view=view;
        this.model=model;
    }

    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(userid, device_id, token, chanle, version, device_type, new GameListBannerUtils.HttpCallback<GameListBannerBean>() {
            @Override
            public void onSucess(GameListBannerBean gameListBannerBean) {
                view.onSuccess(gameListBannerBean);
            }

            @Override
            public void onFail() {
                // This text differs from the one the game-detail and hot-comment presenters send;
                // onFail carries no detail, so every failure here shows this same message.
                view.onFild("网络连接错误...");
            }
        });
    }
}
