/*
 * Implements the game-detail model by passing every argument, callback included, unchanged to
 * getGameDetail on the shared GameDeatilUtils instance. It holds no state and returns nothing, so
 * the outcome reaches callers only through httpCallback.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamedetail;

import com.quarimex.timetravelman.bean.homepage.GameDetailBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameDeatilUtils;

import java.util.HashMap;

public class GameDetailModel implements GameDetailContract.Model {

    /*获取游戏详情数据*/
    @Override
    public void getData(HashMap<String, Integer> param, String userid, String device_id, String token, String channel, int versionCode, String device_type, GameDeatilUtils.HttpCallback<GameDetailBean> httpCallback) {
        GameDeatilUtils.getInstance().getGameDetail(param, userid, device_id, token, channel,versionCode, device_type, httpCallback);
    }
}
