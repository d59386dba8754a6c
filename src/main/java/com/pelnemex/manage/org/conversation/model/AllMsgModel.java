/*
 * Serializable holder pairing a message id with its status text.
 */
package com.pelnemex.manage.org.conversation.model;

import java.io.Serializable;

public class AllMsgModel implements Serializable{

    public String msgId;
    public String status;

}
