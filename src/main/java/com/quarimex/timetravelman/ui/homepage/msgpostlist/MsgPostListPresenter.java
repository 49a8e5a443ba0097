/*
 * Runs one paged load for the reply list. getData sends start, count and the user values to the
 * model with a callback, which hands the MsgPostList to the view or reports failure.
 */
package com.quarimex.timetravelman.ui.homepage.msgpostlist;

import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.utils.homepackage.msgpostlist.MsgPostListUtils;

public class MsgPostListPresenter implements MsgPostListContract.Persenter{


    /**
     * Assigned once in the constructor and used without a null check, so both must be set before
     * getData is called.
     */
    private MsgPostListContract.View view;
    private MsgPostListContract.Model model;

    public MsgPostListPresenter(MsgPostListContract.View view, MsgPostListContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int start, final int count, String user_id, String device_id, String token, String channelName, int version_code, String device_type) {

        model.getData(start, count, user_id, device_id, token, channelName, version_code, device_type, new MsgPostListUtils.HttpCallback<MsgPostList>() {
            @Override
            public void onSucess(MsgPostList msgPostList) {


                view.onSuccess(msgPostList);
            }

            @Override
            public void onFail() {

                // onFail carries no cause, so every failure reaches the view as this fixed Chinese
                // retry message.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
