/*
 * Robolectric tests that seed a store through StoreBackend posts, then drive the owner's executive
 * page and the screens it opens, checking the figures each screen shows against the seeded
 * amounts. The helpers come in a fixed order: a store owner is created, goods are received or
 * shipped on the backend, and only then is the executive page opened, so its first loads already
 * see the data. The services list on that page has two entries: the first opens the back-office
 * query, the second the in/out history. Later screens are built from the intent the previous tap
 * started, and Screens.replied and waitFor keep assertions from running before the stubbed backend
 * answers.
 */
package com.pelnemex.manage.org.shopstore.rank;

import static com.pelnemex.manage.org.shopstore.StoreBackend.shown;
import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.backdata.BackDataDetailShowActivity;
import com.pelnemex.manage.org.shopstore.backdata.BackDataMainActivity;
import com.pelnemex.manage.org.shopstore.backdata.BackDataShowListActivity;
import com.pelnemex.manage.org.shopstore.backdata.SingleSelectFriendActivity;
import com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataDetailShowAdapter;
import com.pelnemex.manage.org.shopstore.kucun.CheckStockMainActivity;
import com.pelnemex.manage.org.shopstore.outgoods.ShopStoreChooseGoodsNewActivityTest;
import com.pelnemex.manage.org.shopstore.newmain.bill.BillHistoryActivity;
import com.pelnemex.manage.org.shopstore.newmain.bill.BillHistoryDetailListActivity;
import com.pelnemex.manage.org.shopstore.newmain.monthbill.BillForMonthActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** Warehouse records on the owner's executive page: in/out history with a receiving's detail, the back-office data and the bills of received goods; a month bill that fails to load leaves no other month's figures. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseRecordsTest {

    /**
     * Receives one delivery of two goods, 20 bags of 大米 and 2 bags of 面粉 at 3 each, so grossPrice
     * 66 is 20×3 + 2×3 and the received count later shown is 22; then opens the executive page.
     * The storeId comes from the owner's store info, so the owner must already have a store.
     */
    private static MainActivity executivePage(UserInfo owner) throws Exception {
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"supplierStoreName\":\"粮油行\",\"supplierUserName\":\"李四\""
                + ",\"phone\":\"13900000000\",\"transactionType\":\"现金\",\"supplierAddress\":\"东街1号\",\"grossPrice\":\"66\""
                + ",\"storeReceiveListNewVos\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"20\",\"goodsPrice\":\"3\",\"batchNumber\":\"A1\",\"manufacturer\":\"一厂\"}"
                + ",{\"goodsName\":\"面粉\",\"goodsUnit\":\"袋\",\"num\":\"2\",\"goodsPrice\":\"3\",\"batchNumber\":\"B1\",\"manufacturer\":\"二厂\"}]}");
        // The receiving is posted before the page opens, so the history, bills and month totals
        // loaded by the page already include it.
        return executive(owner);
    }

    /**
     * Opens the workbench, switches to the third tab of the store fragment and waits until that
     * tab's view exists and its bill-history entry has a click listener, which marks the page as
     * ready for taps.
     */
    private static MainActivity executive(UserInfo owner) throws Exception {
        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        main.get_HomeFragment_Store().getView().findViewById(R.id.tm_home_fragment_store_layout_title3).performClick();
        // The fragment's view is null until the tab is created, so the null check must come before
        // findViewById.
        assertTrue("executive page", waitFor(() -> main.get_HomeFragment_Store().get_fragment3().getView() != null
                && main.get_HomeFragment_Store().get_fragment3().getView().findViewById(R.id.tm_shop_store_bill_history).hasOnClickListeners()));
        return main;
    }

    /** Receives 3 batches of 2 goods from 粮油行 (大米 A1 20 and A2 5, 面粉 B1 2) and ships 11 pieces of them (4, 5, 2) to 二号店, as the wizards send them. */
    private static void receiveAndShip(UserInfo owner) {
        // Both receiving and shipping go straight to the backend, so no wizard screen is opened;
        // grossPrice 81 is 27 bags at 3, and the shipment's 33 is 11 pieces at 3.
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"supplierStoreName\":\"粮油行\",\"supplierUserName\":\"李四\""
                + ",\"phone\":\"13900000000\",\"transactionType\":\"现金\",\"supplierAddress\":\"东街1号\",\"grossPrice\":\"81\",\"storeReceiveListNewVos\":["
                + "{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"20\",\"goodsPrice\":\"3\",\"batchNumber\":\"A1\"}"
                + ",{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"5\",\"goodsPrice\":\"3\",\"batchNumber\":\"A2\"}"
                + ",{\"goodsName\":\"面粉\",\"goodsUnit\":\"袋\",\"num\":\"2\",\"goodsPrice\":\"3\",\"batchNumber\":\"B1\"}]}");
        // The stock list is expected to return 大米 first and 面粉 second; the two goodsIds taken by
        // position rely on that order.
        JsonArray stock = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\"}").getAsJsonArray("data");
        String rice = stock.get(0).getAsJsonObject().get("goodsId").getAsString(), flour = stock.get(1).getAsJsonObject().get("goodsId").getAsString();
        // The order card is sent as a JSON string inside codeContent (wrapped by JsonPrimitive so
        // its quotes are escaped), and the back-office record of the shipment reads its name,
        // contact, phone and payment type from it.
        String order = "{\"tm_name\":\"二号店\",\"tm_person\":\"王五\",\"tm_phone\":\"13900000009\",\"tm_address\":\"西街2号\",\"tm_get_money_style\":\"月结\"}";
        StoreBackend.post(owner, 8050, "goods/saveorderinfo", "{\"storeId\":\"" + storeId + "\",\"codeContent\":" + new JsonPrimitive(order) + ",\"shipmentList\":["
                + "{\"goodsId\":\"" + rice + "\",\"goodsName\":\"大米\",\"batchNumber\":\"A1\",\"goodsNumber\":\"4\",\"unitPrice\":\"3\",\"realPrice\":\"3\"}"
                + ",{\"goodsId\":\"" + rice + "\",\"goodsName\":\"大米\",\"batchNumber\":\"A2\",\"goodsNumber\":\"5\",\"unitPrice\":\"3\",\"realPrice\":\"3\"}"
                + ",{\"goodsId\":\"" + flour + "\",\"goodsName\":\"面粉\",\"batchNumber\":\"B1\",\"goodsNumber\":\"2\",\"unitPrice\":\"3\",\"realPrice\":\"3\"}]"
                + ",\"grossPrice\":\"33\",\"totalNum\":\"11\"}");
    }

    /** 后台数据 opened from the executive page, this month picked. */
    private static BackDataMainActivity thisMonth(UserInfo owner) throws Exception {
        // Entry 0 of the executive page's services opens the back-office query screen.
        services(executive(owner)).getChildAt(0).performClick();
        BackDataMainActivity query = Screens.next(BackDataMainActivity.class);
        RecyclerView months = query.findViewById(R.id.tm_calendar_list);
        // Scrolling first makes the RecyclerView bind position 11;
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder.
        months.scrollToPosition(11);
        shown(months).findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tm_layout).performClick(); // this month
        return query;
    }

    /**
     * Waits for the adapter and for both service entries to be laid out, so callers can tap
     * children 0 and 1 by index.
     */
    private static RecyclerView services(MainActivity main) throws Exception {
        View page = main.get_HomeFragment_Store().get_fragment3().getView();
        RecyclerView services = page.findViewById(R.id.tm_shop_store_lists);
        assertTrue("services shown", waitFor(() -> services.getAdapter() != null && shown(services).getChildCount() == 2));
        return services;
    }

    @Test
    public void inHistoryShowsAReceivingWithItsDetail() throws Exception {
        // The owner's page starts with one receiving of 22 bags worth 66.
        MainActivity main = executivePage(StoreBackend.storeOwner("13800001503", "历史店"));
        services(main).getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The history screen is built from the intent the tap started, since Robolectric does not
        // launch the next activity on its own.
        RankActivity2 history = Robolectric.buildActivity(RankActivity2.class, next).setup().get();
        Screens.replied(); // the first tab's load, which would replace the other tab's rows
        // The in-history tab is tapped only after the first tab's reply has arrived, so its rows
        // are not overwritten.
        history.findViewById(R.id.tm_get_in_history).performClick();
        RecyclerView list = history.findViewById(R.id.tm_shop_ranking_list);
        // Two children: the month header at index 0 and the single receiving at index 1.
        assertTrue("month header and the receiving", waitFor(() -> list.getAdapter() != null && shown(list).getChildCount() == 2));
        assertEquals("粮油行", ((TextView) list.getChildAt(1).findViewById(R.id.tm_item_ranking_layout_text7)).getText().toString());
        // 66 is the receiving's grossPrice, 20×3 + 2×3.
        assertEquals("66", ((TextView) list.getChildAt(1).findViewById(R.id.tm_item_ranking_layout_text4)).getText().toString());

        list.getChildAt(1).findViewById(R.id.tm_item_ranking_layout_text1_layout).performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RankDetailInActivity detail = Robolectric.buildActivity(RankDetailInActivity.class, detailIntent).setup().get();
        // The phone field is the sign that the detail request answered; the remaining fields are
        // read only after it.
        assertTrue("detail shown", waitFor(() -> "13900000000".equals(((TextView) detail.findViewById(R.id.tm_person_phone)).getText().toString())));
        assertEquals("现金", ((TextView) detail.findViewById(R.id.tm_pay_style)).getText().toString());
        // 22 is the sum of the two lines' quantities, 20 + 2, and the list holds those two lines.
        assertEquals("22", ((TextView) detail.findViewById(R.id.tm_in_ku_num)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.tm_shop_in_ku_list)).getAdapter().getItemCount());
        // No view shows the literal text "num", so each line shows its own values rather than a
        // field name.
        assertTrue("its makers' batches, no placeholder", Screens.withText(Screens.layout(detail), "num").isEmpty());
    }

    @Test
    public void outHistoryShowsAShipmentWithItsTotals() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001513", "出库历史店");
        MainActivity main = executivePage(owner);
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // Looks up 大米's goodsId by name filter; the first match is the only 大米 the page received.
        String rice = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"大米\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("goodsId").getAsString();
        // as the order-code screen saves a shipment (ShopStoreCreateQRCodeNewActivity): 4 of batch A1 at 3
        String order = "{\"tm_name\":\"二号店\",\"tm_person\":\"王五\",\"totalNum\":\"已选1个批次\"}";
        // Ships 4 of batch A1 at 3, so grossPrice is 12 and totalNum 4.
        StoreBackend.post(owner, 8050, "goods/saveorderinfo", "{\"storeId\":\"" + storeId + "\",\"codeContent\":" + new JsonPrimitive(order)
                + ",\"shipmentList\":[{\"goodsId\":\"" + rice + "\",\"goodsName\":\"大米\",\"batchNumber\":\"A1\",\"goodsNumber\":\"4\",\"unitPrice\":\"3\",\"realPrice\":\"3\"}]"
                + ",\"grossPrice\":\"12\",\"totalNum\":\"4\"}");
        services(main).getChildAt(1).performClick();
        RankActivity2 history = Robolectric.buildActivity(RankActivity2.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Screens.replied();
        // The out-history tab is tapped after the first tab's reply, as in the in-history test.
        history.findViewById(R.id.tm_sold_out_history).performClick();
        RecyclerView list = history.findViewById(R.id.tm_shop_ranking_list);
        assertTrue("month header and the shipment", waitFor(() -> list.getAdapter() != null && shown(list).getChildCount() == 2));
        // Index 1 is the shipment row, after the month header at index 0.
        View row = shown(list).getChildAt(1);
        // The row's name comes from the order card's tm_name.
        assertEquals("二号店", ((TextView) row.findViewById(R.id.tm_item_ranking_layout_text7)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.tm_item_ranking_layout_text4)).getText().toString());

        row.findViewById(R.id.tm_item_ranking_layout_text1_layout).performClick();
        RankDetailOutActivity detail = Robolectric.buildActivity(RankDetailOutActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The detail counts 4 pieces; 12 is their total and 3 the average, 12 ÷ 4.
        assertTrue("detail shown", waitFor(() -> "4".equals(((TextView) detail.findViewById(R.id.tm_in_ku_num)).getText().toString())));
        assertEquals("12", ((TextView) detail.findViewById(R.id.tm_in_ku_money)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tm_in_ku_ave_money)).getText().toString());
        assertEquals("全部合格", ((TextView) detail.findViewById(R.id.tm_all_hege)).getText().toString()); // no failed check
        RecyclerView lines = shown((RecyclerView) detail.findViewById(R.id.tm_shop_in_ku_list_1));
        // The line's own price is the shipped unitPrice of 3.
        assertEquals("3", ((TextView) lines.getChildAt(0).findViewById(R.id.tm_price)).getText().toString());
    }

    @Test
    public void backOfficeDataSumsTheReceivedGoodsListsAndSharesThem() throws Exception {
        // The friend is logged in and befriended before the owner's page opens, so the share
        // picker lists exactly this one friend.
        UserInfo friend = TestBackend.login("13800001514");
        UserInfo owner = StoreBackend.storeOwner("13800001504", "后台店");
        SocialBackend.befriend(owner, friend);
        MainActivity main = executivePage(owner);
        services(main).getChildAt(0).performClick();
        // The query screen is started only after the tap is handled, so the test waits for the
        // intent before reading it.
        assertTrue("opened", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BackDataMainActivity query = Robolectric.buildActivity(BackDataMainActivity.class, next).setup().get();
        RecyclerView months = query.findViewById(R.id.tm_calendar_list);
        months.scrollToPosition(11);
        shown(months).findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tm_layout).performClick(); // this month
        // Only received goods (入库) are chosen before searching.
        query.findViewById(R.id.tm_inku_info).performClick();
        query.findViewById(R.id.search_back_data).performClick();
        assertTrue("result opened", waitFor(() -> shadowOf(query).peekNextStartedActivity() != null));
        BackDataShowListActivity result = Robolectric.buildActivity(BackDataShowListActivity.class, shadowOf(query).getNextStartedActivity()).setup().get();
        RecyclerView categories = result.findViewById(R.id.tm_except_goods);
        // The result is one category holding both received goods, with 大米 first at 20袋.
        waitFor(() -> categories.getAdapter() != null && shown(categories).getChildCount() > 0);
        assertEquals(1, categories.getAdapter().getItemCount());
        RecyclerView goods = shown(categories.getChildAt(0).findViewById(R.id.tm_goods_list));
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("20袋", ((TextView) goods.getChildAt(0).findViewById(R.id.tm_goods_num_and_unit)).getText().toString());

        // 明细: the month's lines
        result.findViewById(R.id.tm_detail_layout).performClick();
        assertTrue("the month's lines", waitFor(() -> categories.getAdapter() instanceof BackDataDetailShowAdapter && shown(categories).getChildCount() == 2));
        // The header shows the picked month, formatted like 2025年01月 from the current date, since
        // this month was picked.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), ((TextView) result.findViewById(R.id.tm_date_text)).getText().toString());
        assertEquals("大米", ((TextView) categories.getChildAt(0).findViewById(R.id.tm_goods_name)).getText().toString());
        assertEquals("20袋", ((TextView) categories.getChildAt(0).findViewById(R.id.tm_goods_number)).getText().toString());

        // shared to a friend: a file card, whose link downloads the sheet
        result.findViewById(R.id.tm_share).performClick();
        // The share panel animates in; the main looper is idled for one second so its views reach
        // their final place before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the panel slides up
        View screen = Screens.layout(result); // 好友 tapped where its word is drawn
        // The tap is sent at the screen position where 好友 is drawn, via the choose-goods test's
        // tapAt, rather than by clicking a view directly.
        ShopStoreChooseGoodsNewActivityTest.tapAt(screen, Screens.withText(screen, "好友").get(0));
        assertTrue("picker opened", waitFor(() -> shadowOf(result).peekNextStartedActivity() != null));
        SingleSelectFriendActivity picker = Robolectric.buildActivity(SingleSelectFriendActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        RecyclerView friends = picker.findViewById(R.id.tm_friend_recyclerview);
        assertTrue("friend listed", waitFor(() -> friends.getAdapter() != null && shown(friends).getChildCount() == 1));
        friends.getChildAt(0).performClick();
        // Picking the friend sends the card and finishes the picker, so isFinishing marks the send
        // as done.
        assertTrue("card sent", waitFor(picker::isFinishing));
        ChatInfo info = new ChatInfo();
        info.setId(friend.getId());
        info.setChatName(friend.getUserName());
        // A chat with the friend is opened by hand with a ChatInfo carrying the friend's id and
        // name, as the chat screen reads it from the chatInfo extra.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        View messages = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // The message list is laid out at a height of 1920 so the card's download view is measured
        // and shown; before that the shown-view search finds nothing.
        assertTrue("the card in the chat", waitFor(() -> !Screens.shown(Screens.laidOut(messages, 1920), R.id.tm_download).isEmpty()));
        Screens.shown(messages, R.id.tm_download).get(0).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The download intent's data is a URL; the whole body is read in one token by delimiting
        // on the start of input, and must hold the CSV line for 大米's 20 bags.
        try (Scanner sheet = new Scanner(new URL(download.getDataString()).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(sheet.next().contains("大米,20袋"));
        }
    }
    @Test
    public void billsListTheGoodsWithADetailAndTheMonthBill() throws Exception {
        // The bill rows come from the receiving posted by executivePage: 面粉 2 and 大米 20.
        MainActivity main = executivePage(StoreBackend.storeOwner("13800001507", "账单店"));
        Screens.withText(main.get_HomeFragment_Store().get_fragment3().getView(), "历史账单").get(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BillHistoryActivity bills = Robolectric.buildActivity(BillHistoryActivity.class, next).setup().get();
        RecyclerView rows = bills.findViewById(R.id.tm_bill_history_layout_list);
        assertTrue("bill rows", waitFor(() -> rows.getAdapter() != null && shown(rows).getChildCount() == 2));
        // 面粉 is expected in the first row and 大米 in the second.
        assertEquals("面粉", ((TextView) rows.getChildAt(0).findViewById(R.id.tm_item_bill_history_layout_name)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.tm_item_bill_history_layout_num)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), ((TextView) rows.getChildAt(0).findViewById(R.id.tm_item_bill_history_layout_month)).getText().toString());
        // Both rows share the current month, so only the first row shows the month's header
        // button.
        assertTrue("the month's header on its first row", rows.getChildAt(0).findViewById(R.id.tm_item_bill_history_layout_month_button).isShown()
                && !rows.getChildAt(1).findViewById(R.id.tm_item_bill_history_layout_month_button).isShown());

        // The second row opens the bill detail list, checked by the started intent's class name.
        rows.getChildAt(1).findViewById(R.id.tm_item_bill_history_layout_item).performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillHistoryDetailListActivity.class.getName(), detailIntent.getComponent().getClassName());
        Robolectric.buildActivity(BillHistoryDetailListActivity.class, detailIntent).setup();
        // Its request is let answer here, before the month bill is opened from the first row.
        Screens.replied(); // its lines answer

        rows.getChildAt(0).findViewById(R.id.tm_item_bill_history_layout_month_button).performClick();
        BillForMonthActivity month = Robolectric.buildActivity(BillForMonthActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // 22 bags came in this month (20 + 2) and none went out, because executivePage ships
        // nothing.
        assertTrue("month totals", waitFor(() -> "22".equals(((TextView) month.findViewById(R.id.tm_bill_for_month_layout_text_into_num)).getText().toString())));
        assertEquals("0", ((TextView) month.findViewById(R.id.tm_bill_for_month_layout_text_out_num)).getText().toString());
        View chart = month.findViewById(R.id.tm_bill_for_month_bottom_layout);
        // Each count must sit inside its own tab layout, and the line chart and row list inside
        // the bottom layout that the no-data view stands in for.
        assertTrue("each count in its tab, the chart and rows where 暂无数据 stands in", month.findViewById(R.id.tm_bill_for_month_layout_layout1).findViewById(R.id.tm_bill_for_month_layout_text_into_num) != null
                && month.findViewById(R.id.tm_bill_for_month_layout_layout2).findViewById(R.id.tm_bill_for_month_layout_text_out_num) != null
                && chart.findViewById(R.id.tm_bill_for_month_layout_lineview) != null && chart.findViewById(R.id.tm_bill_for_month_layout_list) != null);
        RecyclerView monthRows = shown((RecyclerView) month.findViewById(R.id.tm_bill_for_month_layout_list));
        // The list holds only the two goods rows: no visible 月账单 text and no 时间 header row.
        assertTrue("its rows, no 月账单 or header among them", monthRows.getChildCount() == 2
                && Screens.withText(monthRows, "月账单").stream().noneMatch(View::isShown) && Screens.withText(monthRows, "时间").isEmpty());
    }

    @Test
    public void historyCountsTheKindsReceivedAndThePiecesShipped() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800004001", "种数店");
        // Three received lines of two goods and a shipment of 11 pieces are seeded before the page
        // opens.
        receiveAndShip(owner);
        MainActivity main = executive(owner);
        services(main).getChildAt(1).performClick();
        RankActivity2 history = Screens.next(RankActivity2.class);
        RecyclerView list = history.findViewById(R.id.tm_shop_ranking_list);
        // The list is looked up before the tab tap and the wait checks the row's name, so the
        // assertion reads the receiving and not a row from the tab loaded first.
        history.findViewById(R.id.tm_get_in_history).performClick();
        assertTrue("the receiving", waitFor(() -> list.getAdapter() != null && shown(list).getChildCount() == 2
                && "粮油行".equals(((TextView) list.getChildAt(1).findViewById(R.id.tm_item_ranking_layout_text7)).getText().toString())));
        // Three lines were received but two kinds of goods: 大米 came as batches A1 and A2, so the
        // count is of kinds, not lines.
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tm_item_ranking_layout_text9)).getText().toString()); // 大米 and 面粉
        history.findViewById(R.id.tm_sold_out_history).performClick();
        // The same list is reused for the out tab, so the wait also checks the row's name to know
        // the rows were replaced.
        assertTrue("the shipment", waitFor(() -> shown(list).getChildCount() == 2
                && "二号店".equals(((TextView) list.getChildAt(1).findViewById(R.id.tm_item_ranking_layout_text7)).getText().toString())));
        // The shipment's count is pieces across its three lines, 4 + 5 + 2 = 11, not kinds.
        assertEquals("11", ((TextView) list.getChildAt(1).findViewById(R.id.tm_item_ranking_layout_text9)).getText().toString()); // 4 + 5 + 2
    }

    @Test
    public void backOfficeLinesOpenTheirReceivingAndShipment() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800004002", "明细店");
        receiveAndShip(owner);
        BackDataMainActivity query = thisMonth(owner);
        // Both received (入库) and shipped (出库) info are chosen, so the totals and the lines cover
        // both directions.
        query.findViewById(R.id.tm_inku_info).performClick();
        query.findViewById(R.id.tm_out_info).performClick();
        query.findViewById(R.id.search_back_data).performClick();
        BackDataShowListActivity result = Screens.next(BackDataShowListActivity.class);
        RecyclerView list = result.findViewById(R.id.tm_except_goods);
        // One category row holds the totals, with 大米 as its first goods.
        assertTrue("totals", waitFor(() -> shown(list).getChildCount() == 1));

        // 统计: a goods' 查看详情, its moves and what is left
        shown((RecyclerView) list.getChildAt(0).findViewById(R.id.tm_goods_list)).getChildAt(0).findViewById(R.id.tm_item_layout).performClick();
        assertTrue("大米's moves", waitFor(() -> result.findViewById(R.id.tm_show_single_item).isShown()));
        assertEquals("大米", ((TextView) result.findViewById(R.id.tm_goods_name)).getText().toString());
        // 大米 came in as 20 + 5 = 25 and went out as 4 + 5 = 9, leaving 16.
        assertEquals("16袋", ((TextView) result.findViewById(R.id.tm_total_goods_num_and_unit)).getText().toString()); // 25 - 9
        // Four moves for 大米: two received batches (A1, A2) and two shipped lines from the same
        // batches.
        assertEquals(4, ((RecyclerView) result.findViewById(R.id.tm_recycler_view)).getAdapter().getItemCount());
        result.findViewById(R.id.tm_item_layout).performClick();

        // 明细: the received lines first, each line's 查看详情 opens its own record
        result.findViewById(R.id.tm_detail_layout).performClick();
        // Six lines: the three received lines and the three shipped lines; the wait reads the
        // adapter's count, not the laid-out children.
        assertTrue("six lines", waitFor(() -> list.getAdapter() instanceof BackDataDetailShowAdapter && list.getAdapter().getItemCount() == 6));
        shown(list).getChildAt(0).findViewById(R.id.tm_whole_layout).performClick();
        BackDataDetailShowActivity received = Screens.next(BackDataDetailShowActivity.class);
        // The same four fields are read on both records: name, contact, phone and payment type, in
        // that order.
        int[] rows = {R.id.tm_content_2, R.id.tm_content_3, R.id.tm_content_4, R.id.tm_content_6};
        String[] in = {"粮油行", "李四", "13900000000", "现金"}, out = {"二号店", "王五", "13900000009", "月结"};
        // On a receiving they come from the supplier fields of the claim request.
        for (int i = 0; i < rows.length; i++) assertEquals(in[i], ((TextView) received.findViewById(rows[i])).getText().toString());
        RecyclerView goods = shown((RecyclerView) received.findViewById(R.id.tm_detail_list));
        assertEquals(2, goods.getAdapter().getItemCount());
        // 大米's two received batches are merged into one goods row of 25, with its two batches
        // listed under it.
        assertEquals("25", ((TextView) goods.getChildAt(0).findViewById(R.id.tm_number)).getText().toString());
        assertEquals(2, ((RecyclerView) goods.getChildAt(0).findViewById(R.id.tm_pch_list)).getAdapter().getItemCount());
        // Field 7 stays hidden until 更多 is tapped, and then shows a non-empty number.
        assertTrue("更多 first", !received.findViewById(R.id.tm_layout_7).isShown());
        received.findViewById(R.id.tm_more).performClick();
        assertTrue("its number", received.findViewById(R.id.tm_layout_7).isShown() && ((TextView) received.findViewById(R.id.tm_content_7)).length() > 0);

        // Index 5 is the last line, a shipment, whose fields come from the order card's JSON.
        shown(list).getChildAt(5).findViewById(R.id.tm_whole_layout).performClick();
        BackDataDetailShowActivity shipped = Screens.next(BackDataDetailShowActivity.class);
        for (int i = 0; i < rows.length; i++) assertEquals(out[i], ((TextView) shipped.findViewById(rows[i])).getText().toString());
        goods = shown((RecyclerView) shipped.findViewById(R.id.tm_detail_list));
        // The shipped record merges 大米's two batches, 4 + 5 = 9; 面粉 follows with 2.
        assertEquals("9", ((TextView) goods.getChildAt(0).findViewById(R.id.tm_number)).getText().toString()); // 4 + 5 of 大米
        assertEquals("2", ((TextView) goods.getChildAt(1).findViewById(R.id.tm_number)).getText().toString());
    }

    @Test
    public void backOfficeListsAndTotalsAFeedingAndAConversion() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800004003", "投料转换店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // Receives 10 大米, 5 面粉 and 1 米粉 with no prices or supplier, then adds 吐司 as a goods with
        // no stock.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"storeReceiveListNewVos\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"10\",\"batchNumber\":\"A1\"}"
                + ",{\"goodsName\":\"面粉\",\"goodsUnit\":\"袋\",\"num\":\"5\",\"batchNumber\":\"B1\"},{\"goodsName\":\"米粉\",\"goodsUnit\":\"袋\",\"num\":\"1\",\"batchNumber\":\"M0\"}]}");
        String flour = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"面粉\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("goodsId").getAsString();
        String noodles = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"米粉\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("goodsId").getAsString();
        String bread = StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"吐司\",\"goodsUnit\":\"个\"}").getAsJsonObject("data").get("goodsId").getAsString();
        // The feeding needs the stock id of 面粉's batch, taken from the first entry of its
        // raw-material batch list.
        String b1 = StoreBackend.post(owner, 8050, "make/getrmbatchlist", "{\"storeId\":\"" + storeId + "\",\"rawMaterialId\":\"" + flour + "\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("batchStockId").getAsString();
        // as the feeding's steps (NewTouLiaoMainActivity) and the conversion screen (ExchangeChooseBatchActivity) submit them: 2 吐司 from 3 of 面粉 B1, 5 米粉 from 4 of 大米 A1
        StoreBackend.post(owner, 8050, "make/addFeedProduction", "{\"storeId\":\"" + storeId + "\",\"goodsId\":\"" + bread + "\",\"num\":2,\"makeType\":\"1\",\"rmBatchList\":[{\"rawMaterialId\":\"" + flour
                + "\",\"rawMaterialName\":\"面粉\",\"batchInfoList\":[{\"batchStockId\":\"" + b1 + "\",\"batchNumber\":\"B1\",\"myNumber\":\"3\"}]}]}");
        // The conversion makes 5 米粉 from 4 of 大米's batch A1, whose stock is given as 10.
        StoreBackend.post(owner, 8050, "store/updateConversionGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsId\":\"" + noodles
                + "\",\"number\":5,\"conversionGoodsBatchListVos\":[{\"batchNumber\":\"A1\",\"number\":\"10\",\"needNumber\":\"4\"}]}");
        // The query screen is opened and this month picked before the count, and searched only
        // after it, so the search sees the counted stock.
        BackDataMainActivity query = thisMonth(owner);
        // 盘点库存: 大米's batch A1 counted 3
        CheckStockMainActivity check = Robolectric.buildActivity(CheckStockMainActivity.class).setup().get();
        RecyclerView stock = check.findViewById(R.id.tm_home_child_month_list);
        // The stock count screen lists three goods; the first goods' first batch is counted.
        assertTrue("its goods", waitFor(() -> stock.getAdapter() != null && shown(stock).getChildCount() == 3));
        shown((RecyclerView) stock.getChildAt(0).findViewById(R.id.tm_recycler_view)).getChildAt(0).findViewById(R.id.tm_slide_layout).performClick();
        android.app.Dialog count = ShadowDialog.getLatestDialog();
        // The count dialog's 3 key is tapped and then finish, setting the batch to 3, which the
        // wait checks on the list.
        count.findViewById(R.id.tm_dialog_goods_3).performClick();
        count.findViewById(R.id.tm_dialog_goods_finish).performClick();
        assertTrue("counted", waitFor(() -> "3".equals(((TextView) shown(stock).getChildAt(0).findViewById(R.id.tm_goods_num)).getText().toString())));
        // Everything is selected, so received, fed and converted goods all appear in the totals.
        query.findViewById(R.id.tm_select_all).performClick();
        query.findViewById(R.id.search_back_data).performClick();
        BackDataShowListActivity result = Screens.next(BackDataShowListActivity.class);
        RecyclerView list = result.findViewById(R.id.tm_except_goods);
        assertTrue("totals", waitFor(() -> shown(list).getChildCount() == 1));
        // Totals and row views are gathered by goods name, since the test does not rely on row
        // order.
        java.util.Map<String, String> totals = new java.util.HashMap<>();
        java.util.Map<String, View> rows = new java.util.HashMap<>();
        RecyclerView goods = shown((RecyclerView) list.getChildAt(0).findViewById(R.id.tm_goods_list));
        for (int i = 0; i < goods.getChildCount(); i++) {
            totals.put(((TextView) goods.getChildAt(i).findViewById(R.id.tm_goods_name)).getText().toString(), ((TextView) goods.getChildAt(i).findViewById(R.id.tm_goods_num_and_unit)).getText().toString());
            rows.put(((TextView) goods.getChildAt(i).findViewById(R.id.tm_goods_name)).getText().toString(), goods.getChildAt(i).findViewById(R.id.tm_item_layout));
        }
        // Sorted with a TreeMap for a fixed order: 吐司 2 made; 大米 10 less 4 converted is 6; 米粉 1
        // received plus 5 converted is 6; 面粉 5 less 3 fed is 2.
        assertEquals("{吐司=2个, 大米=6袋, 米粉=6袋, 面粉=2袋}", new java.util.TreeMap<>(totals).toString());
        // 查看详情: what came in, and 剩余: 面粉 less what was fed, 大米 as counted
        for (String[] g : new String[][]{{"面粉", "入库5袋", "2袋"}, {"大米", "入库10袋", "3袋"}}) {
            Screens.pass(600);
            rows.get(g[0]).performClick();
            // The wait also checks the goods name, so the second goods' view is not mistaken for
            // the first one still shown.
            assertTrue(g[0] + "'s moves", waitFor(() -> result.findViewById(R.id.tm_show_single_item).isShown() && g[0].equals(((TextView) result.findViewById(R.id.tm_goods_name)).getText().toString())));
            RecyclerView moves = shown((RecyclerView) result.findViewById(R.id.tm_recycler_view));
            assertEquals(g[1], ((TextView) moves.getChildAt(0).findViewById(R.id.tm_type)).getText() + "" + ((TextView) moves.getChildAt(0).findViewById(R.id.tm_goods_num_and_unit)).getText());
            assertEquals(g[2], ((TextView) result.findViewById(R.id.tm_total_goods_num_and_unit)).getText().toString());
            // The single-item view is closed by the same tap before the next goods or the detail
            // tab.
            result.findViewById(R.id.tm_item_layout).performClick();
        }

        // 明细: three received lines, the feeding and the conversion, each with what it took and its detail
        result.findViewById(R.id.tm_detail_layout).performClick();
        // Five lines: three received goods, the feeding and the conversion.
        assertTrue("five lines", waitFor(() -> list.getAdapter() instanceof BackDataDetailShowAdapter && shown(list).getChildCount() == 5));
        // Each entry: made goods, its amount, the goods it took, the amount taken, and the two
        // header fields of its record; the conversion's second field reads 4袋=5袋.
        String[][] made = {{"吐司", "2个", "面粉", "3袋", "吐司", "2个"}, {"米粉", "5袋", "大米", "4袋", "大米", "4袋=5袋"}};
        for (String[] m : made) {
            View row = null;
            // 米粉 appears twice, received and made; only the made line shows the cost layout, and
            // the last match found is kept.
            for (int i = 0; i < shown(list).getChildCount(); i++) // the made line, not 米粉's receiving
                if (m[0].equals(((TextView) list.getChildAt(i).findViewById(R.id.tm_goods_name)).getText().toString()) && list.getChildAt(i).findViewById(R.id.tm_cost_layout).isShown())
                    row = list.getChildAt(i).findViewById(R.id.tm_whole_layout);
            assertEquals(m[1], ((TextView) row.findViewById(R.id.tm_goods_number)).getText().toString());
            assertEquals(m[2] + m[3], ((TextView) row.findViewById(R.id.tm_goods_cost_pch)).getText().toString() + ((TextView) row.findViewById(R.id.tm_goods_cost_number)).getText().toString());
            Screens.pass(600);
            row.performClick();
            BackDataDetailShowActivity detail = Screens.next(BackDataDetailShowActivity.class);
            // The record's first two fields are joined with a space and compared in one assertion.
            assertEquals(m[4] + " " + m[5], ((TextView) detail.findViewById(R.id.tm_content_2)).getText() + " " + ((TextView) detail.findViewById(R.id.tm_content_3)).getText());
            RecyclerView taken = shown((RecyclerView) detail.findViewById(R.id.tm_detail_list));
            // The taken list's first row gives the raw goods and the amount's digit, so m[3]'s
            // first character: 面粉3 for the feeding, 大米4 for the conversion.
            assertEquals(m[2] + m[3].substring(0, 1), ((TextView) taken.getChildAt(0).findViewById(R.id.tm_name)).getText().toString() + ((TextView) taken.getChildAt(0).findViewById(R.id.tm_number)).getText());
        }
    }

    @Test
    public void aMonthThatFailsToLoadShowsNoOtherMonthsFigures() throws Exception {
        // The activity is built with no intent, so it opens on the current month, whose totals
        // show the 22 bags executivePage received.
        executivePage(StoreBackend.storeOwner("13800007202", "月账单店"));
        BillForMonthActivity month = Robolectric.buildActivity(BillForMonthActivity.class).setup().get();
        TextView into = month.findViewById(R.id.tm_bill_for_month_layout_text_into_num);
        assertTrue("this month's totals", waitFor(() -> "22".equals(into.getText().toString())));
        // With the stub server stopped, the next month request gets no answer data.
        BackendServer.stop(); // the picked month's request fails
        try {
            // The month picker's callback is called directly with a past month, which changes the
            // title before the request is sent.
            month._SelectMonthDialogCallbacl("2025年01月01日00时00分", "01", 1);
            Screens.replied();
            assertEquals("2025年01月", ((TextView) month.findViewById(R.id.tm_bill_for_month_layout_select_time)).getText().toString());
            // After the failure the received count is empty rather than this month's 22, the chart
            // layout is gone and the no-data view shows.
            assertEquals("", into.getText().toString());
            assertEquals(View.GONE, month.findViewById(R.id.tm_bill_for_month_bottom_layout).getVisibility());
            assertEquals(View.VISIBLE, month.findViewById(R.id.tm_bill_for_month_bottom_layout_nodata).getVisibility());
        } finally {
            // The backend is restarted in finally so later tests have a server even when an
            // assertion here fails.
            TestBackend.start();
        }
    }
}
