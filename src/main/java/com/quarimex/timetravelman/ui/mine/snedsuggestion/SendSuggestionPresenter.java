/*
 * Connects the send-suggestion view and model. getData hands the request fields to the model along
 * with an anonymous callback. That callback passes a ConnectedJavaBean to view.onSuccess, or turns
 * a failure into a fixed message for view.onFild. The presenter keeps no state beyond the two
 * references set at construction.
 */
package com.quarimex.timetravelman.ui.mine.snedsuggestion;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.sendsuggestion.SendSuggestionUtils;

public class SendSuggestionPresenter implements SendSuggestionContract.Persenter {
    private SendSuggestionContract.View view;
    private SendSuggestionContract.Model model;

    /**
     * Both references must be non-null before getData runs, because getData calls model and the
     * callback calls view.
     */
    public SendSuggestionPresenter(SendSuggestionContract.View view, SendSuggestionContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String suggest, String user_id, String device_id, String base_version, String channel, int vc, String platform ) {
        model.getData(suggest, user_id, device_id, base_version, channel, vc, platform, new SendSuggestionUtils.HttpCallback<ConnectedJavaBean>() {
            @Override
            public void onSucess(ConnectedJavaBean connectedJavaBean) {
                view.onSuccess(connectedJavaBean);
            }

            @Override
            public void onFail() {
                // onFail carries no detail, so every failure shows the view the same text, which
                // reads "network error, please try again".
                view.onFild("网络错误,请重新尝试");
            }
        });
    }
}
