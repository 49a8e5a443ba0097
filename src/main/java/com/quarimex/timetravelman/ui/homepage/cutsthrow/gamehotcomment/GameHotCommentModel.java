/*
 * Implements the hot-comment Model by delegating to the GameHotCommentUtils instance returned by
 * getInstance, passing the map, the request values and the caller's callback through unchanged, so
 * the outcome reaches the caller only through that callback.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamehotcomment;

import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.utils.homepackage.gamehotcomment.GameHotCommentUtils;

import java.util.HashMap;

public class GameHotCommentModel implements GameHotCommentContract.Model {
    @Override
    public void getData(HashMap<String, Integer> map, String userid, String device_id, String token, String chanle, int version, String device_type, GameHotCommentUtils.HttpCallback<CommentListBean> callback) {
        GameHotCommentUtils.getInstance().getGameHotComment(map,userid, device_id, token, chanle, version, device_type, callback);
    }
}
