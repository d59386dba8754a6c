/*
 * Checks the "查看事件" screen reached from the day list, both for the event's owner and for an
 * invited friend. Events are created through AddEventNewActivityTest.addEvent, so the user stored
 * at that moment owns the event. openFromDayList opens MainActivity and switches to the day list.
 * It then taps the event's row, builds NewEventDetailActivity from the intent that tap started,
 * and returns once the event name is shown. The invite test then switches to the friend and opens
 * the chat with the owner through the friend's details page. From there it follows the invite card
 * to InviteEventDetailActivity.
 */
package com.pelnemex.manage.org.add_event;

import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.add_event.detail.NewEventDetailActivity;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.conversation.InviteEventDetailActivity;
import com.pelnemex.manage.org.friend.FriendDetailsActivity;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.main.MainActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** An event tapped in the day list opens "查看事件" with its details and invitees (tabs: fields, to-dos); deleting it there removes it; an invitee opens it from the chat card. */
@RunWith(RobolectricTestRunner.class)
public class NewEventDetailActivityTest {
    @Test
    public void viewThenDeleteEventFromDayList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone number no other test uses keeps this user's week list apart.
        UserInfo user = TestBackend.login("13800000123");
        AddEventNewActivityTest.addEvent("看牙");
        NewEventDetailActivity detail = openFromDayList(user, "看牙");
        // The place is 会议室, the text addEvent types.
        assertEquals("会议室", ((TextView) detail.findViewById(R.id.tm_new_event_detail_layout_first_place)).getText().toString());
        // the tabs switch between the fields and the to-dos (none here); one 编辑 and one 删除, each its button's word
        View place = detail.findViewById(R.id.tm_new_event_detail_layout_first_place), none = detail.findViewById(R.id.tm_new_event_detail_layout_second_list_nodata);
        // On opening, the fields tab is shown and the to-do tab's empty notice is not.
        assertTrue(place.isShown() && !none.isShown());
        // button2 shows the to-dos, where the empty notice appears because addEvent adds none;
        // button1 switches back to the fields.
        detail.findViewById(R.id.tm_new_event_detail_layout_title_button2).performClick();
        assertTrue(!place.isShown() && none.isShown());
        detail.findViewById(R.id.tm_new_event_detail_layout_title_button1).performClick();
        assertTrue(place.isShown() && !none.isShown());
        View root = Screens.layout(detail);
        // Each word is tied to its button by taking the text view's parent, so each word must be a
        // direct child of its button.
        assertEquals(detail.findViewById(R.id.tm_new_event_detail_layout_edit), Screens.withText(root, "编辑").get(0).getParent());
        assertEquals(detail.findViewById(R.id.tm_new_event_detail_layout_del), Screens.withText(root, "删除").get(0).getParent());
        // A combined count of 2 rules out a second 编辑 or 删除 anywhere on the laid-out screen.
        assertEquals(2, Screens.withText(root, "编辑").size() + Screens.withText(root, "删除").size());

        // Delete first asks for confirmation; btn_double_right in the latest dialog is the button
        // that goes ahead.
        detail.findViewById(R.id.tm_new_event_detail_layout_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_double_right).performClick();
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // 10003 is the result code after a delete; a save sets 10001.
        assertEquals(10003, shadowOf(detail).getResultCode());
        // The owner's week list on the server is empty again.
        assertEquals(0, AsUser.post(8090, "userinfo/myweek", "{}").getAsJsonArray("data").size());
    }

    @Test
    public void invitedFriendIsListedAndGetsTheInvite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The friend logs in first so that account exists; the second login leaves the owner as
        // the stored user, which addEvent then acts as.
        UserInfo friend = TestBackend.login("13800000125");
        UserInfo user = TestBackend.login("13800000124");
        // befriend makes them friends, so the owner's 邀请 tab lists the friend by user name.
        SocialBackend.befriend(user, friend);
        AddEventNewActivityTest.addEvent("聚餐", friend.getUserName());

        NewEventDetailActivity detail = openFromDayList(user, "聚餐");
        // The invitee count loads after the screen opens, so the test waits for it.
        waitFor(() -> "共1人".equals(((TextView) detail.findViewById(R.id.tm_new_event_detail_layout_first_person_num)).getText().toString()));
        assertEquals("共1人", ((TextView) detail.findViewById(R.id.tm_new_event_detail_layout_first_person_num)).getText().toString());
        // Laying out the screen makes the invitee list's rows exist before the list is searched.
        Screens.layout(detail);
        assertEquals(1, Screens.withText(detail.findViewById(R.id.tm_new_event_detail_layout_first_person_list), friend.getUserName()).size());

        // the friend finds the invite card in the chat with the inviter and opens the event from it
        TestBackend.login("13800000125");
        // After the stored user is switched to the friend, the chat side also logs in under the
        // friend's id.
        CirCleApplication.getIns().timLogin(friend.getId());
        // The owner's details are fetched as the friend from auth/queryfrienddetails and handed to
        // FriendDetailsActivity under userInfos.
        FriendInfo inviter = new Gson().fromJson(SocialBackend.post(friend, "auth/queryfrienddetails",
                "{\"friendId\":\"" + user.getId() + "\"}").get("data"), FriendInfo.class);
        FriendDetailsActivity friendPage = Robolectric.buildActivity(FriendDetailsActivity.class, new Intent().putExtra("userInfos", inviter)).setup().get();
        Screens.replied();
        // Sending a message starts ChatActivity; the test takes its intent from the application's
        // started activities and builds it.
        friendPage.findViewById(R.id.friend_send_message).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View messages = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // The invite card comes in with the chat's messages, so the test waits for the card's
        // layout to appear.
        waitFor(() -> messages.findViewById(R.id.tm_detail_layout) != null);
        Screens.replied(); // the card asks for the invite's status, which makes it open the event
        messages.findViewById(R.id.tm_detail_layout).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // From the friend's side the card opens InviteEventDetailActivity, not
        // NewEventDetailActivity.
        assertEquals(InviteEventDetailActivity.class.getName(), open.getComponent().getClassName());
        InviteEventDetailActivity invite = Robolectric.buildActivity(InviteEventDetailActivity.class, open).setup().get();
        TextView shownName = invite.findViewById(R.id.tm_new_event_detail_layout_first_name);
        waitFor(() -> "聚餐".equals(shownName.getText().toString()));
        assertEquals("聚餐", shownName.getText().toString());
        View root = Screens.layout(invite); // its two buttons read 忽略 and 接受, no 编辑 or 删除 beside them
        // 接受 sits on the same view id that the owner's screen uses for 删除.
        assertEquals(invite.findViewById(R.id.tm_new_event_detail_layout_del), Screens.withText(root, "接受").get(0).getParent());
        assertTrue(Screens.withText(root, "删除").isEmpty() && Screens.withText(root, "编辑").isEmpty());
    }

    /** Opens the user's MainActivity, the day list, and taps the event named name: its "查看事件" screen, loaded. */
    private static NewEventDetailActivity openFromDayList(UserInfo user, String eventName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Takes every earlier queued start off the queue, so the next started activity read below
        // is the one the row tap started.
        while (shadowOf(app).getNextStartedActivity() != null) { /* drop earlier starts */ }
        MainActivity main = Screens.openMain(user);
        main.findViewById(R.id.home_fragment_layout2).performClick();
        waitFor(() -> !Screens.withText(Screens.layout(main), eventName).isEmpty());
        // The name's text view is inside the row; the loop climbs parents to the view that holds
        // item_homechild_day_layout_cont, which is what takes the tap.
        View row = Screens.withText(Screens.layout(main), eventName).get(0);
        while (row.findViewById(R.id.item_homechild_day_layout_cont) == null) row = (View) row.getParent();
        row.findViewById(R.id.item_homechild_day_layout_cont).performClick();
        // A one-element array lets the lambda keep the intent it polled, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NewEventDetailActivity.class.getName(), next[0].getComponent().getClassName());

        NewEventDetailActivity detail = Robolectric.buildActivity(NewEventDetailActivity.class, next[0]).setup().get();
        TextView shownName = detail.findViewById(R.id.tm_new_event_detail_layout_first_name);
        // The detail loads its event after opening, so the test waits for the name instead of
        // reading it at once.
        waitFor(() -> eventName.equals(shownName.getText().toString()));
        assertEquals(eventName, shownName.getText().toString());
        return detail;
    }
}
