/*
 * Carries one text message, set at construction and read back with getMsg.
 */
package com.quarimex.timetravelman.widget;

/**
 * EventBus payload: a message naming what changed.
 */
public class FirstEvent {
    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
