/*
 * Bridges a game-detail request from the view to the model and routes the outcome back: getData
 * hands every argument to the model unchanged, together with a callback that forwards a
 * GameDetailBean to view.onSuccess or a fixed message to view.onFild.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import com.quarimex.timetravelman.bean.homepage.GameDetailBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilUtils;

import java.util.HashMap;

public class GameDetailPresenter implements GameDetailContract.Persenter {
    private GameDetailContract.View view;
    private GameDetailContract.Model model;
    public GameDetailPresenter(GameDetailContract.View view, GameDetailContract.Model model){
        this.view=view;
        this.model=model;
    }
    @Override
    public void getData(HashMap<String,Integer> map, String userid, String device_id, String token, String chanle, int version, String device_type) {
          model.getData(map,userid, device_id, token, chanle, version, device_type, new GameDeatilUtils.HttpCallback<GameDetailBean>() {
              @Override
              public void onSucess(GameDetailBean gameDetailBean) {
                     view.onSuccess(gameDetailBean);
              }

              @Override
              public void onFail() {
                   // onFail receives no error detail, so every failure shows the view this same
                   // fixed text.
                   view.onFild("网络错误,请重新尝试");
              }
          });
    }
}
