/*
 * Robolectric tests that open the store workbench for an owner created through StoreBackend and
 * check what its pages show. openWorkbench is the shared entry point: it grants location, builds
 * MainActivity, waits for the store data, switches the identity and opens the store home. Its
 * steps must happen in that order. Some tests first change server state through StoreBackend.post
 * or another Merchant. They then read the tabs, counters and pages of HomeFragment_Main, or tap
 * the open/close control and check the store status on the server. This waitFor returns a boolean,
 * so every wait sits inside an assertTrue with a message.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment;

import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.StoreBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PaymentArrives;

/** The store workbench: a store owner switches to the store identity and sees the dashboard; opens/closes the store. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentMainTest {

    /** Starts the main screen, switches to the store identity in the drawer and taps the home button. */
    public static MainActivity openWorkbench(UserInfo owner) throws Exception {
        // location granted as by a user who allowed it (grantor's own request screen needs the old support appcompat)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // setup runs the activity up to resume, which starts its store and identity loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the power model and the store home fragment must arrive before the identity switch
        // can be tapped.
        assertTrue("store info arrives", waitFor(() -> main.getShopStorePowerModel() != null && main.get_HomeFragment_Store() != null));
        main.findViewById(R.id.activity_item_button0).performClick();
        // showType "2" is the store identity. The home button below only opens the workbench after
        // the switch.
        assertTrue("store identity", waitFor(() -> "2".equals(main.getShowType())));
        main.findViewById(R.id.home_fragment_layout1).performClick();
        // The first workbench page must have a view, because tests read its counters and tiles
        // straight away.
        assertTrue("workbench pages", waitFor(() -> main.get_HomeFragment_Store().get_fragment1() != null && main.get_HomeFragment_Store().get_fragment1().getView() != null));
        return main;
    }

    @Test
    public void storeOwnerSeesTheDashboard() throws Exception {
        MainActivity main = openWorkbench(StoreBackend.storeOwner("13800001201", "一号店"));
        HomeFragment_Main home = main.get_HomeFragment_Store();
        // The main pager stays on page 0 after the switch.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.activity_main_view_pager)).getCurrentItem());
        assertEquals("商铺中心", ((TextView) home.getView().findViewById(R.id.tm_home_fragment_main_layout_center_text)).getText().toString());
        // level "2", the store's owner: foundation, administrator, executive and enterprise pages
        assertEquals(4, home.getMFragments().size());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.tm_home_fragment_store_layout_title3).getVisibility());
        // Each row holds a tab, its word and its underline. The loop checks that the word and the
        // underline are direct children of their tab, and joins the words in tab order.
        int[][] tabs = {{R.id.tm_home_fragment_store_layout_title1, R.id.tm_home_fragment_store_layout_title1_text, R.id.tm_home_fragment_store_layout_title1_view},
                {R.id.tm_home_fragment_store_layout_title2, R.id.tm_home_fragment_store_layout_title2_text, R.id.tm_home_fragment_store_layout_title2_view},
                {R.id.tm_home_fragment_store_layout_title3, R.id.tm_home_fragment_store_layout_title3_text, R.id.tm_home_fragment_store_layout_title3_view},
                {R.id.tm_home_fragment_store_layout_title4, R.id.tm_home_fragment_store_layout_title4_text, R.id.tm_home_fragment_store_layout_title4_view}};
        String words = "";
        for (int[] t : tabs) {
            View tab = home.getView().findViewById(t[0]);
            assertTrue("each tab holds its word and underline", home.getView().findViewById(t[1]).getParent() == tab && home.getView().findViewById(t[2]).getParent() == tab);
            words += ((TextView) home.getView().findViewById(t[1])).getText();
        }
        // The four words 基础, 管理, 经营 and 团队 must appear in that order.
        assertEquals("基础管理经营团队", words);
        // Without a paid membership the type label reads 普通用户.
        assertEquals("no membership paid", "普通用户", ((TextView) home.getView().findViewById(R.id.tm_home_fragment_store_layout_type_text)).getText().toString());
    }

    @Test
    public void foundationCountersCountWhatTheOwnerFollowsKeepsVisitsAndReviews() throws Exception {
        // A second merchant supplies a store, a goods item and an order, which the owner then
        // follows, visits and buys.
        Merchant tea = Merchant.open("13846001201", "茶香铺");
        String goodsId = tea.sell("乌龙茶", "30", "1");
        String code = tea.order(goodsId, 30, 1);
        UserInfo owner = StoreBackend.storeOwner("13846001202", "四号店");
        // Favouriting the store and the goods should give the 订阅 and 收藏 counts 1 each.
        StoreBackend.post(owner, 8090, "discover/myFavorite", "{\"storeId\":\"" + tea.storeId() + "\",\"favorite\":\"1\"}");
        StoreBackend.post(owner, 8090, "discover/myFavoriteGoods", "{\"goodsId\":\"" + goodsId + "\",\"favorite\":\"1\"}");
        StoreBackend.post(owner, 8090, "discover/queryStoreDetailsInfo", "{\"storeId\":\"" + tea.storeId() + "\"}"); // a visit
        StoreBackend.post(owner, 8050, "goods/checkorder", "{\"code\":\"" + code + "\"}"); // a paid purchase, not reviewed yet
        // Paying the order makes it a purchase that has not been reviewed yet, so 评价 stays 0 but
        // gets its mark.
        PaymentArrives.forPurchase(code);
        View page = openWorkbench(owner).get_HomeFragment_Store().get_fragment1().getView();
        // Waits until the fourth label reads 评价, i.e. the counters have been filled.
        assertTrue("counters filled", waitFor(() -> "评价".equals(((TextView) page.findViewById(R.id.tm_new_home_fragment_layout_num_text4_2)).getText().toString())));
        String shown = "";
        int[][] slots = {{R.id.tm_new_home_fragment_layout_num_text1_1, R.id.tm_new_home_fragment_layout_num_text1_2}, {R.id.tm_new_home_fragment_layout_num_text2_1, R.id.tm_new_home_fragment_layout_num_text2_2},
                {R.id.tm_new_home_fragment_layout_num_text3_1, R.id.tm_new_home_fragment_layout_num_text3_2}, {R.id.tm_new_home_fragment_layout_num_text4_1, R.id.tm_new_home_fragment_layout_num_text4_2}};
        // Each slot joins its number and its label, followed by a space.
        for (int[] t : slots) shown += ((TextView) page.findViewById(t[0])).getText() + "" + ((TextView) page.findViewById(t[1])).getText() + " ";
        assertEquals("1订阅 1收藏 1到访 0评价 ", shown);
        // The mark shows on the 评价 slot, while the first slot's mark is gone.
        assertTrue("the mark at 评价 only: a purchase waits for its review", page.findViewById(R.id.tm_new_home_fragment_layout_num_view4).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.tm_new_home_fragment_layout_num_view1).getVisibility() == View.GONE);
    }

    @Test
    public void administratorClosesAndReopensTheStore() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001202", "二号店");
        MainActivity main = openWorkbench(owner);
        HomeFragment_Main home = main.get_HomeFragment_Store();
        // The 管理 tab shows the administrator page and the store state label above it.
        home.getView().findViewById(R.id.tm_home_fragment_store_layout_title2).performClick();
        assertTrue("state shown", waitFor(() -> {
            TextView label = home.getView().findViewById(R.id.tm_store_state_text);
            return label != null && label.length() > 0;
        }));
        // Page index 1 is the administrator page for a level "2" owner.
        View page = home.getMFragments().get(1).getView();
        TextView label = page.findViewById(R.id.tm_shop_store_fragment_first_layout_button1_text3);
        // The third tile's label reaching 未定价商品 shows the tiles have been filled.
        assertTrue("tiles filled", waitFor(() -> "未定价商品".equals(label.getText().toString())));
        int[][] tiles = {{R.id.tm_shop_store_fragment_first_layout_button1, R.id.tm_shop_store_fragment_first_layout_button1_text1, R.id.tm_shop_store_fragment_first_layout_button1_text2, R.id.tm_shop_store_fragment_first_layout_button1_text3},
                {R.id.tm_shop_store_fragment_first_layout_button2, R.id.tm_shop_store_fragment_first_layout_button2_text1, R.id.tm_shop_store_fragment_first_layout_button2_text2, R.id.tm_shop_store_fragment_first_layout_button2_text3},
                {R.id.tm_shop_store_fragment_first_layout_button3, R.id.tm_shop_store_fragment_first_layout_button3_text1, R.id.tm_shop_store_fragment_first_layout_button3_text2, R.id.tm_shop_store_fragment_first_layout_button3_text3}};
        // Each tile's label, count and unit must be direct children of that tile.
        for (int[] t : tiles)
            for (int i = 1; i < 4; i++) assertTrue("each tile holds its label, count and unit", page.findViewById(t[i]).getParent() == page.findViewById(t[0]));
        // The 投料管理 button shows, while the all2 group stays hidden with its button still inside
        // it.
        assertTrue("a producer's buttons (投料管理) shown, the other stores' group hidden",
                page.findViewById(R.id.tm_shop_store_price_manage_button).isShown() && page.findViewById(R.id.tm_shop_store_price_manage_button_all2).getVisibility() == View.GONE
                        && page.findViewById(R.id.tm_shop_store_price_manage_button_all2_button1).getParent() == page.findViewById(R.id.tm_shop_store_price_manage_button_all2));
        View state = home.getView().findViewById(R.id.tm_store_state);
        // Before any tap the label reads 结束营业. After the first confirmed tap it reads 正在营业 and the
        // status is "2". After the second it reads 本店已打烊 and the status is "1".
        assertEquals("a closed store's label before any tap", "结束营业", ((TextView) home.getView().findViewById(R.id.tm_store_state_text)).getText().toString());
        state.performClick();
        // The state tap opens a confirm dialog; only its right button sends the status.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        // The status is checked on the server through storeInfo, not only on the label.
        assertTrue("status sent", waitFor(() -> "2".equals(StoreBackend.storeInfo(owner).get("status").getAsString())));
        assertEquals("正在营业", ((TextView) home.getView().findViewById(R.id.tm_store_state_text)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a repeat tap within 0.5 s is dropped
        // The second tap, one second later, is not dropped.
        state.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        assertTrue("status sent back", waitFor(() -> "1".equals(StoreBackend.storeInfo(owner).get("status").getAsString())));
        assertEquals("本店已打烊", ((TextView) home.getView().findViewById(R.id.tm_store_state_text)).getText().toString());
    }

    @Test
    public void aLevelZeroAccountTapsTheTeamTabAgainAndItStaysMarked() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001204", "五号店");
        // Setting level "0" before opening the workbench leaves the owner with two pages.
        StoreBackend.post(owner, 8090, "auth/updateUserInfo", "{\"userId\":\"" + owner.getId() + "\",\"level\":\"0\"}");
        MainActivity main = openWorkbench(owner);
        HomeFragment_Main home = main.get_HomeFragment_Store();
        // level "0": the foundation and enterprise pages only
        assertEquals(2, home.getMFragments().size());
        View tab = home.getView().findViewById(R.id.tm_home_fragment_store_layout_title4);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a repeat tap within 0.5 s is dropped
        tab.performClick();
        // With only two pages, the 团队 tab maps to pager index 1. Tapping it again must not move
        // the pager.
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.tm_home_fragment_store_layout_viewpage)).getCurrentItem());
        // The underline stays text_default34 after the repeat tap.
        assertEquals("团队 stays marked", main.getResources().getColor(R.color.text_default34),
                ((ColorDrawable) home.getView().findViewById(R.id.tm_home_fragment_store_layout_title4_view).getBackground()).getColor());
    }

    @Test
    public void executiveSalesAndEnterprisePagesFilled() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001203", "三号店");
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // A new goods item is created, claimed with 8 units and put on the shelf, so the executive
        // page has one sales row.
        String id = StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store
                + "\",\"goodsName\":\"绿豆糕\",\"brandName\":\"老铺\",\"type\":\"糕点\",\"goodsUnit\":\"盒\",\"goodsTypeId\":\"1\"}")
                .getAsJsonObject("data").get("goodsId").getAsString();
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + store + "\",\"storeReceiveListNewVos\":[{\"goodsId\":\"" + id + "\",\"num\":\"8\"}]}");
        StoreBackend.post(owner, 8050, "goods/goodsupshelf", "{\"storeId\":\"" + store + "\",\"goodsId\":[\"" + id + "\"]}");
        MainActivity main = openWorkbench(owner);
        HomeFragment_Main home = main.get_HomeFragment_Store();
        home.getView().findViewById(R.id.tm_home_fragment_store_layout_title3).performClick();
        // The 经营 tab fills page index 2 once the 绿豆糕 row arrives.
        assertTrue("sales row", waitFor(() -> Screens.layout(main) != null && !Screens.withText(home.getMFragments().get(2).getView(), "绿豆糕").isEmpty()));
        // nothing went out yesterday: all the stock is left
        assertEquals(1, Screens.withText(home.getMFragments().get(2).getView(), "市场剩余100%").size());
        // Yesterday's sales read 0件, matching 100% remaining.
        assertEquals(1, Screens.withText(home.getMFragments().get(2).getView(), "昨日销售 0件").size());
        home.getView().findViewById(R.id.tm_home_fragment_store_layout_title4).performClick();
        // The 团队 tab fills page index 3 with the member list.
        View enterprise = home.getMFragments().get(3).getView();
        assertTrue("members row", waitFor(() -> Screens.layout(main) != null && !Screens.withText(enterprise, "管理员").isEmpty()));
        // The owner is the only member: one row, the single 100% text, and 共1人.
        assertEquals(1, Screens.withText(enterprise, "100%").size());
        assertEquals("共1人", ((TextView) enterprise.findViewById(R.id.tm_shop_store_fragment_four_layout_namenum)).getText().toString());
        View executive = home.getMFragments().get(2).getView();
        // The three executive buttons read 软件权限, 商铺认证 and 历史账单, joined with spaces.
        assertEquals("the executive page's buttons say what they open", "软件权限 商铺认证 历史账单",
                ((TextView) executive.findViewById(R.id.tm_shop_successful_work)).getText() + " " + ((TextView) executive.findViewById(R.id.tm_shop_store_information)).getText()
                        + " " + ((TextView) executive.findViewById(R.id.tm_shop_store_bill_history)).getText());
        // tm_shop_store_list2 must sit directly inside the 生产情况 block, tm_shop_store_list_text.
        assertEquals("生产情况 holds its list", executive.findViewById(R.id.tm_shop_store_list_text), executive.findViewById(R.id.tm_shop_store_list2).getParent());
    }
}
