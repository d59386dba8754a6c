// Stand-in for the app's backend: what the real server sends through the IM service (friend request
// notices, cards, stock and feeding notices). In the app's JVM (the tests, AppRunner) it hands each
// message to the IM stand-in (com.tencent.imsdk.v2.V2TIMManager.deliver); run on its own there is no app
// to deliver to, and the message is only logged.
package stubserver;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

final class Im {
    /** The system account whose conversation opens 新的好友 (MessageFragment). */
    static final String FRIEND_NOTICES = "100001";

    private Im() {}

    /** The IM service shows each user by the name the server holds for him, the notice account by its own; a group's members are the team's. */
    static void nicknames() {
        try {
            V2TIMManager.getInstance().setNicknames(id -> {
                if (FRIEND_NOTICES.equals(id)) return "新的好友";
                synchronized (BackendServer.class) {
                    JsonObject u = BackendServer.db.byKey("user", id);
                    return u == null ? null : Db.str(u.get("userName"));
                }
            });
            V2TIMManager.getInstance().setMembers(groupId -> {
                synchronized (BackendServer.class) {
                    return Discover.members(groupId);
                }
            });
        } catch (LinkageError | RuntimeException noApp) { // no Android main looper: the server runs alone
        }
    }

    /** A text message from sender to receiver, kept on both sides. */
    static void text(String sender, String receiver, String text) {
        send(sender, receiver, text, null);
    }

    /** A text message from sender in the group's chat, kept by each member. */
    static void groupText(String sender, String groupId, Iterable<String> members, String text) {
        try {
            for (String m : members) V2TIMManager.getInstance().deliver(m, sender, null, groupId, text, null);
        } catch (LinkageError | RuntimeException noApp) {
            System.out.println("IM " + sender + " -> group " + groupId + ": " + text);
        }
    }

    /** A custom chat card as CustomMessageType reads it: {msgType, data: the card's JSON as a string}. */
    static void card(String sender, String receiver, String msgType, JsonObject card) {
        JsonObject m = new JsonObject();
        m.addProperty("msgType", msgType);
        m.addProperty("data", card.toString());
        send(sender, receiver, null, m.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(String sender, String receiver, String text, byte[] data) {
        try {
            V2TIMManager im = V2TIMManager.getInstance();
            im.deliver(receiver, sender, receiver, null, text, data);
            if (!sender.equals(receiver)) im.deliver(sender, sender, receiver, null, text, data);
        } catch (LinkageError | RuntimeException noApp) { // no Android main looper: the server runs alone
            System.out.println("IM " + sender + " -> " + receiver + ": " + (text != null ? text : new String(data, StandardCharsets.UTF_8)));
        }
    }
}
