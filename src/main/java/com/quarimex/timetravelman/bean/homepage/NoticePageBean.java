package com.quarimex.timetravelman.bean.homepage;

import com.quarimex.timetravelman.bean.UpdateInfoBean;

/**
 * data is the url of the notice page, empty when there is none.
 */
public class NoticePageBean extends UpdateInfoBean {
}
