package com.pelnemex.manage.org.group;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** A4, A5: a team made with an invited friend, and its page and management opened from the team chat's "…". */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void teamWithInvitedFriendIsManagedFromItsChat() throws Exception {
        UserInfo friend = TestBackend.login("13800015121");
        UserInfo me = TestBackend.login("13800015120");
        SocialBackend.post(friend, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"hi\"}");
        SocialBackend.post(me, "auth/sendfriendresponse", "{\"friendId\":\"" + friend.getId() + "\",\"hide\":2,\"diary\":0}");

        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        Screens.layout(create);
        ((RecyclerView) create.findViewById(R.id.tm_create_group_members)).getChildAt(0).performClick(); // 邀请
        Intent pick = app.getNextStartedActivity();
        assertEquals(CreateGroupSelectActivity.class.getName(), pick.getComponent().getClassName());
        CreateGroupSelectActivity select = Robolectric.buildActivity(CreateGroupSelectActivity.class, pick).setup().get();
        assertTrue("friend listed", waitFor(() -> !Screens.withText(Screens.layout(select), friend.getUserName()).isEmpty()));
        row(Screens.withText(select.getWindow().getDecorView(), friend.getUserName()).get(0)).performClick();
        waitFor(() -> false);
        select.findViewById(R.id.tm_create_addbutton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        ((EditText) create.findViewById(R.id.tm_create_group_name)).setText("早班组");
        create.findViewById(R.id.tm_create_group_button).performClick();
        assertTrue("team made", waitFor(create::isFinishing));

        JsonArray mine = SocialBackend.post(me, "group/getmygroup", "{}").getAsJsonObject("data").getAsJsonObject("creator").getAsJsonArray("list");
        String groupId = mine.get(0).getAsJsonObject().get("groupId").getAsString();
        assertEquals(2, SocialBackend.post(me, "group/getmygroupmembers", "{\"groupId\":\"" + groupId + "\"}").getAsJsonArray("data").size());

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
        assertTrue("team page filled", waitFor(() -> "其他".equals(nature.getText().toString())));
        assertEquals("早班组", ((TextView) page.findViewById(R.id.tm_informaiton_group_name)).getText().toString());
        assertEquals("解散团队", ((TextView) page.findViewById(R.id.tm_informaiton_group_button)).getText().toString());

        page.findViewById(R.id.tm_informaiton_group_administration).performClick();
        next = app.getNextStartedActivity();
        assertEquals(ManagementTeamActivity.class.getName(), next.getComponent().getClassName());
        ManagementTeamActivity manage = Robolectric.buildActivity(ManagementTeamActivity.class, next).setup().get();
        TextView manageNature = manage.findViewById(R.id.tm_managemetion_team_nature_num);
        assertTrue("management filled", waitFor(() -> "其他".equals(manageNature.getText().toString())));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.managemetion_team_toselect).getVisibility());
    }

    /** The list row holding a view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
