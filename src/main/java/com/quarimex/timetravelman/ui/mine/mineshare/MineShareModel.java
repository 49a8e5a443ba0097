/*
 * Hands all six request arguments and the callback, unchanged and in declared order, to the
 * MineShareUtils singleton's mineShare; nothing is returned, so results reach the caller only
 * through the callback.
 */
package com.quarimex.timetravelman.ui.mine.mineshare;

import com.quarimex.timetravelman.bean.MineShareBean;
import com.quarimex.timetravelman.utils.minepackage.mineshare.MineShareUtils;

public class MineShareModel implements MineShareContract.Model{
    @Override
    public void getData(String Userid, String registerid, String touken,String channelName,int currentVersionCode,String deviceType,
                        MineShareUtils.HttpCallback<MineShareBean> callback) {
        MineShareUtils.getInstance().mineShare(Userid,registerid,touken,channelName,currentVersionCode,deviceType,callback);
    }
}
