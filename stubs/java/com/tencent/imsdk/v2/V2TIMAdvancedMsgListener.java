// Stand-in for the IM SDK (native libraries and the maker's cloud can't run here): listener for whole new messages (used by the chat views).
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
