/*
 * Fills the model role by forwarding each request to the shared NoticePageUtils instance with no
 * changes.
 */
package com.quarimex.timetravelman.ui.homepage.noticepage;

import com.quarimex.timetravelman.bean.homepage.NoticePageBean;
import com.quarimex.timetravelman.utils.homepackage.noticepage.NoticePageUtils;

public class NoticePageModel implements NoticePageContract.Model{
    @Override
    public void getData(String userid, String device_id, String token, String chanle, int version, String device_type, NoticePageUtils.HttpCallback<NoticePageBean> httpCallback) {
        // No result is built here; the callback passes through, and NoticePageUtils decides when
        // it is called.
        NoticePageUtils.getInstance().getNoticePage(userid, device_id, token, chanle, version, device_type, httpCallback);
    }
}
