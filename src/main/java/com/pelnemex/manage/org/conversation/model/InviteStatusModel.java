package com.pelnemex.manage.org.conversation.model;

import java.io.Serializable;

/**
 * event/querymsgstatus: the status of an invite message.
 */
public class InviteStatusModel implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
