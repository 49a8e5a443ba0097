/*
 * Defines the three roles for sending a suggestion. The presenter takes seven request fields, the
 * model passes them with a callback to SendSuggestionUtils, and the view gets either a
 * ConnectedJavaBean or an error message string.
 */
package com.quarimex.timetravelman.ui.mine.snedsuggestion;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.minepackage.sendsuggestion.SendSuggestionUtils;

public class SendSuggestionContract {
    /**
     * The presenter hears back only through the callback passed here, so the view is updated only
     * if an implementation invokes that callback.
     */
    public interface Model extends IBaseModel {

        //发送请求需要的
        void getData(String suggest, String user_id, String device_id, String base_version, String channel, int vc, String platform ,SendSuggestionUtils.HttpCallback<ConnectedJavaBean>callback);
    }

    public interface View extends IBaseView {

        //网络访问正常获取数据
        void onSuccess(ConnectedJavaBean connectedJavaBean);
        //获取数据失败
        void onFild(String erroMessage);


    }

    public interface Persenter extends IBasePresenter {

        //发送建议需要的
        void getData( String suggest, String user_id, String device_id, String base_version, String channel, int vc, String platform  );

    }
}
