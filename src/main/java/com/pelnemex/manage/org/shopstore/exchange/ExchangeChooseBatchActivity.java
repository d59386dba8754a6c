/*
 * Screen for choosing how many units to take from each stock batch when converting a goods item.
 * initDefaultData reads the goods model, conversion id and quantity from the intent, and getData
 * depends on those fields. getData fetches batch info and setData fills the header and the batch
 * list, and setTm_need recounts the chosen total on request. The title's Done button reaches
 * updateConversionGoodsInfo through SubmitBatchesClickListener; that method posts the batches that
 * have a need count and closes the screen on success.
 */
package com.pelnemex.manage.org.shopstore.exchange;

import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.exchange.adapter.ExchangeGoodsBatchAdapter;
import com.pelnemex.manage.org.shopstore.exchange.model.ConversionGoodsInfoModel;
import com.pelnemex.manage.org.shopstore.exchange.model.GoodsConversionBatchInfoModel;

import io.paperdb.Paper;

import java.util.ArrayList;

public class ExchangeChooseBatchActivity extends BaseActivity {
    CcRoundAngleImageView tm_goods_img;
    TextView tm_name;
    TextView tm_unit;
    TextView tm_gui_ge;
    TextView tm_exchange_num;
    TextView tm_need;

    RecyclerView tm_list;
    ExchangeGoodsBatchAdapter exchangeGoodsBatchAdapter;

    ConversionGoodsInfoModel conversionGoodsInfoModel;
    GoodsConversionBatchInfoModel goodsConversionBatchInfoModel;

    String conversionGoodsId;
    /**
     * Conversion quantity from the intent; it is 0 when the extra is missing.
     */
    int number;
    /**
     * Sum of the batch need numbers, rebuilt from scratch by setTm_need and shown against the
     * required total.
     */
    int selectNum = 0;


    @Override
    public void setRootView() {
        setContentView(R.layout.tm_exchange_choose_batch_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(ExchangeChooseBatchActivity.this);
        titleLayout.setDefault("选择批次");
        titleLayout.initRightButton1("完成", 0, new SubmitBatchesClickListener(this));
        tm_goods_img = findViewById(R.id.tm_goods_img);
        tm_name = findViewById(R.id.tm_name);
        tm_unit = findViewById(R.id.tm_unit);
        tm_gui_ge = findViewById(R.id.tm_gui_ge);
        tm_exchange_num = findViewById(R.id.tm_exchange_num);
        tm_need = findViewById(R.id.tm_need);
        tm_list = findViewById(R.id.tm_list);
    }

    /**
     * Returns without posting until batch info has arrived, so a Done press during loading has no
     * effect. On success the screen finishes; the error and no-data callbacks leave it open
     * without any message.
     */
    final void updateConversionGoodsInfo() {
        if (goodsConversionBatchInfoModel == null) {
            return;
        }
        ArrayList<GoodsConversionBatchInfoModel.ConversionGoodsBatch> lists = new ArrayList<>();
        ArrayList<GoodsConversionBatchInfoModel.ConversionGoodsBatch> batchList = goodsConversionBatchInfoModel.getConversionGoodsBatchList();
        for (GoodsConversionBatchInfoModel.ConversionGoodsBatch item : batchList) {
            // A null, empty or "0" need count drops the batch, so unchosen batches are not posted.
            if (item.getNeedNumber() != null && !item.getNeedNumber().equals("") && !item.getNeedNumber().equals("0")) {
                lists.add(item);
            }
        }
        // The store id comes from the ShopStoreModel cached in Paper storage, so that entry has to
        // exist before this runs.
        ShopStoreModel shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/updateConversionGoodsInfo")
                .setParams("userId", userId, "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "goodsId", conversionGoodsId, "number", number, "conversionGoodsBatchListVos", lists)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        finish();
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    @Override
    public void getData() {
        // Requests the batches for this goods item and quantity; both failure paths close the
        // screen, because no batch can be chosen without this data.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/goodsConversionBatchInfo")
                .setParams("goodsId", conversionGoodsInfoModel.getGoodsId(), "conversionGoodsId", conversionGoodsId, "number", number)
                .setMode(HttpUtils.Mode.Object).setClass(GoodsConversionBatchInfoModel.class).post(new HttpHandler() {
            @Override
            public void hasError() {
                finish();
            }

            @Override
            public void hasNoData() {
                finish();
            }

            @Override
            public void dealMessage(Message msg) {
                // Stored before setData runs, because setData, setTm_need and
                // updateConversionGoodsInfo all read this model.
                goodsConversionBatchInfoModel = (GoodsConversionBatchInfoModel) msg.obj;
                setData();
            }
        });
    }

    private void setData() {
        CommomUtil.getIns().imageLoaderUtil.display(conversionGoodsInfoModel.getImageLink(), tm_goods_img);
        tm_name.setText(conversionGoodsInfoModel.getGoodsName());
        tm_unit.setText("单位:" + conversionGoodsInfoModel.getGoodsUnit());
        tm_gui_ge.setText("规格:" + conversionGoodsInfoModel.getGoodsSpecifications());
        tm_exchange_num.setText("转换数量:" + number);
        // Starts as zero chosen against the required count; for example, a server need number of 5
        // shows 0/5.
        tm_need.setText("所需：" + selectNum + "/" + goodsConversionBatchInfoModel.getNeedNumber());

        tm_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        exchangeGoodsBatchAdapter = new ExchangeGoodsBatchAdapter(this, goodsConversionBatchInfoModel.getConversionGoodsBatchList());
        tm_list.setAdapter(exchangeGoodsBatchAdapter);
    }

    @Override
    public void initDefaultData(Intent it) {
        conversionGoodsInfoModel = (ConversionGoodsInfoModel) it.getSerializableExtra("conversionGoodsInfoModel");
        conversionGoodsId = it.getStringExtra("conversionGoodsId");
        number = it.getIntExtra("number", 0);
    }

    /**
     * Adds up every batch's need number and refreshes the counter, counting null or blank entries
     * as zero. For example, batches holding "2", "" and "3" give 5, shown as 5 against the
     * required count. Batch info must already be loaded, and a non-numeric entry makes parseInt
     * throw NumberFormatException.
     */
    public void setTm_need() {
        // Reset first so that repeated calls recount the total instead of adding to the previous
        // one.
        selectNum = 0;
        ArrayList<GoodsConversionBatchInfoModel.ConversionGoodsBatch> list = goodsConversionBatchInfoModel.getConversionGoodsBatchList();
        for (GoodsConversionBatchInfoModel.ConversionGoodsBatch item : list) {
            if (item.getNeedNumber() == null || item.getNeedNumber().equals("")) {

            } else {
                this.selectNum = this.selectNum + Integer.parseInt(item.getNeedNumber());
            }
        }
        tm_need.setText("所需：" + selectNum + "/" + goodsConversionBatchInfoModel.getNeedNumber());
    }
}
