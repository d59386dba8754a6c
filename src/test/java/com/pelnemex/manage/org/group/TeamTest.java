/*
 * Drives the team screens under Robolectric: each test logs users in, sets up friendship or a team
 * with direct JSON posts through SocialBackend, then walks the screens by taking each intent a tap
 * started and building that activity from it. Results are checked on views, on the latest toast
 * and on the replies of later posts. The helpers chain from the social tab's team list (teams) to
 * the team chat (teamChat) and its info page (teamPage). open and next take intents from one
 * shared ShadowApplication queue, and row and rowOf climb from a found text view to the list row
 * that carries the click.
 */
package com.pelnemex.manage.org.group;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.edit.EditActivity;
import com.pelnemex.manage.org.friend.FriendDetailsActivity;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A team made with an invited friend (the picker's search for nobody shows its empty view), a team text reaching a member, and its page and management opened from the team chat's "…"; from the 团队 tab a manager chosen, a member's page, the team handed over (its members searched by name), or dissolved; the verify feedback page keeps its list when rebuilt, and left before it arrives does not crash. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    /**
     * getNextStartedActivity removes and returns the oldest intent any activity has started, so
     * every tap that starts a screen must be consumed in order; a leftover intent would be
     * returned to the next caller instead of the one just started.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void teamWithInvitedFriendIsManagedFromItsChat() throws Exception {
        // The friend logs in first and me second, and everything the screens create below is later
        // checked against me's teams.
        UserInfo friend = TestBackend.login("13800015121");
        UserInfo me = TestBackend.login("13800015120");
        // The friend asks and me accepts, so the friend is one of me's friends and shows up in the
        // invite picker.
        SocialBackend.befriend(friend, me);

        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        Screens.layout(create);
        ((RecyclerView) create.findViewById(R.id.tm_create_group_members)).getChildAt(0).performClick(); // 邀请
        // The tap only records an intent; the picker is built from that intent by hand on the next
        // lines.
        Intent pick = app.getNextStartedActivity();
        assertEquals(CreateGroupSelectActivity.class.getName(), pick.getComponent().getClassName());
        CreateGroupSelectActivity select = Robolectric.buildActivity(CreateGroupSelectActivity.class, pick).setup().get();
        // The screen is laid out again on every check, so rows bound after the friend list's reply
        // have views that the text search can find.
        assertTrue("friend listed", waitFor(() -> !Screens.withText(Screens.layout(select), friend.getUserName()).isEmpty()));
        View data = select.findViewById(R.id.tm_friend_data);
        // The recycler list and the letter wheel both sit inside tm_friend_data, while the hidden
        // tm_friend_nodata holds exactly one 暂无数据 text.
        assertTrue("list and letters in the shown data view, the hidden one reads 暂无数据", data.findViewById(R.id.tm_friend_recyclerview) != null && data.findViewById(R.id.tm_friend_wheelview) != null
                && Screens.withText(select.findViewById(R.id.tm_friend_nodata), "暂无数据").size() == 1);
        EditText search = select.findViewById(R.id.tm_create_group_search);
        // A query that matches no friend sets the data view to GONE rather than merely hiding it,
        // and shows the no-data view.
        search.setText("无此人");
        assertTrue("a search for nobody shows the empty view", waitFor(() -> data.getVisibility() == View.GONE && select.findViewById(R.id.tm_friend_nodata).isShown()));
        search.setText("");
        assertTrue("all listed again", waitFor(() -> data.isShown() && !Screens.withText(Screens.layout(select), friend.getUserName()).isEmpty()));
        select.findViewById(R.id.tm_create_addbutton).performClick(); // nobody ticked yet
        assertTrue("nobody ticked keeps the picker open", !select.isFinishing());
        assertEquals("至少选择一个好友", ShadowToast.getTextOfLatestToast());
        // The name text itself has no click listener; row climbs to its RecyclerView row so the
        // tap reaches the row's listener.
        row(Screens.withText(select.getWindow().getDecorView(), friend.getUserName()).get(0)).performClick();
        Screens.replied();
        select.findViewById(R.id.tm_create_addbutton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // receiveResult hands the picker's result intent to create's onActivityResult for the pick
        // request, as the framework would on return, so the ticked friend becomes a member of the
        // new team.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        ((EditText) create.findViewById(R.id.tm_create_group_name)).setText("早班组");
        create.findViewById(R.id.tm_create_group_button).performClick();
        assertTrue("team made", waitFor(create::isFinishing));

        // In the getmygroup reply, data.creator.list holds the teams me made; index 0 is read on
        // the assumption that the new team is the only one.
        JsonArray mine = SocialBackend.post(me, "group/getmygroup", "{}").getAsJsonObject("data").getAsJsonObject("creator").getAsJsonArray("list");
        String groupId = mine.get(0).getAsJsonObject().get("groupId").getAsString();
        // Two members: me as creator and the invited friend.
        assertEquals(2, SocialBackend.post(me, "group/getmygroupmembers", "{\"groupId\":\"" + groupId + "\"}").getAsJsonArray("data").size());

        // The team chat is opened straight from a ChatInfo with the new team's id and name, rather
        // than through the team list.
        ChatInfo info = new ChatInfo();
        info.setType(2);
        info.setId(groupId);
        info.setChatName("早班组");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        ((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar().getRightIcon().performClick();
        Intent next = app.getNextStartedActivity();
        assertEquals(GroupInformationActivity.class.getName(), next.getComponent().getClassName());
        GroupInformationActivity page = Robolectric.buildActivity(GroupInformationActivity.class, next).setup().get();
        TextView nature = page.findViewById(R.id.tm_informaiton_group_nature);
        // 其他 appears once the team's details have arrived, so the name and button checked next are
        // already filled.
        assertTrue("team page filled", waitFor(() -> "其他".equals(nature.getText().toString())));
        assertEquals("早班组", ((TextView) page.findViewById(R.id.tm_informaiton_group_name)).getText().toString());
        // 解散团队 is the label the creator sees on the info page's bottom button.
        assertEquals("解散团队", ((TextView) page.findViewById(R.id.tm_informaiton_group_button)).getText().toString());
        page.findViewById(R.id.tm_informaiton_group_unit_layout).performClick();
        // The unit row opens EditActivity, whose screen carries the title 公司单位 exactly once.
        EditActivity unit = Robolectric.buildActivity(EditActivity.class, app.getNextStartedActivity()).setup().get();
        assertEquals("the unit's editor is titled for it", 1, Screens.withText(Screens.layout(unit), "公司单位").size());

        page.findViewById(R.id.tm_informaiton_group_administration).performClick();
        next = app.getNextStartedActivity();
        assertEquals(ManagementTeamActivity.class.getName(), next.getComponent().getClassName());
        ManagementTeamActivity manage = Robolectric.buildActivity(ManagementTeamActivity.class, next).setup().get();
        TextView manageNature = manage.findViewById(R.id.tm_managemetion_team_nature_num);
        assertTrue("management filled", waitFor(() -> "其他".equals(manageNature.getText().toString())));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.managemetion_team_toselect).getVisibility());
    }

    @Test
    public void managerChosenMemberPageOpenedAndTeamTransferred() throws Exception {
        // Fixed, distinct names make the member rows and the name search below match exactly one
        // person.
        UserInfo friend = SocialBackend.named(TestBackend.login("13800015123"), "小赵");
        UserInfo me = SocialBackend.named(TestBackend.login("13800015122"), "小钱");
        String groupId = team(me, friend, "晚班组");

        // Group 0 of the teams list holds the teams the user made, where 晚班组 is listed for me.
        ManagementTeamActivity manage = open(ManagementTeamActivity.class, () -> teamPage(me, 0, "晚班组").findViewById(R.id.tm_informaiton_group_administration).performClick());
        // 0人 means the management page has loaded and no manager has been chosen yet.
        assertTrue("management filled", waitFor(() -> "0人".equals(((TextView) manage.findViewById(R.id.managemetion_team_toselect_num)).getText().toString())));

        AddGroupManagerActivity managers = open(AddGroupManagerActivity.class, () -> manage.findViewById(R.id.managemetion_team_toselect).performClick());
        TeamMembersActivity pick = open(TeamMembersActivity.class, () -> managers.findViewById(R.id.tm_add_manager_layout).performClick());
        // In the picker opened from the manager screen, tapping a member adds them as manager and
        // closes the picker.
        member(pick, friend).performClick();
        assertTrue("manager chosen", waitFor(pick::isFinishing));
        assertEquals("添加管理员成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SocialBackend.post(me, "group/getmanagernum", "{\"groupId\":\"" + groupId + "\"}").get("data").getAsString());

        // Opened from the members entry, the same list opens the member's page instead of choosing
        // a manager.
        TeamMembersActivity members = open(TeamMembersActivity.class, () -> manage.findViewById(R.id.managemetion_team_proson).performClick());
        // next is used rather than open because only the started intent is checked, not the
        // details screen.
        Intent page = next(() -> member(members, friend).performClick());
        assertEquals(FriendDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(friend.getId(), ((FriendInfo) page.getSerializableExtra("userInfos")).getUserId());

        ChangeManagementListActivity change = open(ChangeManagementListActivity.class, () -> manage.findViewById(R.id.tm_managemetion_team_change).performClick());
        // list1 holds the managers; its header text is the first child of the count label's
        // parent.
        RecyclerView list = change.findViewById(R.id.tm_change_management_list1);
        TextView managerCount = change.findViewById(R.id.tm_change_management_list1_num);
        assertTrue("manager listed", waitFor(() -> Screens.layout(change) != null && list.getChildCount() == 1));
        assertEquals("管理员", ((TextView) ((ViewGroup) managerCount.getParent()).getChildAt(0)).getText().toString());
        EditText search = change.findViewById(R.id.tm_change_edit);
        assertEquals("搜索成员", search.getHint().toString());
        search.setText("孙"); // no such member
        // Filtering also rewrites the manager count label, so 0人 confirms that the filter ran and
        // did not merely leave the list empty.
        assertTrue("narrowed", waitFor(() -> Screens.layout(change) != null && list.getChildCount() == 0 && "0人".equals(managerCount.getText().toString())));
        // 赵 is part of the friend's name 小赵, so the single manager row comes back.
        search.setText("赵");
        assertTrue("manager found", waitFor(() -> Screens.layout(change) != null && list.getChildCount() == 1));
        // Tapping a manager in this list hands the team over to them and closes the screen.
        list.getChildAt(0).performClick();
        assertTrue("transferred", waitFor(change::isFinishing)); // its toast follows the manager's within CommomUtil's second
        JsonObject mine = SocialBackend.post(me, "group/getmygroup", "{}").getAsJsonObject("data");
        // After the handover me owns no team and is listed once as a member, while the friend now
        // owns one.
        assertEquals(0, mine.getAsJsonObject("creator").getAsJsonArray("list").size());
        assertEquals(1, mine.getAsJsonObject("member").getAsJsonArray("list").size());
        assertEquals(1, SocialBackend.post(friend, "group/getmygroup", "{}").getAsJsonObject("data").getAsJsonObject("creator").getAsJsonArray("list").size());
    }

    @Test
    public void dissolvedTeamIsGoneForEveryone() throws Exception {
        UserInfo friend = SocialBackend.named(TestBackend.login("13800015125"), "小孙");
        UserInfo me = SocialBackend.named(TestBackend.login("13800015124"), "小李");
        team(me, friend, "夜班组");

        GroupInformationActivity page = teamPage(me, 0, "夜班组");
        page.findViewById(R.id.tm_informaiton_group_button).performClick();
        // btn_double_right is the confirming button of the two-button dialog the dissolve tap
        // raises.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        assertTrue("dissolved", waitFor(page::isFinishing));
        assertEquals("团队已解散！", ShadowToast.getTextOfLatestToast());

        // Both users go through teams, which logs each in on their own social tab, so each sees
        // their own lists.
        for (UserInfo u : new UserInfo[]{me, friend}) {
            ExpandableListView teams = teams(u);
            // Groups 0, 1 and 2 are made, managed and joined; the dissolved team must be gone from
            // all three.
            for (int g = 0; g < 3; g++) assertEquals(0, teams.getExpandableListAdapter().getChildrenCount(g));
        }
    }

    @Test
    public void teamTextReachesItsMember() throws Exception {
        UserInfo friend = SocialBackend.named(TestBackend.login("13800015127"), "小周");
        UserInfo me = SocialBackend.named(TestBackend.login("13800015126"), "小吴");
        team(me, friend, "午班组");
        // me made the team, so it is found in group 0; the member finds it in group 2, joined.
        ChatLayout mine = teamChat(me, 0, "午班组").findViewById(R.id.chat_layout);
        mine.getInputLayout().getInputText().setText("十点开会");
        mine.getInputLayout().getSendButton().performClick();
        Screens.replied();

        ChatActivity his = teamChat(friend, 2, "午班组");
        // The member's chat is laid out on every check, so the message bubble is found once it has
        // arrived and been bound.
        assertTrue("the member's chat shows it", waitFor(() -> !Screens.withText(Screens.layout(his), "十点开会").isEmpty()));
    }

    /** A team the user made with the friend (made through its screens in the test above). */
    private static String team(UserInfo me, UserInfo friend, String name) {
        // The two are made friends first, matching the screen-driven team where only friends could
        // be invited; the new team's id comes from data.groupId in the creation reply.
        SocialBackend.befriend(friend, me);
        return SocialBackend.post(me, "group/creategroup", "{\"groupName\":\"" + name + "\",\"membersId\":[\"" + friend.getId() + "\"]}")
                .getAsJsonObject("data").get("groupId").getAsString();
    }

    /** The user's 社交 tab (real name given) on 团队, the teams listed. */
    private static ExpandableListView teams(UserInfo user) throws InterruptedException {
        // socialTab logs the user in, including the IM login and the real-name record, and opens
        // the social tab.
        MainActivity main = SocialBackend.socialTab(user);
        AsUser.settle();
        main.findViewById(R.id.tm_society_group_layout).performClick();
        ExpandableListView teams = main.findViewById(R.id.tm_my_manage_group_expend_list);
        // The adapter is set only once the team lists have been loaded, so waiting on it means the
        // list has data to read.
        assertTrue("teams listed", waitFor(() -> teams.getExpandableListAdapter() != null));
        // Laying out gives the group rows views, which teamChat reads with getChildAt and the text
        // search.
        Screens.layout(main);
        return teams;
    }

    @Test
    public void feedbackPageKeepsItsListWhenTheScreenIsRebuilt() throws Exception {
        UserInfo me = TestBackend.login("13800015130");
        // The join application creates one pending entry, so the feedback screen's first page
        // shows exactly one row.
        SocialBackend.post(me, "group/applyjoingroup", "{\"groupId\":\"1\",\"sourceId\":\"1\",\"validationContent\":\"你好\"}");
        ActivityController<VerifyFeedbackActivity> feedback = Robolectric.buildActivity(VerifyFeedbackActivity.class).setup();
        assertTrue("my pending application on the first page", waitFor(() -> rows(feedback.get(), 0) == 1));
        // recreate replaces the activity inside the controller, so feedback.get() now returns the
        // new instance, and rows reads that instance's fragments.
        feedback.recreate(); // as after a rotation
        assertTrue("still listed there", waitFor(() -> rows(feedback.get(), 0) == 1));
    }

    @Test
    public void feedbackPageLeftBeforeItsListArrivesDoesNotCrash() throws Exception {
        UserInfo me = TestBackend.login("13800015139");
        // The same pending entry as in the rebuilt-screen test, so the first page has a list
        // request to repeat.
        SocialBackend.post(me, "group/applyjoingroup", "{\"groupId\":\"1\",\"sourceId\":\"1\",\"validationContent\":\"你好\"}");
        ActivityController<VerifyFeedbackActivity> feedback = Robolectric.buildActivity(VerifyFeedbackActivity.class).setup();
        assertTrue("my pending application on the first page", waitFor(() -> rows(feedback.get(), 0) == 1));
        feedback.get().findViewById(R.id.tm_society_group_layout).performClick();
        Screens.replied();
        feedback.get().findViewById(R.id.tm_society_friend_layout).performClick(); // the first page asks again
        // The screen is torn down before the repeated list request answers; replied then lets the
        // late answer arrive at a destroyed screen, and the test passes as long as nothing throws.
        feedback.pause().stop().destroy(); // back before the list has answered
        Screens.replied();
    }

    /** The rows shown on a page of the verify screens, -1 while none are. */
    private static int rows(FragmentActivity screen, int page) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // which is how the page is found without a reference to it.
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tm_fragment_society_viewPager + ":" + page);
        RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.tm_group_list);
        // A fragment, view, list or adapter that is not there yet gives -1 instead of throwing, so
        // a wait for 1 keeps polling until the page is filled.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** From the teams tab: the group's row (0 made, 1 managed, 2 joined) opens the team chat. */
    private ChatActivity teamChat(UserInfo user, int group, String name) throws Exception {
        ExpandableListView teams = teams(user);
        // Clicking the header at this position expands that group, so its team rows are added to
        // the list.
        teams.performItemClick(teams.getChildAt(group), group, teams.getItemIdAtPosition(group));
        // A one-element array lets the lambda hand out the found view, since a lambda can only
        // read effectively final locals.
        View[] row = new View[1];
        assertTrue("team listed", waitFor(() -> Screens.layout((Activity) teams.getContext()) != null
                && !Screens.withText(teams, name).isEmpty() && (row[0] = Screens.withText(teams, name).get(0)) != null));
        // The team's name is a text inside its row; rowOf climbs to the list's direct child, which
        // is what the list's click handling uses.
        return open(ChatActivity.class, () -> rowOf(row[0], teams).performClick());
    }

    /** The team chat's "…" opens 团队资料. */
    private GroupInformationActivity teamPage(UserInfo user, int group, String name) throws Exception {
        ChatActivity chat = teamChat(user, group, name);
        GroupInformationActivity page = open(GroupInformationActivity.class,
                () -> ((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar().getRightIcon().performClick());
        // Waits until the info page shows the team's name, so callers act on a page that is
        // already filled.
        assertTrue("team page filled", waitFor(() -> name.equals(((TextView) page.findViewById(R.id.tm_informaiton_group_name)).getText().toString())));
        return page;
    }

    /** The members list's row of this user. */
    private static View member(TeamMembersActivity list, UserInfo user) throws InterruptedException {
        View[] name = new View[1];
        // Each check lays out the screen first, then takes the first view whose text is the user's
        // name.
        assertTrue("member listed", waitFor(() -> !Screens.withText(Screens.layout(list), user.getUserName()).isEmpty()
                && (name[0] = Screens.withText(list.getWindow().getDecorView(), user.getUserName()).get(0)) != null));
        return row(name[0]);
    }

    /**
     * The tap runs first, then the queue is polled until an intent appears; because the queue
     * keeps older intents, it must be empty before the tap, or an earlier intent is returned.
     */
    private Intent next(Tap tap) throws Exception {
        tap.run();
        Intent[] open = new Intent[1];
        assertTrue("a screen opens", waitFor(() -> (open[0] = app.getNextStartedActivity()) != null));
        return open[0];
    }

    /** The screen the tap opens, started as Android would. */
    private <A extends Activity> A open(Class<A> type, Tap tap) throws Exception {
        // The intent's target is asserted before building, so a tap that opens the wrong screen
        // fails here rather than with a cast error later.
        Intent intent = next(tap);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A a = Robolectric.buildActivity(type, intent).setup().get();
        AsUser.settle();
        return a;
    }

    /**
     * Like Runnable, but its run may throw checked exceptions, so taps on helpers that throw can
     * be passed as lambdas.
     */
    private interface Tap { void run() throws Exception; }

    /**
     * v must lie inside list; otherwise the climb goes past the list's ancestors until the cast or
     * getParent fails.
     */
    private static View rowOf(View v, View list) {
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The list row holding a view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // v must lie inside a RecyclerView; the view returned is the RecyclerView's direct child,
        // the row itself.
        return v;
    }
}
