/*
 * Shows one stock check-in record and lets the user submit its store list back. The record shown
 * is the list of stores, the receiving picture with a blurred copy, the person in charge, the time
 * and the supplier. initDefaultData reads a KucunModel from the Intent, and getData queries
 * goods/seachStockInfo with its stock and make IDs. The response is kept in stockInfoModel and
 * drawn by fillTheData. The edit, back and finish clicks don't act directly: each listener builds
 * a JoinPoint from a static part and hands a closure to AspectListener, and the closure calls the
 * matching static _aroundBody method. Submitting posts the store list to goods/updateStockInfo and
 * finishes on success.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.Message.UpdateMsg;
import com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunInfoAdapter;
import com.pelnemex.manage.org.shopstore.kucun.dialog.PositionCancelDialog;
import com.pelnemex.manage.org.shopstore.kucun.model.KucunModel;
import com.pelnemex.manage.org.shopstore.kucun.model.StockInfoModel;
import com.pelnemex.manage.org.shopstore.kucun.view.CustomRoundAngleImageView;
import com.pelnemex.manage.org.shopstore.kucun.view.GlideBlurformation;
import com.wildma.pictureselector.PictureBean;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class KuCunPositionActivity extends BaseActivity {

    // 各点击事件的切入点，供 AspectListener 切面使用
    private static final JoinPoint.StaticPart editClickPart;
    private static final JoinPoint.StaticPart cancelClickPart;
    private static final JoinPoint.StaticPart submitClickPart;

    static {
        // Each static part is built once when the class loads and reused for every click, so only
        // the JoinPoint is new per click. The types ending in $1, $2 and $3 are the three
        // anonymous listeners in initView, in the order edit, back, finish.
        Factory editFactory = new Factory("KuCunPositionActivity.java", KuCunPositionActivity.class);
        editClickPart = editFactory.makeSJP("method-execution",
                editFactory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunPositionActivity$1",
                        "android.view.View", "v", "", "void"), 66);
        Factory cancelFactory = new Factory("KuCunPositionActivity.java", KuCunPositionActivity.class);
        cancelClickPart = cancelFactory.makeSJP("method-execution",
                cancelFactory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunPositionActivity$2",
                        "android.view.View", "v", "", "void"), 72);
        Factory submitFactory = new Factory("KuCunPositionActivity.java", KuCunPositionActivity.class);
        submitClickPart = submitFactory.makeSJP("method-execution",
                submitFactory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunPositionActivity$3",
                        "android.view.View", "v", "", "void"), 85);
    }

    /**
     * Vertical list of the record's stores, filled by fillTheData with a KuCunInfoAdapter.
     */
    RecyclerView tm_position_list;
    TextView tm_inku_finish;

    ImageView tm_kucun_item_big_bg;
    ImageView tm_head;
    TextView tm_person;
    TextView tm_time;
    TextView tm_supplierStoreName;
    TextView tm_supplierUserName;

    /**
     * Receives a blurred rendering of the same picture shown in tm_kucun_item_big_bg.
     */
    private CustomRoundAngleImageView tm_blur_back;

    /**
     * Set from the "kucunModel" Intent extra; getData needs it non-null for the stock and make
     * IDs.
     */
    KucunModel kucunModel;
    /**
     * Null until the query response arrives; submit returns early while it is null, so tapping
     * finish before loading sends nothing.
     */
    StockInfoModel stockInfoModel;
    @Override
    public void setRootView() {
        setContentView(R.layout.tm_kucun_check_in_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(KuCunPositionActivity.this);
        titleLayout.setDefault("入库");
        titleLayout.initRightButton1("编辑", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件交由 AspectListener 切面处理
                try {
                    // Inside the anonymous class, this is the listener, so it becomes both this
                    // and target; the args array instead carries the outer activity, which the
                    // _aroundBody methods need.
                    JoinPoint point = Factory.makeJP(editClickPart, this, this, v);
                    Object[] args = {KuCunPositionActivity.this, v, point};
                    AspectListener.aspectOf().onClickListener(new EditClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // rethrow lets any Throwable from the aspect, checked or not, leave onClick as
                    // it is instead of being wrapped.
                    throw rethrow(throwable);
                }
            }
        });
        // The back arrow is routed the same way and leads to _aroundBody2.
        titleLayout.initLeftImageView(R.mipmap.app_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint point = Factory.makeJP(cancelClickPart, this, this, v);
                    Object[] args = {KuCunPositionActivity.this, v, point};
                    AspectListener.aspectOf().onClickListener(new CancelClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        tm_position_list = findViewById(R.id.tm_position_list);
        tm_position_list.setLayoutManager(new LinearLayoutManager(KuCunPositionActivity.this, LinearLayoutManager.VERTICAL, false));
        tm_inku_finish = findViewById(R.id.tm_inku_finish);
        // The finish button leads to _aroundBody4, the submit request.
        tm_inku_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint point = Factory.makeJP(submitClickPart, this, this, v);
                    Object[] args = {KuCunPositionActivity.this, v, point};
                    AspectListener.aspectOf().onClickListener(new SubmitClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        tm_kucun_item_big_bg = findViewById(R.id.tm_kucun_item_big_bg);
        tm_head = findViewById(R.id.tm_head);
        tm_person = findViewById(R.id.tm_person);
        tm_time = findViewById(R.id.tm_time);
        tm_supplierStoreName = findViewById(R.id.tm_supplierStoreName);
        tm_supplierUserName = findViewById(R.id.tm_supplierUserName);
        tm_blur_back = findViewById(R.id.tm_blur_back);
    }

    /**
     * Edit body: shows a fixed toast and changes nothing.
     */
    static final void _aroundBody0(KuCunPositionActivity activity, View view, JoinPoint point) {
        activity.showToast("正在开发中...");
    }

    /**
     * Back body: shows a PositionCancelDialog built on the activity.
     */
    static final void _aroundBody2(KuCunPositionActivity activity, View view, JoinPoint point) {
        new PositionCancelDialog(activity).show();
    }

    /**
     * Submit body: reads the Paper-stored ShopStoreModel for the store ID and posts the current
     * store list in Flag mode with getType "1" and makeInfo null.
     */
    static final void _aroundBody4(final KuCunPositionActivity activity, View view, JoinPoint point) {
        if (activity.stockInfoModel == null) {
            return;
        }
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/updateStockInfo").
                setParams("userId", activity.userId,
                        "getType", "1",
                        "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "stockInfo", activity.stockInfoModel.getStoreList(),
                        "makeInfo", null).setMode(HttpUtils.Mode.Flag).
                post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        activity.showToast("修改信息完成");
                        activity.finish();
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
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/seachStockInfo").
                setParams("userId", userId,
                        "stockId",kucunModel.getStockId(),
                        "makeId",kucunModel.getMakeId(),
                        "getType", "1",
                        "storeId", shopStoreModel.getStoreInfo().getStoreId()).
                setMode(HttpUtils.Mode.Object).setClass(StockInfoModel.class).
                post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // Stored before drawing so that fillTheData and a later submit both read
                        // this same object.
                        stockInfoModel = (StockInfoModel) message.obj;
                        fillTheData();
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
    public void initDefaultData(Intent intent) {
        // A missing extra leaves kucunModel null, and getData would then throw on getStockId.
        kucunModel  = (KucunModel)intent.getSerializableExtra("kucunModel");
    }


    /**
     * Needs stockInfoModel non-null and is called only from the query's success handler.
     */
    private void fillTheData() {
        tm_position_list.setAdapter(new KuCunInfoAdapter(KuCunPositionActivity.this, stockInfoModel.getStoreList(), 1));
        CommomUtil.getIns().imageLoaderUtil.display(stockInfoModel.getReceivingRecordPicture(),tm_kucun_item_big_bg);
        CommomUtil.getIns().imageLoaderUtil.display(stockInfoModel.getHeadImgUrl(), tm_head);
        tm_person.setText("入库负责人:" + stockInfoModel.getUserName());
        tm_time.setText("入库时间:" + stockInfoModel.getCreateDate());
        tm_supplierStoreName.setText(stockInfoModel.getSupplierStoreName());
        tm_supplierUserName.setText(stockInfoModel.getSupplierUserName());

        // Glide applies GlideBlurformation as a bitmap transform to the receiving picture, so
        // tm_blur_back shows a blurred copy.
        Glide.with(KuCunPositionActivity.this).load(stockInfoModel.getReceivingRecordPicture()).
                apply(RequestOptions.bitmapTransform(new GlideBlurformation(KuCunPositionActivity.this))).into(tm_blur_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored; only request code 21 is handled, and its PictureBean
        // path is posted on EventBus as UpdateMsg("1", path).
        if (data == null) {
            return;
        }

        if (requestCode == 21) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            EventBus.getDefault().post(new UpdateMsg("1", pictureBean.getPath()));
        }
    }

    /**
     * Casts the Throwable to a type parameter inferred as unchecked and throws it, so checked
     * exceptions leave without a throws clause; the RuntimeException return type only lets callers
     * write throw rethrow(...), since it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
