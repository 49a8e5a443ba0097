/*
 * Implements the game-list Model by delegating to getGameList on the GameListUtils instance from
 * getInstance, handing over the six request values and the caller's callback unchanged.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.homepagereclive;

import com.quarimex.timetravelman.bean.homepage.GameListBean;
import com.quarimex.timetravelman.utils.homepackage.gamelist.GameListUtils;

public class GameListModel implements GameListContract.Model {
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type, GameListUtils.HttpCallback<GameListBean> callback) {
        GameListUtils.getInstance().getGameList(userid, device_id, token, chanle, version, device_type, callback);
    }
}
