/*
 * Forwards each comment-list request, the query map and session values unchanged, to the
 * GameCommentUtils singleton, which reports the result to the given callback.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.gamecommnet;

import com.quarimex.timetravelman.bean.homepage.CommentListBean;
import com.quarimex.timetravelman.utils.gamecommentlist.GameCommentUtils;

import java.util.HashMap;

public class GameCommentModel implements GameCommentContract.Model {
    @Override
    public void getData(HashMap<String, Integer> params,String userid, String device_id,String token,
                        String chanle,int version,String device_type, GameCommentUtils.HttpCallback<CommentListBean> callback) {
        GameCommentUtils.getInstance().getGameComment(params,userid, device_id, token, chanle, version, device_type,callback);
    }
}
