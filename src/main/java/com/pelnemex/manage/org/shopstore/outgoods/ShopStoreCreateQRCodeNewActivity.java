package com.pelnemex.manage.org.shopstore.outgoods;

import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.conversation.model.RefreshMsgList;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.outgoods.model.Manualshipment;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutKuParamsModel;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 出货单: the counterparty, the chosen batches and the totals from the stock-out wizard. Creating
 * it saves the shipment, which comes back with its order number for the QR code screen.
 */
public class ShopStoreCreateQRCodeNewActivity extends BaseActivity {

    ArrayList<OutGoodsModel> chooseGoodsBeanList;
    OutKuParamsModel outKuParamsModel;
    String money, num;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_create_qrcode_new);
    }

    @Override
    public void initView() {
        initTitleView();
        titleLayout.setDefault("出货单");
        ((TextView) findViewById(R.id.tm_name)).setText(outKuParamsModel.getTm_name());
        ((TextView) findViewById(R.id.tm_person)).setText(outKuParamsModel.getTm_person() + "  " + outKuParamsModel.getTm_phone());
        ((TextView) findViewById(R.id.tm_address)).setText(outKuParamsModel.getTm_address());
        ((TextView) findViewById(R.id.tm_get_money_style)).setText(outKuParamsModel.getTm_get_money_style());
        StringBuilder goods = new StringBuilder();
        for (OutGoodsModel model : chooseGoodsBeanList) {
            goods.append(model.getGoodsName()).append("  批次:").append(model.getBatchNumber()).append("  ×").append(model.getGoodsNumber()).append('\n');
        }
        ((TextView) findViewById(R.id.tm_goods_list)).setText(goods.toString().trim());
        ((TextView) findViewById(R.id.tm_total_num)).setText("共" + num + "件");
        ((TextView) findViewById(R.id.tm_total_price)).setText("￥" + money);
        findViewById(R.id.tm_create).setOnClickListener(v -> saveOrderInfo());
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        chooseGoodsBeanList = (ArrayList<OutGoodsModel>) intent.getSerializableExtra("chooseGoodsBeanList");
        outKuParamsModel = (OutKuParamsModel) intent.getSerializableExtra("outKuParamsModel");
        money = intent.getStringExtra("money");
        num = intent.getStringExtra("num");
    }

    private void saveOrderInfo() {
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/saveorderinfo")
                .setParams("userId", userId, "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "codeContent", new Gson().toJson(outKuParamsModel), "shipmentList", chooseGoodsBeanList,
                        "grossPrice", money, "totalNum", num)
                .setMode(HttpUtils.Mode.Object).setClass(Manualshipment.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        EventBus.getDefault().post(new RefreshMsgList("finish"));
                        Intent intent = new Intent(ShopStoreCreateQRCodeNewActivity.this, ShopStoreOutGoodsShowQRCodeActivity.class);
                        intent.putExtra("manualshipment", (Manualshipment) msg.obj);
                        startActivity(intent);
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
}
