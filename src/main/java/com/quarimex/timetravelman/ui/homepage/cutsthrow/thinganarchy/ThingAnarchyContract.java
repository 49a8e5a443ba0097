/*
 * Declares the Model, View and Persenter interfaces for fetching a ThingAnarchyBean; unlike the
 * list requests, getData here also takes an int id ahead of the user and device values, and the
 * Model form adds a ThingAnarchyUtils.HttpCallback that delivers the bean or a failure.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.ThingAnarchyBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyUtils;

public class ThingAnarchyContract {
    public interface Model extends IBaseModel{
        void getData(int id,String userid, String device_id, String token, String chanle, int version, String device_type,
                     ThingAnarchyUtils.HttpCallback<ThingAnarchyBean> callback);
    }
    public interface View extends IBaseView{
        void onSuccess(ThingAnarchyBean thingAnarchyBean);
        void onFild(String msg);
    }
    public interface Persenter extends IBasePresenter{
        void getData(int id,String userid, String device_id, String token, String chanle, int version, String device_type);
    }
}
