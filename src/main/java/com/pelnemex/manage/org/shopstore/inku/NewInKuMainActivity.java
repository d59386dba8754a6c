/*
 * Runs a three-page goods intake wizard: counterparty, goods, then manufacturers. It also offers a
 * QR scan shortcut. Every page move goes through showTheView. Before moving forward, the page
 * being left is saved into inKuParamsModel, and step 3 hands that model to ShopStoreInKuActivity.
 * The shared fields nowItem and maxStep hold the page on screen and the furthest step reached.
 * maxStep decides whether validation runs and whether going back needs a reset. Manufacturer
 * results from onActivityResult are reconciled so that each goods batch sits under one chosen
 * manufacturer.
 */
package com.pelnemex.manage.org.shopstore.inku;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.jwkj.libzxing.OnQRCodeScanCallback;
import com.jwkj.libzxing.QRCodeManager;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.conversation.model.RefreshMsgList;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.fragment.CounterPartyInfoFragment;
import com.pelnemex.manage.org.shopstore.inku.fragment.InKuChooseGoodsFragment;
import com.pelnemex.manage.org.shopstore.inku.fragment.ManufacturerFragment;
import com.pelnemex.manage.org.shopstore.inku.model.CompanyAndEmployeeModel;
import com.pelnemex.manage.org.shopstore.inku.model.InKuParamsModel;
import com.pelnemex.manage.org.shopstore.inku.model.NewManufacturerModel;
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;
import com.pelnemex.manage.org.shopstore.inku.view.CannotTouchViewPager;
import com.pelnemex.manage.org.shopstore.inku.view.CustomUnShapedView;

import io.paperdb.Paper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ShowTheViewListener so taps on the step indicator reach showTheView through the same
 * checks as the next button.
 */
public class NewInKuMainActivity extends BaseActivity implements CustomUnShapedView.ShowTheViewListener {

    LinearLayout tm_alpha_left, tm_show_right;
    CustomUnShapedView tm_custom_unshaped_view;
    CannotTouchViewPager tm_in_ku_view_pager;
    RelativeLayout tm_in_ku_by_hand_layout, tm_society_friend_layout;
    MyPagerAdapter myPagerAdapter;
    ArrayList<Fragment> fragmentArrayList;
    CounterPartyInfoFragment counterPartyInfoFragment;
    InKuChooseGoodsFragment inKuChooseGoodsFragment;
    ManufacturerFragment manufacturerFragment;
    ArrayList<GoodsBean> goodsBeanArrayListOne, goodsBeanArrayListMore;
    ArrayList<NewManufacturerModel> newManufacturerModelArrayList;

    /**
     * Index of the page on screen, 0 to 2. NextStepClickListener asks for nowItem + 1, and
     * saveData(nowItem) saves the page being left.
     */
    int nowItem = 0;
    /**
     * Furthest step reached. While it is above a step, that step's form is not checked again. Once
     * it passes 1, returning to the goods page requires a reset.
     */
    int maxStep = 0;
    private String tm_name, tm_address, tm_get_money_style, tm_phone, tm_person;
    /**
     * Collects data from all pages as the user moves forward and is what gets submitted at step 3.
     */
    InKuParamsModel inKuParamsModel;

    /**
     * Holds the raw text of the last scan result.
     */
    String orderNumber;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_main_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("入库信息");
        // Each press asks showTheView for the step after nowItem; the label becomes 完成 on the last
        // page.
        titleLayout.initRightButton1("下一步",0,new NextStepClickListener(this));
        tm_custom_unshaped_view = (CustomUnShapedView) findViewById(R.id.tm_custom_unshaped_view);
        tm_in_ku_view_pager = (CannotTouchViewPager) findViewById(R.id.tm_in_ku_view_pager);
        tm_in_ku_by_hand_layout = (RelativeLayout) findViewById(R.id.tm_in_ku_by_hand_layout);
        tm_society_friend_layout = (RelativeLayout) findViewById(R.id.tm_society_friend_layout);
        // This layout opens the camera and permission flow that ends in startScan.
        tm_society_friend_layout.setOnClickListener(new CameraClickListener(this));
        tm_alpha_left = (LinearLayout) findViewById(R.id.tm_alpha_left);
        tm_show_right = (LinearLayout) findViewById(R.id.tm_show_right);
        tm_alpha_left.setVisibility(View.GONE);
        tm_show_right.setVisibility(View.GONE);
        counterPartyInfoFragment = new CounterPartyInfoFragment();
        inKuChooseGoodsFragment = new InKuChooseGoodsFragment();
        manufacturerFragment = new ManufacturerFragment();
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(counterPartyInfoFragment);
        fragmentArrayList.add(inKuChooseGoodsFragment);
        fragmentArrayList.add(manufacturerFragment);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        tm_in_ku_view_pager.setAdapter(myPagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive whichever page is shown, so
        // saveData and deleteData can always reach the fragments' views and lists.
        tm_in_ku_view_pager.setOffscreenPageLimit(2);

        // The three labels match the fragment order in fragmentArrayList; the listener sends
        // indicator taps to showTheView.
        tm_custom_unshaped_view.setStepString("1交易方信息", "2商品信息", "3生产厂家");
        tm_custom_unshaped_view.setShowTheViewListener(this);
        newManufacturerModelArrayList = new ArrayList<>();
        inKuParamsModel = new InKuParamsModel();

    }

    /**
     * Receiving a RefreshMsgList event on the main thread closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThePage(RefreshMsgList refreshMsgList){
        finish();
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        // The isRegistered check is needed because EventBus throws if the same subscriber is
        // registered twice.
        if(!EventBus.getDefault().isRegistered(this)){ EventBus.getDefault().register(this);}
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Unregistering here stops EventBus from holding and calling a destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){ EventBus.getDefault().unregister(this);}
    }

    @Override
    public void showTheView(int step) {
        switch (step) {
            // judgeIfFillTheBlank(0) is always true, so moving back to the first page always works
            // and saves nothing.
            case 0:
                //第一步 一直都可以 默认
                if (judgeIfFillTheBlank(0)) {
                    tm_custom_unshaped_view.setStatus(0);
                    tm_in_ku_view_pager.setCurrentItem(0);
                    nowItem = 0;
                    titleLayout.title_right_button1.setText("下一步");
                } else {
                    showToast("请先填写数据");
                }

                break;
            // When maxStep is 2 or 3, the manufacturer data already depends on the goods, so the
            // user must confirm a reset first.
            case 1:
                //第二步 已经填到后面的步骤时需确认重置，否则判断当前表单是否填写完整

                if (maxStep > 1) {
                    specialJudge();
                } else {
                    if (judgeIfFillTheBlank(1)) {
                        // Saves the page being left before switching; from page 0 this copies the
                        // counterparty fields.
                        saveData(nowItem);
                        // Set to 1 even when arriving back from a later page, so later steps are
                        // validated again.
                        maxStep = 1;
                        tm_custom_unshaped_view.setStatus(1);
                        tm_in_ku_view_pager.setCurrentItem(1);
                        nowItem = 1;
                    } else {
                        showToast("请先填写数据");
                    }

                }

                break;
            // From page 1, judgeIfFillTheBlank(2) asks the goods fragment to validate, unless
            // maxStep already exceeds 2.
            case 2:
                //第三步 如果没填到第二步，那就要填第二步
                if (judgeIfFillTheBlank(2)) {
                    saveData(nowItem);
                    maxStep = 2;
                    tm_custom_unshaped_view.setStatus(2);
                    tm_in_ku_view_pager.setCurrentItem(2);
                    nowItem = 2;
                    titleLayout.title_right_button1.setText("完成");
                } else {
                    showToast("请先填写数据");
                }

                break;
            // Pressed on the last page, so nowItem is 2 and saveData stores the goods and
            // manufacturer lists before the check below.
            case 3:
                //第四步 - - 提交

                saveData(nowItem);
                // Submission needs at least one manufacturer; a null or empty list keeps the user
                // on this page.
                if (inKuParamsModel.getManuFacturerModelArrayList() == null || inKuParamsModel.getManuFacturerModelArrayList().size() == 0) {
                    showToast("请先填写数据");
                    return;
                }
                maxStep = 3;
                Intent intent = new Intent(this, ShopStoreInKuActivity.class);
                // Type "1" marks a manual entry; the scan path sends type "2".
                intent.putExtra("type", "1");
                intent.putExtra("inKuParamsModel", inKuParamsModel);
                startActivity(intent);
                break;


        }
    }

    /**
     * Converts a dp value to pixels for this activity through CommomUtil.
     */
    private float getPx(float x) {
        return CommomUtil.getIns().dip2px(this, x);
    }

    /**
     * Shows a two-button warning. The right button clears manufacturer data and returns to the
     * goods page with maxStep 1. The left button leaves everything unchanged.
     */
    private void specialJudge() {

        CommomUtil.getIns().showWarnMsg("温馨提示", "该操作将会重置您之前填写的数据，是否继续", null, new MessageDialog.OnDoubleBtnClick() {
            @Override
            public void onClickRight(View text) {
                deleteData();
                // nowItem is still the page being left, so its data is saved after the reset.
                saveData(nowItem);
                titleLayout.title_right_button1.setText("下一步");
                maxStep = 1;
                tm_custom_unshaped_view.setStatus(1);
                tm_in_ku_view_pager.setCurrentItem(1);
                nowItem = 1;
            }

            @Override
            public void onClickLeft(View text) {

            }
        });
    }

    /**
     * Clears the manufacturer state kept in the activity, in inKuParamsModel and in the fragment.
     * It then sets the fragment's status to 0 and redraws it so both adapters show empty lists.
     */
    private void deleteData() {
        if (inKuParamsModel.getManuFacturerModelArrayList() != null) {
            inKuParamsModel.getManuFacturerModelArrayList().clear();
        }

        newManufacturerModelArrayList.clear();
        manufacturerFragment.chooseNewManufacturerModelArrayList.clear();
        manufacturerFragment.notNewManufacturerModelArrayList.clear();
        manufacturerFragment.myManufacturerNotAdapter.notifyDataSetChanged();
        manufacturerFragment.myManufacturerChooseAdapter.notifyDataSetChanged();
        manufacturerFragment.status = 0;
        manufacturerFragment.showTheViewByStatus();

    }

    /**
     * Returns whether the form behind the given step is complete. Step 1 checks the counterparty
     * page and step 2 checks the goods page, but only while maxStep is not above the step. With
     * maxStep 3 and step 2, for example, the check is skipped and true is returned. Step 0 passes;
     * any other step fails.
     */
    private boolean judgeIfFillTheBlank(int step) {
        boolean flag = true;
        switch (step) {
            case 0:
                break;
            case 1:
                if (!(maxStep > step)) {
                    flag = counterPartyInfoFragment.judgeIfCanBeNext();
                }

                break;
            case 2:
                if (!(maxStep > step)) {
                    flag = inKuChooseGoodsFragment.judgeIfCanBeNext();
                }

                break;

            default:
                flag = false;
                break;

        }
        return flag;
    }

    /**
     * Copies the page at the given index into inKuParamsModel; indexes outside 0 to 2 change
     * nothing.
     */
    private void saveData(int step) {
        switch (step) {
            case 0:
                // A picked company model takes priority. Without one, the five values are read as
                // trimmed text from the fragment's inputs.
                CompanyAndEmployeeModel tm_model = counterPartyInfoFragment.getCompanyAndEmployeeModel();
                if (tm_model != null) {
                    tm_name = tm_model.getStoreName();
                    tm_person = tm_model.getUserName();
                    tm_address = tm_model.getAddress();
                    tm_get_money_style = tm_model.getPayType();
                    tm_phone = tm_model.getPhoneNumber();
                } else {
                    tm_name = counterPartyInfoFragment.tm_name.getText().toString().trim();
                    tm_person = counterPartyInfoFragment.tm_person.getText().toString().trim();
                    tm_address = counterPartyInfoFragment.tm_address.getText().toString().trim();
                    tm_get_money_style = counterPartyInfoFragment.tm_get_money_style.getText().toString().trim();
                    tm_phone = counterPartyInfoFragment.tm_phone.getText().toString().trim();
                }

                inKuParamsModel.setTm_name(tm_name);
                inKuParamsModel.setTm_person(tm_person);
                inKuParamsModel.setTm_address(tm_address);
                inKuParamsModel.setTm_get_money_style(tm_get_money_style);
                inKuParamsModel.setTm_phone(tm_phone);
                break;
            case 1:
                // The average uses totalPrice's scale and rounds down, so a total of 10.00 over 3
                // pieces gives 3.33.
                goodsBeanArrayListOne = GoodsUtils.MoreChangeToOne(goodsBeanArrayListMore);
                BigDecimal totalPrice = inKuChooseGoodsFragment.totalPrice;
                BigDecimal averPrice = totalPrice.divide(inKuChooseGoodsFragment.totalNum, RoundingMode.DOWN);
                // The money and average strings carry display labels, while setTotalMoneyForCheck
                // keeps the bare total.
                inKuParamsModel.setTotalMoney("货品共计:" + inKuChooseGoodsFragment.tm_total_price.getText().toString().trim());
                inKuParamsModel.setTotalNum(inKuChooseGoodsFragment.tm_total_num.getText().toString().trim());
                inKuParamsModel.setAverageMoney("单件货品均额为:" + averPrice.toString() + "元");
                inKuParamsModel.setTotalMoneyForCheck(totalPrice.toString());
                break;
            case 2:
                // Stores the goods list converted by GoodsUtils.MoreChangeToOne and the
                // manufacturer names gathered by onActivityResult.
                goodsBeanArrayListOne = GoodsUtils.MoreChangeToOne(goodsBeanArrayListMore);
                inKuParamsModel.setGoodsBeanArrayListOne(goodsBeanArrayListOne);
                inKuParamsModel.setManuFacturerModelArrayList(newManufacturerModelArrayList);
                break;
        }
    }


    public void setGoodsBeanArrayListOne(ArrayList<GoodsBean> goodsBeanArrayListOne) {
        this.goodsBeanArrayListOne = goodsBeanArrayListOne;
    }

    /**
     * goodsBeanArrayListMore can also be replaced by the list returned in onActivityResult.
     */
    public ArrayList<GoodsBean> getGoodsBeanArrayListMore() {
        return goodsBeanArrayListMore;
    }

    public void setGoodsBeanArrayListMore(ArrayList<GoodsBean> goodsBeanArrayListMore) {
        this.goodsBeanArrayListMore = goodsBeanArrayListMore;
    }

    /**
     * Request 1111 returns one manufacturer with its assigned goods, plus the updated goods list.
     * Any other result goes to the QR scanner.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1111 && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("creatorName");
            goodsBeanArrayListMore = (ArrayList<GoodsBean>) data.getSerializableExtra("goodsBeanArrayListMore");
            NewManufacturerModel newManufacturerModel = (NewManufacturerModel) data.getSerializableExtra("newManufacturerModel");
            // When the returned manufacturer has goods, those goods are first removed from the
            // other chosen manufacturers.
            if (newManufacturerModel.getGoodsBeanArrayList() != null && newManufacturerModel.getGoodsBeanArrayList().size() > 0) {
                checkIfChosen(newManufacturerModel);
            }
            // Removes any earlier entry with this manufacturer name from both fragment lists, so
            // it is added back only once below.
            checkTheNewManufacturerModel(newManufacturerModel);//检查输入之前有没有选择该生产厂家
            // A manufacturer with no goods is moved to the fragment's not-chosen list and removed
            // from the submitted names.
            if (newManufacturerModel.getGoodsBeanArrayList() == null || newManufacturerModel.getGoodsBeanArrayList().size() == 0) {
                removeSubmittedManufacturer(newManufacturerModel.getManufacturer());
                manufacturerFragment.addNotNewManufacturerModelArrayList(newManufacturerModel);
            } else {
                manufacturerFragment.addChooseNewManufacturerModelArrayList(newManufacturerModel);


                // Adds a name-only model to the submitted list unless an entry with the
                // creatorName extra is already there. Either way, the fragment's adapters are
                // refreshed.
                boolean isChange = false;
                for (int i = 0; i < newManufacturerModelArrayList.size(); i++) {
                    if (name.equals(newManufacturerModelArrayList.get(i).getManufacturer())) {
                        isChange = true;
                    }
                }
                if (isChange == false) {
                    NewManufacturerModel newManufacturerModel1 = new NewManufacturerModel();
                    newManufacturerModel1.setManufacturer(name);
                    newManufacturerModelArrayList.add(newManufacturerModel1);
                }
                manufacturerFragment.setAdapter(newManufacturerModelArrayList);
                manufacturerFragment.myManufacturerChooseAdapter.notifyDataSetChanged();
                manufacturerFragment.myManufacturerNotAdapter.notifyDataSetChanged();
            }

        } else {
            // Lets QRCodeManager handle results from the scan screen it started.
            QRCodeManager.getInstance().with(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Looks for goods in the new model that match on goodsId and batchNumber, and removes them
     * from every chosen manufacturer. For example, if A holds goods 5 with batch B1 and the new
     * model also has it, A loses it. A chosen manufacturer left with no goods is then moved to the
     * not-chosen list and removed from the submitted names.
     */
    private void checkIfChosen(NewManufacturerModel newManufacturerModel) {
        for (NewManufacturerModel newManufacturerModel1 : manufacturerFragment.chooseNewManufacturerModelArrayList) {
            Iterator iterator = newManufacturerModel1.getGoodsBeanArrayList().iterator();
            while (iterator.hasNext()) {
                GoodsBean goodsBean = (GoodsBean) iterator.next();
                for (int i = 0; i < newManufacturerModel.getGoodsBeanArrayList().size(); i++) {
                    GoodsBean goodsBean1 = (GoodsBean) newManufacturerModel.getGoodsBeanArrayList().get(i);
                    if (goodsBean1.getGoodsId() == goodsBean.getGoodsId() && goodsBean1.getBatchNumber().equals(goodsBean.getBatchNumber())) {
                        iterator.remove();
                    }
                }
            }
        }
        Iterator iterator = manufacturerFragment.chooseNewManufacturerModelArrayList.iterator();
        while (iterator.hasNext()) {
            NewManufacturerModel newManufacturerModel1 = (NewManufacturerModel) iterator.next();
            if (newManufacturerModel1.getGoodsBeanArrayList() == null || newManufacturerModel1.getGoodsBeanArrayList().size() == 0) {
                iterator.remove();
                removeSubmittedManufacturer(newManufacturerModel1.getManufacturer());
                manufacturerFragment.notNewManufacturerModelArrayList.add(newManufacturerModel1);
            }
        }
    }

    /**
     * Removes every entry with the given manufacturer name from the submitted list.
     */
    private void removeSubmittedManufacturer(String manufacturer) {
        Iterator<NewManufacturerModel> iterator = newManufacturerModelArrayList.iterator();
        while (iterator.hasNext()) {
            String submitted = iterator.next().getManufacturer();
            // A null name matches nothing, so the list is left unchanged.
            if (manufacturer != null && manufacturer.equals(submitted)) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes at most the first entry with a matching manufacturer name from each of the
     * fragment's chosen and not-chosen lists.
     */
    private void checkTheNewManufacturerModel(NewManufacturerModel newManufacturerModel) {
        int isExit = -1;
        for (int i = 0; i < manufacturerFragment.chooseNewManufacturerModelArrayList.size(); i++) {
            if (newManufacturerModel.getManufacturer().equals(manufacturerFragment.chooseNewManufacturerModelArrayList.get(i).getManufacturer())) {
                isExit = i;
                break;
            }
        }
        if (isExit != -1) {
            //不是-1代表已经选了
            manufacturerFragment.chooseNewManufacturerModelArrayList.remove(isExit);
        }
        int isExit1 = -1;
        for (int i = 0; i < manufacturerFragment.notNewManufacturerModelArrayList.size(); i++) {
            if (newManufacturerModel.getManufacturer().equals(manufacturerFragment.notNewManufacturerModelArrayList.get(i).getManufacturer())) {
                isExit1 = i;
                break;
            }
        }
        if (isExit1 != -1) {
            //不是-1代表已经选了
            manufacturerFragment.notNewManufacturerModelArrayList.remove(isExit1);
        }
    }

    /**
     * Serves the three wizard fragments in the order they were added to fragmentArrayList.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }

    //获取相机权限
    final void requestCamera() {
        // With camera permission already held, scanning starts at once. Otherwise a grant leads on
        // to the storage check in requestWrite.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            //相机权限
            startScan();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    requestWrite();
                }

                @Override
                public void permissionDenied(String[] permission) {
                    showToast("用户拒绝了访问摄像头的请求");
                }
            }, Manifest.permission.CAMERA);
        }
    }

    //获取存储空间权限
    private void requestWrite() {
        // Scanning starts once storage permission is held or granted; a denial shows a toast.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //存储空间
            startScan();//开始扫描
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    startScan();//开始扫描
                }

                @Override
                public void permissionDenied(String[] permission) {
                    showToast("用户拒绝了访问内存的请求");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    private void startScan() {
        // Reads the ShopStoreModel saved in Paper; its store id is sent with any order lookup.
        ShopStoreModel shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        QRCodeManager.getInstance().with(this).setReqeustType(1).scanningQRCode(new OnQRCodeScanCallback() {
            @Override
            public void onCompleted(String result) {
                //扫描二维码/条形码回传
                orderNumber = result;
                Log.e("result", result);
                // The OQR check comes first, so a code containing both markers takes the order
                // lookup path.
                if (result.contains("OQR")) {
                    //包含OQR时调用接口
                    new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/receiveGoodsByOrderNumber").setParams("userId", userId, "orderNumber", result,"storeId",shopStoreModel.getStoreInfo().getStoreId())
                            .setMode(HttpUtils.Mode.Object).setClass(InKuParamsModel.class).post(new HttpHandler() {
                        // The response is parsed as an InKuParamsModel and opened in
                        // ShopStoreInKuActivity as type "2". Error and empty responses do nothing.
                        @Override
                        public void dealMessage(Message msg) {

                            InKuParamsModel inKuParamsModel = (InKuParamsModel) msg.obj;


                            Intent intent = new Intent(NewInKuMainActivity.this, ShopStoreInKuActivity.class);
                            intent.putExtra("inKuParamsModel", inKuParamsModel);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        }

                        @Override
                        public void hasError() {

                        }

                        @Override
                        public void hasNoData() {

                        }
                    });
                } else if (result.contains("SQR")) {
                    // SQR codes are not handled here; the toast points the user to the checkout
                    // scan instead.
                    showToast("请用收银按钮进行扫描");
                } else {
                    showToast("订单号无法识别");
                }

            }

            @Override
            public void onCancel() {



            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }
}
