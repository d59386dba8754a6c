/*
 * Drives the store certification form with real taps through its three ViewPager pages (basic,
 * business and settlement info), then checks what the backend stored. card renders a text as a QR
 * code PNG in the app's files directory, and pick hands that file to a form fragment as a picker
 * result. next opens the screen an activity started, and turn drags a time wheel by whole rows.
 * Replies arrive asynchronously, so each step polls with waitFor before the next tap. The last
 * test instead opens an existing store's detail screen and checks its hours and type.
 */
package com.pelnemex.manage.org.shopstore.shopcertification;

import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.wildma.pictureselector.PictureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

/** A user without a store certifies a new one in three steps, from pictures of his ID card and business licence. */
@RunWith(RobolectricTestRunner.class)
public class CertifyNewStoreTest {

    /** A picture of a card: its printed fields as the QR code the OCR stand-in reads. */
    static String card(String name, String fields) throws Exception {
        // The UTF-8 character set hint makes the writer encode the Chinese field text as UTF-8
        // rather than in its default charset.
        BitMatrix m = new QRCodeWriter().encode(fields, BarcodeFormat.QR_CODE, 300, 300, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // BitMatrix.get takes column then row; set modules become black (0) and the rest white
        // (0xffffff).
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        // The file is named after name alone, so a second card with the same name overwrites the
        // first.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /** Taps the picture area, and the picker hands the fragment the chosen file. */
    static void pick(androidx.fragment.app.Fragment page, int area, String path) throws Exception {
        // The result below carries the same request code and extra for every area, so the fragment
        // can only tell which picture it belongs to from this tap.
        page.getView().findViewById(area).performClick();
        // Request code 21 with RESULT_OK, and the picture wrapped in a PictureBean under the
        // "picture_result" extra.
        page.onActivityResult(21, Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(path)));
    }

    /** The form as a user without a store reaches it: drawer 服务, the commerce tab's empty store card, the first store type. */
    static NewShopCertificationActivity formFromTheServiceCenter(UserInfo user) throws Exception {
        com.pelnemex.manage.org.main.MainActivity main = com.pelnemex.manage.org.Screens.openMain(user);
        // This drawer button starts NewServiceMainActivity, which next picks out of the main
        // activity's started intents.
        main.findViewById(R.id.activity_item_button7).performClick();
        com.pelnemex.manage.org.servicenew.NewServiceMainActivity center = next(main, com.pelnemex.manage.org.servicenew.NewServiceMainActivity.class);
        center.findViewById(R.id.tm_new_service_main_layout_button2).performClick();
        View noStore = center.findViewById(R.id.tm_new_service_fragment_commerce_layout_list_nodata);
        // The no-data card's visibility only means something once the commerce card reply has set
        // the model, so it is read after this wait.
        assertTrue("commerce card arrives", waitFor(() -> center.get_ShopStoreCardModel() != null));
        assertEquals("no store yet", View.VISIBLE, noStore.getVisibility());
        noStore.performClick();
        com.pelnemex.manage.org.servicenew.NewServiceChooseActivity choose = next(center, com.pelnemex.manage.org.servicenew.NewServiceChooseActivity.class);
        choose.findViewById(R.id.tm_new_service_choose_type_layout_button1).performClick();
        return next(choose, NewShopCertificationActivity.class);
    }

    /** Starts the screen of this class that the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Each getNextStartedActivity call removes one intent from the activity's queue, so
        // intents for other classes are consumed and skipped; an empty queue ends the loop.
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null; )
            if (type.getName().equals(i.getComponent().getClassName())) {
                // Building with the started intent passes its extras on; setup runs create, start
                // and resume.
                T a = Robolectric.buildActivity(type, i).setup().get();
                com.pelnemex.manage.org.Screens.replied(); // its opening requests answered before a tap
                return a;
            }
        throw new AssertionError(type.getSimpleName() + " not opened");
    }

    @Test
    public void newStoreCertifiedFromCardPictures() throws Exception {
        // The account must have no store, as the visibility check on the empty store card
        // requires.
        UserInfo user = TestBackend.login("13800018101");
        NewShopCertificationActivity form = formFromTheServiceCenter(user);
        View basic = form.basicInfoFragment.getView();
        ((EditText) basic.findViewById(R.id.tm_shop_names)).setText("街角面馆");
        ((EditText) basic.findViewById(R.id.tm_shop_phone)).setText("13800018101");
        pick(form.basicInfoFragment, R.id.tm_id_card_front, card("front", "姓名:李四\n公民身份号码:110101199202023456"));
        // The picture is read asynchronously, and idCardCopy stays null until that finishes.
        assertTrue("front read", waitFor(() -> form.shopCertificationParamsModel.idCardCopy != null));
        pick(form.basicInfoFragment, R.id.tm_id_card_back, card("back", "有效期限:2020.01.01-2040.01.01"));
        assertTrue("back read", waitFor(() -> form.shopCertificationParamsModel.idCardNational != null));
        pick(form.basicInfoFragment, R.id.tm_shop_front, card("shop", "门头"));
        assertTrue("front picture", waitFor(() -> form.shopCertificationParamsModel.storefrontPicture != null));
        pick(form.basicInfoFragment, R.id.tm_shop_back, card("logo", "标志"));
        assertTrue("logo", waitFor(() -> form.shopCertificationParamsModel.storeLogo != null));
        // The applicant label is filled from the name read off the front card, after a full-width
        // space.
        assertEquals("申请人　李四", ((TextView) basic.findViewById(R.id.tm_person_name)).getText().toString());

        basic.findViewById(R.id.tm_add_days).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        // Select-all ticks every day before confirming.
        days.findViewById(R.id.tm_select_all_img).performClick();
        days.findViewById(R.id.tm_sure).performClick();
        basic.findViewById(R.id.tm_add_times).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        // The wheel is assumed to start on 00, so eight rows up lands on 08.
        turn(times.findViewById(R.id.tm_test_picker1), 8); // opens 08:00
        turn(times.findViewById(R.id.tm_test_picker3), 20); // closes 20:00
        times.findViewById(R.id.tm_sure).performClick();
        // Ticking tm_select confirms the identity fields; without it the next step only shows a
        // toast, as NewShopCertificationTest checks.
        basic.findViewById(R.id.tm_select).performClick();
        // The title's right button is the next-step button on every page and is relabelled 完成 on
        // the last page.
        View nextStep = form.titleLayout.title_right_button1;
        nextStep.performClick();
        // Page index 1 is the business info page.
        assertTrue("营业信息", waitFor(() -> ((ViewPager) form.findViewById(R.id.tm_viewPager)).getCurrentItem() == 1));

        View business = form.businessInfoFragment.getView();
        pick(form.businessInfoFragment, R.id.tm_certification_img, card("licence", "名称:街角面馆有限公司\n注册号:91110000123456789X\n法定代表人:李四\n住所:北京市东城区一号"));
        // The licence is read asynchronously; its company name field filling in marks the end of
        // the read.
        assertTrue("licence read", waitFor(() -> "街角面馆有限公司".equals(((TextView) business.findViewById(R.id.tm_name)).getText().toString())));
        TextView scope = business.findViewById(R.id.tm_shop_type_1);
        assertEquals("请选择经营范围", scope.getHint().toString());
        scope.performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(types instanceof com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopTypeChooseDialog);
        // The dialog's decor view is laid out at 1920 first so its rows exist to be searched for
        // the text 零售.
        com.pelnemex.manage.org.Screens.withText(com.pelnemex.manage.org.Screens.laidOut(types.getWindow().getDecorView(), 1920), "零售").get(0).performClick();
        assertEquals("零售", scope.getText().toString());
        // The second scope is typed rather than chosen, and the server later holds both joined
        // with a comma.
        business.findViewById(R.id.tm_add_goods_type).performClick(); // 添加: a second, typed scope
        ((EditText) business.findViewById(R.id.tm_shop_type_2)).setText("面食");
        nextStep.performClick();
        // The third page is recognised by the button now reading 完成.
        assertTrue("结算信息, its button 完成", waitFor(() -> "完成".equals(((TextView) nextStep).getText().toString())));
        View settlement = form.settlementInfoFragment.getView();
        TextView bankCity = settlement.findViewById(R.id.tm_wx_city);
        settlement.findViewById(R.id.tm_open).performClick();
        assertTrue("开通结算 shows its options and the bank's city; the store type's picker reads 选择类型", settlement.findViewById(R.id.tm_wx_pay_fl).isShown()
                && bankCity.isShown() && "选择类型".equals(((TextView) basic.findViewById(R.id.tm_change_shop_type)).getText().toString()));
        settlement.findViewById(R.id.tm_no_open).performClick();
        // performClick works on a view that is not shown, so the city picker below still opens
        // after 暂不开通.
        assertFalse("暂不开通 hides them", bankCity.isShown());
        bankCity.performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        com.pelnemex.manage.org.Screens.replied(); // the provinces arrive
        View province = cities.findViewById(R.id.tm_test_picker_province);
        // A down and an up at the same point 50 ms apart, with no move between them, so the wheel
        // is tapped without being turned.
        province.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        province.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        com.pelnemex.manage.org.Screens.replied(); // the wheel, not moved, stops at once on the first province, whose cities arrive
        cities.findViewById(R.id.tm_sure).performClick();
        // The first province's city is what the confirm button writes into the bank city field.
        assertEquals("北京市", bankCity.getText().toString());
        nextStep.performClick();

        // Polls store/queryStoreInfoNew on port 8050 until its data holds storeInfo, meaning the
        // certification has been stored.
        assertTrue("store certified", waitFor(() -> StoreBackend.post(user, 8050, "store/queryStoreInfoNew", "{}").getAsJsonObject("data").has("storeInfo")));
        JsonObject store = StoreBackend.storeInfo(user);
        assertEquals("街角面馆", store.get("storeName").getAsString());
        assertEquals("李四", store.get("idCardName").getAsString());
        assertEquals("110101199202023456", store.get("idCardNumber").getAsString());
        assertEquals("2020.01.01-2040.01.01", store.get("idCardValidTime").getAsString());
        assertEquals("街角面馆有限公司", store.get("merchantName").getAsString());
        assertEquals("北京市", store.get("bankAddressCode").getAsString());
        assertEquals("零售,面食", store.get("businessScopeStore").getAsString());
        // Opening and closing hours are stored apart; joined they must match the 8 and 20 rows
        // turned above.
        assertEquals("08:00-20:00", store.get("openStoreHours").getAsString() + "-" + store.get("closeStoreHours").getAsString());
    }

    /** A day ticked and unticked again in 周几营业 stays closed when the hours are chosen. */
    @Test
    public void aDayUntickedStaysClosed() throws Exception {
        TestBackend.login("13800018103");
        // The form is built directly, without the service centre route or an intent.
        NewShopCertificationActivity form = Robolectric.buildActivity(NewShopCertificationActivity.class).setup().get();
        View basic = form.basicInfoFragment.getView();
        basic.findViewById(R.id.tm_add_days).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        // The day list is laid out at 1920 so its rows exist as children; child 0 is 周一 and child
        // 1 is 周二.
        View list = com.pelnemex.manage.org.Screens.laidOut(days.findViewById(R.id.tm_list), 1920);
        ((android.view.ViewGroup) list).getChildAt(0).findViewById(R.id.tm_is_select).performClick(); // 周一
        ((android.view.ViewGroup) list).getChildAt(1).findViewById(R.id.tm_is_select).performClick(); // 周二
        // Waits 600 ms because a repeat tap within 0.5 s is dropped; without the wait the untick
        // would be ignored.
        com.pelnemex.manage.org.Screens.pass(600);
        // The list is laid out again so the untick below finds the row as it now stands.
        com.pelnemex.manage.org.Screens.laidOut(list, 1920);
        ((android.view.ViewGroup) list).getChildAt(1).findViewById(R.id.tm_is_select).performClick(); // 周二 unticked
        days.findViewById(R.id.tm_sure).performClick();
        basic.findViewById(R.id.tm_add_times).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        turn(times.findViewById(R.id.tm_test_picker1), 8);
        turn(times.findViewById(R.id.tm_test_picker3), 20);
        times.findViewById(R.id.tm_sure).performClick();
        // Index 0 of workTimeModelArrayList is 周一; isOpen is "1" for open and "0" for closed.
        assertEquals("周一 open", "1", form.basicInfoFragment.workTimeModelArrayList.get(0).getIsOpen());
        assertEquals("周二 closed", "0", form.basicInfoFragment.workTimeModelArrayList.get(1).getIsOpen());
    }

    /** Drags a time wheel up by this many rows (a row is 2.4 times its 16sp text). */
    static void turn(View wheel, int rows) {
        // Negative dy drags upward. Row height is 16sp × scaledDensity × 2.4; at scaledDensity 1
        // it is 38.4 px, so 8 rows gives dy = -307.2.
        float dy = -rows * 16 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.4f;
        // Down at y 0, then a move and an up both at dy, all with event time 0.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 10, dy, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, dy, 0));
    }

    @Test
    public void storeDetailsShowHoursAndScope() throws Exception {
        // The store that storeOwner sets up must have hours 08:00-20:00 and type 食品 for the
        // assertions below.
        UserInfo owner = StoreBackend.storeOwner("13800018102", "早点铺");
        StoreBackend.rememberStore(owner);
        com.pelnemex.manage.org.shopstore.ShopStoreMyShopDetailActivity details =
                Robolectric.buildActivity(com.pelnemex.manage.org.shopstore.ShopStoreMyShopDetailActivity.class).setup().get();
        TextView hours = details.findViewById(R.id.tm_time);
        assertTrue("hours shown", waitFor(() -> "08:00-20:00".equals(hours.getText().toString())));
        assertEquals("食品", ((TextView) details.findViewById(R.id.tm_type)).getText().toString());
    }
}
