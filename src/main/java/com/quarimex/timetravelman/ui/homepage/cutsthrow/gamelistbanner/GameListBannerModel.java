/*
 * Implements the banner Model by passing the six request values and the caller's callback straight
 * to getGameListBanner on the GameListBannerUtils instance from getInstance; the result reaches
 * the caller only through that callback.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamelistbanner;

import com.quarimex.timetravelman.bean.GameListBannerBean;
import com.quarimex.timetravelman.utils.homepackage.gamelistutils.GameListBannerUtils;

public class GameListBannerModel implements GameListBannerContract.Model {
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type, GameListBannerUtils.HttpCallback<GameListBannerBean> callback) {
        GameListBannerUtils.getInstance().getGameListBanner(userid, device_id, token, chanle, version, device_type, callback);
    }
}
