/*
 * Runs the production standard and feeding flows through the store owner's workbench, as a user
 * would tap through them. Backend setup goes through StoreBackend.post with the owner, and results
 * are checked both on screen and by reading the server's lists back. Screens.next picks up each
 * screen the previous tap started. Lists are laid out with Screens.layout before rows are read.
 * The helpers production, step and typeStep repeat the workbench navigation and the step entry
 * used by several tests.
 */
package com.pelnemex.manage.org.shopstore.manufacture;

import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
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
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.makehistory.MakeHistoryActivity;
import com.pelnemex.manage.org.shopstore.makehistorydetail.MakeHistoryDetailActivity;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoActivity;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.SelectTouLiaoActivity;
import com.pelnemex.manage.org.shopstore.manufacture.detail.NewMethodDetailActivity;
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.NewTouLiaoMian;
import com.pelnemex.manage.org.shopstore.manufacture.target.TargetActivity;
import com.pelnemex.manage.org.shopstore.production.ProductionManageActivity;
import com.pelnemex.manage.org.shopstore.testing.TestingHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** From the store owner's workbench: a production standard made by taps, listed and shown; a feeding through its steps, in the histories. */
@RunWith(RobolectricTestRunner.class)
public class StandardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Adds a goods item with type, unit and a fixed specification of 标准, and returns its goodsId.
     * The unit given here is what the feeding screens show beside counts (个, 袋).
     */
    private static String goods(UserInfo owner, String store, String name, String type, String unit) {
        return StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store + "\",\"goodsName\":\"" + name + "\",\"type\":\"" + type
                + "\",\"goodsUnit\":\"" + unit + "\",\"goodsSpecifications\":\"标准\"}").getAsJsonObject("data").get("goodsId").getAsString();
    }

    /** The row's view at this position once the list has laid it out. */
    private static View row(Activity a, RecyclerView list, int position) throws Exception {
        // Unlike a bare wait, this asserts that the row showed up, so a missing row fails with
        // "row N" instead of a later null.
        assertTrue("row " + position, waitFor(() -> { Screens.layout(a); return list.findViewHolderForAdapterPosition(position) != null; }));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of the TextView with the given id under v; the id must name a TextView there,
     * or the cast fails.
     */
    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /** The workbench's 管理 page, then 生产管理. */
    private ProductionManageActivity production(MainActivity main) throws Exception {
        // The title2 tab switches the store fragment to its second page; that page's view is the
        // second entry of getMFragments.
        main.get_HomeFragment_Store().getView().findViewById(R.id.tm_home_fragment_store_layout_title2).performClick();
        // The wait also requires the button to have a click listener, so the tap on the next line
        // actually starts the production screen.
        assertTrue("管理 page", waitFor(() -> main.get_HomeFragment_Store().getMFragments().get(1).getView() != null
                && main.get_HomeFragment_Store().getMFragments().get(1).getView().findViewById(R.id.tm_shop_store_price_manage_button).hasOnClickListeners()));
        main.get_HomeFragment_Store().getMFragments().get(1).getView().findViewById(R.id.tm_shop_store_price_manage_button).performClick();
        return Screens.next(ProductionManageActivity.class);
    }

    /** Step 3: a step's name and one keyword of the first type (文字输入), added with 添加工序. */
    private static void step(NewTouLiaoMian form, String name, String keyword) throws Exception {
        // typeStep leaves the step filled in; the add button then adds it. An emptied name field
        // is taken as the sign the step was added.
        typeStep(form, name, keyword);
        form.findViewById(R.id.tm_supperlier_add_layout_add).performClick();
        assertTrue("step added", waitFor(() -> ((EditText) form.findViewById(R.id.tm_supperlier_add_layout_add_ada_name)).length() == 0));
    }

    /** Step 3: a step's name and one keyword of the first type (文字输入), not yet added. */
    private static void typeStep(NewTouLiaoMian form, String name, String keyword) throws Exception {
        ((EditText) form.findViewById(R.id.tm_supperlier_add_layout_add_ada_name)).setText(name);
        ((EditText) form.findViewById(R.id.tm_supperlier_add_layout_add_child_addtext)).setText(keyword);
        // This button opens the keyword-type dialog. The latest dialog is read right after the
        // click, so no other dialog may open in between.
        form.findViewById(R.id.tm_supperlier_add_layout_add_child_addtext_add).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView list = types.findViewById(R.id.tm_dialog_select_type_layout_list);
        assertTrue("four keyword types", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
        // The dialog's decor view is laid out at 1920 so the list has child views for getChildAt
        // to return.
        Screens.laidOut(types.getWindow().getDecorView(), 1920);
        assertEquals("文字输入", text(list.getChildAt(0), R.id.tm_dilaog_select_type_item_layout_text));
        View ok = types.findViewById(R.id.tm_dialog_select_type_layout_ok);
        // Before a type is picked, 确定 is not shown. Picking the first type swaps the list for that
        // type's example, which brings 确定 into view.
        assertFalse("the example and its 确定 wait for a pick", ok.isShown());
        list.getChildAt(0).performClick();
        assertTrue("the example replaces the list", ok.isShown() && !list.isShown());
        ok.performClick();
    }

    @Test
    public void standardWithTwoStepsIsMadeListedAndShown() throws Exception {
        // Each test uses its own phone number and store name, so server lists such as the method
        // list start with only what that test adds.
        UserInfo owner = StoreBackend.storeOwner("13800003301", "标准店");
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        goods(owner, store, "吐司", "面包", "个");
        goods(owner, store, "面粉", "原料", "袋");
        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        ProductionManageActivity production = production(main);
        // getGlobalVisibleRect returns true only if part of the view is visible on screen, so this
        // checks the 生产标准 entry is not hidden or scrolled off.
        assertTrue("生产标准 on the screen", production.findViewById(R.id.tm_prpduction_manage_new_main_layout1).getGlobalVisibleRect(new Rect()));
        production.findViewById(R.id.tm_prpduction_manage_new_main_layout1).performClick();
        Screens.next(MethodActivity.class).findViewById(R.id.tm_method_layout_add_button).performClick();
        NewTouLiaoMian form = Screens.next(NewTouLiaoMian.class);

        // 1 目标产品: 吐司; 2 原材料表: two bags of flour
        row(form, form.findViewById(R.id.tm_new_main_touliao_first_fargment_layout_cont), 0).performClick();
        form.titleLayout.title_right_button1.performClick();
        View flour = row(form, form.findViewById(R.id.tm_new_main_touliao_second_fargment_layout_list), 0);
        // Two taps on plus give flour a need of 2, which the detail later shows as the material's
        // number.
        flour.findViewById(R.id.tm_new_touliao_second_fragment_item_layout_plus).performClick();
        flour.findViewById(R.id.tm_new_touliao_second_fragment_item_layout_plus).performClick();
        form.titleLayout.title_right_button1.performClick();
        assertTrue("信息完善", waitFor(() -> "完成".equals(form.titleLayout.title_right_button1.getText().toString())));
        // On the 信息完善 page the step being entered is labelled 第一步 and numbered 1 before any step
        // is added.
        assertEquals("第一步", text(form.getWindow().getDecorView(), R.id.tm_new_method_detail_item_layout_order2));
        assertEquals("1", text(form.getWindow().getDecorView(), R.id.tm_procedure_child_item_layout_num));

        // 3 信息完善: name, shelf life of 1 day, two steps with a keyword each, 完成
        ((EditText) form.findViewById(R.id.ttm_method_detail_layout_target_name)).setText("直接法");
        // In the shelf-life dialog, num1 followed by the 日 unit gives a shelf life that the detail
        // shows as "1日".
        form.findViewById(R.id.ttm_method_detail_layout_target_time_layout).performClick();
        Dialog shelf = ShadowDialog.getLatestDialog();
        shelf.findViewById(R.id.tm_dialog_shelf_layout_num1).performClick();
        shelf.findViewById(R.id.tm_dialog_shelf_layout_ri).performClick();
        shelf.findViewById(R.id.tm_dialog_shelf_layout_ok).performClick();
        step(form, "和面", "面团状态");
        step(form, "烘烤", "炉温");
        form.titleLayout.title_right_button1.performClick();
        assertTrue("saved", waitFor(form::isFinishing));
        assertEquals("添加方法成功！", ShadowToast.getTextOfLatestToast());

        // listed with its owner and time; its detail shows the target, the flour and both steps
        production.findViewById(R.id.tm_prpduction_manage_new_main_layout1).performClick();
        MethodActivity methods = Screens.next(MethodActivity.class);
        View listed = row(methods, methods.findViewById(R.id.tm_method_layout_list), 0);
        assertEquals("负责人：" + owner.getUserName(), text(listed, R.id.tm_method_item_text2));
        // The update time must match a leading space, 更新时间：, a date and a time to the minute.
        assertTrue(text(listed, R.id.tm_method_item_text3).matches(" 更新时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        listed.performClick();
        NewMethodDetailActivity detail = Screens.next(NewMethodDetailActivity.class);
        assertTrue("detail", waitFor(() -> "吐司".equals(text(detail.getWindow().getDecorView(), R.id.tm_method_detail_layout_target_name))));
        View root = Screens.layout(detail);
        assertEquals("直接法", text(root, R.id.ttm_method_detail_layout_target_name));
        assertEquals("1日", text(root, R.id.ttm_method_detail_layout_target_time));
        RecyclerView materials = detail.findViewById(R.id.tm_method_detail_layout_material_list_yuanliao);
        assertEquals("面粉", text(row(detail, materials, 0), R.id.tm_material_1_text));
        assertEquals("2", text(row(detail, materials, 0), R.id.tm_material_1_num));
        RecyclerView steps = detail.findViewById(R.id.tm_method_detail_layout_material_list);
        // The step list's adapter counts one extra blank item after the two saved steps.
        assertEquals("two steps and a blank one", 3, steps.getAdapter().getItemCount());
        // Each step name and keyword must appear exactly once in the laid-out detail, and no text
        // may read "null".
        for (String s : new String[] {"和面", "烘烤", "面团状态", "炉温"}) assertEquals(s, 1, Screens.withText(Screens.layout(detail), s).size());
        assertTrue(Screens.withText(Screens.layout(detail), "null").isEmpty());
    }

    @Test
    public void stepLeftTypedIsSavedOnceWhenFinishIsTappedAgain() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800003307", "步骤店");
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        goods(owner, store, "吐司", "面包", "个");
        goods(owner, store, "面粉", "原料", "袋");
        production(HomeFragmentMainTest.openWorkbench(owner)).findViewById(R.id.tm_prpduction_manage_new_main_layout1).performClick();
        Screens.next(MethodActivity.class).findViewById(R.id.tm_method_layout_add_button).performClick();
        NewTouLiaoMian form = Screens.next(NewTouLiaoMian.class);
        row(form, form.findViewById(R.id.tm_new_main_touliao_first_fargment_layout_cont), 0).performClick();
        form.titleLayout.title_right_button1.performClick();
        row(form, form.findViewById(R.id.tm_new_main_touliao_second_fargment_layout_list), 0).findViewById(R.id.tm_new_touliao_second_fragment_item_layout_plus).performClick();
        form.titleLayout.title_right_button1.performClick();
        assertTrue("信息完善", waitFor(() -> "完成".equals(form.titleLayout.title_right_button1.getText().toString())));
        ((EditText) form.findViewById(R.id.ttm_method_detail_layout_target_name)).setText("直接法");
        step(form, "和面", "面团状态");
        // 烘烤 stays typed in; 完成 asks for the shelf life first, then saves it once
        typeStep(form, "烘烤", "炉温");
        form.titleLayout.title_right_button1.performClick();
        // With no shelf life set, the first tap on 完成 is refused with this toast and nothing is
        // saved.
        assertEquals("请先完善参数！", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.ttm_method_detail_layout_target_time_layout).performClick();
        Dialog shelf = ShadowDialog.getLatestDialog();
        shelf.findViewById(R.id.tm_dialog_shelf_layout_num1).performClick();
        shelf.findViewById(R.id.tm_dialog_shelf_layout_ri).performClick();
        shelf.findViewById(R.id.tm_dialog_shelf_layout_ok).performClick();
        form.titleLayout.title_right_button1.performClick();
        assertTrue("saved", waitFor(form::isFinishing));
        // The server's stepNames list holds each step once, with the pending 烘烤 ahead of the added
        // 和面.
        assertEquals("[\"烘烤\",\"和面\"]", StoreBackend.post(owner, 8050, "make/getmakelist", "{\"storeId\":\"" + store + "\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("stepNames").toString());
    }

    @Test
    public void standardGetsAnotherTargetAndIsDeleted() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800004186", "改标准店");
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        String bread = goods(owner, store, "吐司", "面包", "个"), flour = goods(owner, store, "面粉", "原料", "袋");
        // The standard is created directly on the server with no raw materials and one step. This
        // test only needs one listed standard whose target can be changed.
        StoreBackend.post(owner, 8050, "make/addmanufacturemethod", "{\"storeId\":\"" + store + "\",\"methodName\":\"直接法\",\"goodsExpirationDate\":\"1\",\"ged\":\"日\",\"goodsId\":\""
                + bread + "\",\"output\":\"1\",\"rawMaterialIds\":[],\"needNums\":[],\"stepNames\":[\"和面\"],\"stepKeyWords\":[[{\"keyWordsName\":\"面团状态\",\"typeId\":\"1\"}]]}");
        ProductionManageActivity production = production(HomeFragmentMainTest.openWorkbench(owner));
        production.findViewById(R.id.tm_prpduction_manage_new_main_layout1).performClick();
        MethodActivity methods = Screens.next(MethodActivity.class);
        row(methods, methods.findViewById(R.id.tm_method_layout_list), 0).performClick();
        NewMethodDetailActivity detail = Screens.next(NewMethodDetailActivity.class);

        // 目标产品: the search field waits for the search button; 面粉 picked from the list comes back, 修改 stores it
        detail.findViewById(R.id.tm_method_detail_layout_target).performClick();
        // The target picker is started for a result; the recorded intent builds it here and is
        // reused when its result is passed back.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        TargetActivity targets = Robolectric.buildActivity(TargetActivity.class, pick).setup().get();
        View search = targets.findViewById(R.id.tm_target_layout_find_text);
        // The search text field stays hidden, and the bar shows 选择目标产品, until the search button is
        // tapped.
        assertTrue(!search.isShown() && "选择目标产品".equals(text(targets.getWindow().getDecorView(), R.id.tm_target_layout_find_text_layout1)));
        targets.findViewById(R.id.tm_target_layout_find_button).performClick();
        assertTrue("搜索 shows the field", search.isShown());
        RecyclerView goods = targets.findViewById(R.id.tm_target_layout_list);
        assertTrue(waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2));
        // The two goods may come in either order, so the row whose name is 面粉 is found and
        // clicked.
        for (int i = 0; i < 2; i++) if ("面粉".equals(text(row(targets, goods, i), R.id.tm_target_layout_item_name))) row(targets, goods, i).performClick();
        // The picker's result code and intent are delivered back to the detail by hand; only then
        // does the detail show 面粉 as its target.
        shadowOf(detail).receiveResult(pick, shadowOf(targets).getResultCode(), shadowOf(targets).getResultIntent());
        assertEquals("面粉", text(detail.getWindow().getDecorView(), R.id.tm_method_detail_layout_target_name));
        detail.findViewById(R.id.tm_method_detail_layout_material_list_wancheng).performClick();
        assertTrue("saved", waitFor(detail::isFinishing));
        // After 修改 the server's first standard holds the flour's goodsId as its target, showing
        // the change was stored and not just displayed.
        assertEquals(flour, StoreBackend.post(owner, 8050, "make/getmakelist", "{\"storeId\":\"" + store + "\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("goodsId").getAsString());

        // 删除 shows 取消 and 确定; the picked row is deleted
        production.findViewById(R.id.tm_prpduction_manage_new_main_layout1).performClick();
        MethodActivity list = Screens.next(MethodActivity.class);
        View listed = row(list, list.findViewById(R.id.tm_method_layout_list), 0), confirm = list.findViewById(R.id.tm_method_layout_queding);
        assertFalse(confirm.isShown());
        // Tapping 删除 turns the screen into a pick-and-confirm mode: the button's own text becomes
        // 取消, and the 确定 button appears.
        list.findViewById(R.id.tm_supplier_group_del_button).performClick();
        assertTrue("取消 in the delete button, 确定 shown", "取消".equals(text(list.findViewById(R.id.tm_supplier_group_del_button), R.id.tm_supplier_group_del_button_text))
                && confirm.isShown() && "确定".equals(((TextView) confirm).getText().toString()));
        listed.performClick();
        confirm.performClick();
        // Deletion needs one more confirmation in a dialog, through its right button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        // The standard's removal is checked by asking the server for the list until it is empty.
        assertTrue("deleted", waitFor(() -> StoreBackend.post(owner, 8050, "make/getmakelist", "{\"storeId\":\"" + store + "\"}").getAsJsonArray("data").size() == 0));
    }

    @Test
    public void feedingRunsThroughTheStandardsStepsIntoTheHistories() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800003302", "投料店");
        String store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        String bread = goods(owner, store, "吐司", "面包", "个"), flour = goods(owner, store, "面粉", "原料", "袋");
        // The store receives 10 bags of flour in batch MF01; the detail later shows 4 of them
        // taken from this batch.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + store + "\",\"storeReceiveListNewVos\":[{\"goodsId\":\"" + flour
                + "\",\"goodsName\":\"面粉\",\"num\":10,\"batchNumber\":\"MF01\"}]}");
        // as 新建标准 sends it: two steps, a text keyword each
        StoreBackend.post(owner, 8050, "make/addmanufacturemethod", "{\"storeId\":\"" + store + "\",\"methodName\":\"直接法\",\"goodsExpirationDate\":\"1\",\"ged\":\"日\",\"goodsId\":\""
                + bread + "\",\"output\":\"1\",\"rawMaterialIds\":[\"" + flour + "\"],\"needNums\":[2],\"stepNames\":[\"和面\",\"烘烤\"],\"stepKeyWords\":"
                + "[[{\"keyWordsName\":\"面团状态\",\"typeId\":\"1\"}],[{\"keyWordsName\":\"炉温\",\"typeId\":\"1\"}]]}");
        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);

        // 投料 among the workbench's tools; the standard's row, 2 typed into the count dialog
        RecyclerView tools = main.get_HomeFragment_Store().get_fragment1().getView().findViewById(R.id.tm_shop_store_fragment_third_layout_lists);
        // More than two tool tiles must be laid out before the loop below searches them by their
        // label for 投料.
        assertTrue("tools", waitFor(() -> tools.getAdapter() != null && StoreBackend.shown(tools).getChildCount() > 2));
        for (int i = 0; i < tools.getChildCount(); i++)
            if ("投料".equals(text(tools.getChildAt(i), R.id.tm_shop_store_fragment_third_layout_text_item))) tools.getChildAt(i).performClick();
        NewTouLiaoActivity list = Screens.next(NewTouLiaoActivity.class);
        View standards = list.findViewById(R.id.tm_new_touliao_layout_rv);
        // The standard list and its index bar must share the same frame, the one with id
        // tm_new_touliao_layout_rv_layout.
        assertTrue("the list and its index bar inside the frame the code shows", standards.getParent() == list.findViewById(R.id.tm_new_touliao_layout_rv_layout)
                && list.findViewById(R.id.tm_new_touliao_layout_indexBar).getParent() == standards.getParent());
        row(list, list.findViewById(R.id.tm_new_touliao_layout_rv), 0).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog count = ShadowDialog.getLatestDialog();
        // The count dialog shows the target goods' unit, 个, as given when 吐司 was added.
        assertEquals("个", text(count.getWindow().getDecorView(), R.id.tm_dialog_insetmakenum_layout_numtype));
        count.findViewById(R.id.tm_dialog_insetmakenum_layout_num2).performClick();
        count.findViewById(R.id.tm_dialog_insetmakenum_layout_ok).performClick();
        NewTouLiaoMainActivity a = Screens.next(NewTouLiaoMainActivity.class);
        assertTrue("its flour", waitFor(() -> a.get_fragment1().getMDatas() != null && a.get_fragment1().getMDatas().size() == 1));

        // step 1: 4 bags taken from the batch
        a.findViewById(R.id.tm_tl_method_fragment_layout_list_button).performClick();
        Intent select = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectTouLiaoActivity s = Robolectric.buildActivity(SelectTouLiaoActivity.class, select).setup().get();
        RecyclerView batches = row(s, s.findViewById(R.id.tm_select_touliao_recyclerview), 0).findViewById(R.id.tm_touliao_list_item2_list);
        // The first batch of the only material is clicked, and 4 is taken in the dialog. That is 2
        // per unit for a count of 2.
        row(s, batches, 0).performClick();
        Dialog take = ShadowDialog.getLatestDialog();
        ((EditText) take.findViewById(R.id.tm_dialog_touliao_layout_num)).setText("4");
        take.findViewById(R.id.tm_dialog_touliao_layout_right).performClick();
        waitFor(() -> !take.isShowing());
        s.findViewById(R.id.title_right_button1).performClick();
        // The select screen's result is delivered back to the feeding screen before it moves on to
        // step 2.
        shadowOf(a).receiveResult(select, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        a.titleLayout.title_right_button1.performClick();
        assertTrue("step 2", waitFor(() -> ((ViewPager) a.findViewById(R.id.tm_touliao_main_layout_new_viewpage)).getCurrentItem() == 1));

        // step 2: the count with its unit, the photo as picked in the system picker
        assertEquals("2个", text(a.getWindow().getDecorView(), R.id.tm_starmake_layout_text_num));
        View photo = a.findViewById(R.id.tm_starmake_layout_image1_image);
        // The photo view is hidden until a picture is uploaded. It then replaces the 添加图片 button,
        // which is hidden in turn.
        assertFalse(photo.isShown());
        Screens.pickPicture(a, R.id.tm_starmake_layout_image2, Screens.photo());
        assertTrue("photo uploaded", waitFor(() -> !a.get_fragment2().getLicenseImgUrl4().isEmpty()));
        assertTrue("the photo in place of 添加图片", waitFor(() -> photo.isShown() && !a.findViewById(R.id.tm_starmake_layout_image2).isShown()));
        a.titleLayout.title_right_button1.performClick();

        // step 3: both steps of the standard with their keywords, typed in; 完成
        RecyclerView steps = a.findViewById(R.id.tm_tl_method_fragemnt_third_list);
        assertTrue("two steps", waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2));
        // Each step row holds its own keyword list, and the first keyword's field is filled in: 光滑
        // for 和面, 180度 for 烘烤.
        for (int i = 0; i < 2; i++) {
            RecyclerView words = row(a, steps, i).findViewById(R.id.tm_item_tl_methodfragment_third_new_layout_list);
            ((EditText) row(a, words, 0).findViewById(R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont)).setText(i == 0 ? "光滑" : "180度");
        }
        View typed = row(a, steps, 0).findViewById(R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont);
        assertTrue("a text keyword's name and field inside the row the code shows for it", typed.isShown()
                && ((View) typed.getParent()).getId() == R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1);
        // The second step's title is its position and name, 2.烘烤, shown once.
        assertEquals(1, Screens.withText(Screens.layout(a), "2.烘烤").size());
        a.titleLayout.title_right_button1.performClick();
        assertTrue("submitted", waitFor(a::isFinishing));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());

        // 投料历史: its team, and in its detail the unit and the flour taken
        ProductionManageActivity production = production(main);
        // layout6 on the production screen opens the feeding history (投料历史).
        production.findViewById(R.id.tm_prpduction_manage_new_main_layout6).performClick();
        MakeHistoryActivity history = Screens.next(MakeHistoryActivity.class);
        assertTrue("listed", waitFor(() -> !Screens.withText(Screens.layout(history), "制作项目：吐司").isEmpty()));
        // The team shown is the store's name, 投料店, given when the owner was created.
        assertEquals(1, Screens.withText(Screens.layout(history), "制作团队：投料店").size());
        ((View) Screens.withText(Screens.layout(history), "制作项目：吐司").get(0).getParent()).performClick();
        MakeHistoryDetailActivity detail = Screens.next(MakeHistoryDetailActivity.class);
        assertTrue("detail", waitFor(() -> "2个".equals(text(detail.getWindow().getDecorView(), R.id.tm_make_history_text_ok_num2))));
        View used = row(detail, detail.findViewById(R.id.tm_make_history_list), 0);
        assertEquals("面粉", text(used, R.id.tm_make_history_detail_item_layout1_text));
        assertEquals("MF01", text(used, R.id.tm_make_history_detail_item_layout2_text));
        // The used-material row shows the flour, its batch MF01 and the amount taken with the
        // flour's unit, 4 and 袋.
        assertEquals("4袋", text(used, R.id.tm_make_history_detail_item_layout3_text));

        // 检测历史 names the test the feeding went through
        String made = StoreBackend.post(owner, 8050, "make/getmakehistorylist", "{\"storeId\":\"" + store + "\"}").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("manufactureHistoryId").getAsString();
        // A fixed test named 出炉检查 is added for 吐司. The next post records it against the feeding's
        // history id, so the test history has an entry.
        String test = StoreBackend.post(owner, 8050, "make/addfixeddetection", "{\"storeId\":\"" + store + "\",\"mfdName\":\"出炉检查\",\"goodsId\":\"" + bread + "\"}")
                .getAsJsonObject("data").get("mfdId").getAsString();
        StoreBackend.post(owner, 8050, "make/fixeddetection", "{\"storeId\":\"" + store + "\",\"mfdId\":\"" + test + "\",\"goodsId\":\"" + bread
                + "\",\"pstatus\":\"1\",\"manufactureHistoryId\":\"" + made + "\",\"finalResult\":1}");
        // layout3 on the production screen opens the test history (检测历史).
        production.findViewById(R.id.tm_prpduction_manage_new_main_layout3).performClick();
        TestingHistoryActivity tests = Screens.next(TestingHistoryActivity.class);
        assertTrue("test listed", waitFor(() -> !Screens.withText(Screens.layout(tests), "检测名称：出炉检查").isEmpty()));
        ((EditText) tests.findViewById(R.id.tm_testing_history_layout_find)).setText("蛋糕");
        // Typing 蛋糕 into the search field must remove the 出炉检查 row, since no test has that name.
        assertTrue("a search that matches no test empties the list", waitFor(() -> Screens.withText(Screens.layout(tests), "检测名称：出炉检查").isEmpty()));
    }
}
