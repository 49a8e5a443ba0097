/*
 * Relays notice page loading: getData hands the parameters to the model together with a callback,
 * and that callback turns the outcome into a view call, onSuccess with the bean or onFild with a
 * message.
 */
package com.quarimex.timetravelman.ui.homepage.noticepage;

import com.quarimex.timetravelman.bean.homepage.NoticePageBean;
import com.quarimex.timetravelman.utils.homepackage.noticepage.NoticePageUtils;

public class NoticePagePresenter implements NoticePageContract.Persenter {
    private NoticePageContract.View view;
    private NoticePageContract.Model model;

    /**
     * The view and model given here are kept and used on each later getData call.
     */
    public NoticePagePresenter(NoticePageContract.View view, NoticePageContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type) {
        model.getData(userid, device_id, token, chanle, version, device_type, new NoticePageUtils.HttpCallback<NoticePageBean>() {
            @Override
            public void onSucess(NoticePageBean noticePageBean) {
                view.onSuccess(noticePageBean);
            }

            @Override
            public void onFail() {
                // onFail receives no detail, so whatever went wrong, the view gets this one fixed
                // message.
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
