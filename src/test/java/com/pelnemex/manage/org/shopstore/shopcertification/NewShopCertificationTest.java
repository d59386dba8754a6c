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

/** Store certification: see the certified store, then certify it again with a changed store name. */
@RunWith(RobolectricTestRunner.class)
public class NewShopCertificationTest {

    @Test
    public void ownerViewsAndRedoesTheCertification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo owner = StoreBackend.storeOwner("13800001301", "老街小铺");
        StoreBackend.rememberStore(owner);

        NewShopCertificationInfoActivity info = Robolectric.buildActivity(NewShopCertificationInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.tm_name);
        assertTrue("certification shown", waitFor(() -> "老街小铺".equals(name.getText().toString())));
        assertEquals("已认证", ((TextView) info.findViewById(R.id.tm_status)).getText().toString());

        info.findViewById(R.id.tm_re_cert).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        assertTrue("form opened", waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewShopCertificationActivity.class.getName(), next.getComponent().getClassName());

        NewShopCertificationActivity form = Robolectric.buildActivity(NewShopCertificationActivity.class, next).setup().get();
        View basic = form.basicInfoFragment.getView();
        assertEquals("老街小铺", ((EditText) basic.findViewById(R.id.tm_shop_names)).getText().toString());
        View nextStep = form.titleLayout.title_right_button1;
        nextStep.performClick();
        assertEquals("identity must be confirmed first", "请先勾选，确认身份信息正确", ShadowToast.getTextOfLatestToast());
        basic.findViewById(R.id.tm_select).performClick();
        ((EditText) basic.findViewById(R.id.tm_shop_names)).setText("老街新铺");
        nextStep.performClick();
        waitFor(() -> false);
        nextStep.performClick();
        waitFor(() -> false);
        assertEquals("完成", ((TextView) nextStep).getText().toString());
        nextStep.performClick();
        assertTrue("certification sent", waitFor(() -> "老街新铺".equals(StoreBackend.storeInfo(owner).get("storeName").getAsString())));
        assertTrue("success screen", waitFor(() -> shadowOf(app).peekNextStartedActivity() != null)); // the reply reaches the screen after the server has stored it
        assertEquals(NewShopCertificationSuccessfulActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
