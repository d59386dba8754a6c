/*
 * Shows a shipment's order number as a QR code next to the store's picture, name and business
 * hours, and opens ShopStoreOutSuccessfulActivity when the share button is tapped. initDefaultData
 * takes the Manualshipment from the intent and the ShopStoreModel from Paper storage, and initView
 * needs both, so it must run after initDefaultData. Clicks reach the body through AspectListener
 * and ShopStoreOutGoodsShowQRCodeActivity$AjcClosure1.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.util.QRCodeUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.ShopStoreOutSuccessfulActivity;
import com.pelnemex.manage.org.shopstore.outgoods.model.Manualshipment;

import io.paperdb.Paper;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShopStoreOutGoodsShowQRCodeActivity extends BaseActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    ImageView qrCode;
    String orderNumber;
    TextView tm_shop_name;
    TextView tm_shop_time;
    TextView tm_share_btn;
    CcCircleImageView tm_shop_store_img;

    ShopStoreModel shopStoreModel;

    Manualshipment manualshipment;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("ShopStoreOutGoodsShowQRCodeActivity.java", ShopStoreOutGoodsShowQRCodeActivity.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.
                makeMethodSig("1", "onClick",
                "com.pelnemex.manage.org.shopstore.outgoods.ShopStoreOutGoodsShowQRCodeActivity", "android.view.View",
                "v", "", "void"), 94);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_show_qr_code_activity);
    }

    @Override
    public void initView() {

        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("出货信息");

        qrCode = (ImageView) findViewById(R.id.tm_qr_code_img);
        // The timestamp in the name gives each call its own file, for example qr_<millis>.jpg.
        String path = getFileRoot(this)
                + File.separator + "qr_" + System.currentTimeMillis()
                + ".jpg";

        // Encodes orderNumber into an 800 by 800 image written to path. The file is decoded and
        // shown only when that succeeds; otherwise nothing is set on the ImageView.
        if (QRCodeUtil.createQRImage(orderNumber,800,800,null,path)){
            Bitmap bm = BitmapFactory.decodeFile(path);
            qrCode.setImageBitmap(bm);
        }

        tm_shop_store_img = (CcCircleImageView) findViewById(R.id.tm_shop_store_img);
        CommomUtil.getIns().imageLoaderUtil.display(shopStoreModel.getStoreInfo().getStorePicture(),tm_shop_store_img);

        tm_shop_name = (TextView) findViewById(R.id.tm_shop_name);
        tm_shop_time = (TextView) findViewById(R.id.tm_shop_time);
        tm_share_btn = (TextView) findViewById(R.id.tm_share_btn);

        tm_shop_name.setText(shopStoreModel.getStoreInfo().getStoreName());
        tm_shop_time.setText("营业时间:"+shopStoreModel.getStoreInfo().getBusinessHouse());

        tm_share_btn.setOnClickListener(this);
    }

    @Override
    public void initDefaultData(Intent data) {
        // Requires an intent extra named manualshipment. The same object is later forwarded
        // unchanged when the share button is clicked.
        manualshipment = (Manualshipment) data.getSerializableExtra("manualshipment");
        orderNumber = manualshipment.getOrderNumber();

        // initView reads store info from this model, so a ShopStoreModel must already be stored
        // under this key.
        shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
    }

    /**
     * 获取项目目录
     */
    private String getFileRoot(Context context) {
        // Prefers the app's external files directory when external storage is mounted and that
        // directory is available, and falls back to internal files otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Holds the actual click body and is reached only through the closure's run. Only the share
     * button id is handled, and clicks on other views do nothing.
     */
    final static void onClick_aroundBody0(ShopStoreOutGoodsShowQRCodeActivity activity, View view, JoinPoint point) {
        int i = view.getId();
        if (i == R.id.tm_share_btn) {
            Intent intent = new Intent(activity,ShopStoreOutSuccessfulActivity.class);
            intent.putExtra("manualshipment",activity.manualshipment);
            activity.startActivity(intent);

        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            // The closure packs the activity, view and join point in the order its run method
            // casts them. The body executes only if the advice runs this closure.
            AspectListener.aspectOf().onClickListener(new ShopStoreOutGoodsShowQRCodeActivity$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables from the
        // advice pass through unwrapped. The caller writes throw only for flow analysis, because
        // this method never returns.
        throw (T) thrown;
    }
}
