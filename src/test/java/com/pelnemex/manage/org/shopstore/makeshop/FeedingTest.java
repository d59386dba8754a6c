package com.pelnemex.manage.org.shopstore.makeshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.NewTouLiaoModel;
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.NewTouLiaoMian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A16: a new standard lists the types of the goods the store added; a feeding lists the raw materials its method needs. */
@RunWith(RobolectricTestRunner.class)
public class FeedingTest {
    private static String goods(Merchant m, String name, String typeId, String typeName) {
        return m.post("store/goodsConversionManual", "{\"storeId\":\"" + m.storeId() + "\",\"goodsName\":\"" + name + "\",\"goodsTypeId\":\"" + typeId
                + "\",\"goodsTypeName\":\"" + typeName + "\"}").getAsJsonObject("data").get("goodsId").getAsString();
    }

    @Test
    public void standardListsGoodsTypesAndRawMaterials() throws Exception {
        Merchant m = Merchant.open("13800002041");
        goods(m, "吐司", "t1", "面包");
        goods(m, "面粉", "t2", "原料");
        ActivityController<NewTouLiaoMian> c = Robolectric.buildActivity(NewTouLiaoMian.class).create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NewTouLiaoMian s = c.resume().get();
        assertTrue("two types", Merchant.waitFor(() -> s.get_fragment1().get_NewTouliaoFirstTitleModel() != null && s.get_fragment1().get_NewTouliaoFirstTitleModel().size() == 2));
        assertTrue("the first type's goods", Merchant.waitFor(() -> s.get_fragment1().get_NewTouliaoFirstContModel() != null && s.get_fragment1().get_NewTouliaoFirstContModel().size() == 1));
        assertEquals("吐司", s.get_fragment1().get_NewTouliaoFirstContModel().get(0).getGoodsName());
    }

    @Test
    public void feedingListsTheMethodsRawMaterials() throws Exception {
        Merchant m = Merchant.open("13800002042");
        String bread = goods(m, "吐司", "t1", "面包");
        String flour = goods(m, "面粉", "t2", "原料");
        String method = m.post("make/addmanufacturemethod", "{\"storeId\":\"" + m.storeId() + "\",\"methodName\":\"直接法\",\"goodsId\":\"" + bread
                + "\",\"output\":1,\"rawMaterialIds\":[\"" + flour + "\"],\"needNums\":[2]}").getAsJsonObject("data").get("manufactureMethodId").getAsString();
        NewTouLiaoModel feed = new NewTouLiaoModel();
        feed.goodsId = bread;
        feed.goodsName = "吐司";
        feed.manufactureMethodId = method;
        feed.needNum = "3";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewTouLiaoMainActivity.class).putExtra("_NewTouLiaoModel", feed).putExtra("_type", "1");
        ActivityController<NewTouLiaoMainActivity> c = Robolectric.buildActivity(NewTouLiaoMainActivity.class, i).create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NewTouLiaoMainActivity a = c.resume().get();
        assertTrue("flour listed", Merchant.waitFor(() -> a.get_fragment1().getMDatas() != null && a.get_fragment1().getMDatas().size() == 1));
        assertEquals("面粉", a.get_fragment1().getMDatas().get(0).getRawMaterialName());
        assertEquals("6", a.get_fragment1().getMDatas().get(0).getNeedNum());
    }
}
