/*
 * Wraps one String value, which is set through the constructor or the setter and read back with
 * getData.
 */
package com.quarimex.timetravelman.bean;

public class ChaoDataBean {
    private String data;

    public ChaoDataBean(String data) {
        this.data = data;
    }

    public ChaoDataBean() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
