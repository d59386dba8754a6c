/*
 * Notification carrying one message string that only the constructor sets.
 */
package com.pelnemex.manage.org.base.model;

/**
 * EventBus 通知
 */
public class EventMessage {
    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }
}
