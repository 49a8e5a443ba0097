/*
 * Performs the game-discussion list request by passing the map and the user, device and client
 * parameters unchanged to getGameDiscussionList on the GameDiscussionListUtils instance, together
 * with the callback.
 */
package com.quarimex.timetravelman.ui.discussion.gamediscussionlist;

import com.quarimex.timetravelman.bean.discussioncontext.GameDiscussionListBean;
import com.quarimex.timetravelman.utils.homepackage.gamediscussionlist.GameDiscussionListUtils;

import java.util.HashMap;

public class GameDiscussionListModel implements GameDiscussionListContract.Model {
    @Override
    public void getData(HashMap<String, Integer> map, String userid, String device_id, String token, String chanle, int version, String device_type, GameDiscussionListUtils.HttpCallback<GameDiscussionListBean> httpCallback) {
        GameDiscussionListUtils.getInstance().getGameDiscussionList(map, userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
