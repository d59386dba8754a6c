/*
 * Walks the new-discount wizard the way a store owner reaches it: from MainActivity's workbench to
 * the goods hub, then to the coupon screen. It then checks what the coupon screen and detail
 * screens show once the wizard has saved. toScope is the shared path. It fills step one (name,
 * kind, start, duration) through two picker popups and enters the amounts through a number pad
 * dialog. It stops on the scope step and returns the wizard, so the caller can add goods or save.
 * Screens started by a tap are picked up with Screens.next, and each reply's effect is awaited
 * with StoreBackend.waitFor. The last two tests check how many days the start picker's day wheel
 * lists and that the wizard survives being recreated.
 */
package com.pelnemex.manage.org.shopstore.couponnew;

import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.coupon.CouponMainActivity;
import com.pelnemex.manage.org.shopstore.coupon.couponselect.CouponSelectActivity;
import com.pelnemex.manage.org.shopstore.coupon.detail.StoreDetailActivity;
import com.pelnemex.manage.org.shopstore.couponnew.fragment.NewCouponAddFirstFragment;
import com.pelnemex.manage.org.shopstore.couponnew.wind.WheelView;
import com.pelnemex.manage.org.shopstore.newgoods.NewGoodsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** From the store owner's workbench (管理 → 仓库管理 → 折扣管理): store activities made by taps stand side by side; a goods activity picks the store's goods. */
@RunWith(RobolectricTestRunner.class)
public class NewCouponAddActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The result as the other screen receives it on a device: a copy, through a parcel (in one test process the picked list would be the caller's own). */
    private static Intent parceled(Intent result) {
        // The Intent is written into a new Parcel and read back as a new object, so the receiver
        // never holds the picker's own list.
        Parcel p = Parcel.obtain();
        result.writeToParcel(p, 0);
        // Rewinding to 0 is required; without it createFromParcel would start reading at the end
        // of what was written.
        p.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(p);
    }

    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /** 管理 → 仓库管理: the goods hub. */
    private NewGoodsMainActivity goodsHub(UserInfo owner) throws Exception {
        // openWorkbench comes from HomeFragmentMainTest, so this path starts from the same
        // workbench state that test checks.
        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        // title2 switches the store home to its 管理 page, index 1 in getMFragments.
        main.get_HomeFragment_Store().getView().findViewById(R.id.tm_home_fragment_store_layout_title2).performClick();
        // Both the page's view and the button's listener are awaited, because the button does
        // nothing until its listener is set.
        assertTrue("管理 page", waitFor(() -> main.get_HomeFragment_Store().getMFragments().get(1).getView() != null
                && main.get_HomeFragment_Store().getMFragments().get(1).getView().findViewById(R.id.tm_shop_store_stock_manage_button).hasOnClickListeners()));
        main.get_HomeFragment_Store().getMFragments().get(1).getView().findViewById(R.id.tm_shop_store_stock_manage_button).performClick();
        return Screens.next(NewGoodsMainActivity.class);
    }

    /** A picker's wheels as it shows them: one row, left to right. */
    private static void sideBySide(View picker, int... wheels) {
        // Idling first lets the popup finish layout, so getTop and getLeft hold real positions.
        shadowOf(Looper.getMainLooper()).idle();
        // Each wheel is compared with the one before it, so four wheels make three checks: an
        // equal top means one row, and a larger left means left-to-right order.
        for (int i = 1; i < wheels.length; i++) {
            View before = picker.findViewById(wheels[i - 1]), wheel = picker.findViewById(wheels[i]);
            assertTrue("wheel " + i + " beside the one before", wheel.getTop() == before.getTop() && wheel.getLeft() > before.getLeft());
        }
    }

    /** Types the two amounts into the 满/减 (or 满/打折) pad on top and confirms. */
    private static void amounts(String full, String off) {
        Dialog pad = ShadowDialog.getLatestDialog();
        // A digit is the index of its key, so amounts may use only digits 0 through 8.
        int[] keys = {R.id.tm_dialog_store_man_jian_layout_num0, R.id.tm_dialog_store_man_jian_layout_num1, R.id.tm_dialog_store_man_jian_layout_num2,
                R.id.tm_dialog_store_man_jian_layout_num3, R.id.tm_dialog_store_man_jian_layout_num4, R.id.tm_dialog_store_man_jian_layout_num5,
                R.id.tm_dialog_store_man_jian_layout_num6, R.id.tm_dialog_store_man_jian_layout_num7, R.id.tm_dialog_store_man_jian_layout_num8};
        // man selects the first amount and jian the second, each followed by its digits; for
        // ("100", "8") that is 1, 0, 0 and then 8.
        pad.findViewById(R.id.tm_dialog_store_man_jian_man).performClick();
        for (char c : full.toCharArray()) pad.findViewById(keys[c - '0']).performClick();
        pad.findViewById(R.id.tm_dialog_store_man_jian_jian).performClick();
        for (char c : off.toCharArray()) pad.findViewById(keys[c - '0']).performClick();
        pad.findViewById(R.id.tm_dialog_store_man_jian_layout_ok).performClick();
    }

    /**
     * 新建优惠 (the "+" of 折扣管理) to its third step: the name, a start next year (the time picker's second year),
     * 30 days, the kind (0 store-wide, 1 on goods), then 满full打off折 (discount) or one tier 满full减off.
     */
    private NewCouponAddActivity toScope(CouponMainActivity coupons, String name, int kind, boolean discount, String full, String off) throws Exception {
        // title_right_imageView1 is the "+" of 折扣管理, which starts the wizard.
        coupons.findViewById(R.id.title_right_imageView1).performClick();
        NewCouponAddActivity add = Screens.next(NewCouponAddActivity.class);
        NewCouponAddFirstFragment first = add.get_NewCouponAddFirstFragment();
        View page = first.requireView();
        // The labels of the three kind buttons are joined with spaces so one comparison checks all
        // three and their order.
        assertEquals("商铺活动 商品活动 优惠券", text(page, R.id.tm_new_coupon_add_first_fragment_layout_first) + " " + text(page, R.id.tm_new_coupon_add_first_fragment_layout_second)
                + " " + text(page, R.id.tm_new_coupon_add_first_fragment_layout_third));
        ((EditText) page.findViewById(R.id.tm_new_coupon_add_first_fragment_layout_text)).setText(name);
        // kind 0 taps the first button (商铺活动); any other value taps the second (商品活动).
        page.findViewById(kind == 0 ? R.id.tm_new_coupon_add_first_fragment_layout_first : R.id.tm_new_coupon_add_first_fragment_layout_second).performClick();
        page.findViewById(R.id.tm_new_coupon_add_first_fragment_layout_startime).performClick();
        sideBySide(first.get_pop().getContentView(), R.id.tm_my_time_pick_view_layout_wheelview_month, R.id.tm_my_time_pick_view_layout_wheelview_day,
                R.id.tm_my_time_pick_view_layout_wheelview_hour, R.id.tm_my_time_pick_view_layout_wheelview_minute);
        // year2 picks the picker's second year, so the start always lies in the next year.
        first.get_pop().getContentView().findViewById(R.id.tm_my_time_piak_view_layout_year2).performClick();
        first.get_pop().getContentView().findViewById(R.id.tm_pop_my_time_select_on).performClick();
        page.findViewById(R.id.tm_new_coupon_add_first_fragment_layout_time_over).performClick();
        View days = first.get_pop_day().getContentView();
        sideBySide(days, R.id.tm_my_day_pick_view_layout_wheelview_1, R.id.tm_my_day_pick_view_layout_wheelview_2, R.id.tm_my_day_pick_view_layout_wheelview_3);
        // The day popup's labels are joined in order: cancel, the four durations, confirm.
        assertEquals("取消 7天 30天 60天 90天 确定", text(days, R.id.tm_my_day_pick_view_layout_off) + " " + text(days, R.id.tm_my_day_pick_view_layout_day1) + " "
                + text(days, R.id.tm_my_day_pick_view_layout_day2) + " " + text(days, R.id.tm_my_day_pick_view_layout_day3) + " "
                + text(days, R.id.tm_my_day_pick_view_layout_day4) + " " + text(days, R.id.tm_my_day_pick_view_layout_on));
        // day2 is the 30天 option.
        first.get_pop_day().getContentView().findViewById(R.id.tm_my_day_pick_view_layout_day2).performClick();
        first.get_pop_day().getContentView().findViewById(R.id.tm_my_day_pick_view_layout_on).performClick();
        // title_right_button1 moves the wizard on a step, and on the last step it saves.
        add.titleLayout.title_right_button1.performClick();
        ViewPager steps = add.findViewById(R.id.tm_newcoupon_first_layout_viewpage);
        // The pager index is awaited rather than asserted at once, like every step change in this
        // class.
        assertTrue("优惠管理", waitFor(() -> steps.getCurrentItem() == 1));

        View second = add.get_NewCouponAddSecondFragment1().requireView();
        // For a discount, the 打折 field opens the pad directly. For a reduction, select2 first
        // switches to 满减, and manjian_add adds the typed pair as one tier once the pad has closed.
        if (discount) {
            second.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_zk_text).performClick();
            amounts(full, off);
        } else {
            second.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_select2).performClick();
            second.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_text).performClick();
            amounts(full, off);
            second.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_add).performClick();
        }
        add.titleLayout.title_right_button1.performClick();
        // After the amounts, the pager is expected at index 3, the 活动范围 page.
        assertTrue("活动范围", waitFor(() -> steps.getCurrentItem() == 3));
        return add;
    }

    @Test
    public void twoStoreActivitiesStandSideBySide() throws Exception {
        // storeOwner opens the store with the certification screen's full set of fields.
        UserInfo owner = StoreBackend.storeOwner("13800003303", "活动店");
        NewGoodsMainActivity hub = goodsHub(owner);
        // layout6 is the goods hub's entry to 折扣管理.
        hub.findViewById(R.id.tm_shop_store_goods_new_main_layout6).performClick();
        CouponMainActivity coupons = Screens.next(CouponMainActivity.class);
        // Both wizards are started from the same CouponMainActivity; each finishes on save.
        NewCouponAddActivity add = toScope(coupons, "满百打八折", 0, true, "100", "8");
        add.titleLayout.title_right_button1.performClick();
        assertTrue("first saved", waitFor(add::isFinishing));
        NewCouponAddActivity add2 = toScope(coupons, "满五十减五", 0, false, "50", "5");
        add2.titleLayout.title_right_button1.performClick();
        assertTrue("second saved", waitFor(add2::isFinishing));

        // A new CouponMainActivity is opened so that its lists are fetched after both saves.
        hub.findViewById(R.id.tm_shop_store_goods_new_main_layout6).performClick();
        CouponMainActivity again = Screens.next(CouponMainActivity.class);
        RecyclerView list = again.findViewById(R.id.tm_store_fragment_layout_list);
        // Two items show that the second save did not replace the first.
        assertTrue("both listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        View root = Screens.layout(again);
        assertEquals(1, Screens.withText(root, "满百打八折").size());
        assertEquals(1, Screens.withText(root, "满五十减五").size());
        // Both activities are still unpublished, so 未发布 appears once per row.
        assertEquals(2, Screens.withText(root, "未发布").size());

        ((View) Screens.withText(root, "满百打八折").get(0).getParent()).performClick();
        StoreDetailActivity detail = Screens.next(StoreDetailActivity.class);
        assertTrue("detail", waitFor(() -> "满百打八折".equals(text(detail.getWindow().getDecorView(), R.id.tm_store_detail_layout_name))));
        // 满100打8折: 8折 of 100 is 80, so the detail shows 20元 off.
        assertEquals("20元", text(detail.getWindow().getDecorView(), R.id.tm_store_detail_layout_money));
        assertEquals("满100元8折", text(detail.getWindow().getDecorView(), R.id.tm_store_detail_layout_type));
    }

    @Test
    public void goodsActivityPicksTheStoresGoods() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800003304", "商品活动店");
        // The store id comes from the backend's store info, since storeOwner returns only the
        // user.
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // The two goods are of two types, 面包 and 饮品, so the picker's type list below has two
        // entries.
        StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store + "\",\"goodsName\":\"吐司\",\"type\":\"面包\",\"goodsPrice\":\"12\",\"goodsSpecifications\":\"一袋\"}");
        StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store + "\",\"goodsName\":\"牛奶\",\"type\":\"饮品\",\"goodsPrice\":\"6\",\"goodsSpecifications\":\"一瓶\"}");
        NewGoodsMainActivity hub = goodsHub(owner);
        hub.findViewById(R.id.tm_shop_store_goods_new_main_layout6).performClick();
        NewCouponAddActivity add = toScope(Screens.next(CouponMainActivity.class), "面包满减", 1, false, "20", "2");

        // 参与活动的商品: the store's types, each with its goods; 吐司 picked
        add.get_NewCouponAddThirdFragment().requireView().findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout2).performClick();
        // The scope row opens a dialog, and its first option starts the goods picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_dialog_select_type_layout_1).performClick();
        assertTrue("picker opened", waitFor(() -> shadowOf(add).peekNextStartedActivityForResult() != null));
        // The same intent is passed back to receiveResult below, so the result matches the request
        // that started the picker.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        CouponSelectActivity picker = Robolectric.buildActivity(CouponSelectActivity.class, pick).setup().get();
        RecyclerView types = picker.findViewById(R.id.tm_coupon_select_layout_title_listview);
        assertEquals(2, types.getAdapter().getItemCount());
        // The goods list is laid out 1920 pixels tall so its rows exist; row 0 is 吐司.
        RecyclerView goods = Screens.laidOut(picker.findViewById(R.id.tm_coupon_select_layout_listview), 1920);
        Screens.layout(picker);
        assertEquals("吐司", text(goods.getChildAt(0), R.id.tm_item_coupon_selcet_layout_list_name));
        // The spec appears with a 规格: prefix in front of what was stored (一袋).
        assertEquals("规格:一袋", text(goods.getChildAt(0), R.id.tm_item_coupon_selcet_layout_list_type));
        goods.getChildAt(0).findViewById(R.id.tm_item_coupon_selcet_layout_list_selectimage).performClick();
        picker.titleLayout.title_right_button1.performClick();
        // The picker's result goes through parceled, so the wizard receives a copy, as it would
        // across processes on a device.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), parceled(shadowOf(picker).getResultIntent()));
        add.titleLayout.title_right_button1.performClick();
        assertTrue("saved", waitFor(add::isFinishing));

        // listed among the goods activities, its detail naming 吐司
        hub.findViewById(R.id.tm_shop_store_goods_new_main_layout6).performClick();
        CouponMainActivity coupons = Screens.next(CouponMainActivity.class);
        // layout2 shows the goods activities' page; its button1 is tapped only once it has a
        // listener.
        coupons.findViewById(R.id.tm_coupon_main_layout_layout2).performClick();
        assertTrue("goods activities' page", waitFor(() -> coupons.findViewById(R.id.tm_shop_fragment_layout_button1).hasOnClickListeners()));
        coupons.findViewById(R.id.tm_shop_fragment_layout_button1).performClick();
        RecyclerView list = coupons.findViewById(R.id.tm_shop_fragment_layout_list);
        assertTrue("listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        Screens.layout(coupons);
        // Tapping the laid-out row opens that activity's detail screen.
        list.getChildAt(0).performClick();
        StoreDetailActivity detail = Screens.next(StoreDetailActivity.class);
        // The detail screen names its goods, so 吐司 is looked for by text once the reply has
        // arrived.
        assertTrue("its goods", waitFor(() -> !Screens.withText(Screens.layout(detail), "吐司").isEmpty()));
    }

    @Test
    public void januaryOffersThirtyOneDays() throws Exception {
        NewGoodsMainActivity hub = goodsHub(StoreBackend.storeOwner("13800003305", "日历店"));
        hub.findViewById(R.id.tm_shop_store_goods_new_main_layout6).performClick();
        Screens.next(CouponMainActivity.class).findViewById(R.id.title_right_imageView1).performClick();
        NewCouponAddFirstFragment first = Screens.next(NewCouponAddActivity.class).get_NewCouponAddFirstFragment();
        first.requireView().findViewById(R.id.tm_new_coupon_add_first_fragment_layout_startime).performClick();
        // Idling lets the time popup fill its wheels before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView days = first.get_pop().getContentView().findViewById(R.id.tm_my_time_pick_view_layout_wheelview_day);
        // The day wheel is expected to hold 31 entries, 01日 to 31日, for 01月, as the message
        // states.
        assertEquals("01月: 01日 to 31日", 31, days.getItems().size());
    }

    @Test
    public void turningKeepsTheShownSteps() throws Exception {
        Merchant.open("13800003376");
        // A merchant with an open store is set up first; the wizard is then built directly, with
        // no intent extras.
        ActivityController<NewCouponAddActivity> c = Robolectric.buildActivity(NewCouponAddActivity.class).setup();
        ((EditText) c.get().get_NewCouponAddFirstFragment().requireView().findViewById(R.id.tm_new_coupon_add_first_fragment_layout_text)).setText("转屏满减");
        // recreate destroys the activity and builds a new one from its saved state, as the system
        // does on a turn.
        c.recreate(); // the system makes the steps anew
        shadowOf(Looper.getMainLooper()).idle();
        // c.get() is now the new activity, so the name must come from the step that was restored
        // and is shown.
        assertEquals("the name is read from the step shown", "转屏满减", c.get().get_NewCouponAddFirstFragment().geActiveName());
    }
}
