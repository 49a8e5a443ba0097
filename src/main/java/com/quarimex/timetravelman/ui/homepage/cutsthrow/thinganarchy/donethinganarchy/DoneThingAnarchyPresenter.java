package com.quarimex.timetravelman.ui.homepage.cutsthrow.thinganarchy.donethinganarchy;

import com.quarimex.timetravelman.bean.homepage.GameCommentAddBean;
import com.quarimex.timetravelman.utils.homepackage.thinganarchy.donethinganarchy.DoneThingAnarchyUtils;

public class DoneThingAnarchyPresenter implements DoneThingAnarchyContract.Persenter{


    private DoneThingAnarchyContract.View view;
    private DoneThingAnarchyContract.Model model;

    /**
     * Both collaborators are stored without checks, and neither callback tests view, so view must
     * be non-null whenever a response arrives.
     */
    public DoneThingAnarchyPresenter(DoneThingAnarchyContract.View view, DoneThingAnarchyContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int postfix_id, final String device_id, String external_user_id, String user_id, String channelName, int version_code, String external_issuer_id) {

        model.getData(postfix_id, device_id, external_user_id, user_id, channelName, version_code, external_issuer_id, new DoneThingAnarchyUtils.HttpCallback<GameCommentAddBean>() {
            @Override
            public void onSucess(GameCommentAddBean gameDetailBean) {


                // The bean is forwarded as received, with no null or content check here.
                view.onSuccess(gameDetailBean);
            }

            @Override
            public void onFail() {

                // The failure callback carries no detail, so the view always gets this same fixed
                // message whatever went wrong.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
