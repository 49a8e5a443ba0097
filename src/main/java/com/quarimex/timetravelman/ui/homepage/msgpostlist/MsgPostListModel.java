package com.quarimex.timetravelman.ui.homepage.msgpostlist;

import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.utils.homepackage.msgpostlist.MsgPostListUtils;

public class MsgPostListModel implements MsgPostListContract.Model{


    @Override
    public void getData(int postfix_id, final int offset, String user_id, String device_id, String token, String channelName, int version_code, String external_issuer_id, MsgPostListUtils.HttpCallback<MsgPostList> httpCallback) {

        // Positional hand-off to msgPostList; user_id and device_id are both Strings, so swapping
        // them would compile unnoticed.
        MsgPostListUtils.getInstance().msgPostList(postfix_id,offset,user_id, device_id, token, channelName, version_code, external_issuer_id,httpCallback);
    }
}
