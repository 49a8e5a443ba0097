/*
 * Declares the view, model and presenter interfaces for one request that takes a phone, registerid
 * and channelName. Only the model variant adds the callback, and results come back through it as a
 * ConnectedJavaBean.
 */
package com.quarimex.timetravelman.ui.mine.loginpostcode;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.loginpostcode.LoginPostCodeUtils;

public class LoginPostCodeContract {
    public interface View extends IBaseView{
        void onSuccess(ConnectedJavaBean connectedJavaBean);
        void onFild(String msg);
    }

    public interface Model extends IBaseModel {
        void getData(String phone,String registerid,String channelName,LoginPostCodeUtils.HttpCallback<ConnectedJavaBean> callback);
    }

    public interface Persenter extends IBasePresenter{
        void getData(String phone,String registerid,String channelName);
    }
}
