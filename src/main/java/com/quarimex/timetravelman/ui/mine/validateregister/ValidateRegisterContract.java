/*
 * Defines the three roles for registering with a phone number and SMS code. The presenter takes
 * phone, smsCode, name, avatar, device_id and channel, and the model passes them with a callback
 * to ValidateRegisterUtils. The view gets a PhoneLoginBean, the same result type the login
 * contract uses, or an error message.
 */
package com.quarimex.timetravelman.ui.mine.validateregister;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.utils.homepackage.validateregister.ValidateRegisterUtils;

/**
 * Contract for register validation. smsCode is a String here, so leading zeros survive.
 */
public class ValidateRegisterContract {
    /**
     * The six strings keep the order the presenter sends them in, and the callback comes last.
     */
    public interface Model extends IBaseModel {

        //发送请求需要的
        void getData(String phone, String smsCode, String name, String avatar, String device_id, String channel, ValidateRegisterUtils.HttpCallback<PhoneLoginBean>callback);

    }

    public interface View extends IBaseView {

        //网络访问正常获取数据
        void onSuccess(PhoneLoginBean phoneLoginBean);
        //获取数据失败
        void onFild(String erroMessage);


    }

    /**
     * This adds name and avatar to the fields the login contract takes, so a new account can carry
     * a display name and picture.
     */
    public interface Persenter extends IBasePresenter {

        //验证注册需要的
        void getData( String phone, String smsCode, String name, String avatar, String device_id, String channel );

    }
}
