/*
 * Robolectric tests that seed users, profiles, community roles, follows and posts through
 * SocialBackend, then drive the community screens by clicks and check what they list. Most tests
 * seed first and then reach the screen in one of two ways: they open MainActivity through
 * Screens.openMain and a bottom tab, or they build the activity directly with Robolectric. Because
 * loading finishes later, checks poll with waitFor, and AsUser.settle runs between clicks. Started
 * screens are read from the application shadow's next started intent, which removes that intent,
 * so each read sees a newer start. The helpers communityTab, post, followText and row are shared
 * by the tests.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.add_event.new_add.AddEventNewActivity;
import com.pelnemex.manage.org.friend.FriendSearchActivity;
import com.pelnemex.manage.org.group.CreateGroupActivity;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.shopstore.soceity.dialog.SelectGongGaoTypeDialog;
import com.pelnemex.manage.org.shopstore.sweep.ShopStoreUserSweepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A 告知 post after real-name, its labels, the follows and fans lists' 动态 and 讨论 tabs; from the main screen the 关注 and 我的 feeds,
 * following a fan back, the follow button on the feed's rows (none on one's own posts), the + menu's entries and an empty feed's word;
 * a followed user's discussion still listed when its page shows again; a discussion with a picture and a label posted from the + menu, listed with 赞 and 踩 over their tap areas, its picture's page headed 讨论; one with six pictures keeps them all;
 * at phone size the 我的 tab's own posts list has room.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityAccountTest {
    @Test
    public void noticeOpensAfterRealNameAndListsItsLabels() throws Exception {
        // The real-name record and the community role are both stored before the type screen is
        // built, so the screen sees them when the 告知 entry is tapped.
        UserInfo me = TestBackend.login("13800015101");
        SocialBackend.post(me, "judge/addUserInfo", "{\"userId\":\"" + me.getId() + "\",\"name\":\"王小明\",\"idNo\":\"110101199003077777\"}");
        SocialBackend.post(me, "community/addOrUpdateCommunity", "{\"userId\":\"" + me.getId() + "\",\"communityName\":\"幸福里\",\"identity\":\"店主\"}");

        // setup() runs the activity through create, start and resume, so its views exist before
        // the click.
        SocietyAddTalkTypeActivity type = Robolectric.buildActivity(SocietyAddTalkTypeActivity.class).setup().get();
        type.findViewById(R.id.tm_layout_auto).performClick();
        // A one-element array lets the lambda keep the intent it found, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        // Polling until an intent appears captures the first activity started after the click.
        assertTrue("告知 opens", waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(DynamicTalkAddDiscussActivity.class.getName(), next[0].getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, next[0].getIntExtra("flag", -1));

        // The label dialog is shown on its own over the type screen, so its list is checked
        // without the add screen.
        SelectGongGaoTypeDialog labels = new SelectGongGaoTypeDialog(type, 0);
        labels.show();
        RecyclerView list = labels.findViewById(R.id.tm_dialog_select_gonggao_type_layout_list);
        // Passes only once an adapter is set and it holds exactly two labels.
        assertTrue("labels listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void followsAndFansTabsListTheirOwnType() throws Exception {
        // Only the first user gets a community role, so the two users fall on different tabs of
        // the follows and fans lists.
        UserInfo boss = SocialBackend.named(TestBackend.login("13800015103"), "阿福");
        SocialBackend.post(boss, "community/addOrUpdateCommunity", "{\"userId\":\"" + boss.getId() + "\",\"communityName\":\"幸福里\",\"identity\":\"店主\"}");
        UserInfo plain = SocialBackend.named(TestBackend.login("13800015105"), "阿禄");
        UserInfo me = TestBackend.login("13800015102");
        // Each pair follows the other, so both users appear on the follows list and on the fans
        // list.
        for (UserInfo u : new UserInfo[]{boss, plain}) {
            SocialBackend.post(me, "community/singleOperation", "{\"state\":\"2\",\"attentionId\":\"" + u.getId() + "\"}");
            SocialBackend.post(u, "community/singleOperation", "{\"state\":\"2\",\"attentionId\":\"" + me.getId() + "\"}");
        }
        MainActivity main = Screens.openMain(me);
        AsUser.settle();
        // The 我的 bottom tab holds the follows and fans entries clicked next.
        main.findViewById(R.id.home_fragment_layout4).performClick();
        AsUser.settle();
        main.findViewById(R.id.tm_new_mine_fragment_follow).performClick();
        tabs(Screens.next(DynamicFollowActivity.class));
        main.findViewById(R.id.tm_new_mine_fragment_trends).performClick();
        // The trends entry opens the fans list, checked with the same tab rules as the follows
        // list.
        tabs(Screens.next(DynamicFansActivity.class));
    }

    /** 动态 lists the community account with his position and unit, 讨论 the other user. */
    private static void tabs(Activity list) throws InterruptedException {
        // Searching the decor view covers the whole window, not just the list.
        View screen = list.getWindow().getDecorView();
        // The first tab shows only the user with a community role, together with his role and
        // community name.
        assertTrue("动态", waitFor(() -> Screens.layout(list) != null && !Screens.withText(screen, "店主").isEmpty() && !Screens.withText(screen, "幸福里").isEmpty()));
        assertTrue(Screens.withText(screen, "阿禄").isEmpty());
        // On these screens tm_follow_layout is the 讨论 tab, so it must carry that word exactly
        // once.
        assertEquals(1, Screens.withText(list.findViewById(R.id.tm_follow_layout), "讨论").size());
        list.findViewById(R.id.tm_follow_layout).performClick();
        // After switching tabs, the user without a role is listed and the one with a role is gone.
        assertTrue("讨论", waitFor(() -> !Screens.withText(Screens.layout(list), "阿禄").isEmpty() && Screens.withText(screen, "阿福").isEmpty()));
    }

    @Test
    public void followTabListsFollowedUsersAndMineTheUsersOwnPosts() throws Exception {
        // Only the first user is followed, so only his post should reach the 关注 feed; the
        // stranger's and one's own posts test the exclusions.
        UserInfo star = TestBackend.login("13800015141");
        UserInfo stranger = TestBackend.login("13800015142");
        UserInfo me = TestBackend.login("13800015104");
        post(star, "新品到店", "1");
        post(stranger, "路过看看", "1");
        post(me, "周末打烊", "0"); // 告知
        post(me, "今天进了新货", "1"); // 讨论
        // A one-way follow of the first user only.
        SocialBackend.post(me, "community/singleOperation", "{\"state\":\"2\",\"attentionId\":\"" + star.getId() + "\"}");
        MainActivity main = communityTab(me);
        View feed = main.getSocietyTalkMainFragment().getView();
        Screens.layout(main);
        assertEquals("关注", ((TextView) feed.findViewById(R.id.tm_new_home_fragment_layout_title1_text)).getText().toString());
        feed.findViewById(R.id.tm_new_home_fragment_layout_title1).performClick(); // 关注: the pages built with 1
        AsUser.settle();
        feed.findViewById(R.id.tm_follow_layout).performClick(); // its discussions
        // The 关注 discussions hold the followed user's post and neither the stranger's nor the
        // user's own discussion.
        assertTrue("followed user's post listed", waitFor(() -> !Screens.withText(Screens.layout(main), "新品到店").isEmpty()));
        assertTrue(Screens.withText(feed, "路过看看").isEmpty());
        assertTrue(Screens.withText(feed, "今天进了新货").isEmpty());

        feed.findViewById(R.id.tm_new_home_fragment_layout_title3).performClick(); // 我的: its notices
        assertTrue("own notice listed", waitFor(() -> !Screens.withText(Screens.layout(main), "周末打烊").isEmpty()));
        ((ViewGroup) feed.findViewById(R.id.tm_viewPager)).getChildAt(0).findViewById(R.id.tm_follow_layout).performClick(); // its discussions
        // On 我的 the user's own discussion is listed, and the followed user's post is not.
        assertTrue("own discussion listed", waitFor(() -> !Screens.withText(Screens.layout(main), "今天进了新货").isEmpty()));
        assertTrue(Screens.withText(feed, "新品到店").isEmpty());
        // The 我的 page also shows the account's own user name.
        assertTrue("我的 shows the account", !Screens.withText(feed, me.getUserName()).isEmpty());
    }

    @Test
    public void fansListShowsWhomTheUserFollowsBackAndFollowsAFanBack() throws Exception {
        // Both users get a community role so they appear on the fans list's default tab; both
        // follow the user, who follows back only the first.
        UserInfo followed = SocialBackend.named(TestBackend.login("13800015143"), "阿东");
        UserInfo fan = SocialBackend.named(TestBackend.login("13800015144"), "阿南");
        UserInfo me = TestBackend.login("13800015145");
        for (UserInfo u : new UserInfo[]{followed, fan}) {
            SocialBackend.post(u, "community/addOrUpdateCommunity", "{\"userId\":\"" + u.getId() + "\",\"communityName\":\"幸福里\",\"identity\":\"店员\"}"); // the 动态 tab's kind
            SocialBackend.post(u, "community/singleOperation", "{\"state\":\"2\",\"attentionId\":\"" + me.getId() + "\"}");
        }
        SocialBackend.post(me, "community/singleOperation", "{\"state\":\"2\",\"attentionId\":\"" + followed.getId() + "\"}");
        MainActivity main = Screens.openMain(me);
        AsUser.settle();
        main.findViewById(R.id.home_fragment_layout4).performClick();
        AsUser.settle();
        main.findViewById(R.id.tm_new_mine_fragment_trends).performClick();
        // Read straight after the click with no polling, since the start is recorded during the
        // click.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicFansActivity.class.getName(), open.getComponent().getClassName());
        // Building from the captured intent passes on whatever extras the mine page put in it.
        DynamicFansActivity fans = Robolectric.buildActivity(DynamicFansActivity.class, open).setup().get();
        // Two rows must be bound, one per fan.
        assertTrue("fans listed", waitFor(() -> Screens.layout(fans) != null && ((RecyclerView) fans.findViewById(R.id.tm_list)).getChildCount() == 2));
        // The followed-back fan's button reads 已关注 and the other reads 关注.
        assertEquals("已关注", followText(fans, followed));
        assertEquals("关注", followText(fans, fan));

        // Tapping the unfollowed fan's button follows him back.
        row(Screens.withText(fans.getWindow().getDecorView(), fan.getUserName()).get(0)).findViewById(R.id.tm_follow_layout).performClick();
        assertTrue("followed back", waitFor(() -> "已关注".equals(followText(fans, fan))));
        // The follows list now holds both fans: the one followed at setup plus the one just
        // followed back.
        assertEquals(2, SocialBackend.post(me, "community/queryAttentionList", "{}").getAsJsonArray("data").size());

        // a followed-back fan's button opens the sheet, whose 拉黑 removes him from the fans
        Screens.pass(600); // the click aspect drops a second tap on the button within 500 ms
        // The row is looked up again, since the list may have redrawn after the follow.
        row(Screens.withText(Screens.layout(fans), fan.getUserName()).get(0)).findViewById(R.id.tm_follow_layout).performClick();
        View block = fans.findViewById(R.id.tm_friend_share_btn);
        assertEquals(1, Screens.withText(block, "拉黑").size());
        block.performClick();
        // Blocking takes the fans count from 2 down to 1.
        assertTrue("fan removed", waitFor(() -> SocialBackend.post(me, "community/queryFansList", "{}").getAsJsonArray("data").size() == 1));
    }

    @Test
    public void followButtonHoldsItsWordAndOwnPostsHaveNone() throws Exception {
        // All three post discussions; only the first author is followed, and the user's own post
        // checks the hidden button.
        UserInfo star = SocialBackend.named(TestBackend.login("13800038101"), "阿北");
        UserInfo stranger = SocialBackend.named(TestBackend.login("13800038102"), "阿西");
        UserInfo me = TestBackend.login("13800038103");
        post(star, "北边来货了", "1");
        post(stranger, "西边在清仓", "1");
        post(me, "我这边歇业", "1");
        SocialBackend.post(me, "community/singleOperation", "{\"state\":\"2\",\"attentionId\":\"" + star.getId() + "\"}");
        MainActivity main = communityTab(me);
        View feed = main.getSocietyTalkMainFragment().getView();
        Screens.layout(main);
        feed.findViewById(R.id.tm_follow_layout).performClick(); // 附近's discussions
        assertTrue("posts listed", waitFor(() -> !Screens.withText(Screens.layout(main), "我这边歇业").isEmpty()));

        // Rows are found by climbing from each post's text to its RecyclerView child.
        View followed = row(Screens.withText(feed, "北边来货了").get(0)), other = row(Screens.withText(feed, "西边在清仓").get(0));
        assertEquals(1, Screens.withText(followed.findViewById(R.id.tm_follow_layout), "已关注").size());
        assertEquals(1, Screens.withText(other.findViewById(R.id.tm_follow_layout), "关注").size());
        // The stranger's row carries 关注 only once, inside its button, and nowhere else on the row.
        assertEquals("one word on the row", 1, Screens.withText(other, "关注").size());
        View own = row(Screens.withText(feed, "我这边歇业").get(0));
        // One's own row has its button hidden and no 关注 word at all.
        assertTrue("no follow button on one's own post", !own.findViewById(R.id.tm_follow_layout).isShown() && Screens.withText(own, "关注").isEmpty());

        other.findViewById(R.id.tm_follow_layout).performClick();
        // The row is found again by its text because the list rebinds after the follow, and the
        // old row view may no longer show that post.
        assertTrue("followed", waitFor(() -> Screens.withText(row(Screens.withText(Screens.layout(main), "西边在清仓").get(0)) // rows redrawn
                .findViewById(R.id.tm_follow_layout), "已关注").size() == 1));
    }

    @Test
    public void plusMenuNamesEachEntryByTheScreenItOpens() throws Exception {
        // The first user posts a discussion, but the viewer follows no one yet, so the 关注 pages
        // start empty.
        UserInfo star = TestBackend.login("13800038106");
        post(star, "关注后可见", "1");
        UserInfo me = TestBackend.login("13800038104");
        MainActivity main = communityTab(me);
        View add = main.getSocietyTalkMainFragment().getView().findViewById(R.id.tm_add);
        // Each pair gives a menu word and the screen that tapping it must start.
        Object[][] entries = {{"扫一扫", ShopStoreUserSweepActivity.class}, {"添加事件", AddEventNewActivity.class},
                {"搜索好友", FriendSearchActivity.class}, {"创建团队", CreateGroupActivity.class}, {"发布动态", SocietyAddTalkTypeActivity.class}};
        for (Object[] e : entries) {
            // The + button is clicked again each round and the latest popup is read, so every
            // entry is tapped on a freshly opened menu.
            add.performClick();
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            Screens.withText(menu, (String) e[0]).get(0).performClick();
            // Taking the started intent here keeps the next round from reading this entry's
            // intent.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals((String) e[0], ((Class<?>) e[1]).getName(), open.getComponent().getClassName());
        }

        View feed = main.getSocietyTalkMainFragment().getView();
        feed.findViewById(R.id.tm_new_home_fragment_layout_title1).performClick(); // 关注: no one followed
        AsUser.settle();
        Screens.layout(main);
        List<View> none = Screens.withText(feed, "暂无数据");
        // Every 暂无数据 word found must sit directly inside a no-data layout, not in another view.
        assertTrue("the pages' no-data words inside the no-data views", !none.isEmpty() && none.stream().allMatch(v -> ((View) v.getParent()).getId() == R.id.tm_find_main_store_layout_nodata));

        // its 讨论 page, empty at first, lists a followed user's discussion when it shows again
        feed.findViewById(R.id.tm_follow_layout).performClick();
        AsUser.settle();
        // The follow happens after the 讨论 page has loaded empty, so only a reload can list the
        // post.
        SocialBackend.post(me, "community/singleOperation", "{\"state\":\"2\",\"attentionId\":\"" + star.getId() + "\"}");
        // Switching away to tm_tui_layout and back makes the 讨论 page show again.
        feed.findViewById(R.id.tm_tui_layout).performClick();
        AsUser.settle();
        feed.findViewById(R.id.tm_follow_layout).performClick();
        // isShown requires the post to be visible, not just bound in a hidden page.
        assertTrue("listed and shown", waitFor(() -> Screens.withText(Screens.layout(main), "关注后可见").stream().anyMatch(View::isShown)));
    }

    @Test
    public void followedDiscussionsStayListedWhenTheirPageShowsAgain() throws Exception {
        UserInfo star = TestBackend.login("13800038113");
        UserInfo me = TestBackend.login("13800038114");
        post(star, "再来看也在", "1");
        // The follow exists before the feed opens, so the first load already lists the post.
        SocialBackend.post(me, "community/singleOperation", "{\"state\":\"2\",\"attentionId\":\"" + star.getId() + "\"}");
        MainActivity main = communityTab(me);
        View feed = main.getSocietyTalkMainFragment().getView();
        feed.findViewById(R.id.tm_new_home_fragment_layout_title1).performClick(); // 关注
        AsUser.settle();
        feed.findViewById(R.id.tm_follow_layout).performClick(); // its discussions
        assertTrue("listed", waitFor(() -> Screens.withText(Screens.layout(main), "再来看也在").stream().anyMatch(View::isShown)));
        feed.findViewById(R.id.tm_tui_layout).performClick();
        AsUser.settle();
        // The page is left and shown again, so the post must survive the reload.
        feed.findViewById(R.id.tm_follow_layout).performClick(); // shown again: reloaded
        Screens.replied();
        // Checked once without polling, so the post must be listed as soon as the replies are in.
        assertTrue("still listed", Screens.withText(Screens.layout(main), "再来看也在").stream().anyMatch(View::isShown));
    }

    @Test
    public void discussionWithALabelIsPostedFromThePlusMenu() throws Exception {
        // A new user with no posts, so the only discussion listed later is the one posted here.
        UserInfo me = TestBackend.login("13800038107");
        MainActivity main = communityTab(me);
        View feed = main.getSocietyTalkMainFragment().getView();
        // The + button's parent carries one 添加 word beside it.
        assertEquals(1, Screens.withText((View) feed.findViewById(R.id.tm_add).getParent(), "添加").size());
        feed.findViewById(R.id.tm_add).performClick();
        Screens.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "发布动态").get(0).performClick();
        // tm_layout_hand is the 讨论 entry.
        Screens.next(SocietyAddTalkTypeActivity.class).findViewById(R.id.tm_layout_hand).performClick(); // 讨论
        DynamicTalkAddDiscussActivity add = Screens.next(DynamicTalkAddDiscussActivity.class);
        // The add screen shows the poster's name, gender and date; an unset gender reads 未设置.
        assertEquals(me.getUserName(), ((TextView) add.findViewById(R.id.tm_name)).getText().toString());
        assertEquals("gender in words", "未设置", ((TextView) add.findViewById(R.id.tm_gender)).getText().toString());
        // A date in the 2000s starts with 20, for example a year written as 2024.
        assertTrue("the account's date", ((TextView) add.findViewById(R.id.tm_date)).getText().toString().startsWith("20"));
        ((EditText) add.findViewById(R.id.tm_content)).setText("今天开业大吉");
        Screens.layout(add); // the picture grid binds its add cell
        // A picture is picked into the grid's first cell.
        Screens.pickPicture(add, R.id.tm_img_1, Screens.photo());
        add.findViewById(R.id.tm_society_add_discuss_layout_type).performClick();
        // Tapping the type row shows the label dialog, read back as the latest dialog.
        Dialog labels = ShadowDialog.getLatestDialog();
        RecyclerView list = labels.findViewById(R.id.tm_dialog_select_gonggao_type_layout_list);
        // Waits until the dialog's window is laid out and shown and its list has bound both
        // labels.
        assertTrue("labels listed", waitFor(() -> Screens.laidOut(labels.getWindow().getDecorView(), 1920).isShown() && list.getChildCount() == 2));
        list.getChildAt(0).performClick();
        Screens.withText(Screens.layout(add), "发布").get(0).performClick();
        // A successful post finishes the add screen and shows the toast checked next.
        assertTrue("posted", waitFor(add::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The first discussion returned by the type 2 query carries a non-empty labelId.
        assertTrue("labelled", !SocialBackend.post(me, "community/communityDiscussion", "{\"type\":\"2\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("labelId").getAsString().isEmpty());

        feed.findViewById(R.id.tm_follow_layout).performClick(); // 附近's discussions
        assertTrue("listed", waitFor(() -> !Screens.withText(Screens.layout(main), "今天开业大吉").isEmpty()));
        View row = row(Screens.withText(feed, "今天开业大吉").get(0));
        for (Object[] w : new Object[][]{{R.id.tm_un_zan, "赞"}, {R.id.tm_un_cai, "踩"}}) {
            View icon = row.findViewById((int) w[0]), word = Screens.withText((View) icon.getParent(), (String) w[1]).get(0);
            // Each word's centre is the midpoint of its bounds; for example, left 10 and right 30
            // give x = 20, which must lie strictly inside the icon's bounds.
            int x = (word.getLeft() + word.getRight()) / 2, y = (word.getTop() + word.getBottom()) / 2;
            assertTrue(w[1] + " over its tap area", x > icon.getLeft() && x < icon.getRight() && y > icon.getTop() && y < icon.getBottom());
        }
        // A synthetic ACTION_UP at (5, 5) inside the picture list reaches the first picture and
        // opens its page.
        row.findViewById(R.id.tm_pics).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0)); // its picture
        assertEquals("its picture's page is headed 讨论", 1, Screens.withText(Screens.layout(Screens.next(DynamicTalkDetailActivity.class)), "讨论").size());
    }

    @Test
    public void aDiscussionKeepsAllSixOfItsPictures() throws Exception {
        UserInfo me = TestBackend.login("13800038109");
        // The type screen is built directly, without going through the main screen.
        SocietyAddTalkTypeActivity type = Robolectric.buildActivity(SocietyAddTalkTypeActivity.class).setup().get();
        type.findViewById(R.id.tm_layout_hand).performClick(); // 讨论
        Intent[] next = new Intent[1];
        // The intent is read from the type activity's own shadow, which records what that activity
        // started.
        assertTrue("讨论 opens", waitFor(() -> (next[0] = shadowOf(type).getNextStartedActivity()) != null));
        DynamicTalkAddDiscussActivity add = Robolectric.buildActivity(DynamicTalkAddDiscussActivity.class, next[0]).setup().get();
        ((EditText) add.findViewById(R.id.tm_content)).setText("六张新品图");
        RecyclerView pics = add.findViewById(R.id.tm_pics);
        // Pictures are added through the grid into the add screen's pictureUrlArrayList.
        Screens.addPictures(add, add.getWindow().getDecorView(), pics, add.pictureUrlArrayList, 6, 6);
        Screens.withText(Screens.layout(add), "发布").get(0).performClick();
        assertTrue("posted", waitFor(add::isFinishing));
        // The backend's stored post holds all six pictures.
        assertEquals(6, SocialBackend.post(me, "community/communityDiscussion", "{\"type\":\"2\"}").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("pictures").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void mineTabHoldsItsListAtPhoneSize() throws Exception {
        UserInfo me = TestBackend.login("13800038108");
        // A 告知 (type 0) post, which the 我的 tab lists first.
        post(me, "周一照常营业", "0");
        MainActivity main = communityTab(me);
        main.getSocietyTalkMainFragment().getView().findViewById(R.id.tm_new_home_fragment_layout_title3).performClick(); // 我的
        assertTrue("own notice listed", waitFor(() -> !Screens.withText(Screens.layout(main), "周一照常营业").isEmpty()));
        // The row's parent is the RecyclerView; a height above 0 shows the list was given room on
        // a phone-sized page.
        assertTrue("its list has room (the page scrolls)", ((View) row(Screens.withText(main.getWindow().getDecorView(), "周一照常营业").get(0)).getParent()).getHeight() > 0);
    }

    /** MainActivity of the user with its 动态 tab open. */
    private static MainActivity communityTab(UserInfo user) throws InterruptedException {
        // Settling both before and after the tab click lets the main screen and then the community
        // fragment finish loading.
        MainActivity main = Screens.openMain(user);
        AsUser.settle();
        // home_fragment_layout5 is the community tab, whose fragment the callers read through
        // getSocietyTalkMainFragment.
        main.findViewById(R.id.home_fragment_layout5).performClick();
        AsUser.settle();
        return main;
    }

    private static void post(UserInfo author, String text, String type) {
        // type "0" posts a 告知 and "1" a 讨论; the text goes into the JSON unescaped, so it must hold
        // no quotes or backslashes.
        SocialBackend.post(author, "community/addComment", "{\"message\":\"" + text + "\",\"type\":\"" + type + "\",\"pictures\":[]}");
    }

    /** The text in the follow button on the fans list's row of this user. */
    private static String followText(DynamicFansActivity fans, UserInfo user) {
        // Uses the first view carrying the user's name, so each name must be unique on the list.
        View name = Screens.withText(Screens.layout(fans), user.getUserName()).get(0);
        // The button's word is read from tm_follow_text inside the row's tm_follow_layout.
        return ((TextView) row(name).findViewById(R.id.tm_follow_layout).findViewById(R.id.tm_follow_text)).getText().toString();
    }

    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
