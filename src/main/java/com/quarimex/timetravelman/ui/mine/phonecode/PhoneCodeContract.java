/*
 * Declares the view, model and presenter interfaces for a request led by phone and followed by
 * Userid, registerid, touken, channelName, currentVersionCode and deviceType. Results come back
 * through the model's PhoneCodeUtils callback as a ConnectedJavaBean, the same bean type the
 * loginpostcode contract uses.
 */
package com.quarimex.timetravelman.ui.mine.phonecode;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.phonecodeutils.PhoneCodeUtils;

public class PhoneCodeContract {
    public interface View extends IBaseView{
        void onSuccess(ConnectedJavaBean connectedJavaBean);
        void onFild(String msg);
    }

    public interface Model extends IBaseModel {
        void getData(String phone,String Userid,String registerid,String touken,
                             String channelName,int currentVersionCode,String deviceType,
                             PhoneCodeUtils.HttpCallback<ConnectedJavaBean> callback);
    }

    public interface Persenter extends IBasePresenter{
        void getData(String phone,String Userid,String registerid,String touken,
                     String channelName,int currentVersionCode,String deviceType);
    }
}
