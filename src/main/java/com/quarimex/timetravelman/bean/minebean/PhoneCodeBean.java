/*
 * Inherits all of its state from ConnectedJavaBean and adds none.
 */
package com.quarimex.timetravelman.bean.minebean;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;

public class PhoneCodeBean extends ConnectedJavaBean {
}
