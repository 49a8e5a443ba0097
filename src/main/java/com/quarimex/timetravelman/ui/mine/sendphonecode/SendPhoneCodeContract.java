/*
 * Declares the view, model and presenter interfaces for a request that returns a PhoneCodeBean;
 * the presenter variant takes eight values and the model variant adds a SendPhoneCodeUtils
 * callback.
 */
package com.quarimex.timetravelman.ui.mine.sendphonecode;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.minebean.PhoneCodeBean;
import com.quarimex.timetravelman.utils.minepackage.sendphonecode.SendPhoneCodeUtils;

/**
 * Interfaces for sending a phone code; the String code parameter leads every getData signature and is
 * passed through unchanged.
 */
public class SendPhoneCodeContract {
    /**
     * Receives either the PhoneCodeBean on success or a message string on failure from the
     * presenter.
     */
    public interface View extends IBaseView{
        void onSuccess(PhoneCodeBean phoneCodeBean);
        void onFild(String msg);
    }

    /**
     * Implementations report results only through the callback, since getData returns void.
     */
    public interface Model extends IBaseModel {
        void getData(String code,String phone,String Userid,String registerid,String touken,
                         String channelName,int currentVersionCode,String deviceType,
                         SendPhoneCodeUtils.HttpCallback<PhoneCodeBean> callback);
    }

    public interface Persenter extends IBasePresenter{
        void getData(String code,String phone,String Userid,String registerid,String touken,
                     String channelName,int currentVersionCode,String deviceType);
    }
}
