/*
 * Passes a suggestion request to the SendSuggestionUtils singleton, with all seven fields and the
 * callback in the order they arrive.
 */
package com.quarimex.timetravelman.ui.mine.snedsuggestion;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.sendsuggestion.SendSuggestionUtils;

public class SendSuggestionModel implements SendSuggestionContract.Model {

    @Override
    public void getData(String suggest, String user_id, String device_id, String base_version, String channel, int vc, String platform, SendSuggestionUtils.HttpCallback<ConnectedJavaBean> callback) {

        // This method returns void, so any result reaches the caller only through callback.
        SendSuggestionUtils.getInstance().sendSuggestion(  suggest,  user_id, device_id, base_version, channel, vc, platform ,callback);
    }
}
