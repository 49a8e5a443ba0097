/*
 * Nickname change model that only delegates: the seven values and the callback go unchanged to
 * changeNickName on the shared ChangeNickNameUtils instance. It adds no checks, defaults or
 * threading of its own.
 */
package com.quarimex.timetravelman.ui.mine.changenickname;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.changenickname.ChangeNickNameUtils;

public class ChangeNickNameModel implements ChangeNickNameContract.Model {

    @Override
    public void getData(String nickName, String userid, String device_id,
                        String token, String chanle, int version,
                        String device_type, ChangeNickNameUtils.HttpCallback<ConnectedJavaBean> callback) {
        ChangeNickNameUtils.getInstance().changeNickName(nickName,userid,device_id,token,chanle,version,device_type,callback);
    }
}
