/*
 * Implements the cover-detail model by forwarding every argument unchanged, callback included, to
 * getGameCoverDetail on the shared GameCoverDeatilUtils instance. It keeps no state and returns
 * nothing, so callers learn the outcome only through httpCallback.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecoverdetail;

import com.quarimex.timetravelman.bean.homepage.GameCoverDetailBean;
import com.quarimex.timetravelman.utils.homepackage.gamedetail.GameCoverDeatilUtils;

import java.util.HashMap;

public class GameCoverDetailModel implements GameCoverDetailContract.Model {

    @Override
    public void getData(HashMap<String, Integer> param, String userid, String device_id, String token, String channel, int versionCode, String device_type, GameCoverDeatilUtils.HttpCallback<GameCoverDetailBean> httpCallback) {
        GameCoverDeatilUtils.getInstance().getGameCoverDetail(param, userid, device_id, token, channel,versionCode, device_type, httpCallback);
    }
}
