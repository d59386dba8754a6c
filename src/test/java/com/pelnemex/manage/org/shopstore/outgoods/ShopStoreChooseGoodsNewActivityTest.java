/*
 * Tests the out-of-stock wizard and what its order code feeds. toCheckStep posts three batches of
 * two goods for the owner, opens the wizard from the workbench, fills the receiver fields, chooses
 * 4 from batch A1 and 5 from batch M1, and stops at the stock check step. shipTwoGoods continues
 * from there to the order-code screen. scan hands that code's bitmap to a scanner screen as a
 * picked image, so a second store's receiving and a consumer's order can be filled from it. tapAt
 * sends a down/up pair at a view's centre for controls that only react to touches at their drawn
 * place.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import static com.pelnemex.manage.org.shopstore.StoreBackend.shown;
import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.jwkj.libzxing.activity.CaptureActivity;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.ShopStoreOutSuccessfulActivity;
import com.pelnemex.manage.org.shopstore.ShopStoreUserSweepResultActivity;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.backdata.SingleSelectFriendActivity;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity;
import com.pelnemex.manage.org.shopstore.inku.ShopStoreInKuActivity;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.GoodsNewAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.fragment.OutGoodsCheckFragment;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;
import com.pelnemex.manage.org.shopstore.sweep.ShopStoreUserSweepActivity;
import com.wildma.pictureselector.PictureBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Warehouse: goods shipped through the "出库" wizard lower the stock and end on an order code, which another store scans to receive them and a consumer to order them. */
@RunWith(RobolectricTestRunner.class)
public class ShopStoreChooseGoodsNewActivityTest {

    /** The wizard from the workbench's "出库" at its step 库存查验, 4 of batch A1 of 大米 (at 3) and 5 of batch M1 of 面粉 (at 5) chosen. */
    static ShopStoreChooseGoodsNewActivity toCheckStep(UserInfo owner) throws Exception {
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // Seeds stock: 大米 batch A1 with 10 and A2 with 8 at 3 each (18 in all), and 面粉 batch M1
        // with 6 at 5 from maker 一厂; later stock checks subtract from these numbers.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"storeReceiveListNewVos\":["
                + "{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"goodsPrice\":\"3\",\"num\":\"10\",\"batchNumber\":\"A1\"}"
                + ",{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"goodsPrice\":\"3\",\"num\":\"8\",\"batchNumber\":\"A2\"}"
                + ",{\"goodsName\":\"面粉\",\"goodsUnit\":\"袋\",\"goodsPrice\":\"5\",\"num\":\"6\",\"batchNumber\":\"M1\",\"manufacturer\":\"一厂\"}]}");

        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        View page = main.get_HomeFragment_Store().get_fragment1().getView();
        assertTrue("shortcuts shown", waitFor(() -> "出库".equals(((TextView) page.findViewById(R.id.tm_shop_store_fragment_third_layout_text2)).getText().toString())));
        page.findViewById(R.id.tm_shop_store_fragment_third_layout2).performClick();
        ShopStoreChooseGoodsNewActivity wizard = Screens.next(ShopStoreChooseGoodsNewActivity.class);
        assertTrue("the receiving's 手动入库/扫一扫 not shown", !wizard.findViewById(R.id.tm_society_friend_layout).isShown());
        RecyclerView goods = wizard.findViewById(R.id.RecyclerView);
        // Fills the receiver fields: the phone gets a number, the payment style gets 月结, and the
        // rest get 二号店; the shared summary later shows 月结 and the receiving store shows 二号店.
        for (int id : new int[]{R.id.tm_name, R.id.tm_person, R.id.tm_address, R.id.tm_get_money_style, R.id.tm_phone})
            ((TextView) wizard.findViewById(id)).setText(id == R.id.tm_phone ? "13900000002" : id == R.id.tm_get_money_style ? "月结" : "二号店");
        // The title's right button advances the wizard; here it moves on to choosing goods.
        wizard.findViewById(R.id.title_right_button1).performClick();
        assertTrue("both goods", waitFor(() -> goods.getAdapter() != null && shown(goods).getChildCount() == 2));
        TextView chosen = wizard.findViewById(R.id.tm_total_num);
        // The keys are the count dialog's 4 and 5, as the later checks of a reopened count of 4
        // and a total of 9 show.
        int[][] counts = {{0, R.id.tm_dialog_goods_4}, {1, R.id.tm_dialog_goods_5}}; // row, the count's key
        for (int[] c : counts) {
            // The open state is read before the tap so the assertion proves that the tap opened
            // the row.
            boolean closed = !shown(goods).getChildAt(c[0]).findViewById(R.id.tm_goods_open_list).isShown();
            shown(goods).getChildAt(c[0]).findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all).performClick();
            RecyclerView batches = shown((RecyclerView) shown(goods).getChildAt(c[0]).findViewById(R.id.tm_goods_open_list));
            assertTrue("a goods row opens to its batches", closed && batches.isShown());
            // Each good's first batch is chosen: A1 for 大米 and M1 for 面粉.
            shown(batches).getChildAt(0).findViewById(R.id.tm_choose_layout).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(c[1]).performClick();
            d.findViewById(R.id.tm_dialog_goods_finish).performClick();
            // The running batch count: after row 0 the text reads 已选1个批次, after row 1 it reads
            // 已选2个批次.
            String want = "已选" + (c[0] + 1) + "个批次";
            assertTrue("batch chosen", waitFor(() -> want.equals(chosen.getText().toString())));
        }
        assertEquals("共2样商品", ((TextView) wizard.findViewById(R.id.tm_total_type)).getText().toString());

        wizard.findViewById(R.id.title_right_button1).performClick();
        // At the check step the title button reads 完成.
        assertTrue("stock check step", waitFor(() -> "完成".equals(((TextView) wizard.findViewById(R.id.title_right_button1)).getText().toString())));
        // The progress reads 1/2, for the first of two goods, and must sit inside the
        // tm_show_total_num block.
        assertTrue("its first of two goods", "1/2".equals(((TextView) wizard.findViewById(R.id.tm_total_num_percent)).getText().toString())
                && wizard.findViewById(R.id.tm_show_total_num).findViewById(R.id.tm_total_num_percent) != null);
        return wizard;
    }

    /** Ships the goods of toCheckStep through the wizard; the order-code screen it ends on. */
    static ShopStoreOutGoodsShowQRCodeActivity shipTwoGoods(UserInfo owner) throws Exception {
        ShopStoreChooseGoodsNewActivity wizard = toCheckStep(owner);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a repeat tap within 0.5 s is dropped
        wizard.findViewById(R.id.title_right_button1).performClick();
        ShopStoreCreateQRCodeNewActivity order = Screens.next(ShopStoreCreateQRCodeNewActivity.class);
        // 4 of 大米 plus 5 of 面粉 gives 共9件.
        assertEquals("共9件", ((TextView) order.findViewById(R.id.tm_total_num)).getText().toString());
        order.findViewById(R.id.tm_create).performClick();
        return Screens.next(ShopStoreOutGoodsShowQRCodeActivity.class);
    }

    @Test
    public void aShipmentOfTwoGoodsEndsOnItsOrderCodeAndIsShared() throws Exception {
        UserInfo friend = TestBackend.login("13800001512");
        UserInfo owner = StoreBackend.storeOwner("13800001506", "发货店");
        // The friendship makes this user the only entry in the picker later, so its single row can
        // be tapped.
        SocialBackend.befriend(owner, friend);
        ShopStoreOutGoodsShowQRCodeActivity code = shipTwoGoods(owner);
        assertTrue("its code drawn", ((ImageView) code.findViewById(R.id.tm_qr_code_img)).getDrawable() instanceof BitmapDrawable);
        assertEquals("发货店", ((TextView) code.findViewById(R.id.tm_shop_name)).getText().toString());

        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        JsonArray stock = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\"}").getAsJsonArray("data");
        // 大米's total: the 18 seeded minus the 4 shipped leaves 14, and its first batch A1 keeps 10
        // - 4 = 6.
        assertEquals("14", stock.get(0).getAsJsonObject().get("goodsNumber").getAsString()); // 18 - 4
        assertEquals("6", stock.get(0).getAsJsonObject().getAsJsonArray("checkStoreBatchInfoVos").get(0).getAsJsonObject().get("number").getAsString());
        assertEquals("1", stock.get(1).getAsJsonObject().get("goodsNumber").getAsString()); // 6 - 5

        code.findViewById(R.id.tm_share_btn).performClick();
        ShopStoreOutSuccessfulActivity shared = Screens.next(ShopStoreOutSuccessfulActivity.class);
        int[] views = {R.id.shop_name, R.id.tm_pch, R.id.tm_style, R.id.tm_total_price, R.id.tm_total_price_big, R.id.tm_goods_avg_price, R.id.tm_goods_total_num};
        // The money follows from the chosen counts: 4×3 + 5×5 = 37, written as 叁拾柒元整 in capital
        // numerals, and 37 / 9 = 4.111 is shown as ￥4.11.
        String[] texts = {"发货店", "A1等2个批次", "月结", "￥37", "叁拾柒元整", "￥4.11", "共2种货品,总计9件"};
        for (int i = 0; i < views.length; i++) assertEquals(texts[i], ((TextView) shared.findViewById(views[i])).getText().toString());
        assertTrue("its picture uploaded", waitFor(() -> {
            // getXlsModel throws until the upload has set its model, so a RuntimeException counts
            // as not ready yet.
            try {
                return shared.getXlsModel() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        }));
        shared.findViewById(R.id.tm_share_friends).performClick();
        SingleSelectFriendActivity picker = Screens.next(SingleSelectFriendActivity.class);
        RecyclerView friends = picker.findViewById(R.id.tm_friend_recyclerview);
        assertTrue("friend listed", waitFor(() -> friends.getAdapter() != null && shown(friends).getChildCount() == 1));
        friends.getChildAt(0).performClick();
        assertTrue("picture sent", waitFor(() -> "消息发送成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theCheckStepShowsNoDeadControlAndThePanelsBatchNodesTheirNumbers() throws Exception {
        ShopStoreChooseGoodsNewActivity wizard = toCheckStep(StoreBackend.storeOwner("13800047201", "查验店"));
        View root = Screens.layout(wizard);
        for (int id : new int[]{R.id.tm_choose_pch, R.id.tm_select_pic, R.id.tm_show_right, R.id.title_right_button1, R.id.tm_cancel})
            assertEquals("only the panel's and the title's shown", 1, Screens.shown(root, id).size());
        View panel = wizard.tm_out_check_list; // 选择批次 slides its panel in over the screen's end edge
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        // Closed, the panel's left edge lies at or beyond the screen's width.
        assertTrue("closed, off screen", at[0] >= root.getWidth());
        Screens.shown(root, R.id.tm_choose_pch).get(0).performClick();
        // Lets the slide-in run its course before the position is read again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        panel.getLocationInWindow(at);
        assertTrue("open, all on screen", at[0] >= 0 && at[0] + panel.getWidth() <= root.getWidth());
        Screens.shown(root, R.id.tm_select_pic).get(0).performClick();
        Screens.layout(wizard);
        // One number node per chosen batch, in the order the goods were chosen.
        List<View> nodes = Screens.shown(wizard.tm_out_check_list, R.id.tm_pch_num);
        assertEquals(2, nodes.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "A1" : "M1", ((TextView) nodes.get(i)).getText().toString());
            assertEquals("its number inside the node", R.id.tm_background, ((View) nodes.get(i).getParent()).getId());
        }
        assertTrue("no fixed word", Screens.withText(wizard.tm_out_check_list, "返回").isEmpty());
        // the first goods' quality check: 不合格, then the word 破损, each tapped where it is drawn, opens its count
        View check = Screens.withText(wizard.findViewById(R.id.tm_viewPager), "不合格").get(0);
        while (!(check instanceof android.widget.ScrollView)) check = (View) check.getParent();
        assertEquals("A1", ((TextView) check.findViewById(R.id.tm_pch)).getText().toString());
        for (String word : new String[]{"合格", "不合格", "破损"}) assertEquals(word, 1, Screens.withText(check, word).size());
        // The two taps go through tapAt, at the drawn places, rather than through performClick.
        tapAt(check, Screens.withText(check, "不合格").get(0));
        tapAt(check, Screens.withText(check, "破损").get(0));
        Dialog count = ShadowDialog.getLatestDialog();
        // Key 2 of the count dialog, so the 破损 row then shows 2.
        count.findViewById(R.id.tm_dialog_goods_2).performClick();
        count.findViewById(R.id.tm_dialog_goods_finish).performClick();
        assertEquals("its count in its row", "2", ((TextView) check.findViewById(R.id.tm_question_1).findViewById(R.id.tm_q_1_num)).getText().toString());
        while (shadowOf(wizard).getNextStartedActivity() != null) ; // none queued before the tap
        tapAt(check, Screens.withText(check, "添加图片").get(0)); // over the picture it adds
        // Exactly the picker started by the 添加图片 tap, since the queue was drained above.
        assertTrue("picture picker opened", shadowOf(wizard).getNextStartedActivity() != null);
        float dp = wizard.getResources().getDisplayMetrics().density; // a tap on 2商品信息 (131-226 dp across the step bar) goes back to it
        // A single ACTION_DOWN at 180 dp across, inside the 131 to 226 dp span of 2商品信息, and 20 dp
        // down is enough to switch steps.
        wizard.findViewById(R.id.tm_custom_unshaped_view).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 180 * dp, 20 * dp, 0));
        // Index 1 is the second pager page, the 商品信息 step.
        assertEquals(1, wizard.tm_in_ku_view_pager.getCurrentItem());
    }

    @Test
    public void aChosenBatchReopenedAndFinishedKeepsItsCount() throws Exception {
        ShopStoreChooseGoodsNewActivity wizard = toCheckStep(StoreBackend.storeOwner("13800062402", "复选店"));
        float dp = wizard.getResources().getDisplayMetrics().density; // back to 2商品信息 through the step bar
        wizard.findViewById(R.id.tm_custom_unshaped_view).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 180 * dp, 20 * dp, 0));
        View page = wizard.outKuChooseGoodsFragment.getView();
        RecyclerView goods = page.findViewById(R.id.RecyclerView);
        // Reopens the count dialog of 大米's first batch, A1, chosen with 4 in toCheckStep.
        shown((RecyclerView) shown(goods).getChildAt(0).findViewById(R.id.tm_goods_open_list)).getChildAt(0).findViewById(R.id.tm_choose_layout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("4", ((TextView) d.findViewById(R.id.tm_dialog_goods_num)).getText().toString());
        d.findViewById(R.id.tm_dialog_goods_finish).performClick();
        // Finishing without a change keeps A1 at 4, so bv_unm still reads 4 + 5 = 9.
        assertEquals("still 4 + 5 pieces", "9", ((TextView) page.findViewById(R.id.bv_unm)).getText().toString());
    }

    @Test
    public void aGoodsRowOpensAndFoldsBackByItsIcons() {
        GoodsBean rice = new GoodsBean();
        rice.setGoodsName("大米");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter builds one row for a single goods item; no activity of the app is involved.
        View row = new GoodsNewAdapter(screen, java.util.Collections.singletonList(rice)).getView(0, null, new android.widget.FrameLayout(screen));
        row.findViewById(R.id.tm_goods_show).performClick();
        // tm_goods_show opens the row, and tm_goods_goods_not_show folds it back to its closed
        // part.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tm_goods_item_open).getVisibility());
        row.findViewById(R.id.tm_goods_goods_not_show).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.tm_goods_item_open).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tm_goods_item_close).getVisibility());
    }

    /** A batch picture of the quality check fails to upload: the user is told, and the page asks for a picture again (the batch has none). */
    @Test
    public void aFailedCheckPictureIsToldAndAskedForAgain() throws Exception {
        StoreBackend.storeOwner("13800047203", "验图店");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An empty model at index 0 gives a check page with no batch picture, so a failed upload
        // leaves the 添加图片 prompt visible.
        OutGoodsCheckFragment check = OutGoodsCheckFragment.newInstance(new OutGoodsModel(), 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, check).commitNow();
        File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg"); // unreadable, so its upload fails
        // Feeds the fragment a picker result as if the user had picked the nonexistent file.
        check.fillThePic(new Intent().putExtra("picture_result", new PictureBean(gone.getPath())));
        assertTrue("failure told", waitFor(() -> ShadowToast.showedToast("图片上传失败")));
        assertTrue("a picture asked for again", check.getView().findViewById(R.id.tm_add_icon_text).isShown());
    }

    /** A finger's tap on the page at the middle of this view. */
    public static void tapAt(View page, View v) {
        // Positions are taken in window coordinates and made relative to the page, because
        // dispatchTouchEvent on the page expects page-local coordinates.
        int[] at = new int[2], origin = new int[2];
        v.getLocationInWindow(at);
        page.getLocationInWindow(origin);
        // For example, a 100×40 view at window (300, 500) on a page at (0, 200) is tapped at x =
        // 300 + 50 = 350 and y = 500 - 200 + 20 = 320.
        float x = at[0] - origin[0] + v.getWidth() / 2f, y = at[1] - origin[1] + v.getHeight() / 2f;
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs posted work on the main looper so the click's effects, such as a dialog or a
        // started activity, exist when the caller looks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scans the order code as the screen shows it: the scanner reads a picture of it (the capture screen picks an image). */
    private static void scan(Activity scanner, Bitmap code) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the decoded image is the code bitmap as the screen drew it.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent capture;
        // Skips every start-for-result request that does not target CaptureActivity; an intent
        // without a component counts as a non-match.
        do capture = shadowOf(scanner).getNextStartedActivityForResult().intent;
        while (!CaptureActivity.class.getName().equals(capture.getComponent() == null ? null : capture.getComponent().getClassName()));
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        // The capture screen's own first request is its image pick, answered below with the PNG's
        // file URI.
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Passes the capture screen's result code and intent back to the scanner as the answer to
        // its capture request, which is what fills the next screen.
        shadowOf(scanner).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void itsCodeFillsAnotherStoresReceivingAndAConsumersOrder() throws Exception {
        // Granted up front, so neither scanner stops on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap code = ((BitmapDrawable) ((ImageView) shipTwoGoods(StoreBackend.storeOwner("13800001509", "发货二店"))
                .findViewById(R.id.tm_qr_code_img)).getDrawable()).getBitmap();

        // another store: 入库 → 扫码, the order fills the receiving list
        UserInfo receiver = StoreBackend.storeOwner("13800001510", "收货二店");
        MainActivity main = HomeFragmentMainTest.openWorkbench(receiver);
        View page = main.get_HomeFragment_Store().get_fragment1().getView();
        assertTrue("shortcuts shown", waitFor(() -> "入库".equals(((TextView) page.findViewById(R.id.tm_shop_store_fragment_third_layout_text1)).getText().toString())));
        page.findViewById(R.id.tm_shop_store_fragment_third_layout1).performClick();
        NewInKuMainActivity wizard = Screens.next(NewInKuMainActivity.class);
        // The receiving wizard's 手动入库/扫一扫 block, the one toCheckStep confirms is hidden in the
        // shipping wizard, starts the scan.
        wizard.findViewById(R.id.tm_society_friend_layout).performClick();
        scan(wizard, code);
        ShopStoreInKuActivity receiving = Screens.next(ShopStoreInKuActivity.class);
        // 二号店 is the receiver name filled in toCheckStep's form.
        assertEquals("二号店", ((TextView) receiving.findViewById(R.id.tm_in_ku_store_name)).getText().toString());
        assertEquals("已选2个批次", ((TextView) receiving.findViewById(R.id.tm_in_ku_num)).getText().toString());
        assertEquals(2, ((RecyclerView) receiving.findViewById(R.id.tm_shop_in_ku_list_1)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) receiving.findViewById(R.id.tm_manufactur_list)).getAdapter().getItemCount()); // 一厂's batch M1
        receiving.findViewById(R.id.tm_btn_putin).performClick();
        Screens.next(OutSuccessfulActivity.class);
        String storeId = StoreBackend.storeInfo(receiver).get("storeId").getAsString();
        JsonArray stock = StoreBackend.post(receiver, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\"}").getAsJsonArray("data");
        // The receiving store gets exactly the shipped counts: 4 of 大米 and 5 of 面粉.
        assertEquals("4", stock.get(0).getAsJsonObject().get("goodsNumber").getAsString());
        assertEquals("5", stock.get(1).getAsJsonObject().get("goodsNumber").getAsString());

        // a consumer: 首页 + → 扫一扫, then 确认订单
        MainActivity home = Screens.openMain(TestBackend.login("13800001511"));
        home.findViewById(R.id.home_fragment_layout1).performClick();
        assertTrue("home shown", waitFor(() -> home.findViewById(R.id.tm_new_home_fragment_layout_add) != null));
        home.findViewById(R.id.tm_new_home_fragment_layout_add).performClick();
        // The + button opens a popup; its first entry, tm_add_1, starts the consumer's scan
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tm_add_1).performClick();
        ShopStoreUserSweepActivity sweep = Screens.next(ShopStoreUserSweepActivity.class);
        scan(sweep, code);
        ShopStoreUserSweepResultActivity confirm = Screens.next(ShopStoreUserSweepResultActivity.class);
        assertEquals("发货二店", ((TextView) confirm.findViewById(R.id.tm_shop_store_title)).getText().toString());
        // The consumer sees the same 9 pieces in 2 lines.
        assertEquals("总计9件商品", ((TextView) confirm.findViewById(R.id.tm_shop_store_out_total_num)).getText().toString());
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.tm_shop_store_out_list)).getAdapter().getItemCount());
        assertTrue("no photo sections", !confirm.findViewById(R.id.tm_shop_store_add_logic_view).isShown() && !confirm.findViewById(R.id.tm_shop_store_add_pc_view).isShown());
        confirm.findViewById(R.id.tm_shop_store_finish).performClick();
        assertTrue("order confirmed", waitFor(() -> "订单已确认，待支付".equals(ShadowToast.getTextOfLatestToast())));
    }
}
