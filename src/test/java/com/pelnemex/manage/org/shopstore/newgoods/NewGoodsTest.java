/*
 * Walks the goods hub screens as the store owner would, with the backend reached through
 * StoreBackend, and checks both what the screens show and the records the backend returns
 * afterwards. Goods are made in one of two ways: through the three-step add wizard that addByHand
 * drives, or by posting to store/addGoodsInfo and the paths for receiving stock, shelving,
 * shipping and warning levels. Rows are found by the text they show: tall gives a screen room for
 * all its rows, row climbs from a text view to its list row, and tapRow, tapIn, pick and tapWord
 * click inside that row. byName and goods read the backend again after each action, so assertions
 * see what the app saved.
 */
package com.pelnemex.manage.org.shopstore.newgoods;

import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.shopstore.outgoods.ShopStoreChooseGoodsNewActivityTest;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.exchange.ExchangeChooseBatchActivity;
import com.pelnemex.manage.org.shopstore.exchange.ExchangeMainActivity;
import com.pelnemex.manage.org.shopstore.exchange.dialog.ExchangeDialog;
import com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageActivity;
import com.pelnemex.manage.org.shopstore.StoreBackend;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Goods hub (商品): goods added by hand through the three-step wizard, with their types. */
@RunWith(RobolectricTestRunner.class)
public class NewGoodsTest {
    /**
     * This application context is used to build intents, and its shadow yields the camera and
     * picker intents that the screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The user's goods, from the lists by category that goods/getallgoodslist answers. */
    static JsonArray goods(UserInfo u) {
        JsonArray all = new JsonArray();
        // The reply's data is an array of categories, each holding a list of goods. The lists are
        // joined in reply order, so a goods' index depends first on the order of categories and
        // then on its place within its own list.
        for (com.google.gson.JsonElement c : StoreBackend.post(u, 8050, "goods/getallgoodslist", "{}").getAsJsonArray("data"))
            all.addAll(c.getAsJsonObject().getAsJsonArray("list"));
        return all;
    }

    /**
     * The wizard steps reuse the same field ids, so each lookup is limited to the page that is
     * passed in.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** From the goods hub: 添加商品 → 手动录入, the three steps filled, 完成. */
    NewGoodsAddSuccessActivity addByHand(NewGoodsMainActivity hub, String name, String brand, String kind, String price, String unit) throws Exception {
        // Passing null for both conversion arguments skips the conversion part of step 3.
        return addByHand(hub, name, brand, kind, price, unit, null, null);
    }

    /** The same, converting in step 3 to the store's goods whose row shows convertTo, one of it making per (three wheels, e.g. "010"). */
    NewGoodsAddSuccessActivity addByHand(NewGoodsMainActivity hub, String name, String brand, String kind, String price, String unit, String convertTo, String per) throws Exception {
        // The flow starts from the hub it is given, so a caller can add several goods from one
        // hub; each step's screen is taken with Screens.next from the activity the previous tap
        // started.
        hub.findViewById(R.id.tm_shop_store_goods_new_main_layout1).performClick();
        NewGoodsChooseAddTypeActivity choose = Screens.next(NewGoodsChooseAddTypeActivity.class);
        choose.findViewById(R.id.tm_new_goods_choose_add_type_hand).performClick();
        NewGoodsAddMainActivity wizard = Screens.next(NewGoodsAddMainActivity.class);
        View info = wizard.goodsInfoFragment.getView();
        // Later steps read goodsInfoModel, whose image link is checked after the upload, so the
        // model has to exist before the wizard goes on.
        assertTrue("store's maker filled", waitFor(() -> wizard.goodsInfoFragment.goodsInfoModel != null));
        assertFalse("by hand: the barcode lookup's scan area hidden", info.findViewById(R.id.tm_img_layout).isShown());
        type(info, R.id.tm_name, name);
        // Step 1's fields receive, in order: the name, an English name built from it, the brand,
        // the kind, the name again, and a description.
        type(info, R.id.tm_regNum, name + " en");
        type(info, R.id.tm_capital, brand);
        type(info, R.id.tm_person, kind);
        type(info, R.id.tm_address, name);
        type(info, R.id.tm_business, "好喝");
        // The title's right button moves the wizard on one step; on the last step the same button
        // reads 完成.
        wizard.titleLayout.title_right_button1.performClick();

        View intro = wizard.goodsIntroduceFragment.getView();
        tapWord(intro, "添加图片");
        // getNextStartedActivity takes the camera intent that the tap started; that intent is
        // handed back as the request in receiveResult.
        Intent camera = shadowOf(app).getNextStartedActivity();
        File photo = new File(app.getFilesDir(), "goods.jpg");
        // A small file is written so that the result carries a real path for the wizard to upload.
        try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new byte[]{1, 2, 3}); }
        shadowOf(wizard).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(CameraSurfaceViewActivity.EXTRA_PATH, photo.getPath()));
        assertTrue("picture uploaded", waitFor(() -> wizard.goodsInfoFragment.goodsInfoModel.getImageLink() != null));
        type(intro, R.id.tm_name, name);
        type(intro, R.id.tm_regNum, price);
        // Tapping the shelf-life field opens a number dialog. Choosing 1 and then 月 gives a shelf
        // life of one month, which the tests later find shown as 1月 and stored as ged 月.
        intro.findViewById(R.id.tm_capital).performClick();
        Dialog shelf = ShadowDialog.getLatestDialog();
        shelf.findViewById(R.id.tm_dialog_shelf_layout_num1).performClick();
        shelf.findViewById(R.id.tm_dialog_shelf_layout_yue).performClick();
        shelf.findViewById(R.id.tm_dialog_shelf_layout_ok).performClick();
        type(intro, R.id.tm_person, unit);
        intro.findViewById(R.id.tm_type_goods).performClick();
        wizard.titleLayout.title_right_button1.performClick();
        assertEquals("完成", wizard.titleLayout.title_right_button1.getText().toString());
        View exchange = wizard.goodsExchangeFragment.getView();
        // On entry, the conversion step looks up goods of the same brand; the message view filling
        // in shows that the lookup has answered.
        assertTrue("same-brand goods looked up", waitFor(() -> ((TextView) exchange.findViewById(R.id.tm_toast_text)).length() > 0));
        assertFalse("重新选择 hidden until a goods is chosen", exchange.findViewById(R.id.tm_reselect).isShown());
        if (convertTo != null) {
            exchange.findViewById(R.id.tm_to_select_btn).performClick();
            // peek leaves the intent queued for Screens.next while keeping hold of it, so the
            // target list's result can be returned to the wizard.
            Intent pickTarget = shadowOf(app).peekNextStartedActivity();
            ExchangeGoodsListActivity targets = Screens.next(ExchangeGoodsListActivity.class);
            // The target is chosen by tapping its whole-row layout; the title button then confirms
            // the choice and sets the list's result.
            tapIn(tall(targets), convertTo, R.id.tm_item_new_goods_manage_add_price_layout_all);
            targets.titleLayout.title_right_button1.performClick();
            // The result is not passed between these built activities on its own, so the target
            // list's result code and intent are delivered to the wizard by hand.
            shadowOf(wizard).receiveResult(pickTarget, shadowOf(targets).getResultCode(), shadowOf(targets).getResultIntent());
            // Laying the wizard out again gives the newly shown wheels their sizes, which the
            // drags below depend on.
            tall(wizard);
            assertTrue("the chosen goods with its wheels shown, 选择商品 hidden", exchange.findViewById(R.id.tm_picker_1).isShown()
                    && exchange.findViewById(R.id.tm_reselect).isShown() && !exchange.findViewById(R.id.tm_to_select_btn).isShown());
            int[] wheels = {R.id.tm_picker_1, R.id.tm_picker_2, R.id.tm_picker_3};
            for (int i = 0; i < 3; i++) { // each wheel dragged up a row per digit
                View wheel = exchange.findViewById(wheels[i]);
                // A third of the wheel's height counts as one row, so a digit d becomes an upward
                // drag of d rows. For per 010 the wheels move 0, 1 and 0 rows, and the tests treat
                // that as ten of the target per unit.
                float row = wheel.getHeight() / 3f;
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, -row * (per.charAt(i) - '0'), 0));
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
            }
            // The fragment keeps the three wheel digits as one string, num, which must equal per.
            assertEquals(per, wizard.goodsExchangeFragment.num);
        }
        // This last press is 完成, and it opens the success page that is returned to the caller.
        wizard.titleLayout.title_right_button1.performClick();
        return Screens.next(NewGoodsAddSuccessActivity.class);
    }

    /** The goods hub as the owner reaches it: the workbench's administrator page, 商品. */
    NewGoodsMainActivity hub(com.pelnemex.manage.org.main.MainActivity main) throws Exception {
        // The home fragment's second title switches to the administrator page; its stock-manage
        // button shows only once that page is up, hence the wait.
        View home = main.get_HomeFragment_Store().getView();
        home.findViewById(R.id.tm_home_fragment_store_layout_title2).performClick();
        assertTrue("administrator page", waitFor(() -> home.findViewById(R.id.tm_shop_store_stock_manage_button).isShown()));
        home.findViewById(R.id.tm_shop_store_stock_manage_button).performClick();
        return Screens.next(NewGoodsMainActivity.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The goods hub as the workbench's 商品 tile opens it, with the store model. */
    NewGoodsMainActivity hub() {
        // The store model is read from Paper under ShopStoreModel; every test that opens the hub
        // this way calls StoreBackend.rememberStore first.
        Intent open = new Intent(app, NewGoodsMainActivity.class).putExtra("_ShopStoreModel", (ShopStoreModel) Paper.book().read("ShopStoreModel"));
        return Robolectric.buildActivity(NewGoodsMainActivity.class, open).setup().get();
    }

    @Test
    public void goodsAddedByHandMakeTheStoreTypes() throws Exception {
        // A new owner of a juice shop adds two drinks of the same brand and kind through the
        // wizard.
        UserInfo owner = StoreBackend.storeOwner("13800018001", "果汁铺");
        StoreBackend.rememberStore(owner);
        NewGoodsMainActivity hub = hub();
        addByHand(hub, "橙汁", "鲜果", "饮料", "8", "瓶");
        addByHand(hub, "苹果汁", "鲜果", "饮料", "9", "瓶");

        JsonArray all = goods(owner);
        assertEquals(2, all.size());
        JsonObject second = all.get(1).getAsJsonObject();
        assertEquals("苹果汁", second.get("goodsName").getAsString());
        assertEquals("鲜果", second.get("brandName").getAsString());
        assertEquals("瓶", second.get("goodsUnit").getAsString());
        // The second drink gets the same type id as the first, so the kind 饮料 makes a single store
        // type, which the type list then confirms.
        assertEquals(all.get(0).getAsJsonObject().get("goodsTypeId"), second.get("goodsTypeId"));
        JsonArray types = StoreBackend.post(owner, 8050, "goods/getgoodstypes", "{}").getAsJsonArray("data");
        assertEquals(1, types.size());
        assertEquals("饮料", types.get(0).getAsJsonObject().get("type").getAsString());
    }

    /** The list row (the RecyclerView's child) that holds this view. */
    static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // At this point v is the direct child of the RecyclerView, that is, the row; a view that
        // is not inside a RecyclerView would run out of parents in the climb.
        return v;
    }

    /** Taps the row of a list (tab, goods) that shows this text. */
    static void tapRow(View root, String text) {
        // Only the first view showing the text counts, so the text has to be unique on screen, or
        // the wanted row has to come first.
        row(Screens.withText(root, text).get(0)).performClick();
    }

    /** Taps the view with this id in the list row that shows this text. */
    static void tapIn(View root, String text, int id) {
        row(Screens.withText(root, text).get(0)).findViewById(id).performClick();
    }

    /** A finger's tap on the page at the middle of the first view showing this word. */
    static void tapWord(View page, String word) {
        // Only the first match is used; if nothing shows the word, get fails before any tap is
        // made.
        ShopStoreChooseGoodsNewActivityTest.tapAt(page, Screens.withText(page, word).get(0));
    }

    /** Taps 关闭 where the dialog draws it: the dialog closes (the screen's next tap after 600 ms). */
    static void close(Dialog d) throws InterruptedException {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // its window laid out
        tapWord(d.getWindow().getDecorView(), "关闭");
        assertFalse(d.isShowing());
        Screens.pass(600);
    }

    /** Lays the list screen out on a long page, so both goods sections bind all their rows. */
    static View tall(Activity a) {
        return tall(a.getWindow().getDecorView());
    }

    static View tall(View root) {
        return Screens.laidOut(root, 6000);
    }

    /** Whether the goods row showing this name has its select mark (the on-shelf list's row, not the pricing list's). */
    static boolean selectable(Activity list, String name) {
        // The screen is laid out again on each call. This climb stops at the root if it meets no
        // RecyclerView, and only rows that carry the select image count, so rows with the same
        // name in the pricing list are passed over.
        for (View v : Screens.withText(tall(list), name)) {
            while (v.getParent() instanceof View && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
            if (v.findViewById(R.id.tm_item_new_goods_manage_list_list_selectimage) != null) return true;
        }
        return false;
    }

    /** Taps the select mark of the goods row showing this name. */
    static void pick(Activity list, String name) throws InterruptedException {
        // The first matching row that has a select mark is clicked and the loop stops; if no
        // matching row has one, nothing is clicked and no error is raised.
        for (View v : Screens.withText(tall(list), name)) {
            View mark = row(v).findViewById(R.id.tm_item_new_goods_manage_list_list_selectimage);
            if (mark == null) continue;
            mark.performClick();
            break;
        }
    }

    static JsonObject byName(UserInfo u, String name) {
        // The goods are fetched again on every call. The first goods whose name matches exactly is
        // returned, or null if none does, which is how the tests detect a deletion.
        for (com.google.gson.JsonElement g : goods(u)) if (name.equals(g.getAsJsonObject().get("goodsName").getAsString())) return g.getAsJsonObject();
        return null;
    }

    @Test
    public void goodsListedByStatusShelvedPricedDeleted() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800018002", "面包房");
        StoreBackend.rememberStore(owner);
        // The store id is read from the backend's store info and used in the posts that create
        // goods directly.
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // Both breads share a brand, type and unit, and both start off the shelf.
        for (String name : new String[]{"吐司", "贝果"})
            StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store + "\",\"goodsName\":\"" + name
                    + "\",\"brandName\":\"麦香\",\"type\":\"面包\",\"goodsUnit\":\"个\",\"goodsTypeId\":\"1\"}");
        hub().findViewById(R.id.tm_shop_store_goods_new_main_layout2).performClick();
        NewGoodsManageActivity list = Screens.next(NewGoodsManageActivity.class);
        // Each tab label joins a status with its count, so 已下架2 means both new goods are off the
        // shelf.
        assertTrue("status tabs", waitFor(() -> !Screens.withText(tall(list), "已下架2").isEmpty()));

        tapRow(tall(list), "已下架2");
        assertTrue("off-shelf goods", waitFor(() -> !Screens.withText(tall(list), "吐司").isEmpty()));
        assertTrue("the tab row the code whitens, the headers holding their name, the edit bar hidden until 编辑",
                ((android.graphics.drawable.ColorDrawable) row(Screens.withText(tall(list), "已下架2").get(0)).getBackground()).getColor() == android.graphics.Color.WHITE
                        && list.findViewById(R.id.tm_new_goods_manage_layout1_text1).getParent() == list.findViewById(R.id.tm_new_goods_manage_layout1)
                        && list.findViewById(R.id.tm_new_goods_manage_bottom_layout_all).getVisibility() == View.GONE);
        // The title button turns on edit mode, which shows as the bottom bar becoming visible.
        list.titleLayout.title_right_button1.performClick();
        assertTrue("edit mode", waitFor(() -> list.findViewById(R.id.tm_new_goods_manage_bottom_layout_all).getVisibility() == View.VISIBLE));
        pick(list, "吐司");
        // The pause keeps the next tap clear of the screen's 600 ms gap between taps, the same
        // wait that close makes.
        Screens.pass(600);
        // The second goods is selected by tapping the point where its 选择 text is drawn rather than
        // through pick, so both ways of selecting are exercised and the bar counts two.
        tapWord(row(Screens.withText(tall(list), "贝果").get(0)), "选择");
        assertEquals("您已选择2样需要编辑的商品", ((android.widget.TextView) list.findViewById(R.id.tm_new_goods_manage_bottom_layout_text)).getText().toString());
        list.findViewById(R.id.tm_new_goods_manage_bottom_layout).performClick(); // 已选商品
        View chosen = list.getPop().getContentView();
        assertEquals("the pop-up names the bar's action", "上架", text(chosen, R.id.tm_new_goods_manage_bottom_layout_button1_pop));
        Screens.withText(chosen, "关闭").get(0).performClick();
        assertFalse(list.getPop().isShowing());
        // The bar's ok, followed by the dialog's right button, puts the selected goods on the
        // shelf; the backend is then checked for status 1 on both.
        list.findViewById(R.id.tm_new_goods_manage_bottom_layout_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        assertTrue("both on the shelf", waitFor(() -> "1".equals(byName(owner, "吐司").get("goodsStatus").getAsString())
                && "1".equals(byName(owner, "贝果").get("goodsStatus").getAsString())));

        assertTrue("tab counts and the off-shelf list follow", waitFor(() -> !Screens.withText(tall(list), "已下架0").isEmpty()
                && Screens.withText(tall(list), "吐司").isEmpty())); // both reloads answered before the next tab
        assertTrue("tab counts follow", waitFor(() -> !Screens.withText(tall(list), "定价2").isEmpty()));
        tapRow(tall(list), "定价2");
        assertTrue("unpriced goods", waitFor(() -> !Screens.shown(tall(list), R.id.tm_item_new_goods_manage_add_price_list_button2).isEmpty()));
        // The first tap opens the price dialog only to close it with 关闭. The second tap enters the
        // digits 1 and 2, which are stored as the price 12.
        tapIn(tall(list), "吐司", R.id.tm_item_new_goods_manage_add_price_list_button2);
        close(ShadowDialog.getLatestDialog());
        tapIn(tall(list), "吐司", R.id.tm_item_new_goods_manage_add_price_list_button2);
        Dialog price = ShadowDialog.getLatestDialog();
        price.findViewById(R.id.tm_dialog_add_price_layout_num1).performClick();
        price.findViewById(R.id.tm_dialog_add_price_layout_num2).performClick();
        price.findViewById(R.id.tm_dialog_add_price_layout_ok).performClick();
        assertTrue("price stored", waitFor(() -> "12".equals(byName(owner, "吐司").get("goodsPrice").getAsString())));
        assertEquals("the other goods keeps no price", "", byName(owner, "贝果").get("goodsPrice").getAsString());

        // 定价1 means one goods is still unpriced, and the priced 吐司 row now shows its first button.
        assertTrue("lists reloaded after the price", waitFor(() -> !Screens.withText(tall(list), "定价1").isEmpty()
                && Screens.withText(tall(list), "吐司").stream().anyMatch(v -> {
                    View priced = row(v).findViewById(R.id.tm_item_new_goods_manage_add_price_list_button1);
                    return priced != null && priced.getVisibility() == View.VISIBLE;
                })));
        assertTrue("on-shelf tab", waitFor(() -> !Screens.withText(tall(list), "在售2").isEmpty()));
        tapRow(tall(list), "在售2");
        assertTrue("on-shelf goods", waitFor(() -> selectable(list, "贝果")));
        assertEquals("在售's first section after 定价", "库存告急", text(list.getWindow().getDecorView(), R.id.tm_new_goods_manage_layout1_text1));
        pick(list, "贝果");
        // The bar's second button switches the action to delete before the ok and the dialog's
        // confirmation.
        list.findViewById(R.id.tm_new_goods_manage_bottom_layout_button2).performClick();
        list.findViewById(R.id.tm_new_goods_manage_bottom_layout_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        assertTrue("deleted", waitFor(() -> byName(owner, "贝果") == null));
        // Only 吐司 is left.
        assertEquals(1, goods(owner).size());
    }

    @Test
    public void warningScreenListsTheStoreTypesAndTheirGoods() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800018003", "茶叶店");
        StoreBackend.rememberStore(owner);
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // Each pair holds a goods name and its type. Both are posted with the unit 克, which the
        // warning rows add after the name in full-width brackets.
        String[][] goods = {{"龙井", "绿茶"}, {"普洱", "黑茶"}};
        for (String[] g : goods)
            StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store + "\",\"goodsName\":\"" + g[0]
                    + "\",\"brandName\":\"山里\",\"type\":\"" + g[1] + "\",\"goodsUnit\":\"克\",\"goodsTypeId\":\"1\"}");
        hub().findViewById(R.id.tm_shop_store_goods_new_main_layout5).performClick();
        com.pelnemex.manage.org.shopstore.warnning.NewShopGoodsWarnningActivity warn = Screens.next(com.pelnemex.manage.org.shopstore.warnning.NewShopGoodsWarnningActivity.class);
        assertTrue("types shown", waitFor(() -> !Screens.withText(tall(warn), "绿茶").isEmpty() && !Screens.withText(tall(warn), "黑茶").isEmpty()));
        // The screen selects a type by itself on open, so the test waits for that type's model
        // before tapping anything.
        assertTrue("the list of the type selected on open", waitFor(() -> warn.get_NewWarningListModel() != null));
        tapRow(tall(warn), "绿茶");
        assertTrue("the first type's goods", waitFor(() -> !Screens.withText(tall(warn), "龙井（克）").isEmpty()));
        tapRow(tall(warn), "黑茶");
        assertTrue("the other type's goods", waitFor(() -> !Screens.withText(tall(warn), "普洱（克）").isEmpty()));
        // Selecting 普洱 by tapping its 选择 text makes the bottom count read one goods.
        tapWord(row(Screens.withText(tall(warn), "普洱（克）").get(0)), "选择");
        assertEquals("您已选择1件商品", text(warn.getWindow().getDecorView(), R.id.tm_shop_last_name));
        tapWord(tall(warn), "展开/收起"); // 未设置's
        assertFalse("its list folded", warn.findViewById(R.id.tm_new_shop_goods_waring_layout1_listview).isShown());
    }

    @Test
    public void goodsConvertedFromTheWorkbenchByType() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800018004", "米铺");
        StoreBackend.rememberStore(owner);
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store
                + "\",\"goodsName\":\"东北大米\",\"brandName\":\"稻香\",\"type\":\"粮油\",\"goodsUnit\":\"袋\",\"goodsTypeId\":\"1\"}");
        // a box of it makes 10 bags of 东北大米 (the wizard's conversion step); 3 boxes in batch X1
        addByHand(hub(), "大米整箱", "稻香", "粮油", "80", "箱", "东北大米(袋)", "010");
        // The wizard returns no id, so the box's id is read from the backend by name.
        String box = byName(owner, "大米整箱").get("goodsId").getAsString();
        // Receiving 3 boxes in batch X1 gives the box a stock of 3; at ten bags per box, that can
        // become 30 bags.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + store + "\",\"storeReceiveListNewVos\":[{\"goodsId\":\"" + box + "\",\"num\":\"3\",\"batchNumber\":\"X1\"}]}");
        // The conversion screen is reached from the owner's workbench, through its 商品转换 row.
        com.pelnemex.manage.org.main.MainActivity main = com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest.openWorkbench(owner);
        tapRow(tall(main), "商品转换");
        ExchangeMainActivity exchange = Screens.next(ExchangeMainActivity.class);
        assertTrue("the type", waitFor(() -> !Screens.withText(tall(exchange), "粮油").isEmpty()));
        assertTrue("its goods", waitFor(() -> !Screens.withText(tall(exchange), "大米整箱").isEmpty()));

        tapIn(tall(exchange), "大米整箱", R.id.tm_item_new_goods_manage_add_price_layout_all);
        // Tapping the box opens an ExchangeDialog that lists the target goods, so the wait is on
        // the type of the latest dialog.
        assertTrue("the targets", waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog));
        Dialog targets = ShadowDialog.getLatestDialog();
        tapIn(tall(targets.getWindow().getDecorView()), "东北大米", R.id.tm_item_new_goods_manage_add_price_layout_all);
        // 全部转换 shows the most bags the stock can make: 3 boxes × 10 bags = 30.
        assertEquals("3 boxes make 30 bags", "全部转换(30)", ((TextView) targets.findViewById(R.id.tm_exchange_all)).getText().toString());
        // 20 is typed into the count; ＋ and － are then checked to step it by one in each
        // direction, leaving it at 20.
        type(targets.getWindow().getDecorView(), R.id.tm_num, "20");
        Screens.withText(targets.getWindow().getDecorView(), "＋").get(0).performClick();
        assertEquals("＋ adds one", "21", text(targets.getWindow().getDecorView(), R.id.tm_num));
        Screens.withText(targets.getWindow().getDecorView(), "－").get(0).performClick();
        assertEquals("－ takes one off", "20", text(targets.getWindow().getDecorView(), R.id.tm_num));
        // Confirming the dialog opens the batch chooser for the 20 bags.
        targets.findViewById(R.id.tm_sure).performClick();

        ExchangeChooseBatchActivity batches = Screens.next(ExchangeChooseBatchActivity.class);
        TextView need = batches.findViewById(R.id.tm_need);
        // 20 bags at 10 per box need 2 boxes, shown as 0/2 while no batch has been chosen yet.
        assertTrue("20 bags need 2 boxes", waitFor(() -> "所需：0/2".equals(need.getText().toString())));
        tapIn(tall(batches), "X1", R.id.tm_layout);
        Dialog count = ShadowDialog.getLatestDialog();
        // Taking two boxes from batch X1 fills the need, which then reads 2/2.
        type(count.getWindow().getDecorView(), R.id.tm_type, "2");
        count.findViewById(R.id.tm_sure).performClick();
        assertEquals("所需：2/2", need.getText().toString());
        batches.titleLayout.title_right_button1.performClick();
        assertTrue("converted", waitFor(batches::isFinishing));
        // The box stock falls from 3 to 1, and the bags' stock becomes the 20 converted.
        assertEquals("1", byName(owner, "大米整箱").get("goodsStock").getAsString());
        assertEquals("20", byName(owner, "东北大米").get("goodsStock").getAsString());
    }

    @Test
    public void wizardConversionShowsInTheDetailsAndTheEditForm() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13846018001", "粮店");
        StoreBackend.rememberStore(owner);
        StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + StoreBackend.storeInfo(owner).get("storeId").getAsString()
                + "\",\"goodsName\":\"东北大米\",\"brandName\":\"稻香\",\"type\":\"粮油\",\"goodsUnit\":\"袋\",\"goodsTypeId\":\"1\"}");
        NewGoodsMainActivity hub = hub();
        addByHand(hub, "大米整箱", "稻香", "粮油", "80", "箱", "东北大米(袋)", "010"); // a box makes 10 bags
        hub.findViewById(R.id.tm_shop_store_goods_new_main_layout2).performClick();
        NewGoodsManageActivity list = Screens.next(NewGoodsManageActivity.class);
        // 已下架2 counts the rice posted directly and the box added through the wizard, both off the
        // shelf.
        assertTrue("off-shelf tab", waitFor(() -> !Screens.withText(tall(list), "已下架2").isEmpty()));
        tapRow(tall(list), "已下架2");
        assertTrue("the goods", waitFor(() -> selectable(list, "大米整箱")));
        // Outside edit mode, tapping the row's mark opens the goods' details.
        pick(list, "大米整箱");
        com.pelnemex.manage.org.shopstore.details.StoreDetailsActivity details = Screens.next(com.pelnemex.manage.org.shopstore.details.StoreDetailsActivity.class);
        // The wizard's factor of 10, together with the target's unit, shows as one 箱 to 10 袋.
        assertTrue("its conversion", waitFor(() -> "1箱->10袋".equals(text(details.getWindow().getDecorView(), R.id.tm_shop_store_detail_this_unit))));
        details.titleLayout.title_right_button1.performClick();
        View form = Screens.next(com.pelnemex.manage.org.shopstore.details.StoreDetailChangeActivity.class).getWindow().getDecorView();
        // The edit form shows the factor and the target unit in two separate fields.
        assertTrue("the edit form's factor and unit", waitFor(() -> "10".equals(text(form, R.id.tm_store_detail_change_layout_unit_num))
                && "袋".equals(text(form, R.id.tm_store_detail_change_layout_unit_num_unit))));
    }

    @Test
    public void goodsWrittenOffFromTheList() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800018005", "油坊");
        StoreBackend.rememberStore(owner);
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        String id = StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store
                + "\",\"goodsName\":\"花生油\",\"brandName\":\"香满\",\"type\":\"粮油\",\"goodsUnit\":\"桶\",\"goodsTypeId\":\"1\"}")
                .getAsJsonObject("data").get("goodsId").getAsString();
        // Receiving 10 and then shelving the goods puts it on sale with a stock of 10.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + store + "\",\"storeReceiveListNewVos\":[{\"goodsId\":\"" + id + "\",\"num\":\"10\"}]}");
        StoreBackend.post(owner, 8050, "goods/goodsupshelf", "{\"storeId\":\"" + store + "\",\"goodsId\":[\"" + id + "\"]}");
        hub().findViewById(R.id.tm_shop_store_goods_new_main_layout2).performClick();
        NewGoodsManageActivity list = Screens.next(NewGoodsManageActivity.class);
        assertTrue("goods and tabs listed", waitFor(() -> !Screens.withText(tall(list), "花生油").isEmpty()
                && !Screens.withText(tall(list), "在售1").isEmpty())); // 核销 redraws the tabs
        assertEquals("在售's first section", "库存告急", text(list.getWindow().getDecorView(), R.id.tm_new_goods_manage_layout1_text1));
        // This layout switches the list into write-off mode, after which the goods is waited for
        // again.
        list.findViewById(R.id.tm_new_goods_manage_layout_main).performClick();
        assertTrue("write-off mode", waitFor(() -> !Screens.withText(tall(list), "花生油").isEmpty()));
        pick(list, "花生油");
        // The dialog from the first pick is closed with 关闭. The second pick writes off 3 of the
        // 10, which leaves 7.
        close(ShadowDialog.getLatestDialog());
        pick(list, "花生油");
        Dialog off = ShadowDialog.getLatestDialog();
        off.findViewById(R.id.tm_dialog_verification_layout_num3).performClick();
        off.findViewById(R.id.tm_dialog_verification_layout_ok).performClick();
        assertTrue("stock written off", waitFor(() -> "7".equals(byName(owner, "花生油").get("goodsStock").getAsString())));
    }

    @Test
    public void wizardGoodsShowBrandTypeAndShelfLife() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800018006", "奶茶店");
        // This owner skips rememberStore; the workbench is opened instead, and the hub is reached
        // through the home fragment.
        com.pelnemex.manage.org.main.MainActivity main = com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest.openWorkbench(owner);
        NewGoodsMainActivity hub = hub(main);
        addByHand(hub, "奶茶", "茶语", "饮品", "12", "杯");
        // The shelf dialog in addByHand picks 1 and 月, so 月 is stored as the unit and the screens
        // show 1月.
        assertEquals("the unit picked for the shelf life", "月", byName(owner, "奶茶").get("ged").getAsString());

        hub.findViewById(R.id.tm_shop_store_goods_new_main_layout2).performClick();
        NewGoodsManageActivity list = Screens.next(NewGoodsManageActivity.class);
        assertTrue("off-shelf tab", waitFor(() -> !Screens.withText(tall(list), "已下架1").isEmpty()));
        tapRow(tall(list), "已下架1");
        assertTrue("the goods", waitFor(() -> selectable(list, "奶茶")));
        pick(list, "奶茶");
        com.pelnemex.manage.org.shopstore.details.StoreDetailsActivity details = Screens.next(com.pelnemex.manage.org.shopstore.details.StoreDetailsActivity.class);
        View page = details.getWindow().getDecorView();
        // The brand line joins the brand and the unit in the form brand | /unit.
        assertTrue("details", waitFor(() -> "茶语 | /杯".equals(text(page, R.id.tm_shop_store_detail_brand))));
        assertEquals("饮品", text(page, R.id.tm_shop_store_detail_type_text));
        assertEquals("1月", text(page, R.id.tm_shop_store_deliver_goods_time));

        details.titleLayout.title_right_button1.performClick();
        com.pelnemex.manage.org.shopstore.details.StoreDetailChangeActivity edit = Screens.next(com.pelnemex.manage.org.shopstore.details.StoreDetailChangeActivity.class);
        View form = edit.getWindow().getDecorView();
        assertTrue("edit form", waitFor(() -> "茶语".equals(text(form, R.id.tm_store_detail_change_layout_text2))));
        assertEquals("饮品", text(form, R.id.tm_store_detail_change_layout_text3));
        assertEquals("1月", text(form, R.id.tm_store_detail_change_layout_text5));
        tapWord(Screens.layout(edit), "上传图片");
        // Tapping 上传图片 starts the picture selector library's PictureSelectActivity; only the class
        // of the started component is checked.
        assertEquals("the picture picker", com.wildma.pictureselector.PictureSelectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        View factor = form.findViewById(R.id.tm_store_detail_change_layout_unit_num);
        // For a goods without a conversion, the factor field stays hidden until 单位转换 is tapped.
        assertFalse("no conversion: its factor hidden", factor.isShown());
        Screens.withText(form, "单位转换").get(0).performClick();
        assertTrue(factor.isShown());
        edit.findViewById(R.id.tm_store_detail_change_layout_text3_button2).performClick(); // 原料
        assertFalse("原料: no category row", form.findViewById(R.id.tm_store_detail_change_layout_text3).isShown());

        // A second goods, 珍珠, of type 辅料 with unit 袋 and no stock, is posted so the unit picker
        // has a row to choose.
        StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + StoreBackend.storeInfo(owner).get("storeId").getAsString()
                + "\",\"goodsName\":\"珍珠\",\"type\":\"辅料\",\"goodsUnit\":\"袋\",\"goodsTypeId\":\"1\"}");
        TextView unit = edit.findViewById(R.id.tm_store_detail_change_layout_unit_num_unit);
        assertEquals("请选择单位", unit.getHint().toString());
        unit.performClick();
        Intent pick = shadowOf(app).peekNextStartedActivity();
        com.pelnemex.manage.org.shopstore.selectunit.SelectUnitListActivity units = Screens.next(com.pelnemex.manage.org.shopstore.selectunit.SelectUnitListActivity.class);
        // The picker shows the store name and, for each goods, its count and type; for 珍珠 that is
        // 0 袋 and 辅料.
        assertFalse("the store's name and each goods' type", Screens.withText(tall(units), "奶茶店").isEmpty() || Screens.withText(tall(units), "数量：0袋   类别：辅料").isEmpty());
        tapRow(tall(units), "珍珠");
        // As in the wizard's target list, the picker's result is passed back to the edit form by
        // hand.
        shadowOf(edit).receiveResult(pick, shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        type(form, R.id.tm_store_detail_change_layout_unit_num, "20");
        type(form, R.id.tm_store_detail_change_layout_text4, "500毫升");
        edit.titleLayout.title_right_button1.performClick();
        // Saving stores the picked unit as goodsFUnit and the typed factor of 20 as faUnitNum.
        assertTrue("saved with the picked unit", waitFor(() -> "袋".equals(byName(owner, "奶茶").get("goodsFUnit").getAsString())));
        assertEquals("20", byName(owner, "奶茶").get("faUnitNum").getAsString());
    }

    @Test
    public void wizardEndPricesAddsAnotherOrGoesBack() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800018046", "豆浆铺");
        StoreBackend.rememberStore(owner);
        NewGoodsMainActivity hub = hub();
        // addByHand returns the wizard's success page, whose three exits are tried in turn.
        NewGoodsAddSuccessActivity done = addByHand(hub, "豆浆", "豆香", "饮品", "3", "杯");
        TextView price = done.findViewById(R.id.tm_new_goods_add_success_addprice);
        assertEquals("添加价格", price.getText().toString());
        price.performClick();
        NewGoodsManageActivity pricing = Screens.next(NewGoodsManageActivity.class);
        // 添加价格 opens the management list at its pricing section, headed 未定价, with the new goods in
        // it.
        assertTrue("the new goods unpriced", waitFor(() -> "未定价".equals(text(pricing.getWindow().getDecorView(), R.id.tm_new_goods_manage_layout1_text1))
                && !Screens.withText(tall(pricing), "豆浆").isEmpty()));
        // 下一步 starts the add-type chooser and finishes the success page.
        done.findViewById(R.id.tm_new_goods_add_success_addnext).performClick();
        Screens.next(NewGoodsChooseAddTypeActivity.class);
        assertTrue("下一步 adds another in place of this page", done.isFinishing());
        // A second goods goes through the same hub; the back button on its success page only
        // finishes that page.
        NewGoodsAddSuccessActivity again = addByHand(hub, "米浆", "豆香", "饮品", "4", "杯");
        again.findViewById(R.id.tm_new_goods_add_success_back).performClick();
        assertTrue("返回 closes it", again.isFinishing());
    }

    @Test
    public void hubCountsWhatItsLabelsSayAndWarningLevelsSetForTickedGoods() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800018007", "汽水铺");
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        String[] ids = new String[3];
        String[] names = {"可乐", "雪碧", "芬达"};
        for (int i = 0; i < 3; i++)
            ids[i] = StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store + "\",\"goodsName\":\"" + names[i]
                    + "\",\"brandName\":\"气泡\",\"type\":\"汽水\",\"goodsUnit\":\"瓶\",\"goodsTypeId\":\"1\"}").getAsJsonObject("data").get("goodsId").getAsString();
        // 10 of 可乐 and 2 of 雪碧 received in batches, 可乐 on the shelf, 3 of it shipped today, its warning level 5
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + store + "\",\"storeReceiveListNewVos\":[{\"goodsId\":\"" + ids[0]
                + "\",\"num\":\"10\",\"batchNumber\":\"K1\"},{\"goodsId\":\"" + ids[1] + "\",\"num\":\"2\",\"batchNumber\":\"X1\"}]}");
        StoreBackend.post(owner, 8050, "goods/goodsupshelf", "{\"storeId\":\"" + store + "\",\"goodsId\":[\"" + ids[0] + "\"]}");
        StoreBackend.post(owner, 8050, "goods/saveorderinfo", "{\"storeId\":\"" + store + "\",\"codeContent\":\"{}\",\"shipmentList\":[{\"goodsId\":\"" + ids[0] + "\",\"goodsNumber\":\"3\"}]}");
        // The warning level of 5 is set for 可乐 alone, sent as a list of ids with goodsType 1.
        StoreBackend.post(owner, 8050, "supplier/setwarningline", "{\"storeId\":\"" + store + "\",\"goodsList\":[\"" + ids[0] + "\"],\"goodsType\":\"1\",\"warningNum\":\"5\"}");
        com.pelnemex.manage.org.main.MainActivity main = com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest.openWorkbench(owner);
        NewGoodsMainActivity hub = hub(main);
        // 可乐 has 10 received minus 3 shipped, which is 7 and above its level of 5, so the home
        // count of goods at their warning line is 0.
        assertEquals("7 of 可乐 are above its level", "0", text(main.get_HomeFragment_Store().getView(), R.id.tm_shop_store_fragment_first_layout_button3_text1));

        hub.findViewById(R.id.tm_shop_store_goods_new_main_layout5).performClick();
        com.pelnemex.manage.org.shopstore.warnning.NewShopGoodsWarnningActivity warn = Screens.next(com.pelnemex.manage.org.shopstore.warnning.NewShopGoodsWarnningActivity.class);
        // On open, 已设置 (layout2) holds only 可乐, and 未设置 (layout1) holds 雪碧 and 芬达.
        assertTrue("on open every type's goods, split by their level", waitFor(() -> "1样商品".equals(text(warn.getWindow().getDecorView(), R.id.tm_new_goods_waring_layout2_text))
                && "2样商品".equals(text(warn.getWindow().getDecorView(), R.id.tm_new_goods_waring_layout1_text))));
        assertTrue("types shown", waitFor(() -> !Screens.withText(tall(warn), "汽水").isEmpty()));
        tapRow(tall(warn), "汽水");
        assertTrue("a level set shows under 已设置 only", waitFor(() -> "1样商品".equals(text(warn.getWindow().getDecorView(), R.id.tm_new_goods_waring_layout2_text))
                && "2样商品".equals(text(warn.getWindow().getDecorView(), R.id.tm_new_goods_waring_layout1_text))));
        assertEquals(1, Screens.withText(tall(warn), "可乐（瓶）").size());
        // Ticking both unset goods by their select image brings the count to two.
        for (String name : new String[]{"雪碧（瓶）", "芬达（瓶）"}) tapIn(tall(warn), name, R.id.tm_item_new_warning_list_selectimage);
        assertEquals("您已选择2件商品", text(warn.getWindow().getDecorView(), R.id.tm_shop_last_name));
        Screens.withText(tall(warn), "设置警戒").get(0).performClick();
        // The first 设置警戒 dialog is closed without an answer; the second one sets the level with
        // the 5 key.
        close(ShadowDialog.getLatestDialog());
        Screens.withText(tall(warn), "设置警戒").get(0).performClick();
        Dialog level = ShadowDialog.getLatestDialog();
        level.findViewById(R.id.tm_dialog_new_warning_layout_num5).performClick();
        level.findViewById(R.id.tm_dialog_new_warning_layout_ok).performClick();
        assertTrue("both moved to 已设置", waitFor(() -> "3样商品".equals(text(warn.getWindow().getDecorView(), R.id.tm_new_goods_waring_layout2_text))
                && "暂无商品".equals(text(warn.getWindow().getDecorView(), R.id.tm_new_goods_waring_layout1_text))));
        // All three rows now carry a level of 5.
        assertEquals(3, Screens.withText(tall(warn), "数量提醒：5").size());

        // The hub is opened again so that its counts are loaded after these changes.
        NewGoodsMainActivity again = hub(main);
        View counts = again.getWindow().getDecorView();
        // Two goods are in stock: 可乐 with 7 and 雪碧 with 2, while 芬达 has none.
        assertTrue("counts", waitFor(() -> "2件货品在库".equals(text(counts, R.id.tm_shop_store_goods_new_main_text1))));
        assertEquals("雪碧 (2) and 芬达 (0) at their level 5", "2件货品处于警戒线", text(counts, R.id.tm_shop_store_goods_new_main_text2));
        assertEquals("今日共出售：3件货品", text(counts, R.id.tm_shop_store_goods_new_main_text3));
        // The two goods received with batch numbers, K1 and X1, are the two with a batch recorded.
        assertEquals("2件已录入生产日期/批次号", text(counts, R.id.tm_shop_store_goods_new_main_text4));
        assertEquals("今日共生产：0件货品", text(counts, R.id.tm_shop_store_goods_new_main_text5));
        // 66 is 2 of the 3 goods as a whole-number percentage, 200 / 3 truncated.
        assertEquals(66, ((android.widget.ProgressBar) again.findViewById(R.id.tm_shop_store_goods_new_main_progreebar)).getProgress());
        assertTrue("the counts inside the statistics the code shows", again.findViewById(R.id.tm_shop_store_goods_new_main_title_layout).isShown()
                && again.findViewById(R.id.tm_shop_store_goods_new_main_text1).getParent() == again.findViewById(R.id.tm_shop_store_goods_new_main_title_layout));
    }
}
