/*
 * Robolectric tests that reach a friend's page from the social tab of the main screen, check what
 * the page and the friend's week show, and show when the real-name prompt appears. The helpers
 * chain: friends opens the user's main screen on that tab and waits for the friend list, row finds
 * a friend's row by his name, page opens the friend's page from the row's avatar, and week opens
 * the week from that page. next waits for the next started activity and takes it from the shared
 * ShadowApplication queue. befriend and event set up friendships and today's events on the backend
 * first.
 */
package com.pelnemex.manage.org.friend;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.friend_fragment.FriendWeekActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * From the 社交 tab: the real-name prompt (去认证) only before the user gives his name; from its friend list a received
 * contact card opens the friend's page (all its rows); a friend's week as he lets the user see it.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPageTest {
    /**
     * Queue of started activities: each getNextStartedActivity call removes one intent, so intents
     * left by earlier steps are returned first unless drained.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void receivedCardOpensTheFriendsPage() throws Exception {
        // Each account gets a distinct name, which the row lookups and the name check on the page
        // depend on.
        UserInfo shown = SocialBackend.named(TestBackend.login("13800015131"), "老周");
        UserInfo sender = SocialBackend.named(TestBackend.login("13800015132"), "老吴");
        UserInfo me = SocialBackend.named(TestBackend.login("13800015133"), "老郑");
        befriend(me, shown, 1);
        befriend(me, sender, 1);
        // The sender sends the shown user's card to the user, so the card arrives in the user's
        // chat with the sender.
        SocialBackend.post(sender, "auth/sendfriendcard", "{\"friendId\":\"" + me.getId() + "\",\"targetId\":\"" + shown.getId() + "\"}");

        MainActivity main = friends(me);
        // The send-message button in the sender's row starts the chat, and next supplies that
        // intent to build it.
        row(main, sender).findViewById(R.id.tm_send_message).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next()).setup().get();
        View messages = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        View[] card = new View[1];
        assertTrue("card shown", waitFor(() -> Screens.layout(chat) != null && (card[0] = messages.findViewById(R.id.tm_friend_card_layout)) != null));
        card[0].performClick();
        Intent open = next();
        assertEquals(FriendDetailsActivity.class.getName(), open.getComponent().getClassName());

        FriendDetailsActivity page = Robolectric.buildActivity(FriendDetailsActivity.class, open).setup().get();
        View root = Screens.layout(page);
        assertEquals(shown.getUserName(), ((TextView) page.findViewById(R.id.friend_user_name)).getText().toString());
        // Each row must be on screen: shown, of non-zero height, and ending within 1920 px; a row
        // at y 1850 that is 100 px high ends at 1950 and fails.
        for (String label : new String[]{"今日日程", "TA的一周", "发消息", "TA的成就", "消息免打扰", "不让他看日程", "删除好友"}) {
            View v = Screens.withText(root, label).get(0);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(label + " on the screen", v.isShown() && v.getHeight() > 0 && at[1] + v.getHeight() <= 1920);
        }
    }

    @Test
    public void friendsWeekAsHeLetsTheUserSeeIt() throws Exception {
        UserInfo hider = SocialBackend.named(TestBackend.login("13800015134"), "老王");
        UserInfo painter = SocialBackend.named(TestBackend.login("13800015135"), "老冯");
        UserInfo me = SocialBackend.named(TestBackend.login("13800015136"), "老陈");
        befriend(me, hider, 1); // details
        befriend(me, painter, 2); // colour only
        // Each friend gets an event today, so the first column of his week has something to show.
        event(hider, "进货");
        event(painter, "盘点");

        View today = week(friends(me), hider).findViewById(R.id.right_container_listview); // the first column is today
        assertFalse("details", Screens.withText(today, "进货").isEmpty());
        FriendWeekActivity coloured = week(friends(me), painter);
        RecyclerView blocks = coloured.findViewById(R.id.right_container_listview);
        // More than one child means blocks are drawn, while the event's name must not appear
        // anywhere in the window.
        assertTrue("colour only", blocks.getChildCount() > 1 && Screens.withText(coloured.getWindow().getDecorView(), "盘点").isEmpty());

        FriendDetailsActivity page = page(friends(hider), me); // 不让他看日程 on the hider's page of the user
        View off = page.findViewById(R.id.tm_allow_him_to_watch_schedule_switch_view).findViewById(R.id.tm_currency_off);
        // Clicking the off view of the switch on the hider's page of the user refuses him the
        // schedule.
        off.performClick();
        // Waits for the switch's request to be answered before the page is opened again.
        AsUser.settle();
        // A fresh page shows the saved state, not the clicked view's local one.
        ImageView kept = page(friends(hider), me).findViewById(R.id.tm_allow_him_to_watch_schedule_switch_view).findViewById(R.id.tm_currency_off);
        // The off view now carries the on image, so the switch was saved as set.
        assertEquals("kept", R.mipmap.tm_currency_on, shadowOf(kept.getDrawable()).getCreatedFromResId());

        // The user now tries the hider's week from the hider's page.
        page(friends(me), hider).findViewById(R.id.friend_show_schedule).performClick();
        assertTrue("refused", waitFor(() -> "暂无权限查看该好友的一周".equals(ShadowToast.getTextOfLatestToast())));
        // Refusal starts no activity.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void realNamePromptOnlyBeforeTheUserGivesHisName() throws Exception {
        UserInfo me = TestBackend.login("13800038111");
        MainActivity main = Screens.openMain(me);
        // Switches to the tab that holds the real-name prompt.
        main.findViewById(R.id.home_fragment_layout3).performClick();
        AsUser.settle();
        TextView go = main.findViewById(R.id.tm_go_to_certification);
        assertTrue("prompt shown", go.isShown() && "去认证".equals(go.getText().toString()));
        while (app.getNextStartedActivity() != null) ; // what the main screen opened
        go.performClick();
        // Drained above, so the next started activity is the one the prompt opened.
        assertEquals(FaceVerifyDemoActivity.class.getName(), next().getComponent().getClassName());

        MainActivity verified = SocialBackend.socialTab(me); // real name given
        AsUser.settle();
        assertFalse("no prompt", verified.findViewById(R.id.tm_go_to_certification).isShown());
    }

    /** friend asks, user accepts; friend's hide toward the user: 1 details, 2 colour only, 0 hidden. */
    private static void befriend(UserInfo user, UserInfo friend, int hide) {
        // The friend's request carries his hide toward the user, the setting the tests vary.
        SocialBackend.post(friend, "auth/sendfriendrequest", "{\"friendId\":\"" + user.getId() + "\",\"content\":\"hi\",\"hide\":" + hide + ",\"diary\":0}");
        // The user's answer always sends hide 1, so the user shows his details to each friend set
        // up here.
        SocialBackend.post(user, "auth/sendfriendresponse", "{\"friendId\":\"" + friend.getId() + "\",\"hide\":1,\"diary\":0}");
    }

    private static void event(UserInfo user, String name) {
        // Today's date is sent as year, month and day; Calendar's months count from 0, so 1 is
        // added, which turns March (2) into 3.
        Calendar c = Calendar.getInstance();
        // The event goes to port 8080 through AsUser, not through SocialBackend.
        AsUser.post(user, 8080, "event/addEvent", "{\"eventName\":\"" + name + "\",\"startTime\":60,\"endTime\":120,\"type\":1,\"year\":" + c.get(Calendar.YEAR)
                + ",\"month\":" + (c.get(Calendar.MONTH) + 1) + ",\"day\":" + c.get(Calendar.DAY_OF_MONTH) + ",\"backlogList\":[]}");
    }

    /** The user logged in, his main screen on the 社交 tab (real name given) with the friend list loaded. */
    static MainActivity friends(UserInfo user) throws InterruptedException {
        MainActivity main = SocialBackend.socialTab(user);
        RecyclerView list = main.findViewById(R.id.tm_friend_find_layout_rv);
        // Waits until the list has an adapter with at least one item, so row lookups have rows to
        // search.
        assertTrue("friends listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        return main;
    }

    /** The friend list's row of this friend. */
    private static View row(MainActivity main, UserInfo friend) throws InterruptedException {
        View[] name = new View[1];
        View list = main.findViewById(R.id.tm_friend_find_layout_rv); // the message list bears his name too
        // Stores the first view in the list that shows the friend's name once one appears.
        assertTrue("friend listed", waitFor(() -> Screens.layout(main) != null && !Screens.withText(list, friend.getUserName()).isEmpty()
                && (name[0] = Screens.withText(list, friend.getUserName()).get(0)) != null));
        View v = name[0];
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The friend's page, opened by his avatar in the list. */
    private FriendDetailsActivity page(MainActivity main, UserInfo friend) throws InterruptedException {
        // The avatar, not the whole row, opens the friend's page.
        row(main, friend).findViewById(R.id.text_item_head).performClick();
        Intent open = next();
        assertEquals(FriendDetailsActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(FriendDetailsActivity.class, open).setup().get();
    }

    /** TA的一周 from the friend's page. */
    private FriendWeekActivity week(MainActivity main, UserInfo friend) throws InterruptedException {
        page(main, friend).findViewById(R.id.friend_show_schedule).performClick();
        Intent open = next();
        assertEquals(FriendWeekActivity.class.getName(), open.getComponent().getClassName());
        FriendWeekActivity week = Robolectric.buildActivity(FriendWeekActivity.class, open).setup().get();
        // Lays the week out before returning, so the views the callers check have been laid out.
        Screens.layout(week);
        return week;
    }

    private Intent next() throws InterruptedException {
        Intent[] open = new Intent[1];
        // Fails the test if no activity starts within waitFor's wait; the intent is taken from the
        // queue.
        assertTrue("a screen opens", waitFor(() -> (open[0] = app.getNextStartedActivity()) != null));
        return open[0];
    }
}
