/*
 * Serializable callback that passes an InviteMessage to the code that redraws a view.
 */
package com.pelnemex.manage.org.conversation.view;

import com.pelnemex.manage.org.conversation.messageType.InviteMessage;

import java.io.Serializable;

public interface InviteListener extends Serializable{
    void redrawTheView(InviteMessage data);
}
