/*
 * Resubmits a certified store's certification through NewShopCertificationInfoActivity: tap its
 * 重新认证 image, confirm the dialog, then step through the form's three pages with the title's right
 * button. The first test reaches the info screen from the workbench's 商铺信息 tab and also expects
 * the success screen. The second builds the info screen directly, tests the identity tick's 0.5 s
 * repeat-tap guard, and switches pages by tapping the step indicator. Both tests take the new
 * store name from StoreBackend.storeInfo.
 */
package com.pelnemex.manage.org.shopstore.shopcertification;

import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.shopstore.StoreBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store certification: see the certified store from the workbench's 商铺信息, then certify it again with a changed store name. */
@RunWith(RobolectricTestRunner.class)
public class NewShopCertificationTest {

    @Test
    public void ownerViewsAndRedoesTheCertification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo owner = StoreBackend.storeOwner("13800001301", "老街小铺");
        com.pelnemex.manage.org.main.MainActivity main = com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest.openWorkbench(owner);
        main.get_HomeFragment_Store().getView().findViewById(R.id.tm_home_fragment_store_layout_title3).performClick();
        // Fragment index 2 of the store home is the 商铺信息 page holding the 商铺认证 entry.
        com.pelnemex.manage.org.Screens.withText(main.get_HomeFragment_Store().getMFragments().get(2).getView(), "商铺认证").get(0).performClick();
        // a certified store's 商铺信息 opens its certification, not the form
        assertTrue("certification opened", waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NewShopCertificationInfoActivity.class.getName(), open.getComponent().getClassName());
        NewShopCertificationInfoActivity info = Robolectric.buildActivity(NewShopCertificationInfoActivity.class, open).setup().get();
        TextView name = info.findViewById(R.id.tm_name);
        assertTrue("certification shown", waitFor(() -> "老街小铺".equals(name.getText().toString())));
        assertEquals("已认证", ((TextView) info.findViewById(R.id.tm_status)).getText().toString());

        java.util.ArrayList<View> reCert = new java.util.ArrayList<>(); // the image that says 重新认证
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches by content description, which is how an
        // image with no text is found.
        info.getWindow().getDecorView().findViewsWithText(reCert, "重新认证", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        reCert.get(0).performClick();
        // btn_double_right is the dialog button that goes on to start the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        assertTrue("form opened", waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewShopCertificationActivity.class.getName(), next.getComponent().getClassName());

        NewShopCertificationActivity form = Robolectric.buildActivity(NewShopCertificationActivity.class, next).setup().get();
        View basic = form.basicInfoFragment.getView();
        // The form opens already holding the store's current name.
        assertEquals("老街小铺", ((EditText) basic.findViewById(R.id.tm_shop_names)).getText().toString());
        View nextStep = form.titleLayout.title_right_button1;
        nextStep.performClick();
        // Next step with the identity box unticked stays on page 0 and shows this toast.
        assertEquals("identity must be confirmed first", "请先勾选，确认身份信息正确", ShadowToast.getTextOfLatestToast());
        basic.findViewById(R.id.tm_select).performClick();
        ((EditText) basic.findViewById(R.id.tm_shop_names)).setText("老街新铺");
        nextStep.performClick();
        assertTrue("营业信息", waitFor(() -> ((androidx.viewpager.widget.ViewPager) form.findViewById(R.id.tm_viewPager)).getCurrentItem() == 1));
        nextStep.performClick();
        assertTrue("结算信息, its button 完成", waitFor(() -> "完成".equals(((TextView) nextStep).getText().toString())));
        nextStep.performClick();
        assertTrue("certification sent", waitFor(() -> "老街新铺".equals(StoreBackend.storeInfo(owner).get("storeName").getAsString())));
        // The success screen is only checked after the stored name has changed, because the reply
        // reaches the screen after the server has stored it.
        assertTrue("success screen", waitFor(() -> shadowOf(app).peekNextStartedActivity() != null)); // the reply reaches the screen after the server has stored it
        assertEquals(NewShopCertificationSuccessfulActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepsTappedOnTheIndicatorRelabelTheButtonAndSendTheEditedName() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001302", "老街小铺");
        StoreBackend.rememberStore(owner);
        NewShopCertificationInfoActivity info = Robolectric.buildActivity(NewShopCertificationInfoActivity.class).setup().get();
        assertTrue("certification shown", waitFor(() -> "老街小铺".equals(((TextView) info.findViewById(R.id.tm_name)).getText().toString())));
        java.util.ArrayList<View> reCert = new java.util.ArrayList<>();
        info.getWindow().getDecorView().findViewsWithText(reCert, "重新认证", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        reCert.get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        // Because the info screen was built directly, its started intents are read from its own
        // shadow, not the application's.
        assertTrue("form opened", waitFor(() -> shadowOf(info).peekNextStartedActivity() != null));
        NewShopCertificationActivity form = Robolectric.buildActivity(NewShopCertificationActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        View basic = form.basicInfoFragment.getView(), steps = form.findViewById(R.id.tm_custom_unshaped_view);
        basic.findViewById(R.id.tm_select).performClick();
        com.pelnemex.manage.org.Screens.pass(600); // a repeat tap within 0.5 s is dropped
        basic.findViewById(R.id.tm_select).performClick(); // unticked again
        // After tick then untick, the tick image shows the tm_placeholder drawable again.
        assertEquals(R.mipmap.tm_placeholder, shadowOf(((android.widget.ImageView) basic.findViewById(R.id.tm_select)).getDrawable()).getCreatedFromResId());
        com.pelnemex.manage.org.Screens.pass(600);
        basic.findViewById(R.id.tm_select).performClick();
        TextView nextStep = form.titleLayout.title_right_button1;
        nextStep.performClick();
        assertTrue("营业信息", waitFor(() -> ((androidx.viewpager.widget.ViewPager) form.findViewById(R.id.tm_viewPager)).getCurrentItem() == 1));
        nextStep.performClick();
        assertTrue("结算信息", waitFor(() -> "完成".equals(nextStep.getText().toString())));
        // Indicator tap positions are given in dp and scaled to pixels by density; y is 10 px.
        float dp = steps.getResources().getDisplayMetrics().density;
        // A single ACTION_DOWN at x = 50 dp switches to step 1, and the button reads 下一步 again at
        // once.
        steps.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 50 * dp, 10, 0)); // 1基础信息
        assertEquals("下一步", nextStep.getText().toString());
        ((EditText) basic.findViewById(R.id.tm_shop_names)).setText("老街新铺");
        // Jumping straight to step 3 at x = 300 dp keeps the name edited on step 1, which the
        // final tap then sends.
        steps.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300 * dp, 10, 0)); // 3结算信息
        nextStep.performClick();
        assertTrue("the edited name sent", waitFor(() -> "老街新铺".equals(StoreBackend.storeInfo(owner).get("storeName").getAsString())));
    }
}
