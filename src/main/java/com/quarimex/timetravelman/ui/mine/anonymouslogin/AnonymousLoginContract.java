/*
 * Declares the three roles of the anonymous login flow. The presenter takes a device id and
 * channel name. The model runs the request and answers through an AnonymousLoginUtils callback.
 * The view receives either the parsed AnonymousLoginBean or a failure message.
 */
package com.quarimex.timetravelman.ui.mine.anonymouslogin;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.AnonymousLoginBean;
import com.quarimex.timetravelman.utils.homepackage.anonymouslogin.AnonymousLoginUtils;

public class AnonymousLoginContract {
    public interface Persenter extends IBasePresenter{
        void getData(String device_id,String channelName);
    }

    public interface Model extends IBaseModel{
        void getData(String device_id,String chanle,AnonymousLoginUtils.HttpCallback<AnonymousLoginBean> callback);//数据请求方法
    }

    public interface View extends IBaseView{
        void onSuccess(AnonymousLoginBean list);//请求成功之后的方法
        void onFild(String msg);//请求失败之后的方法
    }

}
