package com.pelnemex.manage.org.shopstore.kucun;

import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.StoreBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Warehouse: goods received into the store show in the stock list opened from the workbench's "库存" shortcut. */
@RunWith(RobolectricTestRunner.class)
public class KuCunNewMainActivityTest {

    @Test
    public void receivedGoodsShowInTheStockList() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001501", "仓储店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId
                + "\",\"storeReceiveListNewVos\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"20\"}]}");

        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        android.view.View page = main.get_HomeFragment_Store().get_fragment1().getView();
        assertTrue("shortcuts shown", waitFor(() -> "库存".equals(((TextView) page.findViewById(R.id.tm_shop_store_fragment_third_layout_text3)).getText().toString())));
        page.findViewById(R.id.tm_shop_store_fragment_third_layout3).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KuCunNewMainActivity.class.getName(), next.getComponent().getClassName());

        KuCunNewMainActivity stock = Robolectric.buildActivity(KuCunNewMainActivity.class, next).setup().get();
        RecyclerView done = stock.findViewById(R.id.tm_list_2);
        assertTrue("stock record listed", waitFor(() -> done.getChildCount() == 1));
        assertEquals("大米", ((TextView) done.getChildAt(0).findViewById(R.id.tm_goods_name)).getText().toString());
        assertEquals("入库", ((TextView) done.getChildAt(0).findViewById(R.id.tm_goods_status)).getText().toString());
    }
}
