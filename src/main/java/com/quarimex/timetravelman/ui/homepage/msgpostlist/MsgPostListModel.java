/*
 * Forwards a paged request to MsgPostListUtils.msgPostList with start and count first, then the
 * user and device values and the callback. Nothing is checked or changed on the way.
 */
package com.quarimex.timetravelman.ui.homepage.msgpostlist;

import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.utils.homepackage.msgpostlist.MsgPostListUtils;

public class MsgPostListModel implements MsgPostListContract.Model{


    @Override
    public void getData(int start, final int count, String user_id, String device_id, String token, String channelName, int version_code, String device_type, MsgPostListUtils.HttpCallback<MsgPostList> httpCallback) {

        // start and count reach the utility exactly as given, so any bound or default must come
        // from the caller or from msgPostList.
        MsgPostListUtils.getInstance().msgPostList(start,count,user_id, device_id, token, channelName, version_code, device_type,httpCallback);
    }
}
