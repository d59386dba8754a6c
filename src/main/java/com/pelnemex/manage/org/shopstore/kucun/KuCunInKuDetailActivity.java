/*
 * Shows one receiving record with a picture, text fields and a batch list, and sends the batch
 * list back when the confirm image is tapped. initDefaultData takes the record id, getData fetches
 * the ReceivingInfo unless one is already set, and setData renders it. A confirm click goes
 * through the AspectListener aspect to onClick_aroundBody0, which calls finishTheLocation to post
 * the batches and close the screen. onActivityResult stores a returned picture and posts a refresh
 * event on EventBus.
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
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.conversation.model.UIRefreshMessageModel;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunInKuAdapter;
import com.pelnemex.manage.org.shopstore.kucun.model.ReceivingInfo;
import com.wildma.pictureselector.PictureBean;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class KuCunInKuDetailActivity extends BaseActivity implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0;

    ImageView tm_inku_bg,tm_inku_cancel,tm_inku_sure;
    TextView tm_goods_name,tm_goods_style,tm_goods_num,tm_goods_guige;
    RecyclerView tm_in_ku_list;
    /**
     * Public and checked by getData, so a value that is already non-null there skips the network
     * request; setData and finishTheLocation both read it.
     */
    public ReceivingInfo receivingInfo;
    KuCunInKuAdapter kuCunInKuAdapter;
    String id;

    static {
        ajc$preClinit();
    }

    // Static join point describing onClick for the click aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("KuCunInKuDetailActivity.java", KuCunInKuDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunInKuDetailActivity",
                        "android.view.View", "v", "", "void"), 111);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_new_kucun_inku_detail);
    }

    @Override
    public void initView() {
        tm_inku_bg = (ImageView) findViewById(R.id.tm_inku_bg);
        tm_inku_cancel = (ImageView) findViewById(R.id.tm_inku_cancel);
        tm_inku_sure = (ImageView) findViewById(R.id.tm_inku_sure);
        tm_goods_name = (TextView) findViewById(R.id.tm_goods_name);
        tm_goods_style = (TextView) findViewById(R.id.tm_goods_style);
        tm_goods_num = (TextView) findViewById(R.id.tm_goods_num);
        tm_goods_guige = (TextView) findViewById(R.id.tm_goods_guige);
        tm_in_ku_list = (RecyclerView) findViewById(R.id.tm_in_ku_list);
        tm_in_ku_list.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        tm_inku_cancel.setOnClickListener(this);
        tm_inku_sure.setOnClickListener(this);
    }

    @Override
    public void getData() {
        // The store is read from Paper and the record is requested by id only when no record is
        // loaded yet; id must already be set by initDefaultData.
        if (receivingInfo == null){
            ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
            new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"goods/getReceivingInfo")
                    .setParams("userId",userId,"storeId",shopStoreModel.getStoreInfo().getStoreId(),"id",id)
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(ReceivingInfo.class)
                    .post(new HttpHandler() {
                        @Override
                        public void dealMessage(Message msg) {
                            // Object mode with ReceivingInfo is paired with this cast to a single
                            // ReceivingInfo; error and no-data callbacks leave receivingInfo null,
                            // so confirm then sends nothing.
                            receivingInfo = (ReceivingInfo) msg.obj;
                            setData();
                        }

                        @Override
                        public void hasError() {

                        }

                        @Override
                        public void hasNoData() {

                        }
                    });
        }else {
            setData();
        }
    }

    /**
     * Requires receivingInfo to be non-null. The four text views get the supplier user name,
     * supplier store name, user name and create date in that order, and a new adapter is set over
     * the record's batch list.
     */
    public void setData(){
        CommomUtil.getIns().imageLoaderUtil.display(receivingInfo.getPicture(), tm_inku_bg);
        tm_goods_name.setText(receivingInfo.getSupplierUserName());
        tm_goods_style.setText(receivingInfo.getSupplierStoreName());
        tm_goods_num.setText(receivingInfo.getUserName());
        tm_goods_guige.setText(receivingInfo.getCreateDate());
        kuCunInKuAdapter = new KuCunInKuAdapter(this,receivingInfo.getStockGoodsReceivingBatchNumberVos());
        tm_in_ku_list.setAdapter(kuCunInKuAdapter);
    }

    @Override
    public void initDefaultData(Intent data) {
        id = data.getStringExtra("id");
    }

    static final void onClick_aroundBody0(KuCunInKuDetailActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tm_inku_cancel:
                activity.finish();
                break;
            case R.id.tm_inku_sure:
                // Confirm starts the upload; ids other than cancel and confirm fall through the
                // switch with no effect.
                activity.finishTheLocation();
                break;
        }
    }

    // Hands the click body to the AspectListener click aspect
    @Override
    public void onClick(View v) {
        try {
            // Builds the runtime join point from the static part, with this as both the executing
            // object and the target, and v as the argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] args = {this, v, joinPoint};
            // Packs {activity, view, join point} into the closure; the switch in
            // onClick_aroundBody0 runs only if the aspect proceeds through the closure's run.
            AspectListener.aspectOf().onClickListener(new KuCunInKuDetailActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect propagates unchanged through rethrow$, because onClick
            // cannot declare checked exceptions.
            throw rethrow$(throwable);
        }
    }

    /**
     * Public field holding the last picture result, assigned only in onActivityResult.
     */
    public PictureBean pictureBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 with a non-null Intent is handled; resultCode is not checked, so
        // any returned Intent is read.
        if (requestCode == 21) {
            if (data != null) {
                pictureBean = data.getParcelableExtra("picture_result");
                UIRefreshMessageModel uiRefreshMessageModel = new UIRefreshMessageModel("refreshImg");
                // Posted after pictureBean is set so that subscribers to the default EventBus
                // handling refreshImg can read the new picture.
                EventBus.getDefault().post(uiRefreshMessageModel);
            }
        }
    }

    private void finishTheLocation(){
        // Returns early when getData has not produced a record yet, so no request is sent.
        if (receivingInfo == null) {
            return;
        }
        // Sends the record id and its current batch list in Flag mode; a success closes the
        // screen, while error and no-data callbacks leave it open.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"goods/upReceivingInfo")
                .setParams("userId",userId,"id",receivingInfo.getId(),"stockGoodsReceivingBatchNumberVos",receivingInfo.getStockGoodsReceivingBatchNumberVos())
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

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable be thrown without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
