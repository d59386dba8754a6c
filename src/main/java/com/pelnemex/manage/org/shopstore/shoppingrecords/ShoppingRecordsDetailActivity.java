/*
 * Shows one consumption record: store picture, name, amounts, pay type, address, creation time and
 * its list of goods. initDefaultData reads the record id and store id from the intent; getData
 * posts userId and id and, on success, stores the SingleConsumption and calls setData to fill the
 * views. Taps on the contact-records row open ShoppingContactRecordsMainActivity for the same
 * store, and taps on the contact-shop row open ContactDialog with the record's store details. Both
 * taps go through AspectListener before onClick_aroundBody0 acts on them.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.shoppingrecords.adapter.RoughDetailAdapter;
import com.pelnemex.manage.org.shopstore.shoppingrecords.dialog.ContactDialog;
import com.pelnemex.manage.org.shopstore.shoppingrecords.model.SingleConsumption;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShoppingRecordsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Describes onClick(View) once per class; each click pairs it with this activity and the view.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    CcCircleImageView tm_store_head_img;//店铺头像

    TextView tm_store_name;//店铺名称
    TextView tm_price;//店铺价格

    TextView tm_pay_style;//支付方式
    TextView tm_discount_price;//优惠价
    TextView tm_store_address;//地址
    TextView tm_create_time;//创建时间

    TextView tm_show_detail;//展示明细

    RecyclerView tm_rough_list;

    LinearLayout tm_contact_records;
    LinearLayout tm_contact_shop;
    LinearLayout tm_complaint;

    static {
        // Runs once when the class loads, so ajc$tjp_0 is ready before the first click.
        ajc$preClinit();
    }

    // Static join point describing onClick(View) for the click aspect
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ShoppingRecordsDetailActivity.java", ShoppingRecordsDetailActivity.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingRecordsDetailActivity", "android.view.View", "v",
                                "", "void"), 120);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shopping_history_layout);
    }


    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("消费记录");
        tm_store_head_img = (CcCircleImageView) findViewById(R.id.tm_store_head_img);
        tm_store_name = (TextView) findViewById(R.id.tm_store_name);
        tm_price = (TextView) findViewById(R.id.tm_price);
        tm_pay_style = (TextView) findViewById(R.id.tm_pay_style);
        tm_discount_price = (TextView) findViewById(R.id.tm_discount_price);
        tm_store_address = (TextView) findViewById(R.id.tm_store_address);
        tm_create_time = (TextView) findViewById(R.id.tm_create_time);
        tm_show_detail = (TextView) findViewById(R.id.tm_show_detail);
        tm_rough_list = (RecyclerView) findViewById(R.id.tm_rough_list);
        tm_contact_records = (LinearLayout) findViewById(R.id.tm_contact_records);
        tm_contact_shop = (LinearLayout) findViewById(R.id.tm_contact_shop);
        tm_complaint = (LinearLayout) findViewById(R.id.tm_complaint);
        // Only these two rows get this listener, and onClick_aroundBody0 switches on exactly their
        // ids; any other view reaching it does nothing.
        tm_contact_records.setOnClickListener(this);
        tm_contact_shop.setOnClickListener(this);
    }

    /**
     * Read from the "id" extra and posted under the same name by getData.
     */
    String id;
    /**
     * Comes from this screen's own intent and is passed on unchanged to the contact-records
     * screen.
     */
    String storeId;

    /**
     * Null until dealMessage stores the response; setData and the contact-shop tap both read it.
     */
    SingleConsumption singleConsumption;

    @Override
    public void getData() {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "discover/singleConsumption")
                .setParams("userId", userId, "id", id)
                .setMode(HttpUtils.Mode.Object)
                .setClass(SingleConsumption.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // Stored before setData is called, since setData reads only this field.
                        singleConsumption = (SingleConsumption) message.obj;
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

    /**
     * Must run only after singleConsumption is set. Each call builds a new vertical layout manager
     * and adapter from getGoodsInfo, replacing any goods list shown before.
     */
    private void setData() {
        // The store picture is loaded through the shared CommomUtil instance's loader into the
        // round head view.
        CommomUtil.getIns().imageLoaderUtil.display(singleConsumption.getStorePicture(), tm_store_head_img);
        tm_store_name.setText(singleConsumption.getStoreName());
        tm_price.setText(singleConsumption.getDiscountAmount());
        tm_pay_style.setText(singleConsumption.getPaytype());
        tm_discount_price.setText(singleConsumption.getTotalAmout());
        tm_store_address.setText(singleConsumption.getLocationAddress());
        tm_create_time.setText(singleConsumption.getCreationTime());
        tm_rough_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RoughDetailAdapter adapter = new RoughDetailAdapter(this, singleConsumption.getGoodsInfo());
        tm_rough_list.setAdapter(adapter);
    }

    @Override
    public void initDefaultData(Intent intent) {
        id = intent.getStringExtra("id");
        storeId = intent.getStringExtra("storeId");
    }

    /**
     * Static, so it reaches storeId and singleConsumption through the activity argument the
     * closure passes in; point is not read.
     */
    static final void onClick_aroundBody0(ShoppingRecordsDetailActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.tm_contact_records:
                Intent intent = new Intent(activity, ShoppingContactRecordsMainActivity.class);
                // Uses the same "storeId" key the contact-records screen reads in initDefaultData,
                // with the id from this screen's intent, not one from the response.
                intent.putExtra("storeId", activity.storeId);
                activity.startActivity(intent);
                break;
            case R.id.tm_contact_shop:
                // singleConsumption is set only once the detail response has arrived; a tap before
                // then does nothing.
                if (activity.singleConsumption == null) {
                    break;
                }
                // Takes five values from the loaded record in this order: user code, latitude,
                // longitude, location address and store name.
                ContactDialog contactDialog = new ContactDialog(activity, activity.singleConsumption.getUserCode(), activity.singleConsumption.getLatitude(),
                        activity.singleConsumption.getLongitude(), activity.singleConsumption.getLocationAddress(), activity.singleConsumption.getStoreName());
                contactDialog.show();
                break;
        }
    }

    // Hands the click to AspectListener, which then runs onClick_aroundBody0 through the closure
    @Override
    public void onClick(View v) {
        try {
            // Combines the static part with this activity and the clicked view v.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new ShoppingRecordsDetailActivity$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Passes any Throwable from the aspect through unchanged, though onClick declares
            // none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erasure makes the cast unchecked, so the original throwable is thrown as is; the return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
