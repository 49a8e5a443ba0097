/*
 * Defines the three roles for reporting a statistics event. The presenter takes the event name
 * plus six device and client fields, the model passes them with a callback to StatNormalUtils, and
 * the view gets a ConnectedJavaBean or an error message.
 */
package com.quarimex.timetravelman.ui.mine.statnormal;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.statnormal.StatNormalUtils;

public class StatNormalContract {
    public interface Model extends IBaseModel {

        //发送请求需要的
        void getData(String event, String user_id, String device_id, String base_version, String channel, int vc, String platform ,StatNormalUtils.HttpCallback<ConnectedJavaBean>callback);
    }

    public interface View extends IBaseView {

        //网络访问正常获取数据
        void onSuccess(ConnectedJavaBean connectedJavaBean);
        //获取数据失败
        void onFild(String erroMessage);


    }

    /**
     * The signature matches the suggestion contract's, with event in place of suggest, so callers
     * fill the other six fields the same way.
     */
    public interface Persenter extends IBasePresenter {

        //发送统计事件需要的
        void getData( String event, String user_id, String device_id, String base_version, String channel, int vc, String platform  );

    }
}
