package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 投料领取审核通知 (msgType 4-6): the card only says that the feeding was claimed, so no field is read.
 */
public class AuditGetMakerMessage implements Serializable {
}
