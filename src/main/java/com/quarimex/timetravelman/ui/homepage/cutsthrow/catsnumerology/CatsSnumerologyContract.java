/*
 * Defines the three roles of the numerology request. The view asks the presenter with a type and
 * identity fields, the presenter hands them to the model with a callback, and the view receives a
 * bean or a message.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.CatsSnumerologyBean;
import com.quarimex.timetravelman.utils.homepackage.catsnumerology.CatsNumerologyUtils;

public class CatsSnumerologyContract {
  public interface Persenter extends IBasePresenter{
    void getData(int type,String userid,String device_id,String token,String channel,int version,String device_type);
  }
  public interface Model extends IBaseModel{
    /**
     * Same arguments as the presenter's getData, plus the callback through which the model reports
     * the outcome.
     */
    void getData(int type,String userid, String device_id, String token, String channel,int version, String device_type,CatsNumerologyUtils.HttpCallback<CatsSnumerologyBean> callback);
  }
  public interface View extends IBaseView{
    void onSuccess(CatsSnumerologyBean list);
    void onFild(String msg);
  }
}
