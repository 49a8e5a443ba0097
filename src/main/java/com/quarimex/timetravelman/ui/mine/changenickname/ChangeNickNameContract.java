/*
 * Declares the roles of the nickname change flow. The presenter takes the new nickname with user
 * id, device id, token, channel name, int version and device type. The model sends them and
 * answers through a ChangeNickNameUtils callback. The view receives a ConnectedJavaBean or a
 * failure message.
 */
package com.quarimex.timetravelman.ui.mine.changenickname;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.changenickname.ChangeNickNameUtils;

public class ChangeNickNameContract {
    public interface Persenter extends IBasePresenter{
        void getData(String nickName,String userid,String device_id,String token,String channelName,int version,String device_type);
    }

    public interface Model extends IBaseModel{
        void getData(String nickName,String userid,String device_id,String token,String chanle,int version,String device_type,ChangeNickNameUtils.HttpCallback<ConnectedJavaBean> callback);//数据请求方法
    }

    public interface View extends IBaseView{
        void onSuccess(ConnectedJavaBean list);//请求成功之后的方法
        void onFild(String msg);//请求失败之后的方法
    }
}
