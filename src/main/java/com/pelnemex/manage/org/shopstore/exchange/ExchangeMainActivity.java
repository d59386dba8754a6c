/*
 * Shows conversion goods types in one list and the goods of the selected type in another.
 * initDefaultData takes the store from Paper storage and the type list from the intent. initView
 * builds both lists and loads the goods of the first type. Picking a type calls changeType, which
 * marks it selected and reloads the goods. requestedPos records the newest request, so a reply
 * that arrives late for an earlier type is dropped.
 */
package com.pelnemex.manage.org.shopstore.exchange;

import android.content.Intent;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.exchange.adapter.CatalogueAdapter;
import com.pelnemex.manage.org.shopstore.exchange.adapter.GoodsInfoAdapter;
import com.pelnemex.manage.org.shopstore.exchange.model.ConversionGoodsInfoModel;
import com.pelnemex.manage.org.shopstore.exchange.model.GoodsConversionTypeModel;
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;

import io.paperdb.Paper;

import java.util.ArrayList;

public class ExchangeMainActivity extends BaseActivity implements CatalogueAdapter.TypeChangeListener{
    RecyclerView tm_type_list,tm_goods_list;
    ShopStoreModel shopStoreModel;
    ArrayList<GoodsConversionTypeModel> goodsConversionTypeModelArrayList;
    CatalogueAdapter catalogueAdapter;
    ArrayList<ConversionGoodsInfoModel> conversionGoodsInfoModelArrayList;
    GoodsInfoAdapter goodsInfoAdapter;
    /**
     * Type index of the latest goods request, which each callback compares with its own pos. For
     * example, picking type 1 and then type 2 quickly sets this to 2, so the reply for type 1 is
     * ignored.
     */
    int requestedPos;


    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_exchange_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("商品列表");
        titleLayout.initRightButton1("完成", 0, new DoneClickListener(this));
        tm_type_list =findViewById(R.id.tm_type_list);
        tm_goods_list =findViewById(R.id.tm_goods_list);
        tm_type_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        tm_goods_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // initView reads the type list, so initDefaultData has to fill it before this line.
        catalogueAdapter =new CatalogueAdapter(this,goodsConversionTypeModelArrayList);
        catalogueAdapter.setTypeChangeListener(this);
        tm_type_list.setAdapter(catalogueAdapter);

        // Loads the first type's goods at start; the type list needs at least one entry, or get(0)
        // throws.
        getGoodsList(0);
    }



    /**
     * Each response for the latest requested type replaces the goods adapter. Errors and empty
     * results clear the goods list.
     */
    private void getGoodsList(int pos){
        requestedPos = pos;
        // Sends the store id cached in initDefaultData and the typeId at pos, so pos must be a
        // valid index into the type list.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/goodsConversionGoodsInfoList").setParams("userId", userId,
                "storeId", shopStoreModel.getStoreInfo().getStoreId(), "typeId", goodsConversionTypeModelArrayList.get(pos).getTypeId())
                .setMode(HttpUtils.Mode.List).setClass(ConversionGoodsInfoModel.class).post(new HttpHandler() {
            @Override
            public void hasError() {
                if (pos == requestedPos) clearGoods();
            }

            @Override
            public void hasNoData() {
                if (pos == requestedPos) clearGoods();
            }

            @Override
            public void dealMessage(Message msg) {
                if (pos != requestedPos) return;
                conversionGoodsInfoModelArrayList = GoodsUtils.castList(msg.obj, ConversionGoodsInfoModel.class);
                goodsInfoAdapter =new GoodsInfoAdapter(ExchangeMainActivity.this,conversionGoodsInfoModelArrayList);
                tm_goods_list.setAdapter(goodsInfoAdapter);
            }
        });
    }

    /**
     * Sets a new adapter over an empty list, so no goods from the previous type stay on screen.
     */
    private void clearGoods(){
        conversionGoodsInfoModelArrayList = new ArrayList<>();
        goodsInfoAdapter =new GoodsInfoAdapter(ExchangeMainActivity.this,conversionGoodsInfoModelArrayList);
        tm_goods_list.setAdapter(goodsInfoAdapter);
    }

    @Override
    public void initDefaultData(Intent it) {
        shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        goodsConversionTypeModelArrayList= (ArrayList<GoodsConversionTypeModel>) it.getSerializableExtra("goodsConversionTypeModelArrayList");
    }

    @Override
    public void getData() {

    }

    @Override
    public void changeType(int pos) {
        // The selection is updated before the request, so the highlight moves at once while the
        // goods load.
        catalogueAdapter.setSelect(pos);
        getGoodsList(pos);
    }
}
