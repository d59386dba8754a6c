/*
 * Shows a goods conversion record as two panels and lets the user add batches to the second one
 * before submitting them. initDefaultData loads the stored ShopStoreModel and the record id.
 * getData fetches the record's entries, and setData fills one panel for typeId "1" and one for
 * typeId "2", each with its own batch adapter. addChild appends a new batch both to the second
 * entry's list and to results, and the finish button submits results through finishTheExchange.
 * Clicks are handed to the AspectListener aspect as a closure that leads to onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.main.util.StatusBarUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunExchangePCHAdapter;
import com.pelnemex.manage.org.shopstore.kucun.dialog.ExchangeAddPchDialog;
import com.pelnemex.manage.org.shopstore.kucun.model.ConversionGoodsDetailModel;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KuCunExchangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static join point for onClick, set once in the static initializer so that every onClick call
     * can build its runtime JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    ImageView tm_new_make_plan_back;
    TextView tm_finish,tm_name,tm_shop_type,tm_phone,tm_regNum,tm_capital,tm_name_child,tm_shop_type_child,tm_phone_child,tm_regNum_child;
    TextView tm_capital_child,tm_plus;
    RecyclerView tm_list_child,tm_list_parent;
    KuCunExchangePCHAdapter kuCunExchangePCHAdapterParent,kuCunExchangePCHAdapterChild;

    /**
     * Batches added through addChild while the screen is open; only these are submitted, and an
     * empty list makes the finish button just close the screen.
     */
    ArrayList<ConversionGoodsDetailModel.ConversionGoodsBatchListVo> results;
    /**
     * Entries returned by getData; finishTheExchange reads index 0 and addChild reads indexes 0
     * and 1, so both need a loaded response with at least two entries.
     */
    ArrayList<ConversionGoodsDetailModel> conversionGoodsDetailModelArrayList ;
    ShopStoreModel shopStoreModel;
    String id;

    static {
        ajc$preClinit();
    }

    // Static join point describing onClick for the click aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("KuCunExchangeActivity.java", KuCunExchangeActivity.class);
        // The method signature describes onClick taking a View named v and returning void, which
        // is what the aspect sees through the join point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunExchangeActivity",
                        "android.view.View", "v", "", "void"), 145);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_ku_cun_exchange_layout);
    }

    @Override
    public void initView() {
        StatusBarUtils.with(this).setColor(getResources().getColor(R.color.invite_edit_content_black)).init();
        tm_new_make_plan_back = (ImageView) findViewById(R.id.tm_new_make_plan_back);
        tm_finish = (TextView) findViewById(R.id.tm_finish);
        tm_name = (TextView) findViewById(R.id.tm_name);
        tm_shop_type = (TextView) findViewById(R.id.tm_shop_type);
        tm_phone = (TextView) findViewById(R.id.tm_phone);
        tm_regNum = (TextView) findViewById(R.id.tm_regNum);
        tm_capital = (TextView) findViewById(R.id.tm_capital);
        tm_list_parent = (RecyclerView) findViewById(R.id.tm_list_parent);
        tm_name_child = (TextView) findViewById(R.id.tm_name_child);
        tm_shop_type_child = (TextView) findViewById(R.id.tm_shop_type_child);
        tm_phone_child = (TextView) findViewById(R.id.tm_phone_child);
        tm_regNum_child = (TextView) findViewById(R.id.tm_regNum_child);
        tm_capital_child = (TextView) findViewById(R.id.tm_capital_child);
        tm_plus = (TextView) findViewById(R.id.tm_plus);
        tm_list_child = (RecyclerView) findViewById(R.id.tm_list_child);
        tm_new_make_plan_back.setOnClickListener(this);
        tm_finish.setOnClickListener(this);
        tm_plus.setOnClickListener(this);
        tm_list_parent.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        tm_list_child.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // results starts empty here so that the size check in the finish branch works even before
        // any batch has been added.
        results = new ArrayList<>();
    }

    @Override
    public void getData() {
        // Relies on initDefaultData having run first, since it reads shopStoreModel and id; List
        // mode with ConversionGoodsDetailModel is paired with the cast of msg.obj to an ArrayList
        // of entries below.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"goods/getConversionGoodsInfo")
                .setParams("userId",userId,"storeId",shopStoreModel.getStoreInfo().getStoreId(),"id",id)
                .setMode(HttpUtils.Mode.List)
                .setClass(ConversionGoodsDetailModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // The entries are stored before setData because setData iterates them and
                        // addChild and finishTheExchange index into them later; hasError and
                        // hasNoData leave the screen unchanged.
                        conversionGoodsDetailModelArrayList = (ArrayList<ConversionGoodsDetailModel>) msg.obj;
                        setData();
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
    public void initDefaultData(Intent data) {
        shopStoreModel = Paper.book().read("ShopStoreModel");
        id = data.getStringExtra("id");
    }

    /**
     * Fills a panel for each entry by typeId. Entries with "1" go to the upper views and
     * tm_list_parent with adapter flag 0, entries with "2" go to the _child views and
     * tm_list_child with flag 1, and any other typeId is skipped. If two entries share a typeId,
     * the later one overwrites the earlier, so entries typed [1, 2, 1] leave the third entry shown
     * in the upper panel.
     */
    private void setData(){
        for (ConversionGoodsDetailModel conversionGoodsDetailModel:conversionGoodsDetailModelArrayList){
            if (conversionGoodsDetailModel.getTypeId().equals("1")){
                tm_name.setText(conversionGoodsDetailModel.getGoodsName());
                tm_shop_type.setText(conversionGoodsDetailModel.getGoodsSpecifications());
                tm_phone.setText(conversionGoodsDetailModel.getUserName());
                tm_regNum.setText(conversionGoodsDetailModel.getCreateDate());
                tm_capital.setText(conversionGoodsDetailModel.getNumber());
                kuCunExchangePCHAdapterParent = new KuCunExchangePCHAdapter(this,conversionGoodsDetailModel.getConversionGoodsBatchListVos(),0);
                tm_list_parent.setAdapter(kuCunExchangePCHAdapterParent);
            }else if (conversionGoodsDetailModel.getTypeId().equals("2")){
                tm_name_child.setText(conversionGoodsDetailModel.getGoodsName());
                tm_shop_type_child.setText(conversionGoodsDetailModel.getGoodsSpecifications());
                tm_phone_child.setText(conversionGoodsDetailModel.getUserName());
                tm_regNum_child.setText(conversionGoodsDetailModel.getCreateDate());
                tm_capital_child.setText(conversionGoodsDetailModel.getNumber());
                kuCunExchangePCHAdapterChild = new KuCunExchangePCHAdapter(this,conversionGoodsDetailModel.getConversionGoodsBatchListVos(),1);
                tm_list_child.setAdapter(kuCunExchangePCHAdapterChild);
            }
        }
    }


    /**
     * Click body reached through the closure; it dispatches on the view id for back, finish and
     * plus and ignores any other id.
     */
    static final void onClick_aroundBody0(KuCunExchangeActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tm_new_make_plan_back:
                activity.finish();
                break;
            case R.id.tm_finish:
                // For example, after two addChild calls results.size() is 2 and both batches are
                // submitted; with none added the screen closes without a request.
                if (activity.results.size()>0){
                    activity.finishTheExchange();
                }else {
                    activity.finish();
                }
                break;
            case R.id.tm_plus:
                // Opens the add-batch dialog with argument 0; addChild is the method here that
                // turns a batch number and quantity into an entry in results.
                new ExchangeAddPchDialog(activity,0).show();
                break;
        }
    }

    // Hands the click body to the AspectListener click aspect
    @Override
    public void onClick(View v) {
        try {
            // Builds the runtime join point from the static part, with this as both the executing
            // object and the target, and v as the only argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] args = {this, v, joinPoint};
            // Packs {activity, view, join point} into the closure; the switch in
            // onClick_aroundBody0 runs only if the aspect proceeds through the closure's run.
            AspectListener.aspectOf().onClickListener(new KuCunExchangeActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect propagates unchanged through rethrow$, because onClick
            // cannot declare checked exceptions.
            throw rethrow$(throwable);
        }
    }

    /**
     * Posts the added batches together with the conversionId of the first entry. Flag mode is used
     * with no result class. Only a success finishes the screen and shows a toast, while the error
     * and no-data callbacks keep it open.
     */
    private void finishTheExchange(){
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"goods/addConversionBatch")
                .setParams("userId",userId,"storeId",shopStoreModel.getStoreInfo().getStoreId(),"conversionId",conversionGoodsDetailModelArrayList.get(0).getConversionId(),"conversionGoodsBatchListVos",results)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        finish();
                        showToast("转换成功");
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    /**
     * Builds a batch from pch as the batch number, num as the number and the goodsId of the first
     * entry. It then appends that batch to the second entry's batch list and to results, so the
     * batch is both shown and submitted.
     */
    public void addChild(String pch,String num){

        ConversionGoodsDetailModel conversionChild = new ConversionGoodsDetailModel();
        // ConversionGoodsBatchListVo is created with the inner-class syntax, so it needs an outer
        // ConversionGoodsDetailModel instance; conversionChild serves only that purpose.
        ConversionGoodsDetailModel.ConversionGoodsBatchListVo conversionGoodsBatchListVo = conversionChild.new ConversionGoodsBatchListVo();
        conversionGoodsBatchListVo.setBatchNumber(pch);
        conversionGoodsBatchListVo.setNumber(num);
        conversionGoodsBatchListVo.setGoodsId(conversionGoodsDetailModelArrayList.get(0).getGoodsId());
        conversionGoodsDetailModelArrayList.get(1).getConversionGoodsBatchListVos().add(conversionGoodsBatchListVo);
        results.add(conversionGoodsBatchListVo);
        // Rebuilding the adapter over the updated list makes the new batch appear in
        // tm_list_child; after two calls the list holds the batches it had before plus the two new
        // ones.
        kuCunExchangePCHAdapterChild = new KuCunExchangePCHAdapter(this,conversionGoodsDetailModelArrayList.get(1).getConversionGoodsBatchListVos(),1);
        tm_list_child.setAdapter(kuCunExchangePCHAdapterChild);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable be thrown without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
