/*
 * Connects one view to one model, both fixed at construction. Each getData call forwards the
 * request to the model and translates the callback into a view call.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.catsnumerology;

import com.quarimex.timetravelman.bean.homepage.CatsSnumerologyBean;
import com.quarimex.timetravelman.utils.homepackage.catsnumerology.CatsNumerologyUtils;

public class CatsSnumerologyPresenter implements CatsSnumerologyContract.Persenter {
  private CatsSnumerologyContract.Model model;
  private CatsSnumerologyContract.View view;

  public CatsSnumerologyPresenter(CatsSnumerologyContract.View view, CatsSnumerologyContract.Model model) {
    this.view = view;
    this.model = model;
  }

  @Override
  public void getData(int type, String userid, String device_id, String token, String channel, int version, String device_type) {
    // On success the bean reaches the view as is; on failure the detail is dropped and the view
    // gets a fixed network-error message.
    model.getData(type,userid, device_id, token, channel, version, device_type, new CatsNumerologyUtils.HttpCallback<CatsSnumerologyBean>() {
      @Override
      public void onSucess(CatsSnumerologyBean catsSnumerologyBean) {
        view.onSuccess(catsSnumerologyBean);
      }

      @Override
      public void onFail() {
        view.onFild("网络错误,请重新尝试");
      }
    });
  }
}
