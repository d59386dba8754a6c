package com.pelnemex.manage.org.shopstore.soceity;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.shopstore.soceity.dialog.SelectGongGaoTypeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A5: a 告知 post after real-name, its labels, and the follows and fans lists. */
@RunWith(RobolectricTestRunner.class)
public class CommunityAccountTest {
    @Test
    public void noticeOpensAfterRealNameAndListsItsLabels() throws Exception {
        UserInfo me = TestBackend.login("13800015101");
        SocialBackend.post(me, "judge/addUserInfo", "{\"userId\":\"" + me.getId() + "\",\"name\":\"王小明\",\"idNo\":\"110101199003077777\"}");
        SocialBackend.post(me, "community/addOrUpdateCommunity", "{\"userId\":\"" + me.getId() + "\",\"communityName\":\"幸福里\",\"identity\":\"店主\"}");

        SocietyAddTalkTypeActivity type = Robolectric.buildActivity(SocietyAddTalkTypeActivity.class).setup().get();
        type.findViewById(R.id.tm_layout_auto).performClick();
        Intent[] next = new Intent[1];
        assertTrue("告知 opens", waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(DynamicTalkAddDiscussActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(0, next[0].getIntExtra("flag", -1));

        SelectGongGaoTypeDialog labels = new SelectGongGaoTypeDialog(type, 0);
        labels.show();
        RecyclerView list = labels.findViewById(R.id.tm_dialog_select_gonggao_type_layout_list);
        assertTrue("labels listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void followsAndFansAreListed() throws Exception {
        UserInfo star = TestBackend.login("13800015103");
        UserInfo me = TestBackend.login("13800015102");
        SocialBackend.post(me, "community/singleOperation", "{\"state\":\"2\",\"attentionId\":\"" + star.getId() + "\"}");

        DynamicFollowActivity follows = Robolectric.buildActivity(DynamicFollowActivity.class).setup().get();
        RecyclerView list = follows.findViewById(R.id.tm_list);
        assertTrue("follow listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        TestBackend.login("13800015103");
        DynamicFansActivity fans = Robolectric.buildActivity(DynamicFansActivity.class).setup().get();
        RecyclerView fanList = fans.findViewById(R.id.tm_list);
        assertTrue("fan listed", waitFor(() -> fanList.getAdapter() != null && fanList.getAdapter().getItemCount() == 1));
    }

    @Test
    public void discussionFeedAndMineTabFromTheMainScreen() throws Exception {
        UserInfo me = TestBackend.login("13800015104");
        SocialBackend.post(me, "community/addComment", "{\"userId\":\"" + me.getId() + "\",\"message\":\"今天进了新货\",\"type\":\"1\",\"pictures\":[]}");
        MainActivity main = Screens.openMain(me);
        Screens.pass(1000);
        main.findViewById(R.id.home_fragment_layout5).performClick();
        Screens.pass(500);
        Screens.layout(main);
        main.findViewById(R.id.tm_new_home_fragment_layout_title1).performClick(); // the pages built with 1
        Screens.pass(300);
        main.findViewById(R.id.tm_follow_layout).performClick();
        assertTrue("discussion listed", waitFor(() -> !Screens.withText(Screens.layout(main), "今天进了新货").isEmpty()));

        main.findViewById(R.id.tm_new_home_fragment_layout_title3).performClick();
        assertTrue("我的 shows the account", waitFor(() -> !Screens.withText(Screens.layout(main), me.getUserName()).isEmpty()));
    }
}
