/*
 * Runs a scan-to-buy screen in which a store must be chosen before scanning. Tapping tm_choose
 * goes through MyStoreTestChooseClickListener to getTheShops. That method posts for the user's
 * stores and opens ShopStoreChooseShopActivity for a result. onActivityResult keeps the chosen
 * store in storeInfoModel and shows its name. Tapping tm_test goes through
 * MyStoreTestScanClickListener, which reads the same storeInfoModel and stops while it is null.
 */
package com.pelnemex.manage.org.shopstore;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.jwkj.libzxing.QRCodeManager;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.adapter.MyOutGoodsItemAdapter;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.util.ArrayList;

public class MyStoreTestActivity extends BaseActivity {

    ImageView tm_test;
    MyOutGoodsItemAdapter myOutGoodsItemAdapter;
    ArrayList<GoodsBean> goodsBeanArrayList;
    /**
     * Null until a store choice comes back in onActivityResult. MyStoreTestScanClickListener reads
     * it directly to decide whether scanning may start.
     */
    ShopStoreModel.StoreInfoModel storeInfoModel;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_store_test_layout);

    }

    @Override
    public void initDefaultData(Intent intent) {
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("扫码购");
        // Both permission checks run while the view is built, so any prompt appears on entering
        // the screen rather than at the first scan.
        requestCamera();
        requestWrite();
        tm_test = (ImageView) findViewById(R.id.tm_test);
        tm_choose = (TextView) findViewById(R.id.tm_choose);
        // Each listener keeps this activity so its handler can call getTheShops or read
        // storeInfoModel.
        tm_choose.setOnClickListener(new MyStoreTestChooseClickListener(this));
        myOutGoodsItemAdapter = new MyOutGoodsItemAdapter(this,goodsBeanArrayList);

        tm_test.setOnClickListener(new MyStoreTestScanClickListener(this));
    }

    @Override
    public void getData() {

    }

    /**
     * Assigned in initView; onActivityResult later writes the chosen store name into it.
     */
    TextView tm_choose;


    private void requestCamera(){
        // A request is made only when the camera permission is missing, so no prompt appears once
        // it has been granted.
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {

                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, Manifest.permission.CAMERA);
        }

    }

    private void requestWrite(){
        // Follows the same check-then-request pattern as requestCamera, here for external storage.
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {

                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch tests resultCode, not requestCode. A result code of 1002 counts as a store
        // choice and its "shopModel" extra is read. Any other result, such as a scan result, goes
        // to QRCodeManager.
        if(resultCode == 1002){
            storeInfoModel = (ShopStoreModel.StoreInfoModel) data.getSerializableExtra("shopModel");
            tm_choose.setText(storeInfoModel.getStoreName());
        }else{
            QRCodeManager.getInstance().with(this).onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 根据条码获取商品信息
     */
    private void getTheGoodsInfo(String code){
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"goods/getgoodsinfobybarcode").setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId(),"goodsBarCode",code,"storeId",storeInfoModel.getStoreId()).setMode(HttpUtils.Mode.Object).setClass(GoodsBean.class).post(new HttpHandler() {
            @Override
            public void hasError() {

            }

            @Override
            public void dealMessage(Message message) {

            }

            @Override
            public void hasNoData() {

            }
        });
    }

    /**
     * 获取所有门店
     */
    final void getTheShops(){
        // Mode.List with StoreInfoModel.class makes dealMessage receive a list of stores in
        // message.obj. Only the current user id is sent.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"goods/getstorelist").setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId()).setMode(HttpUtils.Mode.List).setClass(ShopStoreModel.StoreInfoModel.class).post(new HttpHandler() {
            @Override
            public void hasError() {

            }

            @Override
            public void dealMessage(Message message) {
                ArrayList<ShopStoreModel.StoreInfoModel> storeInfoModels = (ArrayList<ShopStoreModel.StoreInfoModel>) message.obj;
                Intent intent = new Intent(MyStoreTestActivity.this,ShopStoreChooseShopActivity.class);
                // The whole list travels under "storeInfoModel"; the chooser returns a single
                // store under "shopModel".
                intent.putExtra("storeInfoModel",storeInfoModels);
                // Started for a result so that the chosen store comes back through
                // onActivityResult.
                MyStoreTestActivity.this.startActivityForResult(intent,1002);
            }

            @Override
            public void hasNoData() {

            }
        });
    }
    private void submitTheOrder(){

    }

}
