/*
 * Robolectric tests that run the receiver's side of social notices against the test backend: a
 * friend request in the conversation list, a friend's week, a contact card, a support request, and
 * a card sent from a friend's page. Each test logs in several accounts by phone and posts the
 * sender's action through SocialBackend. It then logs in again as the receiver, both through
 * TestBackend and through the chat login timLogin, before it builds the screen. Screens fill in
 * from replies, so every check polls with waitFor. chat builds the ChatInfo extra ChatActivity
 * reads, details loads a friend's details from the backend to open FriendDetailsActivity, and
 * hasText searches a view tree for exact text.
 */
package com.pelnemex.manage.org.friend;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.main.fragment.friend_fragment.FriendWeekActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request shows in the receiver's message list, a friend's week when he allows it, a card arriving in chat. */
@RunWith(RobolectricTestRunner.class)
public class FriendNoticeTest {
    @Test
    public void requestMakesTheNewFriendsConversation() throws Exception {
        // The receiver logs in first so his id is known when the asker's request names him as
        // friendId.
        UserInfo me = TestBackend.login("13800015112");
        UserInfo asker = TestBackend.login("13800015111");
        SocialBackend.post(asker, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"我是老李\"}");
        // The asker was the last to log in, so the receiver logs in again before any screen is
        // built.
        TestBackend.login("13800015112");
        CirCleApplication.getIns().timLogin(me.getId());
        // The ChatActivity only hosts the conversation list added below; its own chat, with the
        // asker, is not checked.
        ChatActivity host = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", chat(asker.getId()))).setup().get();
        ConversationLayout conversations = new ConversationLayout(host);
        host.addContentView(conversations, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // initDefault loads the conversations; until it does, neither text below can appear.
        conversations.initDefault();
        // Both lines must match exactly, the second being the asker's name plus the request text,
        // with the posted content at its end.
        assertTrue("新的好友 listed", waitFor(() -> Screens.layout(host) != null && hasText(conversations, "新的好友")
                && hasText(conversations, asker.getUserName() + " 请求添加你为好友：我是老李")));
    }

    @Test
    public void friendsWeekWhenAllowed() throws Exception {
        UserInfo friend = TestBackend.login("13800015114");
        UserInfo me = TestBackend.login("13800015113");
        // hide 2 is colour only, as the befriend helper in FriendPageTest reads it, which still
        // lets the receiver open the week.
        SocialBackend.post(friend, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"hi\",\"hide\":2,\"diary\":0}");
        SocialBackend.post(me, "auth/sendfriendresponse", "{\"friendId\":\"" + friend.getId() + "\",\"hide\":2,\"diary\":0}");
        FriendDetailsActivity details = details(me, friend);
        details.findViewById(R.id.friend_show_schedule).performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda store the intent it pops; getNextStartedActivity removes it
        // from the queue, so it is read only once.
        assertTrue("week opens", waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(FriendWeekActivity.class.getName(), next[0].getComponent().getClassName());

    }

    @Test
    public void sentCardArrivesInTheChat() throws Exception {
        UserInfo friend = TestBackend.login("13800015116");
        UserInfo card = TestBackend.login("13800015117");
        // The sender logs in last, and his chat account is logged in before the backend sends the
        // card on his behalf.
        UserInfo me = TestBackend.login("13800015115");
        CirCleApplication.getIns().timLogin(me.getId());
        SocialBackend.post(me, "auth/sendfriendcard", "{\"friendId\":\"" + friend.getId() + "\",\"targetId\":\"" + card.getId() + "\"}");
        // Both logins switch to the card's receiver, whose chat with the sender is opened next.
        CirCleApplication.getIns().timLogin(friend.getId());
        TestBackend.login("13800015116");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", chat(me.getId()))).setup().get();
        View messages = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // The card must show the carded user's name and the phone number he logged in with.
        assertTrue("card shown", waitFor(() -> hasText(messages, card.getUserName()) && hasText(messages, "13800015117")));
    }

    @Test
    public void supportRequestAnsweredInTheChat() throws Exception {
        UserInfo friend = TestBackend.login("13800015108");
        UserInfo me = TestBackend.login("13800015109");
        CirCleApplication.getIns().timLogin(me.getId());
        // The request is posted by the user naming himself and the friend, then read from the
        // friend's side.
        SocialBackend.post(me, "backer/changebacker", "{\"userId\":\"" + me.getId() + "\",\"friendId\":\"" + friend.getId() + "\"}");
        CirCleApplication.getIns().timLogin(friend.getId());
        TestBackend.login("13800015108");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", chat(me.getId()))).setup().get();
        View messages = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        TextView[] accept = new TextView[1];
        // The accept view must exist and have a click listener; a card drawn before its listener
        // is set would not pass.
        assertTrue("support card shown", waitFor(() -> Screens.layout(chat) != null
                && (accept[0] = messages.findViewById(R.id.tm_support_accept)) != null && accept[0].hasOnClickListeners()));
        accept[0].performClick();
        // The view's own text changing to the agreed state is the sign that the answer went
        // through.
        assertTrue("answered", waitFor(() -> "已同意".equals(accept[0].getText().toString())));
    }

    @Test
    public void contactCardSentFromAFriendsPage() throws Exception {
        UserInfo card = TestBackend.login("13800015118"); // the friend whose page is open: his card is sent
        UserInfo to = TestBackend.login("13800015119"); // to the friend picked
        UserInfo me = TestBackend.login("13800015110");
        // Both must be friends of the user: one so his page opens, the other so he is offered as a
        // receiver.
        for (UserInfo f : new UserInfo[]{card, to}) {
            SocialBackend.befriend(f, me);
        }
        FriendDetailsActivity details = details(me, card);
        details.findViewById(R.id.tm_friend_share_btn).performClick();
        // Read without waiting: the share click is expected to start the picker at once.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseFriendToSendCardActivity.class.getName(), pick.getComponent().getClassName());
        ChooseFriendToSendCardActivity choose = Robolectric.buildActivity(ChooseFriendToSendCardActivity.class, pick).setup().get();
        View[] name = new View[1];
        // The name view is stored only once the list shows the friend's name.
        assertTrue("friends listed", waitFor(() -> hasText(Screens.layout(choose), to.getUserName())
                && (name[0] = Screens.withText(choose.getWindow().getDecorView(), to.getUserName()).get(0)) != null));
        View row = name[0];
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The wait's result is not asserted; getLatestDialog below would then be null and the test
        // fails on the next line.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView cancel = confirm.findViewById(R.id.tm_send_card_no);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick(); // closes the dialog, sends nothing
        // Cancelling must both close the dialog and start no activity.
        assertTrue(!confirm.isShowing() && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        Screens.pass(600); // the click aspect drops a second tap on the row within 500 ms
        row.performClick();
        // Waits for a dialog other than the cancelled one, so the confirm button below is looked
        // up in the new one.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != confirm);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tm_send_card_yes).performClick();
        Intent[] next = new Intent[1];
        assertTrue("chat opens", waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(ChatActivity.class.getName(), next[0].getComponent().getClassName());
        // The chat that opens is with the picked friend, not with the friend whose card was sent.
        assertEquals(to.getId(), ((ChatInfo) next[0].getSerializableExtra("chatInfo")).getId());
    }

    /**
     * Builds the chatInfo extra ChatActivity reads, with the peer's id also used as the chat name.
     */
    private static ChatInfo chat(String id) {
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId(id);
        info.setChatName(id);
        return info;
    }

    /**
     * Logs in as the viewer by user code, fetches the shown friend's details, and parses the
     * reply's data field into the FriendInfo that FriendDetailsActivity reads under userInfos.
     */
    private static FriendDetailsActivity details(UserInfo viewer, UserInfo shown) {
        TestBackend.login(viewer.getUserCode());
        FriendInfo info = new Gson().fromJson(SocialBackend.post(viewer, "auth/queryfrienddetails",
                "{\"friendId\":\"" + shown.getId() + "\"}").get("data"), FriendInfo.class);
        return Robolectric.buildActivity(FriendDetailsActivity.class, new Intent().putExtra("userInfos", info)).setup().get();
    }

    /**
     * Depth-first search comparing each TextView's whole text, so a view holding the text inside a
     * longer string does not count; a view that is neither a TextView nor a group yields false.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
