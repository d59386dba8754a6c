/*
 * Robolectric tests of finding a user by phone, sending a friend request from his details screen,
 * and answering requests on the request screen. The later tests bind an adapter row's holder to
 * another row, as scrolling does, to check that each bind resets accept text and deny visibility
 * and that a reply after rebinding does not change the shown row. Backend replies are read with
 * SocialBackend.post to confirm what was stored, friend lists or unread requests. requestList
 * opens the request screen as the last user logged in and waits for two rows, and holderOf finds a
 * row's holder by its request text.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.friend.adapter.FriendRequestAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Find a user by phone and ask to be friends (the found user's counts and privacy switches); answer a request in "新的好友". */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    /**
     * Queue of started activities; each getNextStartedActivity call removes one intent.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void searchByPhoneAndSendRequest() throws Exception {
        UserInfo other = TestBackend.login("13800003102");
        // The searcher logs in last, so the search and the request are made as him.
        UserInfo me = TestBackend.login("13800003101");
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.tm_search_user)).setText("13800003102");
        // The title's right button starts the search.
        search.findViewById(R.id.title_right_button1).performClick();
        Intent[] next = new Intent[1];
        assertTrue("user found", waitFor(() -> (next[0] = app.getNextStartedActivity()) != null));
        assertEquals(UserDetailsActivity.class.getName(), next[0].getComponent().getClassName());

        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, next[0]).setup().get();
        assertEquals(other.getUserName(), ((TextView) details.findViewById(R.id.tm_userName)).getText().toString());
        // each count beside its name, as on the friend's page
        assertFalse(Screens.withText((View) details.findViewById(R.id.tm_day_num).getParent(), "今日日程").isEmpty());
        assertFalse(Screens.withText((View) details.findViewById(R.id.tm_month_num).getParent(), "本月日程").isEmpty());
        assertFalse(Screens.withText((View) details.findViewById(R.id.tm_hava_complete).getParent(), "已完成").isEmpty());
        assertEquals("填写验证信息", ((TextView) details.findViewById(R.id.tm_add_info)).getHint().toString());
        details.findViewById(R.id.tm_search_user_button1).findViewById(R.id.tm_currency_off).performClick(); // 屏蔽 on
        assertFalse("隐藏详情 goes with 屏蔽", details.findViewById(R.id.tm_search_user_button2).isShown());
        ((TextView) details.findViewById(R.id.tm_add_info)).setText("我是同事小王");
        details.findViewById(R.id.add_friend).performClick();
        // The details screen finishing is the sign that the request was sent.
        assertTrue("request sent", waitFor(details::isFinishing));

        // Read as the found user: exactly one unread request, from the searcher, with the text
        // typed in.
        JsonArray requests = SocialBackend.post(other, "auth/queryallunreadmsg", "{}").getAsJsonObject("data").getAsJsonArray("msgList");
        assertEquals(1, requests.size());
        JsonObject request = requests.get(0).getAsJsonObject();
        assertEquals(me.getId(), request.get("friendId").getAsString());
        assertEquals("我是同事小王", request.get("msgContent").getAsString());
    }

    @Test
    public void searchRefusesWhatIsNotAPhoneNumber() throws Exception {
        TestBackend.login("13800003103");
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.tm_search_user)).setText("1380000");
        Thread.sleep(1100); // CommomUtil drops a toast that follows another (an earlier test's) within a second
        search.findViewById(R.id.title_right_button1).performClick();
        Screens.replied(); // no search is sent
        assertEquals("搜索的手机号码格式不对", ShadowToast.getTextOfLatestToast());
        // No screen opens on a refused search.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void acceptARequest() throws Exception {
        UserInfo asker = TestBackend.login("13800003111");
        UserInfo me = TestBackend.login("13800003112");
        // This request also names the asker as userId in its body.
        SocialBackend.post(asker, "auth/sendfriendrequest",
                "{\"userId\":\"" + asker.getId() + "\",\"friendId\":\"" + me.getId() + "\",\"content\":\"加个好友\",\"hide\":2,\"diary\":0}");

        FriendRequestActivity screen = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.tm_friend_request_list);
        assertTrue("request listed", waitFor(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        assertEquals("加个好友", ((TextView) row.findViewById(R.id.tm_friend_request_item_userSign)).getText().toString());
        TextView accept = row.findViewById(R.id.tm_friend_accept);
        // Before any answer a waiting row shows its deny button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tm_friend_deny).getVisibility());
        accept.performClick();
        // Accepting changes the accept button's text to the added state.
        assertTrue("shown as added", waitFor(() -> "已添加".equals(accept.getText().toString())));

        // The user's friend list, fetched from the backend, holds only the asker.
        JsonArray friends = SocialBackend.post(me, "auth/queryFriendList", "{}").getAsJsonObject("data").getAsJsonArray("friends");
        assertEquals(1, friends.size());
        assertEquals(asker.getId(), friends.get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void denyARequest() throws Exception {
        UserInfo asker = TestBackend.login("13800003113");
        UserInfo me = TestBackend.login("13800003114");
        SocialBackend.post(asker, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"你好\"}");

        FriendRequestActivity screen = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.tm_friend_request_list);
        assertTrue("request listed", waitFor(() -> list.getChildCount() == 1));
        TextView deny = list.getChildAt(0).findViewById(R.id.tm_friend_deny);
        TextView accept = list.getChildAt(0).findViewById(R.id.tm_friend_accept);
        deny.performClick();
        // A refusal shows its text on the accept button while deny is hidden.
        assertTrue("shown as refused", waitFor(() -> "已拒绝".equals(accept.getText().toString())));
        assertEquals(View.GONE, deny.getVisibility());

        // Refusing adds no friend.
        assertEquals(0, SocialBackend.post(me, "auth/queryFriendList", "{}").getAsJsonObject("data").getAsJsonArray("friends").size());
        // the answered request comes back as refused when the list is opened again
        FriendRequestActivity again = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.tm_friend_request_list);
        assertTrue(waitFor(() -> list2.getChildCount() == 1));
        assertEquals("已拒绝", ((TextView) list2.getChildAt(0).findViewById(R.id.tm_friend_accept)).getText().toString());
    }

    @Test
    public void aWaitingRowInAnAnsweredRowsHolderShowsItsButtons() throws Exception {
        UserInfo known = TestBackend.login("13800003115");
        UserInfo asker = TestBackend.login("13800003116");
        UserInfo me = TestBackend.login("13800003117");
        // One request is accepted and one left waiting, so the list has one row in each state.
        SocialBackend.post(known, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"老朋友\"}");
        SocialBackend.post(me, "auth/sendfriendresponse", "{\"friendId\":\"" + known.getId() + "\"}");
        SocialBackend.post(asker, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"新朋友\"}");

        RecyclerView list = requestList();
        FriendRequestAdapter.MyViewHolder added = holderOf(list, "老朋友");
        // the added row's holder, recycled for the waiting row
        ((FriendRequestAdapter) list.getAdapter()).bindViewHolder(added, holderOf(list, "新朋友").getAdapterPosition());
        // tx2 holds the request text, so it shows the waiting row's text once rebound.
        assertEquals("新朋友", added.getTx2().getText().toString());
        // The rebound holder must show the waiting state: the accept text and a visible deny, not
        // the added row's state.
        assertEquals("接受", added.getTm_friend_accept().getText().toString());
        assertEquals(View.VISIBLE, added.getTm_friend_deny().getVisibility());
    }

    @Test
    public void anAddedRowInAWaitingRowsHolderSendsNoAccept() throws Exception {
        UserInfo known = TestBackend.login("13800003118");
        UserInfo asker = TestBackend.login("13800003119");
        UserInfo me = TestBackend.login("13800003120");
        SocialBackend.post(known, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"老同学\"}");
        SocialBackend.post(me, "auth/sendfriendresponse", "{\"friendId\":\"" + known.getId() + "\"}");
        SocialBackend.post(asker, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"新同学\"}");

        RecyclerView list = requestList();
        FriendRequestAdapter.MyViewHolder waiting = holderOf(list, "新同学");
        // the waiting row's holder, recycled for the added row
        ((FriendRequestAdapter) list.getAdapter()).bindViewHolder(waiting, holderOf(list, "老同学").getAdapterPosition());
        // Bound to the added row, the holder shows the added text.
        assertEquals("已添加", waiting.getTm_friend_accept().getText().toString());
        // Clicking that button must not accept the request its holder first showed.
        waiting.getTm_friend_accept().performClick();
        Screens.replied();
        JsonArray friends = SocialBackend.post(me, "auth/queryFriendList", "{}").getAsJsonObject("data").getAsJsonArray("friends");
        // Only the friend added during setup is listed.
        assertEquals("the waiting request is not accepted", 1, friends.size());
    }

    @Test
    public void anAcceptedRowKeepsItsStateWhenItsHolderShowsAnotherRow() throws Exception {
        UserInfo asker = TestBackend.login("13800003123");
        UserInfo other = TestBackend.login("13800003124");
        UserInfo me = TestBackend.login("13800003125");
        SocialBackend.post(asker, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"一起吃饭\"}");
        SocialBackend.post(other, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"一起跑步\"}");

        RecyclerView list = requestList();
        FriendRequestAdapter adapter = (FriendRequestAdapter) list.getAdapter();
        FriendRequestAdapter.MyViewHolder holder = holderOf(list, "一起吃饭");
        int accepted = holder.getAdapterPosition();
        int waiting = holderOf(list, "一起跑步").getAdapterPosition();
        // The accept click goes out while the holder still shows the first row.
        holder.getTm_friend_accept().performClick();
        // scrolled before the answer arrives: the holder shows the other, still waiting row
        adapter.bindViewHolder(holder, waiting);
        Screens.replied();
        // The reply must not change the holder now showing the waiting row.
        assertEquals("接受", holder.getTm_friend_accept().getText().toString());
        // scrolled back: the accepted row shows as added
        adapter.bindViewHolder(holder, accepted);
        assertEquals("已添加", holder.getTm_friend_accept().getText().toString());
        // The accepted row also hides its deny button once shown again.
        assertEquals(View.GONE, holder.getTm_friend_deny().getVisibility());
    }

    /**
     * Opens the request screen as the user logged in last and waits until exactly two rows are
     * laid out; each test using it posts two requests.
     */
    private static RecyclerView requestList() throws Exception {
        FriendRequestActivity screen = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.tm_friend_request_list);
        assertTrue("requests listed", waitFor(() -> list.getChildCount() == 2));
        return list;
    }

    /**
     * Searches only the laid-out children, matching the request text exactly, and fails the test
     * with AssertionError when no row matches.
     */
    private static FriendRequestAdapter.MyViewHolder holderOf(RecyclerView list, String msgContent) {
        for (int i = 0; i < list.getChildCount(); i++) {
            FriendRequestAdapter.MyViewHolder holder = (FriendRequestAdapter.MyViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (msgContent.equals(holder.getTx2().getText().toString())) return holder;
        }
        throw new AssertionError("no row " + msgContent);
    }
}
