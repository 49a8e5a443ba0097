package com.quarimex.timetravelman.ui.mine.valiidatelogin;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.PhoneLoginBean;
import com.quarimex.timetravelman.utils.homepackage.valiidatelogin.ValiidateLoginUtils;

/**
 * Contract for login validation. smsCode is a String, so a code typed as "0123" arrives as typed.
 */
public class ValiidateLoginContract {
    public interface Model extends IBaseModel {

        //发送请求需要的
        void getData(String phone, String smsCode, String device_id, String channel, ValiidateLoginUtils.HttpCallback<PhoneLoginBean>callback);

    }

    public interface View extends IBaseView {

        //网络访问正常获取数据
        void onSuccess(PhoneLoginBean phoneLoginBean);
        //获取数据失败
        void onFild(String erroMessage);


    }

    /**
     * The arguments match Model.getData without the callback, which the presenter creates.
     */
    public interface Persenter extends IBasePresenter {

        //验证登录需要的
        void getData( String phone, String smsCode, String device_id, String channel );

    }
}
