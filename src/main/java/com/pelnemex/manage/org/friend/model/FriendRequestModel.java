/*
 * Serializable wrapper around a list of RequestInfo; getMsgList returns the field itself, not a
 * copy.
 */
package com.pelnemex.manage.org.friend.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendRequestModel implements Serializable {

    ArrayList<RequestInfo> msgList = new ArrayList<>();

    public ArrayList<RequestInfo> getMsgList() {
        return msgList;
    }
}
