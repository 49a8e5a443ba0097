/*
 * Calls the model with the caller's eight arguments and an anonymous callback; a returned
 * OwnTopicBean goes to the view's onSuccess, and any failure becomes onFild with a fixed message.
 */
package com.quarimex.timetravelman.ui.mine.owntopic;

import com.quarimex.timetravelman.bean.minebean.OwnTopicBean;
import com.quarimex.timetravelman.utils.minepackage.owntopic.OwnTopicUtils;

public class OwnTopicPresenter implements OwnTopicContract.Persenter{
    private OwnTopicContract.View view;
    private OwnTopicContract.Model model;

    /**
     * View and model are stored without null checks; a null model fails at once in getData, a null
     * view only when the callback runs.
     */
    public OwnTopicPresenter(OwnTopicContract.View view, OwnTopicContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int start,int count,String userid,String device_id,String token,
                        String channelName,int currentVersionCode,String deviceType) {
        model.getData(start,count,userid, device_id, token,channelName,currentVersionCode,deviceType,
                new OwnTopicUtils.HttpCallback<OwnTopicBean>() {
            @Override
            public void onSucess(OwnTopicBean ownTopicBean) {
                view.onSuccess(ownTopicBean);
            }

            @Override
            public void onFail() {
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
