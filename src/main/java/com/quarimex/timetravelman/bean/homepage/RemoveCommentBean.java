/*
 * No members of its own; everything it holds comes from ConnectedJavaBean.
 */
package com.quarimex.timetravelman.bean.homepage;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;

public class RemoveCommentBean extends ConnectedJavaBean {
}
