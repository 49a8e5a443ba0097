/*
 * Avatar change model that passes all seven request values, in the same order, plus the callback
 * to changeImage on the shared ChangeHeadImageUtils instance; it adds no checks or defaults.
 */
package com.quarimex.timetravelman.ui.mine.changeheadimage;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.changeimage.ChangeHeadImageUtils;

public class ChangeHeadImageModel implements ChangeHeadImageContract.Model {
    @Override
    public void getData(String avatar, String userid, String device_id, String token, String chanle, int version, String device_type, ChangeHeadImageUtils.HttpCallback<ConnectedJavaBean> callback) {
        ChangeHeadImageUtils.getInstance().changeImage(avatar,userid,device_id,token,chanle,version,device_type,callback);
    }
}
