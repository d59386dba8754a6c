/*
 * Drives the basic-info step of adding a new goods item, in one of two modes chosen by the
 * bundle's "type" value. Mode 0 loads the store's manufacturer details from the server and lets
 * the user type the goods fields and scan a barcode. Mode 1 locks those fields, scans a barcode
 * and fills every field from the server's lookup of that code. Both tappable layouts route a click
 * through the click aspect, then ask for camera permission before scanning. The host activity
 * calls judgeIfCanBeNext to check the step and setData to copy the values into its
 * addGoodsInfoModel.
 */
package com.pelnemex.manage.org.shopstore.newgoods.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hyb.aspectlibrary.AspectListener;
import com.jwkj.libzxing.OnQRCodeScanCallback;
import com.jwkj.libzxing.QRCodeManager;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.QRCodeUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.newgoods.NewGoodsAddMainActivity;
import com.pelnemex.manage.org.shopstore.newgoods.model.GoodsInfoModel;
import com.pelnemex.manage.org.shopstore.shopcertification.model.StoreInfoManual;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 商品基础信息
 */
public class GoodsInfoFragment extends BaseFragment implements View.OnClickListener {

    // join point describing the execution of onClick, handed to the click aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Runs once when the class loads, so onClickStaticPart is set before any onClick call
        // builds a join point from it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("GoodsInfoFragment.java", GoodsInfoFragment.class);
        // Describes onClick as taking one View named v and returning void, which must match the
        // real method for the aspect to see the right signature.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.newgoods.fragment.GoodsInfoFragment", "android.view.View", "v", "",
                        "void"), 169);
    }

    ImageView tm_img;
    EditText tm_name;
    EditText tm_regNum;
    EditText tm_capital;
    EditText tm_person;
    EditText tm_address;
    EditText tm_business;
    TextView tm_type;
    TextView tm_period;
    TextView tm_composingForm;
    RelativeLayout tm_img_layout;
    LinearLayout tm_layout_auto;

    RelativeLayout tm_img_layout_by_hand;
    ImageView tm_img_by_hand;
    TextView tm_text;
    TextView tm_text_by_hand;
    LinearLayout tm_layout_by_hand;
    /**
     * 0 selects the by-hand mode and 1 the scanned mode; it stays 0 unless hasBundle sets it, and
     * any other value skips both branches in firstInitViews and setData.
     */
    int type;

    public GoodsInfoFragment() {
        super(R.layout.tm_goods_get_info_layout);
    }

    @Override
    protected void firstInitViews(View view) {
        // Both scan areas register this fragment as their listener, so every tap on either goes
        // through onClick and the aspect.
        tm_img_layout = view.findViewById(R.id.tm_img_layout);
        tm_img_layout.setOnClickListener(this);
        // Keeps the host activity for the permission, scanner and toast calls, which all run after
        // this point.
        activity = getActivity();
        tm_name = view.findViewById(R.id.tm_name);
        tm_regNum = view.findViewById(R.id.tm_regNum);
        tm_capital = view.findViewById(R.id.tm_capital);
        tm_person = view.findViewById(R.id.tm_person);
        tm_address = view.findViewById(R.id.tm_address);
        tm_business = view.findViewById(R.id.tm_business);
        tm_type = view.findViewById(R.id.tm_type);
        tm_period = view.findViewById(R.id.tm_period);
        tm_composingForm = view.findViewById(R.id.tm_composingForm);

        tm_img = view.findViewById(R.id.tm_img);
        tm_text = view.findViewById(R.id.tm_text);

        tm_img_layout_by_hand = view.findViewById(R.id.tm_img_layout_by_hand);
        tm_img_by_hand = view.findViewById(R.id.tm_img_by_hand);
        tm_text_by_hand = view.findViewById(R.id.tm_text_by_hand);

        tm_layout_auto = view.findViewById(R.id.tm_layout_auto);
        tm_layout_by_hand = view.findViewById(R.id.tm_layout_by_hand);
        tm_layout_by_hand.setOnClickListener(this);


        // Mode 0 hides the scanned-mode layout and fetches store info; mode 1 disables the six
        // EditTexts so only the lookup result fills them, and hides the by-hand layout.
        if (type == 0) {
            //手动辈
            tm_layout_auto.setVisibility(View.GONE);
            getData();
        } else if (type == 1) {
            //自动辈
            tm_name.setEnabled(false);
            tm_regNum.setEnabled(false);
            tm_capital.setEnabled(false);
            tm_person.setEnabled(false);
            tm_address.setEnabled(false);
            tm_business.setEnabled(false);
            tm_layout_by_hand.setVisibility(View.GONE);
        }

    }

    /**
     * Filled by getData in mode 0 with just the three manufacturer fields, or replaced whole by
     * getGoodsInfo in mode 1.
     */
    public GoodsInfoModel goodsInfoModel;
    StoreInfoManual storeInfoManual;

    private void getData() {
        // Reads the store model saved in Paper storage under "ShopStoreModel"; its store ID
        // identifies which store's manual info to fetch.
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        HttpUtils http = new HttpUtils();
        // Posts userId and storeId and asks HttpUtils to parse the reply into one StoreInfoManual
        // object.
        http.setUrl(URLUtil.getBaseUrl(8050) + "store/queryStoreInfoManual")
                .setParams("userId", getUserId()
                        , "storeId", shopStoreModel.getStoreInfo().getStoreId()
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(StoreInfoManual.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // storeInfoManual is assigned only here, and setData in mode 0 reads its
                        // merchant name, address and licence number.
                        storeInfoManual = (StoreInfoManual) msg.obj;
                        tm_type.setText(storeInfoManual.getMerchantName());
                        tm_period.setText(storeInfoManual.getDetailAddress());
                        tm_composingForm.setText(storeInfoManual.getBusinessLicenseNumber());

                        goodsInfoModel = new GoodsInfoModel();
                        goodsInfoModel.setManufacturerName(storeInfoManual.getMerchantName());
                        goodsInfoModel.setManufacturerAddress(storeInfoManual.getDetailAddress());
                        goodsInfoModel.setFirmCode(storeInfoManual.getBusinessLicenseNumber());
                    }

                    // Errors and empty replies are ignored, so the manufacturer views stay as they
                    // were.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    @Override
    protected void hasBundle(Bundle bundle) {
        // getInt gives 0 when the bundle has no "type" key, which selects the by-hand mode.
        type = bundle.getInt("type");
    }

    Activity activity;

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Both layout IDs lead to the same camera request; the mode in type decides later what the
     * scan result does.
     */
    static final void handleOnClick(GoodsInfoFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tm_img_layout:
                fragment.requestCamera1();
                break;
            case R.id.tm_layout_by_hand:
                //手动辈
                fragment.requestCamera1();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Bundles this fragment, the clicked view and the join point into the closure's state
            // array, in the order OnClickClosure reads them back.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] state = {this, v, joinPoint};
            // The aspect receives the closure; the click is handled only when something calls the
            // closure's run, which forwards to handleOnClick.
            AspectListener.aspectOf().onClickListener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect is thrown on unchanged, since onClick itself cannot
            // declare checked exceptions.
            throw rethrow(throwable);
        }
    }


    String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };

    private void requestCamera1() {
        // With the camera permission already held, scanning starts at once and no storage
        // permission is checked.
        if (PermissionsUtil.hasPermission(activity, permissions[0])) {
            startScan();
        } else {
            //当用户没有授权该权限的时候，动态申请权限，并编写申请成功和拒绝之后的操作
            PermissionsUtil.requestPermission(activity, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    //申请权限成功

                    if (PermissionsUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // After camera is granted, the storage permission is checked as well
                        // before scanning.
                        startScan();

                    } else {
                        // On this second grant the scan starts; on refusal the same camera-refusal
                        // toast is shown.
                        PermissionsUtil.requestPermission(activity, new PermissionListener() {
                            @Override
                            public void permissionGranted(String[] permissions) {
                                //申请权限成功
                                startScan();
                            }

                            @Override
                            public void permissionDenied(String[] permissions) {
                                Toast.makeText(activity, "用户拒绝了访问摄像头的申请", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                }

                // A refusal of the camera permission only shows a toast; no scan starts.
                @Override
                public void permissionDenied(String[] permission) {
                    //申请权限失败
                    Toast.makeText(activity, "用户拒绝了访问摄像头的申请", Toast.LENGTH_SHORT).show();
                }
            }, permissions);
        }
    }

    /**
     * Opens the scanner through QRCodeManager with request type 1; the outcome arrives through the
     * callback below.
     */
    private void startScan() {
        //开始识别二维码
        QRCodeManager.getInstance()
                .with(activity)
                .setReqeustType(1)
                .scanningQRCode(new OnQRCodeScanCallback() {
                    @Override
                    public void onCompleted(String result) {
                        // Draws the scanned text back as a code image, used as the tapped layout's
                        // background to show what was read.
                        Bitmap bitmap = QRCodeUtil.encodeAsBitmap(result);

                        // In mode 1 the placeholder is hidden and the code is looked up on the
                        // server; in mode 0 the code is only stored in barCode for setData.
                        if (type == 1) {
                            tm_text.setVisibility(View.GONE);
                            tm_img.setVisibility(View.GONE);
                            tm_img_layout.setBackground(new BitmapDrawable(bitmap));

                            getGoodsInfo(result);// 请求网络获取 条形码信息
                        } else {
                            tm_text_by_hand.setVisibility(View.GONE);
                            tm_img_by_hand.setVisibility(View.GONE);
                            tm_img_layout_by_hand.setBackground(new BitmapDrawable(bitmap));
                            barCode = result;
                        }
                    }

                    @Override
                    public void onError(Throwable errorMsg) {
                        // Scan failures and cancels only show a toast and leave barCode and status
                        // unchanged.
                        Toast.makeText(activity, "错误:" + errorMsg.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(activity, "扫描任务取消了", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    String barCode;

    /**
     * 根据 条形码获取商品信息
     *
     * @param barCode
     */
    private void getGoodsInfo(String barCode) {
        // Stores the code before the request, so setData has it even if the lookup never answers.
        this.barCode = barCode;
        HttpUtils http = new HttpUtils();
        http.setUrl(URLUtil.getBaseUrl(8050) + "store/getGoodsInfoByBarCode")
                .setParams("barCode", barCode)
                .setMode(HttpUtils.Mode.Object)
                .setClass(GoodsInfoModel.class)
                .post(new HttpHandler() {
                    // A successful lookup replaces goodsInfoModel, marks the step complete and
                    // copies the result into the views.
                    @Override
                    public void dealMessage(Message msg) {
                        goodsInfoModel = (GoodsInfoModel) msg.obj;
                        status = true;
                        fillTheBlank();
                    }

                    // On error or no data status stays false, so judgeIfCanBeNext keeps returning
                    // false in mode 1.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    boolean status = false;

    private void fillTheBlank() {
        // Field names do not follow content: for example, the tm_regNum box shows the English
        // name, tm_capital the brand, tm_person the type, tm_address the keyword and tm_business
        // the description.
        tm_name.setText(goodsInfoModel.getProductName());
        tm_regNum.setText(goodsInfoModel.getEnName());
        tm_capital.setText(goodsInfoModel.getBrandName());
        tm_person.setText(goodsInfoModel.getType());
        tm_address.setText(goodsInfoModel.getKeyWord());
        tm_business.setText(goodsInfoModel.getDescription());
        tm_type.setText(goodsInfoModel.getManufacturerName());
        tm_period.setText(goodsInfoModel.getManufacturerAddress());
        tm_composingForm.setText(goodsInfoModel.getFirmCode());

        tm_img.setVisibility(View.GONE);
        tm_text.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result to QRCodeManager so the scanner started in startScan can
        // receive its result.
        QRCodeManager.getInstance().with(activity).onActivityResult(requestCode, resultCode, data);
    }

    public boolean judgeIfCanBeNext() {
        if (type == 0) {
            // Mode 0 needs all six boxes non-empty, checked in order and stopping at the first
            // empty one; a filled name with an empty description gives false.
            return checkEditText(tm_name)
                    && checkEditText(tm_regNum)
                    && checkEditText(tm_capital)
                    && checkEditText(tm_person)
                    && checkEditText(tm_address)
                    && checkEditText(tm_business);
        } else {
            // Any mode other than 0 passes only after a successful barcode lookup.
            return status;
        }
    }

    private boolean checkEditText(EditText editText) {
        // Only an empty string fails, so a box holding just spaces counts as filled.
        return !editText.getText().toString().equals("");
    }

    public void setData() {
        // Mode 1 copies from the lookup result, including its ID as the store barcode ID; mode 0
        // copies from the boxes and from storeInfoManual, and uses the name for both goods name
        // and full name.
        if (type == 1) {
            //自动辈
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setType(goodsInfoModel.getType());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setBarCode(barCode);
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setBrandName(goodsInfoModel.getBrandName());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setImageLink(goodsInfoModel.getImageLink());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setStoreGoodsBarCodeId(goodsInfoModel.getId());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setGoodsName(goodsInfoModel.getProductName());
        } else if (type == 0) {
            //手动辈
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setType(tm_person.getText().toString());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setBarCode(barCode);
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setBrandName(tm_capital.getText().toString());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setGoodsName(tm_name.getText().toString());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setEnGoodsName(tm_regNum.getText().toString());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setKeyWord(tm_address.getText().toString());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setDescription(tm_business.getText().toString());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setManufacturerName(storeInfoManual.getMerchantName());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setManufacturerAddress(storeInfoManual.getDetailAddress());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setFirmCode(storeInfoManual.getBusinessLicenseNumber());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setGoodsFullName(tm_name.getText().toString());
        }
    }

    // rethrows a checked throwable from the aspect call without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves as it is; the RuntimeException
        // return type only lets callers write throw rethrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}
