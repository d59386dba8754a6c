/*
 * Drives chats end to end between users logged in against the test backend, who are made friends
 * or sent cards through SocialBackend. Each click's started intent is taken and built with
 * Robolectric to reach the next screen. The IM manager carries the messages, so the sender is
 * logged in with timLogin before sending, and the receiver's social tab is opened with socialTab.
 * Checks poll with waitFor, often with hasText, a recursive search for a TextView with exactly the
 * given text. The card test injects custom messages with deliver and checks that redrawing the
 * list does not start their screens a second time.
 */
package com.pelnemex.manage.org.conversation;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.friend.FriendDetailsActivity;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.shopstore.ShopStoreUserCarActivity;
import com.pelnemex.manage.org.shopstore.outgoods.OutSuccessfulActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.nio.charset.StandardCharsets;

/** From a friend's page open the chat; a message sent shows in the conversation, stays there and reaches the friend's list and chat; a chat from the message list bears the peer's name. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Test
    public void sentMessageShowsInTheConversation() throws Exception {
        UserInfo friend = TestBackend.login("13800003122");
        // The friend logs in first so his id exists for befriend; me gets the display name that
        // the friend's message list later shows.
        UserInfo me = SocialBackend.named(TestBackend.login("13800003121"), "老周");
        // Logs me in to the IM manager so the send below has a sender.
        CirCleApplication.getIns().timLogin(me.getId());
        SocialBackend.befriend(friend, me);
        // The data of the friend details reply becomes the FriendInfo that FriendDetailsActivity
        // reads under the userInfos extra.
        FriendInfo info = new Gson().fromJson(SocialBackend.post(me, "auth/queryfrienddetails",
                "{\"friendId\":\"" + friend.getId() + "\"}").get("data"), FriendInfo.class);

        FriendDetailsActivity details = Robolectric.buildActivity(FriendDetailsActivity.class,
                new Intent().putExtra("userInfos", info)).setup().get();
        details.findViewById(R.id.friend_send_message).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The chat title is the friend's user name.
        assertEquals(friend.getUserName(), layout.getTitleBar().getMiddleTitle().getText().toString());
        layout.getInputLayout().getInputText().setText("明天九点见");
        layout.getInputLayout().getSendButton().performClick();
        MessageLayout messages = layout.getMessageLayout();
        // Exactly one child means the message was added once and not echoed a second time.
        assertTrue("message shown", waitFor(() -> messages.getChildCount() == 1 && hasText(messages, "明天九点见")));

        // opened again, the conversation still holds it
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // A second ChatActivity on the same intent must load the message from history.
        MessageLayout kept = ((ChatLayout) again.findViewById(R.id.chat_layout)).getMessageLayout();
        assertTrue("message kept", waitFor(() -> kept.getChildCount() == 1 && hasText(kept, "明天九点见")));

        // the friend, logged in, has it in his 消息 list and the chat
        MainActivity his = SocialBackend.socialTab(friend);
        // Opens the 消息 list on the friend's social tab.
        his.findViewById(R.id.tm_society_message_layout).performClick();
        // One-slot array, so the lambda can hand back the view it found.
        View[] row = new View[1];
        // Screens.layout forces a layout pass first, then the decor view is searched again to keep
        // the first match.
        assertTrue("listed for the friend", waitFor(() -> !Screens.withText(Screens.layout(his), "老周").isEmpty()
                && (row[0] = Screens.withText(his.getWindow().getDecorView(), "老周").get(0)) != null));
        while (!(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent();
        // The loop above walked up from the name's view to the RecyclerView's direct child, the
        // whole row, which is what takes the click.
        row[0].performClick();
        // Screens.next builds the activity that the click started.
        MessageLayout heard = ((ChatLayout) Screens.next(ChatActivity.class).findViewById(R.id.chat_layout)).getMessageLayout();
        assertTrue("message reached the friend", waitFor(() -> hasText(heard, "明天九点见")));
    }

    @Test
    public void messageListAndChatBearThePeersName() throws Exception {
        UserInfo sender = SocialBackend.named(TestBackend.login("13800038121"), "老马");
        // A third user whose card the sender passes on; only its id is used.
        UserInfo card = TestBackend.login("13800038122");
        UserInfo me = TestBackend.login("13800038123");
        // Sending the card gives me a conversation from the sender, so my list shows 老马 and not
        // the card's user.
        SocialBackend.post(sender, "auth/sendfriendcard", "{\"friendId\":\"" + me.getId() + "\",\"targetId\":\"" + card.getId() + "\"}");
        MainActivity main = SocialBackend.socialTab(me);
        main.findViewById(R.id.tm_society_message_layout).performClick();
        View[] row = new View[1];
        assertTrue("listed by name", waitFor(() -> !Screens.withText(Screens.layout(main), "老马").isEmpty()
                && (row[0] = Screens.withText(main.getWindow().getDecorView(), "老马").get(0)) != null));
        while (!(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent();
        row[0].performClick();
        ChatActivity chat = Screens.next(ChatActivity.class);
        assertEquals("老马", ((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar().getMiddleTitle().getText().toString());
    }

    @Test
    public void cartAndShipmentCardsOpenTheirScreenOnceThoughDrawnAgain() throws Exception {
        UserInfo store = TestBackend.login("13800038131");
        UserInfo me = TestBackend.login("13800038132");
        // Only the receiver logs in to the IM manager; the cards are injected on the store's
        // behalf.
        CirCleApplication.getIns().timLogin(me.getId());
        JsonObject cart = new JsonObject();
        // The inner card's own msgType differs from the outer one that deliver carries.
        cart.addProperty("msgType", "1");
        cart.addProperty("content", "{}");
        JsonObject shipped = new JsonObject();
        shipped.addProperty("status", "2");
        // Outer msgType 27 carries the cart card and 15 the shipment card; each card's JSON goes
        // as a string in data.
        card(store, me, "27", cart);
        card(store, me, "15", shipped);
        ChatInfo info = new ChatInfo();
        // Type 1 with the store's id opens the one-to-one chat with the sender of both cards.
        info.setType(1);
        info.setId(store.getId());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drawing the two cards starts their screens, cart first and shipment second, in the order
        // they were delivered.
        assertTrue("cart opened", waitFor(() -> app.peekNextStartedActivity() != null));
        assertEquals(ShopStoreUserCarActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals(OutSuccessfulActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // drawn again, as when scrolled back to
        MessageLayout messages = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // Rebinding every row draws both cards again; the started-activity queue must stay empty,
        // so each card opens its screen only once.
        messages.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, messages.getChildCount());
        assertNull(app.getNextStartedActivity());
    }

    /**
     * Puts a message from sender to receiver straight into the IM manager as UTF-8 JSON bytes of
     * the form {msgType, data}, without a send.
     */
    private static void card(UserInfo sender, UserInfo receiver, String msgType, JsonObject card) {
        JsonObject m = new JsonObject();
        m.addProperty("msgType", msgType);
        m.addProperty("data", card.toString());
        V2TIMManager.getInstance().deliver(receiver.getId(), sender.getId(), receiver.getId(), null, null, m.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Depth first; the whole text must match, so a view holding the text among other words does
     * not count.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
