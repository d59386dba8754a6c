/*
 * Robolectric tests that a store page and a goods page can each be shared into a chat, either to a
 * friend or to a group the sharer created, and that the receiver's chat shows both share messages.
 * Each test builds the sender's state and opens NewStoreDetailActivity, then
 * ShopGoodsDetailActivity, with their id extras. It waits for the name to load and runs a share
 * helper. It then switches both the chat login and the TestBackend login to the receiver and opens
 * ChatActivity with a ChatInfo for the sender or the group. The helpers tap the share icon, then
 * the 好友 or 群聊 control, open the picker the page starts, tap its one row and wait for the picker
 * to finish.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Share a store (its page) and a goods (its page) to a friend, and to a team of a consumer without a store; they arrive in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendTest {
    @Test
    public void storeAndGoodsSharedToAFriendArriveInTheChat() throws Exception {
        Merchant shop = Merchant.open("13800026201", "青柚茶铺");
        String goodsId = shop.sell("青柚绿茶", "15", "1");
        UserInfo friend = TestBackend.login("13800026202");
        UserInfo me = TestBackend.login("13800026203");
        // Making the two accounts friends is what lets the friend picker list exactly one row
        // later.
        SocialBackend.befriend(friend, me);

        Activity store = Robolectric.buildActivity(NewStoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewStoreDetailActivity.class).putExtra("storeId", shop.storeId())).setup().get();
        // Waiting for the store name means the page's data has loaded before the share panel is
        // used.
        assertTrue("store shown", waitFor(() -> "青柚茶铺".equals(((TextView) store.findViewById(R.id.tm_new_find_activity_name)).getText().toString())));
        shareToFirstFriend(store);
        Activity goods = Robolectric.buildActivity(ShopGoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopGoodsDetailActivity.class).putExtra("_goodsId", goodsId)).setup().get();
        assertTrue("goods shown", waitFor(() -> "青柚绿茶".equals(((TextView) goods.findViewById(R.id.tm_shop_goods_detail_layout_name)).getText().toString())));
        shareToFirstFriend(goods);

        // Both the chat login and the TestBackend login switch to the friend, so the chat opens
        // from the receiver's side.
        CirCleApplication.getIns().timLogin(friend.getId());
        TestBackend.login("13800026202");
        ChatInfo info = new ChatInfo();
        // Type 1 is paired with the sender's user id here, while the team test pairs type 2 with
        // the group id.
        info.setType(1);
        info.setId(me.getId());
        info.setChatName(me.getUserName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        View messages = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // Both share messages must be present in the message layout, matched by their full 分享了店铺：
        // and 分享了商品： texts.
        assertTrue("shares shown", waitFor(() -> hasText(messages, "分享了店铺：青柚茶铺") && hasText(messages, "分享了商品：青柚绿茶")));
    }

    @Test
    public void storeAndGoodsSharedToATeamArriveInTheTeamChat() throws Exception {
        Merchant shop = Merchant.open("13800026211", "柠檬茶铺");
        String goodsId = shop.sell("柠檬红茶", "12", "1");
        UserInfo mate = TestBackend.login("13800026212");
        UserInfo me = TestBackend.login("13800026213");
        Paper.book().delete("ShopStoreModel"); // no store of his own (another test's may be left in Paper)
        // The group is created as me with mate as its only member. The reply's data.groupId is
        // later used to open the team chat.
        String groupId = SocialBackend.post(me, "group/creategroup", "{\"groupName\":\"饮品团\",\"membersId\":[\"" + mate.getId() + "\"]}")
                .getAsJsonObject("data").get("groupId").getAsString();

        Activity store = Robolectric.buildActivity(NewStoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewStoreDetailActivity.class).putExtra("storeId", shop.storeId())).setup().get();
        assertTrue("store shown", waitFor(() -> "柠檬茶铺".equals(((TextView) store.findViewById(R.id.tm_new_find_activity_name)).getText().toString())));
        shareToTheTeam(store);
        Activity goods = Robolectric.buildActivity(ShopGoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopGoodsDetailActivity.class).putExtra("_goodsId", goodsId)).setup().get();
        assertTrue("goods shown", waitFor(() -> "柠檬红茶".equals(((TextView) goods.findViewById(R.id.tm_shop_goods_detail_layout_name)).getText().toString())));
        shareToTheTeam(goods);

        CirCleApplication.getIns().timLogin(mate.getId());
        TestBackend.login("13800026212");
        ChatInfo info = new ChatInfo();
        info.setType(2);
        info.setId(groupId);
        info.setChatName("饮品团");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        View messages = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        assertTrue("shares shown", waitFor(() -> hasText(messages, "分享了店铺：柠檬茶铺") && hasText(messages, "分享了商品：柠檬红茶")));
    }

    /** Opens the share panel, picks 群聊 and taps the team in the picker. */
    private static void shareToTheTeam(Activity page) throws Exception {
        page.findViewById(R.id.tm_goods_detail_share_icon_button).performClick();
        page.findViewById(R.id.tm_shop_goods_detail_layout_group).performClick();
        // The picker is built from the Intent the page started, so any extras the page put on it
        // reach the picker.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleSelectGroupActivityToShare.class.getName(), next.getComponent().getClassName());
        SingleSelectGroupActivityToShare picker = Robolectric.buildActivity(SingleSelectGroupActivityToShare.class, next).setup().get();
        RecyclerView list = picker.findViewById(R.id.tm_friend_recyclerview);
        // Exactly one group row must appear, and it must read 饮品团, before it is tapped.
        assertTrue("team listed", waitFor(() -> list.getChildCount() == 1));
        assertTrue(hasText(list, "饮品团"));
        list.getChildAt(0).performClick();
        // The picker finishing is taken as the sign that the share request completed.
        assertTrue("share sent", waitFor(picker::isFinishing));
    }

    /** Opens the share panel, picks 好友 and taps the only friend in the picker. */
    private static void shareToFirstFriend(Activity page) throws Exception {
        page.findViewById(R.id.tm_goods_detail_share_icon_button).performClick();
        page.findViewById(R.id.tm_shop_goods_detail_layout_friends).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleSelectFriendActivityToShare.class.getName(), next.getComponent().getClassName());
        SingleSelectFriendActivityToShare picker = Robolectric.buildActivity(SingleSelectFriendActivityToShare.class, next).setup().get();
        RecyclerView list = picker.findViewById(R.id.tm_friend_recyclerview);
        // The wait needs the picker to show exactly one friend before the first row is tapped.
        assertTrue("friend listed", waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        assertTrue("share sent", waitFor(picker::isFinishing));
    }

    /**
     * Searches the view tree depth first. A TextView matches only when its whole text equals the
     * given text, not a part of it, and a ViewGroup's children are searched in order until one
     * matches.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
