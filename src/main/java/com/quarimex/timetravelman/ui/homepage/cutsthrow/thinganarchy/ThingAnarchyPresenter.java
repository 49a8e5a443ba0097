/*
 * Links the View to its Model: getData forwards the game id and request values with an anonymous
 * callback that sends a ThingAnarchyBean to view.onSuccess or a fixed message to view.onFild on
 * failure.
 */
package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy;

import com.quarimex.timetravelman.bean.homepage.ThingAnarchyBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.ThingAnarchyUtils;

public class ThingAnarchyPresenter  implements ThingAnarchyContract.Persenter {
    private ThingAnarchyContract.View view;
    private ThingAnarchyContract.Model model;
    public ThingAnarchyPresenter(ThingAnarchyContract.View view, ThingAnarchyContract.Model model){
        this.view=view;
        this.model=model;
    }
    @Override
    public void getData(int game_id, String userid, String device_id, String token, String channelName, int version, String device_type) {
        model.getData(game_id, userid, device_id, token, channelName, version, device_type, new ThingAnarchyUtils.HttpCallback<ThingAnarchyBean>() {
            @Override
            public void onSucess(ThingAnarchyBean thingAnarchyBean) {
                view.onSuccess(thingAnarchyBean);
            }

            @Override
            public void onFail() {
                view.onFild("网络错误,请重新尝试");
            }
        });
    }

}
