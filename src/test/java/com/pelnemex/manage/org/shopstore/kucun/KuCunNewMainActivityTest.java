/*
 * Robolectric tests of the stock list screen and the detail screens and dialogs it leads to. Each
 * test first seeds a fresh store owner through StoreBackend. It then either opens the list from
 * the workbench's 库存 shortcut or builds a screen directly after rememberStore. Screens started by
 * a click are taken from the application's or activity's next started intent and built with
 * Robolectric. Results from the day picker and the picture selector are fed back with
 * receiveResult. The type spinner is used at position 1 for receivings, 2 for feedings and 3 for
 * conversions. Several tests hand in a picture path that was never written, so the upload fails,
 * and then check the toast and what the screen shows.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import static com.pelnemex.manage.org.shopstore.StoreBackend.shown;
import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.kucun.Message.UpdateMsg;
import com.pelnemex.manage.org.shopstore.kucun.dialog.KuCunAddLocationDialog;
import com.pelnemex.manage.org.shopstore.kucun.dialog.PostionDetailDialog;
import com.pelnemex.manage.org.shopstore.kucun.model.KucunModel;
import com.pelnemex.manage.org.shopstore.kucun.model.ReceivingInfo;
import com.pelnemex.manage.org.shopstore.kucun.model.StockInfoModel;
import com.pelnemex.manage.org.shopstore.outgoods.ShopStoreChooseGoodsNewActivityTest;
import com.wildma.pictureselector.PictureBean;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Warehouse: the stock list opened from the workbench's "库存" shortcut, its type and day filters, a receiving's detail and its locations, a feeding's batch, a conversion's made batches. */
@RunWith(RobolectricTestRunner.class)
public class KuCunNewMainActivityTest {

    /** Picks a type in the spinner once the screen's loads have answered (a late one would replace the pick's); the spinner tells its listener on its next layout. */
    private static void pick(Spinner types, int position) throws InterruptedException {
        // Without this wait, a load still in flight could answer after the pick and undo it.
        Screens.replied();
        types.setSelection(position);
        Screens.laidOut(types, 200);
    }

    /**
     * Follows one receiving from the not-yet-complete list, through its detail and two shelf
     * locations, to the complete list.
     */
    @Test
    public void receivedGoodsGetALocationInTheStockList() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001501", "仓储店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // One receiving from the supplier 粮油行 with three lines: 大米 20 in A1, 大米 5 in A2, and 面粉 8
        // with no batch.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"supplierStoreName\":\"粮油行\""
                + ",\"storeReceiveListNewVos\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"20\",\"batchNumber\":\"A1\"}"
                + ",{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"5\",\"batchNumber\":\"A2\"},{\"goodsName\":\"面粉\",\"goodsUnit\":\"袋\",\"num\":\"8\"}]}");

        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        android.view.View page = main.get_HomeFragment_Store().get_fragment1().getView();
        // The third shortcut is read by its label before it is clicked, and the started intent
        // must name the stock list.
        assertTrue("shortcuts shown", waitFor(() -> "库存".equals(((TextView) page.findViewById(R.id.tm_shop_store_fragment_third_layout_text3)).getText().toString())));
        page.findViewById(R.id.tm_shop_store_fragment_third_layout3).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KuCunNewMainActivity.class.getName(), next.getComponent().getClassName());

        KuCunNewMainActivity stock = Robolectric.buildActivity(KuCunNewMainActivity.class, next).setup().get();
        RecyclerView open = stock.findViewById(R.id.tm_list_1);
        // tm_list_1 holds the not-yet-complete records, and the new receiving is the only one.
        assertTrue("receiving listed, not yet located", waitFor(() -> open.getChildCount() == 1));
        // Goods names are joined with 、 in posting order. 大米 appears once although it has two
        // batches.
        assertEquals("大米、面粉", ((TextView) open.getChildAt(0).findViewById(R.id.tm_goods_name)).getText().toString());
        assertEquals("入库", ((TextView) open.getChildAt(0).findViewById(R.id.tm_goods_status)).getText().toString());
        // type 投料: no feedings
        pick(stock.findViewById(R.id.tm_choose_type), 2);
        // With 投料 picked, no records are listed and the 未完善 count reads 0.
        assertTrue("filtered by type", waitFor(() -> "未完善(0)".equals(((TextView) stock.findViewById(R.id.tm_not_text)).getText().toString())));
        pick(stock.findViewById(R.id.tm_choose_type), 1);
        // Picking position 1 again brings the single receiving back.
        assertTrue("receivings again", waitFor(() -> open.getAdapter().getItemCount() == 1));
        // a day picked: yesterday has no receiving, today has it
        for (long day : new long[]{System.currentTimeMillis() - 86400000L, System.currentTimeMillis()}) {
            // This wait runs before each pick, including the first.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a repeat tap within 0.5 s is dropped
            View list = Screens.layout(stock); // 选择时间 tapped where its word is drawn
            ShopStoreChooseGoodsNewActivityTest.tapAt(list, Screens.withText(list, "选择时间").get(0));
            // Tapping 选择时间 must start the day picker.
            Intent pickDay = shadowOf(stock).getNextStartedActivity();
            assertEquals(KuCunSelectYearMonthDayActivity.class.getName(), pickDay.getComponent().getClassName());
            // The picker's answer is a millisecond time under "date".
            shadowOf(stock).receiveResult(pickDay, Activity.RESULT_OK, new Intent().putExtra("date", day));
            Screens.laidOut(stock.findViewById(R.id.tm_choose_type), 200); // its new adapter keeps the picked type, which reloads
            // The 3600000 ms (one hour) margin separates the two loop values. Yesterday's time is
            // 24 hours back, so it expects 0, and the current time expects 1.
            String want = day < System.currentTimeMillis() - 3600000L ? "未完善(0)" : "未完善(1)";
            assertTrue("filtered by day", waitFor(() -> want.equals(((TextView) stock.findViewById(R.id.tm_not_text)).getText().toString())));
            AsUser.settle(); // the reload of this day answered before the next pick
        }
        // The list is laid out again here, so its row can be clicked.
        waitFor(() -> shown(open).getChildCount() == 1);

        // The row's edit area opens the receiving's detail, which is built from the application's
        // next started intent.
        open.getChildAt(0).findViewById(R.id.tm_goods_edit_status_layout).performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KuCunInKuDetailActivity detail = Robolectric.buildActivity(KuCunInKuDetailActivity.class, detailIntent).setup().get();
        RecyclerView goods = detail.findViewById(R.id.tm_in_ku_list);
        // Two goods rows, 大米 and 面粉. 大米 shows 25, its two batches summed.
        assertTrue("goods of the receiving", waitFor(() -> goods.getAdapter() != null && shown(goods).getChildCount() == 2));
        assertEquals("大米", ((TextView) goods.getChildAt(0).findViewById(R.id.tm_name)).getText().toString());
        assertEquals("25", ((TextView) goods.getChildAt(0).findViewById(R.id.tm_number)).getText().toString());

        // Each goods row gets its own location through the same dialog steps.
        for (int i = 0; i < 2; i++) {
            shown(goods).getChildAt(i).findViewById(R.id.tm_position).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            // Runs pending work on the main looper so the dialog's window is drawn before it is
            // searched for text.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View window = dialog.getWindow().getDecorView(); // 拍照添加库位 tapped where its word is drawn; 关闭 drawn too
            assertEquals(1, Screens.withText(window, "关闭").size());
            ShopStoreChooseGoodsNewActivityTest.tapAt(window, Screens.withText(window, "拍照添加库位").get(0));
            // A file with three bytes exists and can be read, so this upload succeeds, unlike the
            // later tests' gone.jpg.
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shelf" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{1, 2, 3});
            }
            // The photo comes back as the picture selector's result, under "picture_result".
            Intent pick = shadowOf(detail).getNextStartedActivity();
            shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(photo.getPath())));
            ((EditText) dialog.findViewById(R.id.tm_location_3)).setText("A区" + (i + 1) + "号架");
            // 完成 acts once the photo's upload has answered
            assertTrue("location set", waitFor(() -> {
                // The loop retries 完成 until the dialog closes, because it does nothing until the
                // upload has answered.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // a repeat tap within 0.5 s is dropped
                dialog.findViewById(R.id.tm_text_finish_3).performClick();
                return !dialog.isShowing();
            }));
        }
        View screen = Screens.layout(detail); // 确定 and 取消 drawn, 确定 tapped where its word is
        assertEquals(1, Screens.withText(screen, "取消").size());
        ShopStoreChooseGoodsNewActivityTest.tapAt(screen, Screens.withText(screen, "确定").get(0));
        // After 确定 the detail finishes once the locations are sent.
        assertTrue("locations sent", waitFor(detail::isFinishing));

        // The receiving is read back from the backend with the id the detail was opened with.
        JsonObject info = StoreBackend.post(owner, 8050, "goods/getReceivingInfo", "{\"storeId\":\"" + storeId + "\",\"id\":\"" + detailIntent.getStringExtra("id") + "\"}").getAsJsonObject("data");
        // The batch entry at index 1 must hold A区2号架, the location typed on the second row.
        assertEquals("A区2号架", info.getAsJsonArray("stockGoodsReceivingBatchNumberVos").get(1).getAsJsonObject().get("warehouseLocation").getAsString());
        // Reloads the list screen still open behind the detail, so the receiving is now counted
        // under 已完善.
        stock.getData();
        assertTrue("now complete", waitFor(() -> "已完善(1)".equals(((TextView) stock.findViewById(R.id.tm_has_text)).getText().toString())));
    }
    /** A day picked after the type 投料 keeps 投料: today's receiving is not listed. */
    @Test
    public void aPickedDayKeepsThePickedType() throws Exception {
        // Checks that picking a day keeps the 投料 type instead of falling back to receivings.
        UserInfo owner = StoreBackend.storeOwner("13800001517", "按日店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // A receiving dated today, which only the receiving type would list.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"storeReceiveListNewVos\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"20\"}]}");
        StoreBackend.rememberStore(owner);
        // Built directly, with the store remembered in place of the workbench's intent.
        KuCunNewMainActivity stock = Robolectric.buildActivity(KuCunNewMainActivity.class).setup().get();
        pick(stock.findViewById(R.id.tm_choose_type), 2);
        assertTrue("no feedings", waitFor(() -> "未完善(0)".equals(((TextView) stock.findViewById(R.id.tm_not_text)).getText().toString())));
        View list = Screens.layout(stock);
        ShopStoreChooseGoodsNewActivityTest.tapAt(list, Screens.withText(list, "选择时间").get(0));
        Intent pickDay = shadowOf(stock).getNextStartedActivity();
        shadowOf(stock).receiveResult(pickDay, Activity.RESULT_OK, new Intent().putExtra("date", System.currentTimeMillis()));
        // If the day pick had reset the type, today's receiving would raise the count to 1, so the
        // 0 read here shows 投料 was kept.
        Screens.laidOut(stock.findViewById(R.id.tm_choose_type), 200);
        AsUser.settle();
        assertEquals("未完善(0)", ((TextView) stock.findViewById(R.id.tm_not_text)).getText().toString());
    }

    /**
     * Checks that a batch typed on a feeding's detail is saved and shown again when the feeding is
     * reopened.
     */
    @Test
    public void aFeedingInTheStockListKeepsItsTypedBatch() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001515", "投料店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // Creates the goods 吐司 and keeps the goodsId the backend gives it for the feeding.
        String bread = StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"吐司\"}")
                .getAsJsonObject("data").get("goodsId").getAsString();
        // a feeding of 2 吐司, as its steps submit it (NewTouLiaoMainActivity)
        StoreBackend.post(owner, 8050, "make/addFeedProduction", "{\"storeId\":\"" + storeId + "\",\"goodsId\":\"" + bread + "\",\"num\":2,\"rmBatchList\":[]}");

        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        android.view.View page = main.get_HomeFragment_Store().get_fragment1().getView();
        assertTrue("shortcuts shown", waitFor(() -> "库存".equals(((TextView) page.findViewById(R.id.tm_shop_store_fragment_third_layout_text3)).getText().toString())));
        page.findViewById(R.id.tm_shop_store_fragment_third_layout3).performClick();
        KuCunNewMainActivity stock = Robolectric.buildActivity(KuCunNewMainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // A feeding needs no location, so it is listed in tm_list_2 under 已完善.
        pick(stock.findViewById(R.id.tm_choose_type), 2);
        RecyclerView done = stock.findViewById(R.id.tm_list_2);
        assertTrue("the feeding listed", waitFor(() -> "已完善(1)".equals(((TextView) stock.findViewById(R.id.tm_has_text)).getText().toString())
                && shown(done).getChildCount() == 1));
        KuCunTouLiAoDetailActivity detail = feeding(done);
        ((EditText) detail.findViewById(R.id.tm_touliao_batch)).setText("MB20261217");
        View form = Screens.layout(detail); // 确定 tapped where its word is drawn, by 取消
        assertEquals(1, Screens.withText(form, "取消").size());
        // Only one 取消 is drawn, and 确定 is tapped by the position of its text.
        ShopStoreChooseGoodsNewActivityTest.tapAt(form, Screens.withText(form, "确定").get(0));
        assertTrue("batch sent", waitFor(detail::isFinishing));
        // Opening the row again loads the feeding from the backend, so the typed batch must have
        // been stored.
        assertEquals("MB20261217", ((EditText) feeding(done).findViewById(R.id.tm_touliao_batch)).getText().toString());
    }

    /** Opens the feeding's row of the list; its detail once shown. */
    private static KuCunTouLiAoDetailActivity feeding(RecyclerView done) throws Exception {
        // The helper is called twice, and this wait keeps the second tap on the row from being
        // dropped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a repeat tap within 0.5 s is dropped
        shown(done).getChildAt(0).findViewById(R.id.tm_goods_edit_status_layout).performClick();
        KuCunTouLiAoDetailActivity detail = Robolectric.buildActivity(KuCunTouLiAoDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The goods name shows only once the detail's load has answered.
        assertTrue("feeding shown", waitFor(() -> "吐司".equals(((TextView) detail.findViewById(R.id.tm_goods_name)).getText().toString())));
        return detail;
    }

    /**
     * Checks that a conversion is listed as complete and that a batch made from it raises the
     * target's stock.
     */
    @Test
    public void aConversionInTheStockListGetsItsMadeBatches() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001508", "转换店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // 大米 10 in A1 as the source, and 米粉 1 in M0 as the target, which gives it a goods id.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"storeReceiveListNewVos\":["
                + "{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"10\",\"batchNumber\":\"A1\"},{\"goodsName\":\"米粉\",\"goodsUnit\":\"袋\",\"num\":\"1\",\"batchNumber\":\"M0\"}]}");
        // The stock lookup by name gives the goodsId of 米粉 for the conversion.
        String target = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"米粉\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("goodsId").getAsString();
        // as the conversion screen (ExchangeChooseBatchActivity) submits it: 5 米粉 from 4 of batch A1
        StoreBackend.post(owner, 8050, "store/updateConversionGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsId\":\"" + target
                + "\",\"number\":5,\"conversionGoodsBatchListVos\":[{\"batchNumber\":\"A1\",\"number\":\"10\",\"needNumber\":\"4\"}]}");

        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        android.view.View page = main.get_HomeFragment_Store().get_fragment1().getView();
        assertTrue("shortcuts shown", waitFor(() -> "库存".equals(((TextView) page.findViewById(R.id.tm_shop_store_fragment_third_layout_text3)).getText().toString())));
        page.findViewById(R.id.tm_shop_store_fragment_third_layout3).performClick();
        KuCunNewMainActivity stock = Robolectric.buildActivity(KuCunNewMainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Position 3 lists conversions, and the one posted shows under 已完善 with status 转换.
        pick(stock.findViewById(R.id.tm_choose_type), 3);
        RecyclerView done = stock.findViewById(R.id.tm_list_2);
        assertTrue("the conversion listed", waitFor(() -> "已完善(1)".equals(((TextView) stock.findViewById(R.id.tm_has_text)).getText().toString())
                && shown(done).getChildCount() == 1));
        assertEquals("转换", ((TextView) done.getChildAt(0).findViewById(R.id.tm_goods_status)).getText().toString());
        done.getChildAt(0).findViewById(R.id.tm_goods_edit_status_layout).performClick();

        KuCunExchangeActivity exchange = Robolectric.buildActivity(KuCunExchangeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The screen shows 米粉 as the target, 大米 as the source and 4 as the amount taken from A1.
        assertTrue("source and target", waitFor(() -> "米粉".equals(((TextView) exchange.findViewById(R.id.tm_name_child)).getText().toString())));
        assertEquals("大米", ((TextView) exchange.findViewById(R.id.tm_name)).getText().toString());
        assertEquals("4", ((TextView) exchange.findViewById(R.id.tm_capital)).getText().toString());
        // The add dialog is filled through the same field twice, first M1 and then 5, each
        // confirmed with tm_sure.
        exchange.findViewById(R.id.tm_plus).performClick();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.tm_manufacturer_name)).setText("M1");
        add.findViewById(R.id.tm_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a repeat tap within 0.5 s is dropped
        ((EditText) add.findViewById(R.id.tm_manufacturer_name)).setText("5");
        add.findViewById(R.id.tm_sure).performClick();
        exchange.findViewById(R.id.tm_finish).performClick();
        // The screen finishes once the made batch is sent.
        assertTrue("made batch sent", waitFor(exchange::isFinishing));
        // 米粉 started at 1 from batch M0, and after the made batch is sent its stock must read 6.
        assertEquals("6", StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"米粉\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("goodsNumber").getAsString());
    }

    /** The location photo of a stock-in record fails to upload: the preview goes back to the picture 完成 sends (none). */
    @Test
    public void aFailedLocationPhotoLeavesTheSentPictureShown() throws Exception {
        StoreBackend.rememberStore(StoreBackend.storeOwner("13800001521", "位置图店"));
        // The record comes from JSON with only stockId "0", so it carries no picture.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KuCunInKuInfoActivity.class)
                .putExtra("kucunModel", new Gson().fromJson("{\"stockId\":\"0\"}", KucunModel.class));
        KuCunInKuInfoActivity info = Robolectric.buildActivity(KuCunInKuInfoActivity.class, open).setup().get();
        // Tapping the background starts the picture selector for a result.
        info.findViewById(R.id.tm_edit_bg).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg"); // unreadable, so its upload fails
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(gone.getPath())));
        // The record had no picture, so going back to it leaves the preview with no drawable.
        assertTrue("preview back to the sent picture", waitFor(() -> ((android.widget.ImageView) info.findViewById(R.id.tm_inku_position_bg)).getDrawable() == null));
    }

    /** A location's new picture fails to upload: the user is told, and 完成 does not report the old picture as the chosen one. */
    @Test
    public void aFailedLocationPictureIsToldAndNotReplacedByTheOld() throws Exception {
        // Only creates the owner, because the dialog is built directly on a plain activity.
        StoreBackend.storeOwner("13800001522", "库位图店");
        // StockItem is an inner class, so it needs an enclosing StockInfoModel instance.
        StockInfoModel.StockItem item = new StockInfoModel().new StockItem();
        item.setWarehouseLocation("A区1号架");
        // An existing picture that 完成 must not report after the new upload fails.
        item.setWarehousePicture("file:///old.jpg");
        PostionDetailDialog dialog = new PostionDetailDialog(Robolectric.buildActivity(Activity.class).setup().get(), 0, item);
        // A one-element array lets the lambda store the reported URL, since it can only capture
        // effectively final locals.
        String[] chosen = new String[1];
        dialog.setDataFillListener((location, pictureUrl, position) -> chosen[0] = pictureUrl);
        dialog.show();
        File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg"); // unreadable, so its upload fails
        EventBus.getDefault().post(new UpdateMsg("1", gone.getPath())); // the picked picture, as KuCunPositionActivity passes it on
        assertTrue("failure told", waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast())));
        dialog.findViewById(R.id.tm_finish).performClick();
        // chosen stays null, so 完成 passed on neither the failed picture nor the old one.
        assertNull("old picture not reported", chosen[0]);
    }

    /** A feeding's location picture fails to upload: the user is told, and 添加 is back with no picture shown. */
    @Test
    public void aFailedFeedingPictureIsToldAndAskedForAgain() throws Exception {
        StoreBackend.rememberStore(StoreBackend.storeOwner("13800001524", "投料图店"));
        // Id "0" opens the detail without a seeded feeding.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KuCunTouLiAoDetailActivity.class).putExtra("id", "0");
        KuCunTouLiAoDetailActivity detail = Robolectric.buildActivity(KuCunTouLiAoDetailActivity.class, open).setup().get();
        // The 添加 area starts the picture selector.
        detail.findViewById(R.id.tm_touliao_add_location_layout).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg"); // unreadable, so its upload fails
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(gone.getPath())));
        assertTrue("failure told", waitFor(() -> ShadowToast.showedToast("图片上传失败")));
        // After the failure, 添加 is visible again and the location image holds no drawable.
        assertTrue("添加 back, no picture", detail.findViewById(R.id.tm_touliao_add_location_layout).isShown()
                && ((android.widget.ImageView) detail.findViewById(R.id.tm_touliao_location_bg)).getDrawable() == null);
    }

    /** A receiving's location photo fails to upload: the user is told, and the dialog asks for a photo again. */
    @Test
    public void aFailedReceivingLocationPhotoIsToldAndAskedForAgain() throws Exception {
        StoreBackend.rememberStore(StoreBackend.storeOwner("13800001525", "库位照店"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KuCunInKuDetailActivity.class).putExtra("id", "0");
        KuCunInKuDetailActivity detail = Robolectric.buildActivity(KuCunInKuDetailActivity.class, open).setup().get();
        // The dialog is hosted by the detail activity, so the selector it starts is read from, and
        // answered on, that activity.
        KuCunAddLocationDialog dialog = new KuCunAddLocationDialog(detail, new ReceivingInfo.StockGoodsReceivingBatchNumber(), false);
        dialog.show();
        dialog.findViewById(R.id.tm_image_icon).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg"); // unreadable, so its upload fails
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(gone.getPath())));
        assertTrue("failure told", waitFor(() -> ShadowToast.showedToast("图片上传失败")));
        // The photo icon visible again means the dialog is back to asking for a photo.
        assertTrue("拍照添加库位 back", dialog.findViewById(R.id.tm_image_icon).isShown());
    }
}
