// Stand-in for the IM SDK (native libraries and the maker's cloud can't run here): lists the conversations
// V2TIMManager keeps in memory, the most recently changed first.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (manager) {
            for (Map.Entry<String, List<V2TIMMessage>> e : manager.conversations().entrySet()) {
                List<V2TIMMessage> list = e.getValue();
                all.add(0, new V2TIMConversation(e.getKey(), list.isEmpty() ? null : list.get(list.size() - 1)));
            }
        }
        List<V2TIMConversation> page = all.subList((int) Math.min(nextSeq, all.size()), (int) Math.min(nextSeq + count, all.size()));
        V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(page));
        manager.main.post(() -> callback.onSuccess(result));
    }
}
