/*
 * Forwards getData to the model with an anonymous callback that maps onSucess to the view's
 * onSuccess with the MineShareBean and onFail to onFild.
 */
package com.quarimex.timetravelman.ui.mine.mineshare;

import com.quarimex.timetravelman.bean.MineShareBean;
import com.quarimex.timetravelman.utils.minepackage.mineshare.MineShareUtils;

public class MineSharePresenter implements MineShareContract.Persenter{
    private MineShareContract.View view;
    private MineShareContract.Model model;

    /**
     * Both collaborators are kept as given, without null checks; the same view instance receives
     * every result.
     */
    public MineSharePresenter(MineShareContract.View view, MineShareContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String Userid, String registerid, String touken,String channelName,int currentVersionCode,String deviceType) {
        model.getData(Userid, registerid,touken,channelName,currentVersionCode,deviceType, new MineShareUtils.HttpCallback<MineShareBean>() {
            @Override
            public void onSucess(MineShareBean mineShareBean) {
                view.onSuccess(mineShareBean);
            }

            @Override
            public void onFail() {
                // onFail takes no arguments, so the view always gets this one fixed network-error
                // text.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
