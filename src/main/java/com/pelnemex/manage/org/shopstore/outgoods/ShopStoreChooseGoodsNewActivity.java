/*
 * Runs a three-page outbound-stock wizard: counterparty info, goods choice, and stock check. The
 * step indicator and the title button both call showTheView. It checks the target page, saves the
 * page being left into outKuParamsModel, and from the last page sends the selected goods and
 * totals to ShopStoreCreateQRCodeNewActivity. On the check page a side panel slides in from the
 * right. It lists the selected goods either as a thumbnail grid or as a detail list grouped by
 * goods id. Clicks on the activity's own views pass through AspectListener before onClickBody, and
 * a RefreshMsgList event on EventBus closes the page.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.conversation.model.RefreshMsgList;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.fragment.CounterPartyInfoFragment;
import com.pelnemex.manage.org.shopstore.inku.model.CompanyAndEmployeeModel;
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;
import com.pelnemex.manage.org.shopstore.inku.view.CannotTouchViewPager;
import com.pelnemex.manage.org.shopstore.inku.view.CustomUnShapedView;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.OutCheckDetailAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.OutCheckThumbnailAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.fragment.OutKuCheckTotalFragment;
import com.pelnemex.manage.org.shopstore.outgoods.fragment.OutKuChooseGoodsFragment;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsPriceEditModel;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutKuParamsModel;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopStoreChooseGoodsNewActivity extends BaseActivity implements View.OnClickListener, CustomUnShapedView.ShowTheViewListener {
    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_main_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(ShopStoreChooseGoodsNewActivity.this);
        titleLayout.setDefault("出库信息");
        // The button's label changes with the page ("下一步" or "完成"), and each tap requests the page
        // after nowItem.
        titleLayout.initRightButton1("下一步", 0, new NextStepListener(this));

        tm_choose_line = findViewById(R.id.tm_choose_line);
        tm_choose_line.setVisibility(View.GONE);
        tm_custom_unshaped_view = findViewById(R.id.tm_custom_unshaped_view);
        // The three labels follow the pager's page order 0 to 2; the view reports step requests
        // back through showTheView.
        tm_custom_unshaped_view.setStepString("1出库方信息", "2商品信息", "3库存查验");
        tm_custom_unshaped_view.setShowTheViewListener(this);
        tm_in_ku_view_pager = findViewById(R.id.tm_in_ku_view_pager);
        tm_show_right = findViewById(R.id.tm_show_right);
        tm_alpha_left = findViewById(R.id.tm_alpha_left);
        tm_alpha_up = findViewById(R.id.tm_alpha_up);
        tm_alpha_down = findViewById(R.id.tm_alpha_down);

        tm_choose_pch = findViewById(R.id.tm_choose_pch);
        tm_out_check_list = findViewById(R.id.tm_out_check_list);
        tm_select_pic = findViewById(R.id.tm_select_pic);

        // These clicks go through onClick and then into onClickBody, which switches on the view
        // id.
        tm_select_pic.setOnClickListener(this);
        tm_choose_pch.setOnClickListener(this);
        findViewById(R.id.tm_cancel).setOnClickListener(this);

        AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) tm_show_right.getLayoutParams();
        // A -243dp end margin pushes the panel off the right edge; startAnimation(-243) slides it
        // back into view and startAnimation(0) returns it. It also stays GONE until page 2.
        layoutParams.setMarginEnd(CommomUtil.getIns().dip2px(ShopStoreChooseGoodsNewActivity.this, -243));
        tm_show_right.setLayoutParams(layoutParams);
        tm_show_right.setVisibility(View.GONE);

        fragmentArrayList = new ArrayList<>();
        counterPartyInfoFragment = new CounterPartyInfoFragment();
        outKuChooseGoodsFragment = new OutKuChooseGoodsFragment();
        outKuCheckTotalFragment = new OutKuCheckTotalFragment();
        // The order of this list fixes the page indexes used by nowItem, setCurrentItem, saveData
        // and judgeIfFillTheBlank.
        fragmentArrayList.add(counterPartyInfoFragment);
        fragmentArrayList.add(outKuChooseGoodsFragment);
        fragmentArrayList.add(outKuCheckTotalFragment);
        myOutKuPagerAdapter = new MyOutKuPagerAdapter(getSupportFragmentManager());
        tm_in_ku_view_pager.setAdapter(myOutKuPagerAdapter);
        // With three pages, a limit of 2 keeps every page's fragment created, so saveData can read
        // fields and views from fragments that are not on screen.
        tm_in_ku_view_pager.setOffscreenPageLimit(2);
        // Filled page by page in saveData and passed whole to the next activity on finish.
        outKuParamsModel = new OutKuParamsModel();
    }

    @Override
    public void getData() {

    }

    /**
     * Any RefreshMsgList posted on the default bus closes this page while it is registered;
     * delivery is on the main thread.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void finishThePage(RefreshMsgList refreshOrgProductList) {
        ShopStoreChooseGoodsNewActivity.this.finish();
    }

    @Override
    public void initDefaultData(Intent intent) {
        // Registering twice would make EventBus throw, so the check makes repeat calls harmless.
        if (!EventBus.getDefault().isRegistered(ShopStoreChooseGoodsNewActivity.this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so a page that never registered does not make EventBus
        // throw.
        if (EventBus.getDefault().isRegistered(ShopStoreChooseGoodsNewActivity.this))
            EventBus.getDefault().unregister(this);
    }

    private void initData() {

    }

    /**
     * Counterparty values copied in by saveData(0), then written into outKuParamsModel.
     */
    private String tm_name;
    private String tm_person;
    private String tm_address;
    private String tm_get_money_style;
    private String tm_phone;

    /**
     * Index of the page on screen, 0 to 2; only showTheView changes it, and NextStepListener reads
     * it.
     */
    int nowItem = 0;

    ImageView tm_select_pic;
    RecyclerView tm_out_check_list;
    CounterPartyInfoFragment counterPartyInfoFragment;
    OutKuChooseGoodsFragment outKuChooseGoodsFragment;
    OutKuCheckTotalFragment outKuCheckTotalFragment;
    MyOutKuPagerAdapter myOutKuPagerAdapter;
    ArrayList<Fragment> fragmentArrayList;
    OutKuParamsModel outKuParamsModel;
    CustomUnShapedView tm_custom_unshaped_view;
    CannotTouchViewPager tm_in_ku_view_pager;

    /**
     * Set from outside through setSelectedList; handleListData, the thumbnail adapter and the
     * finish intent all read it.
     */
    ArrayList<OutGoodsModel> selectedList;
    ArrayList<GoodsBean> goodsBeanArrayListOne;  //转换完成之后的
    /**
     * Source list that saveData(1) and saveData(2) convert with GoodsUtils.MoreChangeToOne into
     * goodsBeanArrayListOne.
     */
    ArrayList<GoodsBean> goodsBeanArrayListMore;

    LinearLayout tm_choose_pch;

    /**
     * Highest step reached so far; judgeIfFillTheBlank skips a page's check when maxStep is above
     * the requested step.
     */
    int maxStep = 0;

    //点击显示按钮
    LinearLayout tm_show_right;
    LinearLayout tm_alpha_left;
    LinearLayout tm_alpha_up;
    LinearLayout tm_alpha_down;
    LinearLayout tm_choose_line;

    /**
     * startAnimation flips this on every call, whatever the direction, so callers check it before
     * choosing a target.
     */
    Boolean isOpen = false;

    @Override
    public void showTheView(int step) {
        switch (step) {
            case 0:
                if (nowItem != 0) {
                    // judgeIfFillTheBlank(0) is always true, so going back to page 0 from another
                    // page is never blocked.
                    if (judgeIfFillTheBlank(0)) {
                        tm_custom_unshaped_view.setStatus(0);
                        tm_in_ku_view_pager.setCurrentItem(0);
                        nowItem = 0;
                        titleLayout.title_right_button1.setText("下一步");
                        tm_show_right.setVisibility(View.GONE);
                    } else {
                        showToast("请先填写数据");
                    }
                } else {
                    showToast("请先填写数据");
                }
                break;
            case 1:
                if (nowItem != 1) {
                    if (judgeIfFillTheBlank(1)) {
                        // Saves the page being left (0 or 2) before switching, so its data is in
                        // outKuParamsModel.
                        saveData(nowItem);
                        maxStep = 1;
                        tm_custom_unshaped_view.setStatus(1);
                        tm_in_ku_view_pager.setCurrentItem(1);
                        nowItem = 1;
                        titleLayout.title_right_button1.setText("下一步");
                        tm_show_right.setVisibility(View.GONE);
                    } else {
                        showToast("请先填写数据");
                    }
                } else {
                    showToast("请先填写数据");
                }
                break;
            case 2:
                if (nowItem != 2) {
                    // Jumping straight from page 0 also needs page 1 to pass. For example, with
                    // nowItem 0 and maxStep 0, both the counterparty and the goods checks must
                    // succeed, and then saveData(0) and saveData(1) both run.
                    if (judgeIfFillTheBlank(2) && (nowItem != 0 || judgeIfFillTheBlank(1))) {
                        saveData(nowItem);
                        if (nowItem == 0) {
                            saveData(1);
                        }
                        maxStep = 2;
                        tm_custom_unshaped_view.setStatus(2);
                        tm_in_ku_view_pager.setCurrentItem(2);
                        nowItem = 2;
                        titleLayout.title_right_button1.setText("完成");
                        // The grouped list is rebuilt before changeAdapter, because the detail
                        // adapter is built from outGoodsPriceEditModelArrayList.
                        handleListData();
                        changeAdapter(isThumbnail);
                        tm_show_right.setVisibility(View.VISIBLE);
                    } else {
                        showToast("请先填写数据");
                    }
                } else {
                    showToast("请先填写数据");
                }
                break;
            case 3:
                // When reached from the title button on page 2, this runs saveData(2), which
                // stores the converted goods list and fills the check fragment's data.
                saveData(nowItem);
                maxStep = 3;
                Intent intent = new Intent(ShopStoreChooseGoodsNewActivity.this, ShopStoreCreateQRCodeNewActivity.class);
                intent.putExtra("chooseGoodsBeanList", selectedList);
                intent.putExtra("outKuParamsModel", outKuParamsModel);
                // Totals travel as the string form of the goods fragment's BigDecimal values.
                intent.putExtra("money", outKuChooseGoodsFragment.totalPrice.toString());
                intent.putExtra("num", outKuChooseGoodsFragment.totalNum.toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * 保存填写好了的数据
     *
     * @param nowItem
     */
    private void saveData(int nowItem) {
        switch (nowItem) {
            case 0:
                CompanyAndEmployeeModel companyAndEmployeeModel = counterPartyInfoFragment.getCompanyAndEmployeeModel();
                // A model from the counterparty fragment takes precedence; without one, the five
                // values are read from the fragment's text fields, trimmed.
                if (companyAndEmployeeModel != null) {
                    tm_name = companyAndEmployeeModel.getStoreName();
                    tm_person = companyAndEmployeeModel.getUserName();
                    tm_address = companyAndEmployeeModel.getAddress();
                    tm_get_money_style = companyAndEmployeeModel.getPayType();
                    tm_phone = companyAndEmployeeModel.getPhoneNumber();
                } else {
                    tm_name = counterPartyInfoFragment.tm_name.getText().toString().trim();
                    tm_person = counterPartyInfoFragment.tm_person.getText().toString().trim();
                    tm_address = counterPartyInfoFragment.tm_address.getText().toString().trim();
                    tm_get_money_style = counterPartyInfoFragment.tm_get_money_style.getText().toString().trim();
                    tm_phone = counterPartyInfoFragment.tm_phone.getText().toString().trim();
                }
                outKuParamsModel.setTm_name(tm_name);
                outKuParamsModel.setTm_person(tm_person);
                outKuParamsModel.setTm_address(tm_address);
                outKuParamsModel.setTm_get_money_style(tm_get_money_style);
                outKuParamsModel.setTm_phone(tm_phone);
                break;
            case 1:
                goodsBeanArrayListOne = GoodsUtils.MoreChangeToOne(goodsBeanArrayListMore);
                BigDecimal totalPrice = outKuChooseGoodsFragment.totalPrice;
                BigDecimal totalNum = outKuChooseGoodsFragment.totalNum;
                // The quotient keeps totalPrice's scale and rounds toward zero, e.g. 100.00 / 3
                // gives 33.33 and 10 / 3 gives 3. A zero totalNum makes divide throw
                // ArithmeticException.
                BigDecimal averagePrice = totalPrice.divide(totalNum, RoundingMode.DOWN);

                // The display strings carry their labels, while setTotalMoneyForCheck keeps the
                // plain number.
                outKuParamsModel.setTotalMoney("货品共计:"+outKuChooseGoodsFragment.tm_total_price.getText().toString().trim());
                outKuParamsModel.setTotalNum(outKuChooseGoodsFragment.tm_total_num.getText().toString().trim());
                outKuParamsModel.setAverageMoney("单件货品均额为:" + averagePrice.toString()+"元");
                outKuParamsModel.setTotalMoneyForCheck(totalPrice.toString());
                break;
            case 2:
                goodsBeanArrayListOne = GoodsUtils.MoreChangeToOne(goodsBeanArrayListMore);
                // The list is stored in the params model before the check fragment's
                // fillTheLastCheckIdData runs.
                outKuParamsModel.setGoodsBeanArrayListOne(goodsBeanArrayListOne);
                outKuCheckTotalFragment.fillTheLastCheckIdData();
                break;
        }
    }

    /**
     * 判断自己到此步骤时，内部数据是否填写完整
     *
     * @param step
     * @return
     */
    private boolean judgeIfFillTheBlank(int step) {
        switch (step) {
            case 0:
                return true;
            case 1:
                if (maxStep > step) {
                    return true;
                }
                return counterPartyInfoFragment.judgeIfCanBeNext();
            case 2:
                if (maxStep > step) {
                    return true;
                }
                return outKuChooseGoodsFragment.judgeIfCanBeNext();
            default:
                // Any other step counts as not filled.
                return false;
        }
    }


    private float getPx(float px) {
        // Converts a dp value to pixels for this activity.
        return CommomUtil.getIns().dip2px(ShopStoreChooseGoodsNewActivity.this, px);
    }

    /**
     * Pages come straight from fragmentArrayList, so the count and order always match that list.
     */
    public class MyOutKuPagerAdapter extends FragmentPagerAdapter {
        public MyOutKuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentArrayList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }

    public void setGoodsBeanArrayListOne(ArrayList<GoodsBean> goodsBeanArrayListOne) {
        this.goodsBeanArrayListOne = goodsBeanArrayListOne;
    }

    public void setGoodsBeanArrayListMore(ArrayList<GoodsBean> goodsBeanArrayListMore) {
        this.goodsBeanArrayListMore = goodsBeanArrayListMore;
    }

    public void setSelectedList(ArrayList<OutGoodsModel> selectedList) {
        this.selectedList = selectedList;
    }

    public ArrayList<OutGoodsModel> getSelectedList() {
        return selectedList;
    }

    /**
     * Static join-point part for onClick, built once by ajc$preClinit during class initialization.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] objs = new Object[]{this, v, joinPoint};
            // The advice receives the closure; onClickBody runs only if that closure is run.
            AspectListener.aspectOf().onClickListener(new ShopStoreChooseGoodsNewActivityClickClosure(objs)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, the same as in NextStepListener.
            throw rethrow(thrown);
        }
    }

    /**
     * Static, so the activity arrives as a parameter from
     * ShopStoreChooseGoodsNewActivityClickClosure. The tm_choose_pch and tm_alpha_left ids toggle
     * the panel, while tm_alpha_up and tm_alpha_down only close it when it is open.
     */
    static final void onClickBody(ShopStoreChooseGoodsNewActivity activity, View v, final JoinPoint joinPoint) {
        int id = v.getId();
        switch (id) {
            case R.id.tm_choose_pch:
            case R.id.tm_alpha_left:
                if (activity.isOpen) {
                    activity.startAnimation(0);
                } else {
                    activity.startAnimation(-243);
                }
                break;
            case R.id.tm_cancel:
                // Animates to 0 without checking isOpen, and startAnimation still flips isOpen.
                activity.startAnimation(0);
                break;
            case R.id.tm_alpha_down:
                if (activity.isOpen) {
                    activity.startAnimation(0);
                }
                break;
            case R.id.tm_alpha_up:
                if (activity.isOpen) {
                    activity.startAnimation(0);
                }
                break;
            case R.id.tm_select_pic:
                // Flips the list mode, then rebuilds the adapter for the new mode.
                activity.isThumbnail = !activity.isThumbnail;
                activity.changeAdapter(activity.isThumbnail);
                break;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * x is in dp and is converted to pixels; with a single value, ObjectAnimator animates
     * translationX from the current translation to x over 500 ms. isOpen is flipped rather than
     * derived from x, so it stays correct only if callers pick the opposite target.
     */
    private void startAnimation(int x) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(tm_show_right, "translationX",
                CommomUtil.getIns().dip2px(ShopStoreChooseGoodsNewActivity.this, (float) x));
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
        isOpen = !isOpen;
        judgeTheBackGround();
    }

    /**
     * When closed, the left overlay is GONE but the up and down overlays are INVISIBLE, so those
     * two keep their layout space.
     */
    private void judgeTheBackGround() {
        if (isOpen) {
            tm_alpha_left.setVisibility(View.VISIBLE);
            tm_alpha_down.setVisibility(View.VISIBLE);
            tm_alpha_up.setVisibility(View.VISIBLE);
        } else {
            tm_alpha_left.setVisibility(View.GONE);
            tm_alpha_down.setVisibility(View.INVISIBLE);
            tm_alpha_up.setVisibility(View.INVISIBLE);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopStoreChooseGoodsNewActivity.java", ShopStoreChooseGoodsNewActivity.class);
        // Signature of this activity's public void onClick(View v), used for every click's join
        // point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.outgoods.ShopStoreChooseGoodsNewActivity", "android.view.View", "v", "", "void"), 174);
    }

    /**
     * When false, the list shows a four-column grid of selectedList; when true, it shows the
     * grouped detail list.
     */
    Boolean isThumbnail = false;

    OutCheckThumbnailAdapter outCheckThumbnailAdapter;
    OutCheckDetailAdapter outCheckDetailAdapter;
    /**
     * The parameter hides the field; each call sets a new layout manager and creates a new
     * adapter.
     */
    private void changeAdapter(Boolean isThumbnail){
        if(isThumbnail){
            tm_select_pic.setImageResource(R.mipmap.tm_service_disable);
            tm_out_check_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Uses the grouped list built by handleListData.
            outCheckDetailAdapter = new OutCheckDetailAdapter(ShopStoreChooseGoodsNewActivity.this,outGoodsPriceEditModelArrayList);
            tm_out_check_list.setAdapter(outCheckDetailAdapter);
        }else{
            tm_select_pic.setImageResource(R.mipmap.tm_orange_circle_empty);
            tm_out_check_list.setLayoutManager(new GridLayoutManager(ShopStoreChooseGoodsNewActivity.this, 4));
            outCheckThumbnailAdapter = new OutCheckThumbnailAdapter(ShopStoreChooseGoodsNewActivity.this,selectedList);
            tm_out_check_list.setAdapter(outCheckThumbnailAdapter);
        }
    }

    /**
     * One entry per distinct goods id in first-seen order, each holding every selectedList item
     * with that id.
     */
    ArrayList<OutGoodsPriceEditModel> outGoodsPriceEditModelArrayList;
    /**
     * Two passes. The first collects distinct goods ids by linear search, and the second appends
     * each selected item to its group. For example, ids A, B, A give [A: items 1 and 3, B: item
     * 2], and an empty selectedList gives an empty list.
     */
    private void handleListData(){
        outGoodsPriceEditModelArrayList = new ArrayList<>();
        //小的去除重复的
        for(int i=0;i<selectedList.size();i++){
            // The empty-list branch builds the same entry as the not-found branch below, since an
            // empty list cannot contain a match.
            if(outGoodsPriceEditModelArrayList.size()==0){
                //第一次进入的时候
                OutGoodsPriceEditModel outGoodsPriceEditModel = new OutGoodsPriceEditModel();
                outGoodsPriceEditModel.setGoodsId(selectedList.get(i).getGoodsId());
                outGoodsPriceEditModel.setGoodsName(selectedList.get(i).getGoodsName());
                outGoodsPriceEditModel.setGoodsSpecifications(selectedList.get(i).getGoodsSpecifications());
                outGoodsPriceEditModel.setOutGoodsModelArrayList(new ArrayList<>());
                outGoodsPriceEditModelArrayList.add(outGoodsPriceEditModel);
            }else{
                boolean isExist = false;
                //不是第一次进入
                for(int j=0;j<outGoodsPriceEditModelArrayList.size();j++){
                    if(outGoodsPriceEditModelArrayList.get(j).getGoodsId().equals(selectedList.get(i).getGoodsId())){
                        isExist = true;
                        break;
                    }
                }
                if(!isExist){
                    //如果不存在
                    OutGoodsPriceEditModel outGoodsPriceEditModel = new OutGoodsPriceEditModel();
                    outGoodsPriceEditModel.setGoodsId(selectedList.get(i).getGoodsId());
                    outGoodsPriceEditModel.setGoodsName(selectedList.get(i).getGoodsName());
                    outGoodsPriceEditModel.setGoodsSpecifications(selectedList.get(i).getGoodsSpecifications());
                    outGoodsPriceEditModel.setOutGoodsModelArrayList(new ArrayList<>());
                    outGoodsPriceEditModelArrayList.add(outGoodsPriceEditModel);
                }
            }
        }
        //塞数据
        for(int i=0;i<selectedList.size();i++){
            for(int j=0;j<outGoodsPriceEditModelArrayList.size();j++){
                if(selectedList.get(i).getGoodsId().equals(outGoodsPriceEditModelArrayList.get(j).getGoodsId())){
                    outGoodsPriceEditModelArrayList.get(j).getOutGoodsModelArrayList().add(selectedList.get(i));
                    // Goods ids in the grouped list are distinct, so each item lands in exactly
                    // one group and the search can stop at the first match.
                    break;
                }
            }
        }
    }
}
