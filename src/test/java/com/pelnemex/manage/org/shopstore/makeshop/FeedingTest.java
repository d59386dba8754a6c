/*
 * Drives the feeding (投料) screens against the store backend, from the standard's product picker to
 * submission. Goods and manufacture methods are set up through the merchant's post calls, each
 * returning ids from its "data" object. The tests then open screens with Robolectric and check
 * what they load. Screens started for a result are built by hand from the recorded intent, and
 * their result is handed back with receiveResult, so each step depends on the one before it. The
 * helpers row and take lay out lists and drive the batch dialog used in the select screen.
 */
package com.pelnemex.manage.org.shopstore.makeshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;

import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.kucun.CheckStockMainActivity;
import com.pelnemex.manage.org.shopstore.makehistory.MakeHistoryActivity;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoActivity;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity;
import com.pelnemex.manage.org.shopstore.makeshop.starmake.model.StarMakeModel;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.TouLiaoDetailActivity;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.NewStarMakeFragment2;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.ZDYCarModel;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.MakeShopLostModel;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.SelectTouLiaoActivity;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.NewTouLiaoModel;
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.NewTouLiaoMian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import io.paperdb.Paper;

/** A new standard lists the types of the goods the store added; a feeding lists the raw materials its method needs. */
@RunWith(RobolectricTestRunner.class)
public class FeedingTest {
    /**
     * Adds a goods item with the given name and type to the store and returns the goodsId the
     * server puts in its "data" object; the later method and stock posts refer to goods by these
     * ids.
     */
    private static String goods(Merchant m, String name, String typeId, String typeName) {
        return m.post("store/addGoodsInfo", "{\"storeId\":\"" + m.storeId() + "\",\"goodsName\":\"" + name + "\",\"goodsTypeId\":\"" + typeId
                + "\",\"type\":\"" + typeName + "\"}").getAsJsonObject("data").get("goodsId").getAsString();
    }

    @Test
    public void standardListsGoodsTypesAndRawMaterials() throws Exception {
        Merchant m = Merchant.open("13800002041");
        goods(m, "吐司", "t1", "面包");
        goods(m, "面粉", "t2", "原料");
        // The activity is taken through create, start, postCreate and visible first. The main
        // looper is then idled for 100 ms so work posted during creation runs before resume.
        ActivityController<NewTouLiaoMian> c = Robolectric.buildActivity(NewTouLiaoMian.class).create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NewTouLiaoMian s = c.resume().get();
        // The two goods were added with different type ids (t1, t2), so two type titles are
        // expected. The first type holds only 吐司, so its content list has one entry.
        assertTrue("two types", Merchant.waitFor(() -> s.get_fragment1().get_NewTouliaoFirstTitleModel() != null && s.get_fragment1().get_NewTouliaoFirstTitleModel().size() == 2));
        assertTrue("the first type's goods", Merchant.waitFor(() -> s.get_fragment1().get_NewTouliaoFirstContModel() != null && s.get_fragment1().get_NewTouliaoFirstContModel().size() == 1));
        assertEquals("吐司", s.get_fragment1().get_NewTouliaoFirstContModel().get(0).getGoodsName());
    }

    @Test
    public void feedingListsTheMethodsRawMaterials() throws Exception {
        Merchant m = Merchant.open("13800002042");
        String bread = goods(m, "吐司", "t1", "面包");
        String flour = goods(m, "面粉", "t2", "原料");
        // The method makes 吐司 with output 1 from flour at 2 per unit; its manufactureMethodId is
        // taken from the response for the feed model below.
        String method = m.post("make/addmanufacturemethod", "{\"storeId\":\"" + m.storeId() + "\",\"methodName\":\"直接法\",\"goodsId\":\"" + bread
                + "\",\"output\":1,\"rawMaterialIds\":[\"" + flour + "\"],\"needNums\":[2]}").getAsJsonObject("data").get("manufactureMethodId").getAsString();
        NewTouLiaoModel feed = new NewTouLiaoModel();
        feed.goodsId = bread;
        feed.goodsName = "吐司";
        feed.manufactureMethodId = method;
        // needNum is the count being fed. With 2 flour per unit, a count of 3 should show a need
        // of 2 × 3 = 6 at the last assertion.
        feed.needNum = "3";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewTouLiaoMainActivity.class).putExtra("_NewTouLiaoModel", feed).putExtra("_type", "1");
        ActivityController<NewTouLiaoMainActivity> c = Robolectric.buildActivity(NewTouLiaoMainActivity.class, i).create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NewTouLiaoMainActivity a = c.resume().get();
        assertTrue("flour listed", Merchant.waitFor(() -> a.get_fragment1().getMDatas() != null && a.get_fragment1().getMDatas().size() == 1));
        assertEquals("面粉", a.get_fragment1().getMDatas().get(0).getRawMaterialName());
        assertEquals("6", a.get_fragment1().getMDatas().get(0).getNeedNum());
    }

    /** The row's view at this position once the list has laid it out. */
    private static View row(Activity a, RecyclerView list, int position) throws Exception {
        // Screens.layout runs on every check, so the RecyclerView gets a layout pass and can bind
        // the holder at this position.
        Merchant.waitFor(() -> { Screens.layout(a); return list.findViewHolderForAdapterPosition(position) != null; });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Takes "n" of the material at this row from its first batch, in the batch dialog. */
    private static void take(SelectTouLiaoActivity s, int material, String n) throws Exception {
        // Each material row holds its own nested list of batches, which is looked up inside that
        // row's view.
        RecyclerView batches = row(s, s.findViewById(R.id.tm_select_touliao_recyclerview), material).findViewById(R.id.tm_touliao_list_item2_list);
        row(s, batches, 0).performClick();
        // The batch click opens a dialog; the latest dialog shown is taken as that one. The amount
        // is typed into it and confirmed with its right button.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tm_dialog_touliao_layout_num)).setText(n);
        d.findViewById(R.id.tm_dialog_touliao_layout_right).performClick();
        // Waiting until the dialog closes keeps consecutive take calls from reading an old dialog
        // as the latest one.
        Merchant.waitFor(() -> !d.isShowing());
    }

    @Test
    public void aBatchWhoseAmountCameAsTheTextNullIsLeftOutOfTheTotal() throws Exception {
        Merchant.open("13800002044");
        // the material's list as the screen keeps it from the server, its second batch's amount given as "null"
        ArrayList<MakeShopLostModel.BatchInfo> batches = new ArrayList<>();
        // Only the second batch carries the text "null" where the first carries "0"; everything
        // else matches between them.
        batches.add(new MakeShopLostModel.BatchInfo("MF01", "b1", "5", "0", "面粉"));
        batches.add(new MakeShopLostModel.BatchInfo("MF02", "b2", "5", "null", "面粉"));
        ArrayList<MakeShopLostModel> materials = new ArrayList<>();
        materials.add(new MakeShopLostModel("m1", "g1", "面粉", "", "3", "0", batches));
        // The material list goes into the Paper book under "MakeShopLostModelList", and the
        // intent's method id m1 matches the one given to the model.
        Paper.book().write("MakeShopLostModelList", materials);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectTouLiaoActivity.class).putExtra("_manufactureMethodId", "m1");
        SelectTouLiaoActivity s = Robolectric.buildActivity(SelectTouLiaoActivity.class, i).setup().get();
        take(s, 0, "2");
        // Taking 2 from the first batch should leave the material's chosen amount at exactly "2".
        // This requires the "null" batch to add nothing and not break the sum.
        assertEquals("2", s.get_adapter().getData().get(0).getMyNeedNum());
    }

    @Test
    public void feedingThroughItsStepsLeavesItsRecordAndDetail() throws Exception {
        Merchant m = Merchant.open("13800002043");
        String bread = goods(m, "吐司", "t1", "面包"), flour = goods(m, "面粉", "t2", "原料"), sugar = goods(m, "白糖", "t2", "原料");
        // The store receives 10 flour in batch MF01 and 5 sugar in batch BT01; the stock check at
        // the end measures against these.
        m.post("goods/claimGoodsNew", "{\"storeId\":\"" + m.storeId() + "\",\"storeReceiveListNewVos\":[{\"goodsId\":\"" + flour
                + "\",\"goodsName\":\"面粉\",\"num\":10,\"batchNumber\":\"MF01\"},{\"goodsId\":\"" + sugar + "\",\"goodsName\":\"白糖\",\"num\":5,\"batchNumber\":\"BT01\"}]}");
        // Per unit of output the method needs 2 flour and 1 sugar, and it has one step, 和面, with
        // one keyword.
        m.post("make/addmanufacturemethod", "{\"storeId\":\"" + m.storeId() + "\",\"methodName\":\"直接法\",\"goodsId\":\"" + bread
                + "\",\"goodsName\":\"吐司\",\"output\":1,\"rawMaterialIds\":[\"" + flour + "\",\"" + sugar + "\"],\"needNums\":[2,1],\"stepNames\":[\"和面\"]"
                + ",\"stepKeyWords\":[[{\"keyWordsName\":\"面团状态\",\"typeId\":\"1\"}]]}");

        // 投料: the method's row, 2 typed into the count dialog
        NewTouLiaoActivity list = Robolectric.buildActivity(NewTouLiaoActivity.class).setup().get();
        row(list, list.findViewById(R.id.tm_new_touliao_layout_rv), 0).performClick();
        Merchant.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog count = ShadowDialog.getLatestDialog();
        // The num2 button sets a count of 2 in the dialog before ok. That count is why step 1
        // takes 4 flour (2 × 2) and 2 sugar (1 × 2).
        count.findViewById(R.id.tm_dialog_insetmakenum_layout_num2).performClick();
        count.findViewById(R.id.tm_dialog_insetmakenum_layout_ok).performClick();
        // Robolectric records the started activity instead of launching it, so the next screen is
        // built from that recorded intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        NewTouLiaoMainActivity a = Robolectric.buildActivity(NewTouLiaoMainActivity.class, next).setup().get();
        assertTrue("its raw materials", Merchant.waitFor(() -> a.get_fragment1().getMDatas() != null && a.get_fragment1().getMDatas().size() == 2));

        // step 1: 4 flour and 2 sugar taken from their batches
        a.findViewById(R.id.tm_tl_method_fragment_layout_list_button).performClick();
        // The select screen is started for a result. Its intent is kept so the same request can be
        // matched when the result is delivered.
        Intent select = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectTouLiaoActivity s = Robolectric.buildActivity(SelectTouLiaoActivity.class, select).setup().get();
        take(s, 0, "4");
        take(s, 1, "2");
        s.findViewById(R.id.title_right_button1).performClick();
        // The select screen's result code and intent are passed back to the main activity as if
        // the system had delivered them. Without this, step 1 would not know what was taken.
        shadowOf(a).receiveResult(select, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        a.findViewById(R.id.title_right_button1).performClick();
        ViewPager steps = a.findViewById(R.id.tm_touliao_main_layout_new_viewpage);
        // The ViewPager's pages are the steps, so current item 1 means the second step is showing.
        assertTrue("step 2", Merchant.waitFor(() -> steps.getCurrentItem() == 1));

        // step 2: the photo, picked as in the system picker
        Screens.pickPicture(a, R.id.tm_starmake_layout_image2, Screens.photo());
        // The photo is picked as the system picker would return it; the upload counts as done once
        // the fragment holds a non-empty image URL.
        assertTrue("photo uploaded", Merchant.waitFor(() -> !a.get_fragment2().getLicenseImgUrl4().isEmpty()));

        // step 3 and 完成
        a.findViewById(R.id.title_right_button1).performClick();
        assertTrue("step 3", Merchant.waitFor(() -> steps.getCurrentItem() == 2));
        a.findViewById(R.id.title_right_button1).performClick();
        // Finishing the activity is taken as the sign that the feeding was submitted.
        assertTrue("submitted", Merchant.waitFor(a::isFinishing));

        MakeHistoryActivity history = Robolectric.buildActivity(MakeHistoryActivity.class).setup().get();
        assertTrue("in the feeding history", Merchant.waitFor(() -> !Screens.withText(Screens.layout(history), "制作项目：吐司").isEmpty()));
        assertTrue(!Screens.withText(Screens.layout(history), "制作数量：2份").isEmpty());

        // The first entry of the server's history list is the only feeding made for this new
        // store, and its id opens the detail screen.
        String id = m.post("make/getmakehistorylist", "{\"storeId\":\"" + m.storeId() + "\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("manufactureHistoryId").getAsString();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TouLiaoDetailActivity.class).putExtra("storeId", m.storeId())
                .putExtra("manufactureHistoryId", id).putExtra("messageId", "1").putExtra("sendTime", System.currentTimeMillis());
        TouLiaoDetailActivity d = Robolectric.buildActivity(TouLiaoDetailActivity.class, open).setup().get();
        assertTrue("its detail", Merchant.waitFor(() -> "吐司".equals(((TextView) d.findViewById(R.id.tm_new_tl_detail_layout_shop_name)).getText().toString())));
        assertEquals("2", ((TextView) d.findViewById(R.id.tm_new_tl_detail_layout_shop_num)).getText().toString());
        RecyclerView used = d.findViewById(R.id.tm_new_tl_detail_layout_list);
        // Both flour and sugar were taken, so the detail's list of used materials has two rows.
        assertEquals(2, used.getAdapter().getItemCount());

        // 盘点库存: the raw materials less what was taken
        CheckStockMainActivity check = Robolectric.buildActivity(CheckStockMainActivity.class).setup().get();
        RecyclerView stock = check.findViewById(R.id.tm_home_child_month_list);
        assertTrue("面粉 and 白糖 listed", Merchant.waitFor(() -> stock.getAdapter() != null && StoreBackend.shown(stock).getChildCount() == 2));
        // The stock screen's first row is flour, at 10 − 4 = 6, and its second is sugar, at 5 − 2
        // = 3.
        assertEquals("6", ((TextView) stock.getChildAt(0).findViewById(R.id.tm_goods_num)).getText().toString());
        assertEquals("3", ((TextView) stock.getChildAt(1).findViewById(R.id.tm_goods_num)).getText().toString());
    }

    /**
     * Calls the fragment's onActivityResult directly with request 200 and result 100, and checks
     * how chosen batches merge into the held list. A batch already held gets the new amount added,
     * 2 + 4 = 6 for a1. Untouched batches (a2, b1) keep their amounts. New batches (a3, and c1 of
     * the new material 盐) are appended after them in order.
     */
    @Test
    public void chosenBatchesMergeIntoTheListOnceEachAndShow() throws Exception {
        Merchant.open("13800072085");
        NewTouLiaoModel feed = new NewTouLiaoModel();
        feed.goodsId = "g1";
        feed.goodsName = "吐司";
        feed.manufactureMethodId = "m1";
        feed.needNum = "1";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewTouLiaoMainActivity.class).putExtra("_NewTouLiaoModel", feed).putExtra("_type", "1");
        NewTouLiaoMainActivity a = Robolectric.buildActivity(NewTouLiaoMainActivity.class, i).setup().get();
        NewStarMakeFragment2 f = new NewStarMakeFragment2();
        // commitNow attaches the fragment synchronously, so its view exists before the list is set
        // and before requireView is called.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // already listed: two flour batches and one of sugar
        ArrayList<StarMakeModel.ChargeList> held = new ArrayList<>();
        held.add(new StarMakeModel.ChargeList("A", "2", "面粉", "MF01", "a1", "2"));
        held.add(new StarMakeModel.ChargeList("A", "3", "面粉", "MF02", "a2", "3"));
        held.add(new StarMakeModel.ChargeList("B", "1", "白糖", "BT01", "b1", "1"));
        f.set_thisList(held);
        // chosen: 4 more of the first flour batch, a new flour batch and a new material
        ArrayList<ZDYCarModel.CarChildList> flour = new ArrayList<>();
        flour.add(new ZDYCarModel.CarChildList("a1", "MF01", "10", "4", "4"));
        flour.add(new ZDYCarModel.CarChildList("a3", "MF03", "10", "5", "5"));
        ArrayList<ZDYCarModel.CarChildList> salt = new ArrayList<>();
        salt.add(new ZDYCarModel.CarChildList("c1", "YY01", "10", "6", "6"));
        ArrayList<ZDYCarModel> chosen = new ArrayList<>();
        chosen.add(new ZDYCarModel("A", "", "面粉", flour));
        chosen.add(new ZDYCarModel("C", "", "盐", salt));
        f.onActivityResult(200, 100, new Intent().putExtra("_ZDYCarModel", chosen));

        StringBuilder merged = new StringBuilder();
        for (StarMakeModel.ChargeList c : f.get_thisList()) merged.append(c.getBatchStockId()).append('=').append(c.getNeedNum()).append(' ');
        // The trailing space comes from the builder appending one after every entry.
        assertEquals("a1=6 a2=3 b1=1 a3=5 c1=6 ", merged.toString());
        RecyclerView list = f.requireView().findViewById(R.id.tm_starmake_layout_list1);
        assertEquals("all five shown", 5, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
        // With rows present, the 暂无数据 view must be GONE, not merely INVISIBLE.
        assertEquals("no 暂无数据", View.GONE, f.requireView().findViewById(R.id.tm_starmake_layout_list1_nodata_view).getVisibility());
    }
}
