/*
 * Robolectric tests of the receiving wizard, driven step by step as a user would: counterparty
 * details, goods with batches typed on a key-pad dialog, a manufacturer with the batches it takes,
 * then the ShopStoreInKuActivity summary and the OutSuccessfulActivity result page. Stores, goods
 * and partners are seeded through StoreBackend, and outcomes are checked by querying the same
 * backend afterwards. The helpers expect the wizard's order: atGoods leaves it on the goods step,
 * batch works there, title_right_button1 moves to the manufacturer step where maker works, and a
 * further title_right_button1 starts the summary. Dialogs are read with
 * ShadowDialog.getLatestDialog, so each is read right after the click that opens it.
 */
package com.pelnemex.manage.org.shopstore.inku;

import static com.pelnemex.manage.org.shopstore.StoreBackend.shown;
import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.conversation.model.OrderNumberInfo;
import com.pelnemex.manage.org.shopstore.outgoods.OutSuccessfulActivity;
import com.wildma.pictureselector.PictureBean;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Warehouse: goods received through the "入库" wizard (counterparty, goods with batches, manufacturer) raise the stock. */
@RunWith(RobolectricTestRunner.class)
public class NewInKuMainActivityTest {

    /** Types a batch, shows the key pad (+), types a number and a price (a key each) into the goods' dialog and finishes it. */
    private static void batch(RecyclerView goods, int row, String batch, int number, int price) {
        // Tapping the row's add-price area opens the goods dialog, which the next line takes as
        // the latest dialog.
        shown(goods).getChildAt(row).findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.tm_dialog_goods_pch)).setText(batch);
        // The number key's visibility is recorded before + is tapped, so the assertion can prove
        // it went from hidden to shown.
        boolean hidden = !d.findViewById(number).isShown();
        d.findViewById(R.id.tm_add_icon).performClick();
        assertTrue("the key pad shows on +", hidden && d.findViewById(number).isShown() && !d.findViewById(R.id.tm_dialog_goods_dot).isShown());
        // number and price are resource ids of keys, not values, and each is pressed once, so each
        // is a single digit: tm_dialog_goods_4 then tm_dialog_goods_2 makes 4 units at 2.
        d.findViewById(number).performClick();
        // next moves input from the quantity to the price, so the next key press lands in the
        // price.
        d.findViewById(R.id.tm_dialog_goods_next).performClick();
        d.findViewById(price).performClick();
        d.findViewById(R.id.tm_dialog_goods_finish).performClick();
    }

    @Test
    public void receivedBatchesRaiseTheStock() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001505", "收货店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // The goods is seeded with 10 in stock at price 0; the final stock count below builds on
        // that 10.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId
                + "\",\"storeReceiveListNewVos\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"goodsPrice\":\"0\",\"num\":\"10\"}]}");

        // The wizard is reached from the workbench shortcut, which the other tests skip by
        // building it directly.
        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        View page = main.get_HomeFragment_Store().get_fragment1().getView();
        assertTrue("shortcuts shown", waitFor(() -> "入库".equals(((TextView) page.findViewById(R.id.tm_shop_store_fragment_third_layout_text1)).getText().toString())));
        page.findViewById(R.id.tm_shop_store_fragment_third_layout1).performClick();
        // The click only records an intent; Robolectric does not launch it, so the wizard is built
        // here from that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewInKuMainActivity wizard = Robolectric.buildActivity(NewInKuMainActivity.class, next).setup().get();
        assertTrue("交易方信息 laid out, its loads answered", waitFor(() -> wizard.findViewById(R.id.tm_name) != null));
        wizard.findViewById(R.id.tm_group_text).performClick();
        // After the group tap, the partner list must be shown and the typed name field hidden;
        // this is kept to be checked together with the manual-entry state.
        boolean team = wizard.findViewById(R.id.rv).isShown() && !wizard.findViewById(R.id.tm_name).isShown();
        wizard.findViewById(R.id.tm_tm_by_hand_text).performClick();
        assertTrue("团队 and 手动输入 each open their own part", team && wizard.findViewById(R.id.tm_name).isShown() && !wizard.findViewById(R.id.rv).isShown());

        // Each array row holds one field id; every field gets the same shop name except the phone,
        // which needs digits.
        for (int[] f : new int[][]{{R.id.tm_name}, {R.id.tm_person}, {R.id.tm_address}, {R.id.tm_get_money_style}, {R.id.tm_phone}})
            ((TextView) wizard.findViewById(f[0])).setText(f[0] == R.id.tm_phone ? "13900000001" : "粮油行");
        wizard.findViewById(R.id.title_right_button1).performClick();
        RecyclerView goods = wizard.findViewById(R.id.RecyclerView);
        assertTrue("goods of the category", waitFor(() -> goods.getAdapter() != null && shown(goods).getChildCount() == 1));
        assertEquals("大米", ((TextView) goods.getChildAt(0).findViewById(R.id.tm_item_new_goods_manage_list_list_name)).getText().toString());
        // A goods seeded with no category is listed under 其他.
        assertEquals("its category, none given", "其他", ((TextView) shown((RecyclerView) wizard.findViewById(R.id.lv_catogary)).getChildAt(0).findViewById(R.id.tv_catogray)).getText().toString());
        // B1 takes 4 at 2 and B2 takes 6 at 5, both on the same goods row.
        batch(goods, 0, "B1", R.id.tm_dialog_goods_4, R.id.tm_dialog_goods_2);
        batch(goods, 0, "B2", R.id.tm_dialog_goods_6, R.id.tm_dialog_goods_5);
        // Two batches of one goods count as two batches but a single goods.
        assertEquals("已选2个批次", ((TextView) wizard.findViewById(R.id.tm_total_num)).getText().toString());
        assertEquals("共1样商品", ((TextView) wizard.findViewById(R.id.tm_total_type)).getText().toString());
        wizard.findViewById(R.id.ll_shopcar).performClick();
        // The cart shows one 修改 per batch, so there are two.
        assertTrue("the cart opens with its batches' 修改", wizard.findViewById(R.id.tm_max_show_list).isShown()
                && Screens.withText(Screens.layout(wizard), "修改").size() == 2);

        wizard.findViewById(R.id.title_right_button1).performClick();
        // The title button reading 完成 is what marks the manufacturer step as reached.
        assertTrue("生产厂家", waitFor(() -> "完成".equals(((TextView) wizard.findViewById(R.id.title_right_button1)).getText().toString())));
        maker(wizard, "一厂");
        // Once a maker has taken batches, the chosen list shows and the not-chosen hint is hidden.
        assertTrue("the maker under 已选择, no 未选择", wizard.findViewById(R.id.tm_manufacturer_list).isShown() && !wizard.findViewById(R.id.tm_not_choose).isShown());

        wizard.findViewById(R.id.title_right_button1).performClick();
        Intent summaryIntent = shadowOf(wizard).getNextStartedActivity();
        ShopStoreInKuActivity summary = Robolectric.buildActivity(ShopStoreInKuActivity.class, summaryIntent).setup().get();
        RecyclerView prices = shown((RecyclerView) summary.findViewById(R.id.tm_shop_in_ku_list_1));
        // Row 1 is B2, so it shows its own price 5, not B1's 2.
        assertEquals("5", ((TextView) prices.getChildAt(1).findViewById(R.id.tm_price)).getText().toString()); // B2's own price
        int[] name = new int[2], info = new int[2];
        // The name column and the batch-info list must start at the same height on screen, and the
        // info list must sit inside the horizontal scroll view.
        Screens.layout(summary).findViewById(R.id.tm_shop_in_ku_list).getLocationOnScreen(name);
        summary.findViewById(R.id.tm_shop_in_ku_list_1).getLocationOnScreen(info);
        assertTrue("names beside their batches", name[1] == info[1] && summary.findViewById(R.id.tm_horizontalScrollView).findViewById(R.id.tm_shop_in_ku_list_1) != null);
        summary.findViewById(R.id.tm_btn_putin).performClick();
        // peek leaves the intent in place, so the next line can still take it with
        // getNextStartedActivity.
        assertTrue("receiving sent", waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null));

        // 入库成功: rated with a remark and four pictures in the rating dialog, then 完成
        OutSuccessfulActivity done = Robolectric.buildActivity(OutSuccessfulActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        assertEquals("入库成功", ((TextView) done.findViewById(R.id.tm_text_1)).getText().toString());
        ((RatingBar) done.findViewById(R.id.tm_rate_bar)).setRating(4);
        // The rating dialog is read straight after setting the rating, as the one that opens from
        // that change.
        Dialog rating = ShadowDialog.getLatestDialog();
        ((TextView) rating.findViewById(R.id.tm_editText)).setText("包装有破损");
        rating.findViewById(R.id.tm_yes).performClick();
        RecyclerView pics = rating.findViewById(R.id.tm_list);
        // The pictures are held in done.imgArrayList; the stored record must show four imgs below.
        Screens.addPictures(done, rating.getWindow().getDecorView(), pics, done.imgArrayList, 4, 4); // each through the add tile at the end
        rating.findViewById(R.id.tm_finish).performClick();
        done.findViewById(R.id.tm_finish).performClick();
        // The page finishing after 完成 is the sign that the rating was sent.
        assertTrue("rating kept", waitFor(done::isFinishing));

        // Row 0 is the store's only goods, so it holds the seeded stock plus both received
        // batches.
        JsonObject stock = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("20", stock.get("goodsNumber").getAsString()); // 10 + 4 + 6
        // Three batches: the seeded one plus B1 and B2.
        assertEquals(3, stock.getAsJsonArray("checkStoreBatchInfoVos").size());
        // The receiving record's id comes from the orderNumberInfo extra the summary passed to the
        // result page.
        JsonObject received = StoreBackend.post(owner, 8050, "goods/queryReceivingRecordInfo", "{\"id\":\"" + done.getIntent().<OrderNumberInfo>getParcelableExtra("orderNumberInfo").getOrderNumberId() + "\"}").getAsJsonObject("data");
        assertEquals("4", received.get("evaluate").getAsString());
        assertEquals("包装有破损", received.get("contents").getAsString());
        assertEquals("0", received.get("issue").getAsString()); // an issue reported
        assertEquals("all four pictures", 4, received.getAsJsonArray("imgs").size());
        // recordInventories row 1 is B2, stored at the unit price 5 it was given.
        assertEquals("5", received.getAsJsonArray("recordInventories").get(1).getAsJsonObject().get("unitPrice").getAsString());
    }

    /** A goods added through the add-goods wizard has no price: its batch dialog starts without one and takes the typed price. */
    @Test
    public void anUnpricedGoodsTakesATypedPrice() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800005521", "无价店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // Unlike claimGoodsNew, this adds the goods with no goodsPrice at all.
        StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"面粉\",\"goodsUnit\":\"袋\"}");
        // The wizard below is built with no intent, as 入库 starts it, so the store is remembered
        // first.
        StoreBackend.rememberStore(owner);
        NewInKuMainActivity wizard = Robolectric.buildActivity(NewInKuMainActivity.class).setup().get(); // as 入库 starts it
        assertTrue("交易方信息", waitFor(() -> wizard.findViewById(R.id.tm_name) != null));
        for (int f : new int[]{R.id.tm_name, R.id.tm_person, R.id.tm_address, R.id.tm_get_money_style, R.id.tm_phone})
            ((TextView) wizard.findViewById(f)).setText(f == R.id.tm_phone ? "13900000002" : "面粉厂");
        wizard.findViewById(R.id.title_right_button1).performClick();
        RecyclerView goods = wizard.findViewById(R.id.RecyclerView);
        assertTrue("the unpriced goods", waitFor(() -> goods.getAdapter() != null && shown(goods).getChildCount() == 1));
        shown(goods).getChildAt(0).findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all).performClick();
        // The price field shows only the unit text, with no number in front of it.
        assertEquals("元/袋", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tm_price)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The pause keeps the tap inside batch, on the same row, apart from the tap just made.
        Screens.pass(600);
        // C1 takes 3 at 7, the values the backend must store.
        batch(goods, 0, "C1", R.id.tm_dialog_goods_3, R.id.tm_dialog_goods_7);
        assertEquals("已选1个批次", ((TextView) wizard.findViewById(R.id.tm_total_num)).getText().toString());

        wizard.findViewById(R.id.title_right_button1).performClick();
        maker(wizard, "二厂");
        wizard.findViewById(R.id.title_right_button1).performClick();
        ShopStoreInKuActivity summary = Robolectric.buildActivity(ShopStoreInKuActivity.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        summary.findViewById(R.id.tm_btn_putin).performClick();
        assertTrue("receiving sent", waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null));

        // The batch is the first batch of the first goods in the first list group, the only one in
        // this store.
        JsonObject batch = StoreBackend.post(owner, 8050, "goods/getallgoodslist", "{\"storeId\":\"" + storeId + "\"}").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("goodsBatch").get(0).getAsJsonObject();
        assertEquals("C1 3 7", batch.get("batchNumber").getAsString() + " " + batch.get("storageNum").getAsString() + " " + batch.get("price").getAsString());
    }

    /** A batch typed again with another price takes that price. */
    @Test
    public void aBatchTypedAgainTakesItsNewPrice() throws Exception {
        NewInKuMainActivity wizard = atGoods("13800005523");
        RecyclerView goods = wizard.findViewById(R.id.RecyclerView);
        batch(goods, 0, "D1", R.id.tm_dialog_goods_4, R.id.tm_dialog_goods_2);
        // D1 is typed again with the same 4 units at 5: the total ￥20 is 4 × 5, while adding both
        // entries would give 4 × 2 + 4 × 5 = 28.
        batch(goods, 0, "D1", R.id.tm_dialog_goods_4, R.id.tm_dialog_goods_5);
        assertEquals("￥20", ((TextView) wizard.findViewById(R.id.tm_total_price)).getText().toString());
    }

    /** A quantity changed on 入库清单 changes the total sent: 入库成功 shows the new one. */
    @Test
    public void aQuantityChangedOnTheListIsInTheTotalSent() throws Exception {
        NewInKuMainActivity wizard = atGoods("13800005526");
        batch(wizard.findViewById(R.id.RecyclerView), 0, "G1", R.id.tm_dialog_goods_4, R.id.tm_dialog_goods_2); // 4 at 2
        wizard.findViewById(R.id.title_right_button1).performClick();
        maker(wizard, "一厂");
        wizard.findViewById(R.id.title_right_button1).performClick();
        ShopStoreInKuActivity summary = Robolectric.buildActivity(ShopStoreInKuActivity.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        // Tapping the batch's quantity on the summary opens the key-pad dialog read next.
        shown((RecyclerView) summary.findViewById(R.id.tm_shop_in_ku_list_1)).getChildAt(0).findViewById(R.id.tm_num).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tm_dialog_goods_del).performClick(); // 4 -> 0
        // With the old 4 cleared, one press of 5 sets the quantity to 5.
        d.findViewById(R.id.tm_dialog_goods_5).performClick();
        // next moves on to the price and finish closes with no key typed, so the price stays 2 and
        // the total is 5 × 2 = 10.
        d.findViewById(R.id.tm_dialog_goods_next).performClick();
        d.findViewById(R.id.tm_dialog_goods_finish).performClick();
        assertEquals("货品共计:￥10", ((TextView) summary.findViewById(R.id.tm_in_ku_money)).getText().toString());
        summary.findViewById(R.id.tm_btn_putin).performClick();
        assertTrue("receiving sent", waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null));
        OutSuccessfulActivity done = Robolectric.buildActivity(OutSuccessfulActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        // The result page shows the changed total, 10, not the 8 from 4 at 2.
        assertEquals("10", ((TextView) done.findViewById(R.id.tm_text_6)).getText().toString());
    }

    /** The receiving's picture fails to upload: the user is told. */
    @Test
    public void aFailedReceivingPictureIsTold() throws Exception {
        NewInKuMainActivity wizard = atGoods("13800005528");
        batch(wizard.findViewById(R.id.RecyclerView), 0, "H1", R.id.tm_dialog_goods_4, R.id.tm_dialog_goods_2);
        wizard.findViewById(R.id.title_right_button1).performClick();
        maker(wizard, "一厂");
        wizard.findViewById(R.id.title_right_button1).performClick();
        ShopStoreInKuActivity summary = Robolectric.buildActivity(ShopStoreInKuActivity.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        // This opens the picture picker for a result, which the next line takes from the summary.
        summary.findViewById(R.id.tm_shop_store_add_pc_view).performClick();
        Intent pick = shadowOf(summary).getNextStartedActivityForResult().intent;
        File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg"); // unreadable, so its upload fails
        // The file's path goes back as the picker's result, which makes the summary try the
        // upload.
        shadowOf(summary).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(gone.getPath())));
        assertTrue("failure told", waitFor(() -> ShadowToast.showedToast("图片上传失败")));
    }

    /** A batch's quantity set to 0 takes it off the cart: only the other batch is left there. */
    @Test
    public void aBatchSetToZeroLeavesTheCart() throws Exception {
        NewInKuMainActivity wizard = atGoods("13800005527");
        RecyclerView goods = wizard.findViewById(R.id.RecyclerView);
        batch(goods, 0, "H1", R.id.tm_dialog_goods_4, R.id.tm_dialog_goods_2);
        batch(goods, 0, "H2", R.id.tm_dialog_goods_6, R.id.tm_dialog_goods_5);
        // H1 typed again with quantity 0 takes it off, leaving H2 as the only batch.
        batch(goods, 0, "H1", R.id.tm_dialog_goods_0, R.id.tm_dialog_goods_2);
        assertEquals("已选1个批次", ((TextView) wizard.findViewById(R.id.tm_total_num)).getText().toString());
        wizard.findViewById(R.id.ll_shopcar).performClick();
        RecyclerView cart = shown((RecyclerView) wizard.findViewById(R.id.tm_max_show_list));
        RecyclerView batches = shown((RecyclerView) cart.getChildAt(0).findViewById(R.id.tm_shop_car_item_list));
        // The batch text and the row count are joined into one string so that a single assert
        // checks both.
        assertEquals("H2 alone", "H2 1", ((TextView) batches.getChildAt(0).findViewById(R.id.tm_pch)).getText() + " " + batches.getChildCount());
    }

    /** A partner tapped again, its pay type typed again, stays chosen. */
    @Test
    public void aPartnerTappedAgainStaysChosen() throws Exception {
        RecyclerView partners = partners("13800005528", "老王");
        // The same row gets 选择 and a pay type twice; the second pass must not clear the choice.
        for (int i = 0; i < 2; i++) payType(partners, 0);
        // The row's state is read from the resource its select image was made from.
        assertEquals(R.mipmap.tm_service_disable, shadowOf(((ImageView) shown(partners).getChildAt(0).findViewById(R.id.select_img)).getDrawable()).getCreatedFromResId());
    }

    /** The second partner chosen in one 入库, a later 入库 with one partner listed takes it. */
    @Test
    public void aLaterListWithFewerPartnersTakesAChoice() throws Exception {
        // In the first store, row 1 (the second partner) is chosen.
        payType(partners("13800005529", "老王", "老李"), 1);
        // The second store lists one partner, so an index of 1 from the earlier choice has no row
        // here.
        RecyclerView partners = partners("13800005530", "老张");
        payType(partners, 0);
        assertEquals(R.mipmap.tm_service_disable, shadowOf(((ImageView) shown(partners).getChildAt(0).findViewById(R.id.select_img)).getDrawable()).getCreatedFromResId());
    }

    /** The partner list of the wizard as 入库 starts it, for a new store with these partners. */
    private static RecyclerView partners(String phone, String... names) throws Exception {
        UserInfo owner = StoreBackend.storeOwner(phone, "往来店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // Every partner is posted with the same phone number; only the names differ.
        for (String name : names)
            StoreBackend.post(owner, 8050, "supplier/addpartner", "{\"storeId\":\"" + storeId + "\",\"name\":\"" + name + "\",\"phoneNum\":\"13900000004\"}");
        StoreBackend.rememberStore(owner);
        NewInKuMainActivity wizard = Robolectric.buildActivity(NewInKuMainActivity.class).setup().get();
        RecyclerView partners = wizard.findViewById(R.id.rv);
        // The list is ready once it shows one row for each name passed in.
        assertTrue("the partners", waitFor(() -> partners.getAdapter() != null && shown(partners).getChildCount() == names.length));
        return partners;
    }

    /** Taps 选择 on the partner's row and confirms a typed pay type. */
    private static void payType(RecyclerView partners, int row) {
        // Each call opens a fresh pay-type dialog, read next as the latest dialog.
        shown(partners).getChildAt(row).findViewById(R.id.tm_select).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((TextView) pay.findViewById(R.id.tm_type)).setText("现金");
        pay.findViewById(R.id.tm_sure).performClick();
    }

    /** A second maker finds every batch taken by the first: choosing all tells 未选择进货批次. */
    @Test
    public void aSecondMakerFindsNoBatchLeft() throws Exception {
        NewInKuMainActivity wizard = atGoods("13800005524");
        batch(wizard.findViewById(R.id.RecyclerView), 0, "E1", R.id.tm_dialog_goods_4, R.id.tm_dialog_goods_2);
        wizard.findViewById(R.id.title_right_button1).performClick();
        // The first maker takes E1, the only batch typed.
        maker(wizard, "一厂");
        // The second maker is added on the same step, so no batch is left to take.
        wizard.findViewById(R.id.tm_add_button).performClick();
        Dialog maker = ShadowDialog.getLatestDialog();
        ((TextView) maker.findViewById(R.id.tm_manufacturer_name)).setText("二厂");
        maker.findViewById(R.id.tm_sure).performClick();
        ShopStoreInkuChoosePchActivity batches = Robolectric.buildActivity(ShopStoreInkuChoosePchActivity.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        // Choosing all with nothing left sets the detail text instead of taking a batch.
        batches.findViewById(R.id.tm_img_choose).performClick();
        assertEquals("未选择进货批次", ((TextView) batches.findViewById(R.id.tm_choose_detail)).getText().toString());
    }

    /** Going back from 生产厂家 to 商品信息 and confirming the reset wipes the maker: 完成 then sends none. */
    @Test
    public void aResetMakerIsNotSubmitted() throws Exception {
        NewInKuMainActivity wizard = atGoods("13800005525");
        batch(wizard.findViewById(R.id.RecyclerView), 0, "F1", R.id.tm_dialog_goods_4, R.id.tm_dialog_goods_2);
        TextView next = wizard.findViewById(R.id.title_right_button1);
        next.performClick();
        maker(wizard, "一厂");
        float dp = wizard.getResources().getDisplayMetrics().density; // 2商品信息 on the step bar
        // The touch lands at (180 dp, 20 dp) on the step bar, turned into pixels with the screen
        // density so it hits the same spot on any density.
        wizard.findViewById(R.id.tm_custom_unshaped_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 180 * dp, 20 * dp, 0));
        // The right button of the confirm dialog accepts the reset.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        // The title button reading 下一步 again shows the wizard is back on the goods step.
        assertEquals("下一步", next.getText().toString());
        Screens.pass(600);
        // The first tap moves on to the manufacturer step; the second is the 完成 that would start
        // the summary if a maker still had batches.
        next.performClick();
        Screens.pass(600);
        next.performClick();
        // No activity was started, so the wiped maker was not submitted.
        assertNull("no summary", shadowOf(wizard).getNextStartedActivity());
    }

    /** The wizard as 入库 starts it, for a new store with one goods 大米 at price 0, on its goods step. */
    private static NewInKuMainActivity atGoods(String phone) throws Exception {
        UserInfo owner = StoreBackend.storeOwner(phone, "入库店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // One goods at price 0 with 10 in stock, the row that each batch call in these tests works
        // on.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId
                + "\",\"storeReceiveListNewVos\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"goodsPrice\":\"0\",\"num\":\"10\"}]}");
        // Remembering the store lets the wizard built below with no intent start as 入库 would start
        // it.
        StoreBackend.rememberStore(owner);
        NewInKuMainActivity wizard = Robolectric.buildActivity(NewInKuMainActivity.class).setup().get();
        assertTrue("交易方信息", waitFor(() -> wizard.findViewById(R.id.tm_name) != null));
        for (int f : new int[]{R.id.tm_name, R.id.tm_person, R.id.tm_address, R.id.tm_get_money_style, R.id.tm_phone})
            ((TextView) wizard.findViewById(f)).setText(f == R.id.tm_phone ? "13900000003" : "粮油行");
        // After the counterparty fields are filled, this moves the wizard to the goods step.
        wizard.findViewById(R.id.title_right_button1).performClick();
        RecyclerView goods = wizard.findViewById(R.id.RecyclerView);
        assertTrue("the goods", waitFor(() -> goods.getAdapter() != null && shown(goods).getChildCount() == 1));
        return wizard;
    }

    /** 生产厂家 step: adds a maker by name and takes the received batches as its own. */
    private static void maker(NewInKuMainActivity wizard, String name) {
        wizard.findViewById(R.id.tm_add_button).performClick();
        Dialog maker = ShadowDialog.getLatestDialog();
        ((TextView) maker.findViewById(R.id.tm_manufacturer_name)).setText(name);
        maker.findViewById(R.id.tm_sure).performClick();
        // Confirming the maker's name starts the batch picker, which Robolectric only records, so
        // it is built here from that intent.
        Intent pick = shadowOf(wizard).getNextStartedActivity();
        ShopStoreInkuChoosePchActivity batches = Robolectric.buildActivity(ShopStoreInkuChoosePchActivity.class, pick).setup().get();
        // Choosing all takes every batch still free for this maker.
        batches.findViewById(R.id.tm_img_choose).performClick();
        batches.findViewById(R.id.title_right_button1).performClick();
        // The picker's result is handed back to the wizard by hand, because Robolectric does not
        // pass results between activities built separately.
        shadowOf(wizard).receiveResult(pick, Activity.RESULT_OK, shadowOf(batches).getResultIntent());
    }
}
