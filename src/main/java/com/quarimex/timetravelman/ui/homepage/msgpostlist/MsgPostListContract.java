package com.quarimex.timetravelman.ui.homepage.msgpostlist;

import com.quarimex.timetravelman.base.IBaseModel;
import com.quarimex.timetravelman.base.IBasePresenter;
import com.quarimex.timetravelman.base.IBaseView;
import com.quarimex.timetravelman.bean.homepage.MsgPostList;
import com.quarimex.timetravelman.utils.homepackage.msgpostlist.MsgPostListUtils;

/**
 * List request for one page of post replies: a start plus a count.
 */
public class MsgPostListContract {
    public interface View extends IBaseView {

        void onSuccess(MsgPostList msgPostList);

        void onFild(String msg);
    }

    public interface Persenter extends IBasePresenter {

        /**
         * Here user_id comes before device_id and a token is added, a different order from the
         * other screens; start and count are passed on as given, with no bound checked.
         */
        void getData(int start,final int count,String user_id,String device_id,String token,String channelName,
                     int version_code,String device_type);

    }

    public interface Model extends IBaseModel {

        void getData(int start,final int count,String user_id,String device_id,String token,String channelName,
                     int version_code,String device_type, MsgPostListUtils.HttpCallback<MsgPostList> httpCallback);
    }
}
