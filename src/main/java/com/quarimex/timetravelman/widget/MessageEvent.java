/*
 * Holds one text message set at construction; it has no getter.
 */
package com.quarimex.timetravelman.widget;

/**
 * EventBus payload: a message naming what changed.
 */
public class MessageEvent {
    private String msg;

    public MessageEvent(String msg) {
        this.msg = msg;
    }
}
