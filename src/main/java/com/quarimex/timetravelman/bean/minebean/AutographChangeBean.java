/*
 * Carries nothing beyond what it inherits from ConnectedJavaBean.
 */
package com.quarimex.timetravelman.bean.minebean;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;

public class AutographChangeBean extends ConnectedJavaBean {
}
