/*
 * Declares the view, model and presenter interfaces for a request carrying Userid, registerid,
 * touken, channelName, an int currentVersionCode and deviceType. Only the model's getData adds the
 * MineShareUtils callback, through which a MineShareBean or a failure comes back.
 */
package com.quarimex.timetravelman.ui.mine.mineshare;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.MineShareBean;
import com.quarimex.timetravelman.utils.minepackage.mineshare.MineShareUtils;

public class MineShareContract {
    public interface View extends IBaseView{
        void onSuccess(MineShareBean mineShareBean);
        void onFild(String msg);
    }

    public interface Model extends IBaseModel {
        void getData(String Userid,String registerid,String touken,String channelName,int currentVersionCode,String deviceType,MineShareUtils.HttpCallback<MineShareBean> callback);
    }

    public interface Persenter extends IBasePresenter{
        void getData(String Userid,String registerid,String touken,String channelName,int currentVersionCode,String deviceType);
    }
}
