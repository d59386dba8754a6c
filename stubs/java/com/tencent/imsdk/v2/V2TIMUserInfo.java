// Stand-in for the IM SDK (native libraries and the maker's cloud can't run here): the sender of a one-to-one message.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private final String userID;

    V2TIMUserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
