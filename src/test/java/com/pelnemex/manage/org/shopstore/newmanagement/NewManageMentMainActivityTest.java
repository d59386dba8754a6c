/*
 * Robolectric tests for a store owner's organization screens: detail, opening status, permission
 * levels, per-member permissions, team groups, the week schedule, notices and the picker of notice
 * readers. openPage() prepares the backend data and the cached permissions, then builds the
 * organization page with its model passed as an intent extra. follow() reads the intent the
 * previous screen started and builds that activity, so each test walks from screen to screen. The
 * merchant field m is set in openPage() and later used to query the backend and check what the UI
 * saved. The last test binds the week adapter directly, with no backend.
 */
package com.pelnemex.manage.org.shopstore.newmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.ShopStorePowerModel;
import com.pelnemex.manage.org.shopstore.management.ShopTeamGroupActivity;
import com.pelnemex.manage.org.shopstore.management.model.ManagementModel;
import com.pelnemex.manage.org.shopstore.newgroupdivide.AddNewGroupDivideEditActivity;
import com.pelnemex.manage.org.shopstore.newmanagement.adapter.NewManageWeekAdapter;
import com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction.JurisdictionActivity;
import com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction.JurisdictionSelfSetActivity;
import com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction.JurisdictionSetActivity;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationSingleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import io.paperdb.Paper;

/** The organization page of a store owner: its detail, business status, permissions by level, a team group's detail and the team's week; a week row recycled for an empty slot drops its event's colour. */
@RunWith(RobolectricTestRunner.class)
public class NewManageMentMainActivityTest {
    /**
     * This is set by openPage(); the tests post through it to seed data and to read back what a
     * screen saved.
     */
    private Merchant m;

    private NewManageMentMainActivity openPage() {
        // This default pair is used by the tests that do not need their own owner and staff
        // phones.
        return openPage("13800002001", "13800002002");
    }

    private NewManageMentMainActivity openPage(String owner, String staff) {
        TestBackend.login(staff);
        m = Merchant.open(owner);
        // The staff phone joins the team at level 0, with the store id used as the team id, so
        // every page has two members.
        m.post("organization/addteammember", "{\"teamId\":\"" + m.storeId() + "\",\"userPhone\":\"" + staff + "\",\"level\":0}");
        // MainActivity caches the owner's permissions, the workbench's 管理 button hands over the team page
        ArrayList<ShopStorePowerModel> power = new Gson().fromJson(m.post("organization/checkJud", "{\"storeId\":\"" + m.storeId() + "\"}").get("data"),
                new TypeToken<ArrayList<ShopStorePowerModel>>() {}.getType());
        // The permission list is written to Paper before the activity is built, so it is already
        // stored when the page is created.
        Paper.book().write("ShopStorePowerModelList", power);
        ManagementModel page = new Gson().fromJson(m.post("organization/queryteammainpage", "{\"storeId\":\"" + m.storeId() + "\"}").get("data"), ManagementModel.class);
        // The model travels as an intent extra, which the putExtra overload requires to be
        // Serializable or Parcelable.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewManageMentMainActivity.class).putExtra("_ManagementModel", page);
        // setup() runs create, start, postCreate, resume and visible, so the page's resume-time
        // work has been started when this returns.
        return Robolectric.buildActivity(NewManageMentMainActivity.class, i).setup().get();
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // can be followed once. With no started activity, next is null and the class-name check
        // below throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built with the same intent, so the extras the previous screen put in
        // reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void detailShowsMembersByPosition() throws Exception {
        NewManageMentMainActivity page = openPage();
        page.findViewById(R.id.tm_new_manage_ment_main_layout_name).performClick();
        NewManageDeatilActivity detail = follow(page, NewManageDeatilActivity.class);
        View root = Screens.layout(detail);
        // 共2人 counts the owner and the staff member that openPage() added.
        assertTrue("two members", Merchant.waitFor(() -> "共2人".equals(((TextView) detail.findViewById(R.id.tm_new_manage_detail_layout_namenum)).getText().toString())));
        // The detail is laid out again after the count appears, so the member rows exist before
        // they are searched for text.
        Screens.layout(detail);
        assertFalse("staff row at 50%", Screens.withText(root, "50%").isEmpty());
        assertFalse("owner's row", Screens.withText(root, "管理员").isEmpty());
        // The owner and the staff member hold different positions, which gives two rows.
        assertEquals("a row per position", 2, ((RecyclerView) detail.findViewById(R.id.tm_new_manage_detail_layout_list2)).getAdapter().getItemCount());
        TextView cert = detail.findViewById(R.id.tm_new_manage_detail_layout_renzheng);
        assertTrue("the content stands in the root the code sizes to the window; 商铺认证 names the link",
                cert.getParent() == detail.findViewById(R.id.tm_new_manage_detail_layout) && "商铺认证".equals(cert.getText().toString()));
    }

    @Test
    public void statusChoiceIsShownAndStored() throws Exception {
        NewManageMentMainActivity page = openPage();
        TextView status = page.findViewById(R.id.tm_new_manage_ment_main_layout_type_change);
        status.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The third option and then OK are tapped. The label changes to 假期休息, and the team's
        // stored status becomes "2".
        d.findViewById(R.id.tm_new_manage_opening_type_3).performClick();
        d.findViewById(R.id.tm_new_manage_opening_type_ok).performClick();
        assertTrue(Merchant.waitFor(() -> "假期休息".equals(status.getText().toString())));
        assertEquals("2", m.post("organization/queryteammainpage", "{\"storeId\":\"" + m.storeId() + "\"}").getAsJsonObject("data").getAsJsonObject("teamInfo").get("status").getAsString());
    }

    @Test
    public void staffLevelPermissionIsGranted() throws Exception {
        NewManageMentMainActivity page = openPage();
        page.findViewById(R.id.tm_new_manage_ment_main_layout_jurisdiction).performClick();
        JurisdictionActivity levels = follow(page, JurisdictionActivity.class);
        Screens.layout(levels);
        // AsUser.settle() is called after the first layout and before the level row is tapped.
        AsUser.settle();
        // The second level row is tapped; the backend read below for level 0 shows which level it
        // edits.
        levels.findViewById(R.id.tm_jurisdiction_layout_layout2).performClick();
        JurisdictionSetActivity set = follow(levels, JurisdictionSetActivity.class);
        RecyclerView list = set.findViewById(R.id.tm_jurisdiction_set_layout_list);
        assertTrue("12 permissions listed", Merchant.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12));
        // 全选 stays hidden until the title button switches to editing.
        assertFalse(set.findViewById(R.id.tm_jurisdiction_set_layout_setall).isShown());
        set.titleLayout.title_right_button1.performClick();
        Screens.layout(set);
        assertTrue("编辑 shows 全选 with its box", set.findViewById(R.id.tm_jurisdiction_set_layout_setall_image).isShown());
        ((ViewGroup) list.getChildAt(1)).findViewById(R.id.tm_item_jurisdiction_set_image).performClick();
        // A second tap on the title button saves, and the button text turns back to 编辑 once that
        // finishes.
        set.titleLayout.title_right_button1.performClick();
        assertTrue("saved", Merchant.waitFor(() -> "编辑".equals(set.titleLayout.title_right_button1.getText().toString())));
        // The read-back shows that only index 1 changed to granted, which also confirms that the
        // backend's order matches the order of the rows on screen.
        JsonArray level0 = m.post("organization/getTeamJudLevelInfo", "{\"teamId\":\"" + m.storeId() + "\",\"level\":\"0\"}").getAsJsonArray("data");
        assertEquals("1", level0.get(1).getAsJsonObject().get("flag").getAsString());
        assertEquals("0", level0.get(0).getAsJsonObject().get("flag").getAsString());
    }

    @Test
    public void selectAllOnAFullyGrantedLevelClearsIt() throws Exception {
        NewManageMentMainActivity page = openPage("13800002073", "13800002074");
        page.findViewById(R.id.tm_new_manage_ment_main_layout_jurisdiction).performClick();
        JurisdictionActivity levels = follow(page, JurisdictionActivity.class);
        Screens.layout(levels);
        AsUser.settle();
        // The first level row is the administrators, whose permissions are all granted.
        levels.findViewById(R.id.tm_jurisdiction_layout_layout1).performClick();
        JurisdictionSetActivity set = follow(levels, JurisdictionSetActivity.class);
        RecyclerView list = set.findViewById(R.id.tm_jurisdiction_set_layout_list);
        assertTrue("12 permissions listed", Merchant.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12));
        set.titleLayout.title_right_button1.performClick();
        // the administrators hold every permission, so 全选 shows checked and a tap on it clears them
        set.findViewById(R.id.tm_jurisdiction_set_layout_setall).performClick();
        Screens.layout(set);
        // After 全选 clears everything, the first row reads 未拥有.
        assertEquals("未拥有", ((TextView) list.getChildAt(0).findViewById(R.id.tm_item_jurisdiction_set_text2)).getText().toString());
    }

    @Test
    public void membersLevelIsChangedOnHisOwnPermissions() throws Exception {
        NewManageMentMainActivity page = openPage("13800004188", "13800004189");
        page.findViewById(R.id.tm_new_manage_ment_main_layout_jurisdiction).performClick();
        JurisdictionActivity levels = follow(page, JurisdictionActivity.class);
        RecyclerView people = levels.findViewById(R.id.tm_jurisdiction_layout_list);
        assertTrue("rows", Merchant.waitFor(() -> Screens.layout(levels) != null && !Screens.withText(people, "成员").isEmpty()));
        ((View) Screens.withText(people, "成员").get(0).getParent()).performClick();
        JurisdictionSelfSetActivity own = follow(levels, JurisdictionSelfSetActivity.class);
        TextView admin = own.findViewById(R.id.tm_jurisdiction_self_set_layout_button1);
        assertTrue("管理员/员工 name the levels; 全选 waits for 编辑", "管理员".equals(admin.getText().toString())
                && "员工".equals(((TextView) own.findViewById(R.id.tm_jurisdiction_self_set_layout_button2)).getText().toString())
                && !own.findViewById(R.id.tm_jurisdiction_self_set_layout_all).isShown());
        admin.performClick();
        // The level change asks for confirmation, and its right-hand button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        // The poll checks the first member that is not the owner and is true when that member's
        // userLevel is "1". If only the owner is listed it returns false and keeps polling.
        assertTrue("now an administrator", Merchant.waitFor(() -> {
            for (com.google.gson.JsonElement e : m.post("organization/queryteammember", "{\"teamId\":\"" + m.storeId() + "\"}").getAsJsonArray("data"))
                if (!m.user.getId().equals(e.getAsJsonObject().get("userId").getAsString())) return "1".equals(e.getAsJsonObject().get("userLevel").getAsString());
            return false;
        }));
    }

    @Test
    public void selectAllAfterOneUntickedTicksAllAgain() throws Exception {
        NewManageMentMainActivity page = openPage("13800004190", "13800004191");
        page.findViewById(R.id.tm_new_manage_ment_main_layout_jurisdiction).performClick();
        JurisdictionActivity levels = follow(page, JurisdictionActivity.class);
        RecyclerView people = levels.findViewById(R.id.tm_jurisdiction_layout_list);
        assertTrue("rows", Merchant.waitFor(() -> Screens.layout(levels) != null && !Screens.withText(people, "成员").isEmpty()));
        ((View) Screens.withText(people, "成员").get(0).getParent()).performClick();
        JurisdictionSelfSetActivity own = follow(levels, JurisdictionSelfSetActivity.class);
        // The poll waits for more than one permission so that unticking one still leaves a mix of
        // ticked and unticked.
        assertTrue("permissions listed", Merchant.waitFor(() -> own.get_adapter() != null && own.get_adapter().getItemCount() > 1));
        own.titleLayout.title_right_button1.performClick();
        View all = own.findViewById(R.id.tm_jurisdiction_self_set_layout_all);
        // The first 全选 tap ticks everything. Unticking row 0 leaves 全选 unchecked, so the second
        // tap ticks all the permissions again instead of clearing them.
        all.performClick();
        Screens.layout(own);
        ((RecyclerView) own.findViewById(R.id.tm_jurisdiction_self_set_layout_list)).getChildAt(0).findViewById(R.id.tm_item_jurisdiction_set_image).performClick();
        all.performClick();
        for (com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction.JurisdictionSetModel p : own.get_adapter().getData())
            assertEquals("全选 after one unticked ticks every permission", "1", p.getFlag());
    }

    @Test
    public void groupDetailListsItsLeadsAndMembersAndSavesAChange() throws Exception {
        NewManageMentMainActivity page = openPage();
        String staff = null, staffName = null;
        // This keeps the last member that is not the owner; here that can only be the one staff
        // member.
        for (com.google.gson.JsonElement e : m.post("organization/queryteammember", "{\"teamId\":\"" + m.storeId() + "\"}").getAsJsonArray("data"))
            if (!m.user.getId().equals(e.getAsJsonObject().get("userId").getAsString())) {
                staff = e.getAsJsonObject().get("userId").getAsString();
                staffName = e.getAsJsonObject().get("userName").getAsString();
            }
        // The group has the owner as principalP and the staff member as both principalS and a
        // member, so the staff member should appear in both lists on the edit screen.
        m.post("organization/addteamgroup", "{\"teamId\":\"" + m.storeId() + "\",\"groupName\":\"早班组\",\"introduction\":\"负责早班\",\"isCore\":0,\"principalPList\":[\""
                + m.user.getId() + "\"],\"principalSList\":[\"" + staff + "\"],\"membersList\":[\"" + staff + "\"]}");
        page.findViewById(R.id.tm_new_manage_ment_main_layout_group_divide).performClick();
        ShopTeamGroupActivity groups = follow(page, ShopTeamGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.tm_shop_team_group_list);
        assertTrue("the group listed", Merchant.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        Screens.layout(groups);
        list.getChildAt(0).findViewById(R.id.tm_shop_team_group_item_layout).performClick();
        AddNewGroupDivideEditActivity edit = follow(groups, AddNewGroupDivideEditActivity.class);
        View root = Screens.layout(edit);
        // The owner's name appears on its own in the manage text, not in either list.
        assertEquals(m.user.getUserName(), ((TextView) edit.findViewById(R.id.tm_add_new_group_divide_layout_manage_text)).getText().toString());
        // Each list holds its people plus one trailing add row, so one person gives a count of 2.
        assertEquals("the other lead and 添加", 2, ((RecyclerView) edit.findViewById(R.id.tm_add_new_group_divide_layout_manage_list1)).getAdapter().getItemCount());
        assertEquals("the member and 添加成员", 2, ((RecyclerView) edit.findViewById(R.id.tm_add_new_group_divide_layout_manage_list2)).getAdapter().getItemCount());
        for (int id : new int[]{R.id.tm_add_new_group_divide_layout_manage_list1, R.id.tm_add_new_group_divide_layout_manage_list2})
            assertFalse("the staff in both lists", Screens.withText(root.findViewById(id), staffName).isEmpty());

        ((android.widget.EditText) edit.findViewById(R.id.tm_add_new_group_divide_layout_name)).setText("晚班组");
        // The title's right-hand button saves the edit, and the screen finishes once the save is
        // done.
        edit.titleLayout.title_right_button1.performClick();
        assertTrue("saved", Merchant.waitFor(edit::isFinishing));
        assertEquals("晚班组", m.post("organization/querygrouplist", "{\"teamId\":\"" + m.storeId() + "\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("groupName").getAsString());
    }

    @Test
    public void coreGroupWithoutIntroductionEditedStaysCore() throws Exception {
        NewManageMentMainActivity page = openPage("13800002061", "13800002062");
        String staff = null;
        for (com.google.gson.JsonElement e : m.post("organization/queryteammember", "{\"teamId\":\"" + m.storeId() + "\"}").getAsJsonArray("data"))
            if (!m.user.getId().equals(e.getAsJsonObject().get("userId").getAsString())) staff = e.getAsJsonObject().get("userId").getAsString();
        // The group is created with isCore 1 and no introduction field, so the edit form opens
        // with an empty introduction.
        m.post("organization/addteamgroup", "{\"teamId\":\"" + m.storeId() + "\",\"groupName\":\"核心组\",\"isCore\":1,\"principalPList\":[\""
                + m.user.getId() + "\"],\"principalSList\":[\"" + staff + "\"],\"membersList\":[\"" + staff + "\"]}");
        page.findViewById(R.id.tm_new_manage_ment_main_layout_group_divide).performClick();
        ShopTeamGroupActivity groups = follow(page, ShopTeamGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.tm_shop_team_group_list);
        assertTrue("the group listed", Merchant.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        Screens.layout(groups);
        list.getChildAt(0).findViewById(R.id.tm_shop_team_group_item_layout).performClick();
        AddNewGroupDivideEditActivity edit = follow(groups, AddNewGroupDivideEditActivity.class);
        android.widget.EditText intro = edit.findViewById(R.id.tm_add_new_group_divide_layout_cont);
        assertEquals("no introduction yet", "", intro.getText().toString());
        intro.setText("负责核心业务");
        edit.titleLayout.title_right_button1.performClick();
        assertTrue("saved", Merchant.waitFor(edit::isFinishing));
        // The saved group is read back from the backend to check that isCore is still 1 after the
        // edit.
        assertEquals("still core", "1", m.post("organization/querygrouplist", "{\"teamId\":\"" + m.storeId() + "\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("isCore").getAsString());
    }

    @Test
    public void weekShowsMembersEvents() throws Exception {
        NewManageMentMainActivity page = openPage();
        java.util.Calendar today = java.util.Calendar.getInstance();
        // The event is posted through AsUser on port 8080, unlike the organization calls made
        // through m. Calendar.MONTH counts from zero, so 1 is added to it.
        AsUser.post(m.user, 8080, "event/addEvent", "{\"eventName\":\"盘点\",\"startTime\":540,\"endTime\":600,\"year\":" + today.get(java.util.Calendar.YEAR)
                + ",\"month\":" + (today.get(java.util.Calendar.MONTH) + 1) + ",\"day\":" + today.get(java.util.Calendar.DAY_OF_MONTH) + "}");
        page.findViewById(R.id.tm_organization_scheduling).performClick();
        NewManageSchedulingActivity week = follow(page, NewManageSchedulingActivity.class);
        // The poll counts the children across all seven day containers, and the test passes only
        // when exactly one block exists in total.
        assertTrue("one block today", Merchant.waitFor(() -> {
            int blocks = 0;
            for (int id : new int[]{R.id.right_container_relativeLayout1, R.id.right_container_relativeLayout2, R.id.right_container_relativeLayout3,
                    R.id.right_container_relativeLayout4, R.id.right_container_relativeLayout5, R.id.right_container_relativeLayout6, R.id.right_container_relativeLayout7})
                blocks += ((ViewGroup) week.findViewById(id)).getChildCount();
            return blocks == 1;
        }));
    }

    @Test
    public void noticeShowsItsEndAsTime() throws Exception {
        NewManageMentMainActivity page = openPage();
        // The end is one day from now, in seconds.
        long end = System.currentTimeMillis() / 1000 + 86400;
        m.post("organization/addnotice", "{\"teamId\":\"" + m.storeId() + "\",\"content\":\"明早盘点\",\"endTime\":" + end + ",\"isCommon\":0,\"isMessage\":0,\"readsIds\":[]}");
        page.findViewById(R.id.tm_new_manage_ment_main_layout_group_notice).performClick();
        com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeActivity notices = follow(page, com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeActivity.class);
        assertTrue(Merchant.waitFor(() -> notices.get_list() != null && notices.get_list().size() == 1));
        // The expected text converts the end back to milliseconds and formats it in the default
        // time zone, so the list must show the end as a date and a minute, not as raw seconds.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(end * 1000)), notices.get_list().get(0).getEndTime());
        // 添加: the form's rows and its template dialog ask for what they take
        notices.findViewById(R.id.tm_supplier_group_add_button).performClick();
        com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeAddActivity add = follow(notices, com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeAddActivity.class);
        // Neither 选择 nor 时间 appears anywhere in the add form's window.
        assertTrue(Screens.withText(add.getWindow().getDecorView(), "选择").isEmpty() && Screens.withText(add.getWindow().getDecorView(), "时间").isEmpty());
        add.findViewById(R.id.tm_group_notice_add_layout_preserved).performClick();
        assertEquals("请输入模板名称", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tm_dialog_add_notice_template_cont)).getHint().toString());
    }

    @Test
    public void noticeReadersPickedAllAgainAfterOneWasDropped() throws Exception {
        // The page returned here is not used; the call is made for the backend setup and the
        // stored permissions it leaves behind.
        openPage("13800002075", "13800002076");
        // The reader picker is built directly, with the team id as its only extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeSelectPersonActivity.class).putExtra("_teamId", m.storeId());
        Activity pick = Robolectric.buildActivity(com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeSelectPersonActivity.class, i).setup().get();
        RecyclerView admins = pick.findViewById(R.id.tm_groupnotice_select_persion_layout_list1);
        // Only the owner is listed in the administrators list, because the staff member joined at
        // level 0.
        assertTrue("the owner listed", Merchant.waitFor(() -> admins.getAdapter() != null && admins.getAdapter().getItemCount() == 1));
        View all = pick.findViewById(R.id.tm_groupnotice_select_persion_layout_allbutton_1);
        all.performClick();
        Screens.layout(pick);
        // Unticking the owner leaves the all box unchecked.
        admins.getChildAt(0).findViewById(R.id.tm_add_new_group_divide_select_layout_select).performClick();
        all.performClick(); // its box shows unchecked again, so this picks all
        pick.findViewById(R.id.tm_groupnotice_select_persion_queding).performClick();
        // 10 is the result code the picker sets once the owner has been picked.
        assertEquals("the owner picked", 10, shadowOf(pick).getResultCode());
    }

    @Test
    public void noticeTabsHoldTheirOwnNoticesAndNoTemplate() throws Exception {
        NewManageMentMainActivity page = openPage("13800002051", "13800002052");
        m.post("organization/addnotice", "{\"teamId\":\"" + m.storeId() + "\",\"content\":\"明早盘点\",\"endTime\":" + (System.currentTimeMillis() / 1000 + 86400)
                + ",\"isCommon\":0,\"isMessage\":0,\"readsIds\":[]}");
        // savenotice stores a template. The 进行中 tab checked below must show only the notice and
        // not this template.
        m.post("organization/savenotice", "{\"teamId\":\"" + m.storeId() + "\",\"title\":\"盘点模板\",\"content\":\"盘点\",\"isCommon\":0,\"isMessage\":0,\"readsIds\":[]}");
        page.findViewById(R.id.tm_new_manage_ment_main_layout_group_notice).performClick();
        com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeActivity notices = follow(page, com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.tm_group_notice_layout_list);
        // Screens.laidOut is called with 1920 before the children are counted; exactly one row
        // means the template is kept off the tab.
        assertTrue("进行中: the notice, no template", Merchant.waitFor(() -> list.isShown() && Screens.laidOut(list, 1920).getChildCount() == 1));
        assertEquals("明早盘点", ((TextView) list.getChildAt(0).findViewById(R.id.tm_item_group_notice_layout_cont)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tm_item_group_notice_layout_stop).performClick();
        // Stopping the notice asks for confirmation, and its right-hand button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        // Once stopped, the notice leaves 进行中, and the empty-list view shows in its place.
        assertTrue("stopped: off 进行中", Merchant.waitFor(() -> notices.findViewById(R.id.tm_group_notice_layout_list_nodata).isShown()));
        notices.findViewById(R.id.tm_group_notice_layout_view2).performClick();
        assertTrue("under 已结束", Merchant.waitFor(() -> list.isShown() && Screens.laidOut(list, 1920).getChildCount() == 1));
        assertEquals("明早盘点", ((TextView) list.getChildAt(0).findViewById(R.id.tm_item_group_notice_layout_cont)).getText().toString());
        // A notice that has ended shows no 停止 button in its row.
        assertFalse("no 停止", list.getChildAt(0).findViewById(R.id.tm_item_group_notice_layout_stop).isShown());
    }

    @Test
    public void weekRowRecycledForAnEmptySlotDropsTheEventsColour() {
        // A bare Activity is built only to give the adapter a Context.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The first slot is an event with flag "1" and type "2". The second slot has flag "0", no
        // name and no type.
        ArrayList<OrganizationSingleEvent> day = new Gson().fromJson("[{\"startTime\":\"540\",\"endTime\":\"600\",\"eventName\":\"例会\",\"flag\":\"1\",\"type\":\"2\"},"
                + "{\"startTime\":\"600\",\"endTime\":\"660\",\"flag\":\"0\"}]", new TypeToken<ArrayList<OrganizationSingleEvent>>() {}.getType());
        RecyclerView.Adapter week = new NewManageWeekAdapter(day, screen);
        // A plain FrameLayout is used as the parent, and view type 0 is asked for.
        RecyclerView.ViewHolder row = week.createViewHolder(new FrameLayout(screen), 0);
        week.bindViewHolder(row, 0);
        // The holder that was bound to the event is bound again to the empty slot, so the
        // background must be cleared there or the event's colour stays.
        week.bindViewHolder(row, 1); // the same row, recycled for the empty slot
        assertNull(row.itemView.findViewById(R.id.background_name).getBackground());
    }
}
