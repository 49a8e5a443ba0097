/*
 * Delegates each request to the CatsNumerologyUtils singleton, passing every argument and the
 * callback unchanged; that utility decides how the request is made and when the callback fires.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology;

import com.quarimex.timetravelman.bean.homepage.CatsSnumerologyBean;
import com.quarimex.timetravelman.utils.homepackage.catsnumerology.CatsNumerologyUtils;

public class CatsSnumerologyModel implements CatsSnumerologyContract.Model{

  @Override
  public void getData(int type,String userid, String device_id, String token, String channel, int version, String device_type, CatsNumerologyUtils.HttpCallback<CatsSnumerologyBean> callback) {
    CatsNumerologyUtils.getInstance()
            .getNumerology(type,userid,device_id,token,channel,version,device_type,callback);
  }
}
