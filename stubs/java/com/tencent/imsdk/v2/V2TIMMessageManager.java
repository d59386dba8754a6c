// Stand-in for the IM SDK (native libraries and the maker's cloud can't run here): history, deletion and
// message listeners over the messages V2TIMManager keeps in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedListeners.remove(listener);
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    /** Up to count messages older than lastMsg (or the newest when it is null), newest first. */
    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (manager) {
            List<V2TIMMessage> list = manager.conversations().get(conversationID);
            if (list != null) {
                int end = lastMsg == null ? list.size() : list.indexOf(lastMsg);
                for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(list.get(i));
            }
        }
        manager.main.post(() -> callback.onSuccess(result));
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        synchronized (manager) {
            for (V2TIMMessage msg : messages) {
                List<V2TIMMessage> list = manager.conversations().get(msg.conversationID());
                if (list != null) list.remove(msg);
            }
        }
        manager.main.post(callback::onSuccess);
    }
}
