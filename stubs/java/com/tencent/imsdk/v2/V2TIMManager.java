// Stand-in for the IM SDK (native libraries and the maker's cloud can't run here). It keeps each logged-in
// user's conversations and messages in memory for the running app. A message sent is stored in the sender's
// conversation and handed to the listeners of this process, and kept for the peer (or each member of the
// group, as the app's server knows them) too, whose listeners hear it when he is the user logged in.
// Callbacks and listeners run on the main thread, as with the real SDK.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    final Handler main = new Handler(Looper.getMainLooper());
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    /** Login user -> conversation id -> messages, oldest first. */
    private final Map<String, Map<String, List<V2TIMMessage>>> store = new HashMap<>();
    private volatile String loginUser;
    /** Each account's nickname on the IM service, which the app's server keeps there (the backend stand-in sets it). */
    private volatile Function<String, String> nicknames = id -> null;
    /** Each group's members, which the app's server keeps (the backend stand-in sets it). */
    private volatile Function<String, List<String>> members = id -> new ArrayList<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        if (callback != null) main.post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) main.post(callback::onSuccess);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Where the IM service reads the accounts' nicknames from: the app's server (the backend stand-in). */
    public void setNicknames(Function<String, String> lookup) {
        nicknames = lookup;
    }

    /** Where the IM service reads a group's members from: the app's server (the backend stand-in). */
    public void setMembers(Function<String, List<String>> lookup) {
        members = lookup;
    }

    String nickname(String userID) {
        return nicknames.apply(userID);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(userID, null, text, null, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(userID, null, null, customData, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(null, groupID, text, null, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(null, groupID, null, customData, callback);
    }

    private String send(String userID, String groupID, String text, byte[] data, V2TIMValueCallback<V2TIMMessage> callback) {
        String sender = loginUser;
        if (sender == null) {
            if (callback != null) main.post(() -> callback.onError(6014, "not logged in"));
            return null;
        }
        V2TIMMessage msg = new V2TIMMessage(UUID.randomUUID().toString(), sender, userID, groupID, text, data);
        synchronized (this) {
            Map<String, List<V2TIMMessage>> conversations = conversations();
            List<V2TIMMessage> list = conversations.remove(msg.conversationID());
            if (list == null) list = new ArrayList<>();
            list.add(msg);
            conversations.put(msg.conversationID(), list);
        }
        main.post(() -> {
            if (callback != null) callback.onSuccess(msg);
            hand(msg);
        });
        for (String owner : groupID == null ? Collections.singletonList(userID) : members.apply(groupID))
            if (!owner.equals(sender)) deliver(owner, sender, userID, groupID, text, data);
        return msg.getMsgID();
    }

    /**
     * What the app's server sends through the IM service on a user's behalf (friend requests, cards,
     * notices): the message from sender to userID (or to groupID) is kept in owner's conversations, and
     * the listeners hear it when owner is the user logged in here. The server calls it for each party.
     */
    public void deliver(String owner, String sender, String userID, String groupID, String text, byte[] data) {
        String peer = groupID != null ? null : owner.equals(sender) ? userID : sender;
        V2TIMMessage msg = new V2TIMMessage(UUID.randomUUID().toString(), sender, peer, groupID, text, data);
        synchronized (this) {
            Map<String, List<V2TIMMessage>> conversations = store.get(owner);
            if (conversations == null) store.put(owner, conversations = new LinkedHashMap<>());
            List<V2TIMMessage> list = conversations.remove(msg.conversationID());
            if (list == null) list = new ArrayList<>();
            list.add(msg);
            conversations.put(msg.conversationID(), list);
        }
        main.post(() -> {
            if (owner.equals(loginUser)) hand(msg);
        });
    }

    private void hand(V2TIMMessage msg) {
        String sender = msg.getSender(), groupID = msg.getGroupID();
        String text = msg.getTextElem() == null ? null : msg.getTextElem().getText();
        byte[] data = msg.getCustomElem() == null ? null : msg.getCustomElem().getData();
        for (V2TIMAdvancedMsgListener l : advancedListeners) l.onRecvNewMessage(msg);
        for (V2TIMSimpleMsgListener l : simpleListeners) {
            if (groupID == null && text != null) l.onRecvC2CTextMessage(msg.getMsgID(), new V2TIMUserInfo(sender), text);
            else if (groupID == null) l.onRecvC2CCustomMessage(msg.getMsgID(), new V2TIMUserInfo(sender), data);
            else if (text != null) l.onRecvGroupTextMessage(msg.getMsgID(), groupID, new V2TIMGroupMemberInfo(sender), text);
            else l.onRecvGroupCustomMessage(msg.getMsgID(), groupID, new V2TIMGroupMemberInfo(sender), data);
        }
    }

    /** The login user's conversations, the most recently changed last; callers hold the lock. */
    Map<String, List<V2TIMMessage>> conversations() {
        String user = loginUser == null ? "" : loginUser;
        Map<String, List<V2TIMMessage>> conversations = store.get(user);
        if (conversations == null) store.put(user, conversations = new LinkedHashMap<>());
        return conversations;
    }
}
