/*
 * Runs the add-goods wizard. Three fragments sit in one pager. Both the title's right button and
 * the step view (through ShowTheViewListener) ask showTheView for a page index. showTheView lets
 * backward moves through, checks the current page and calls its setData before a forward move, and
 * at index 3 posts everything through addGoods. nowItem and submitting are the shared state, and
 * only moveTo changes nowItem. Results of activities the pages start come back here and go to a
 * fragment by request code.
 */
package com.pelnemex.manage.org.shopstore.newgoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.inku.view.CannotTouchViewPager;
import com.pelnemex.manage.org.shopstore.inku.view.CustomUnShapedView;
import com.pelnemex.manage.org.shopstore.newgoods.fragment.GoodsExchangeFragment;
import com.pelnemex.manage.org.shopstore.newgoods.fragment.GoodsInfoFragment;
import com.pelnemex.manage.org.shopstore.newgoods.fragment.GoodsIntroduceFragment;
import com.pelnemex.manage.org.shopstore.newgoods.model.AddGoodsInfoModel;

import java.util.ArrayList;

import io.paperdb.Paper;

/**
 * 添加商品: three steps on one pager, 1 basic information (GoodsInfoFragment, by barcode when type
 * is 1, by hand when 0), 2 introduction (image, price, unit, shelf life, goods type), 3 conversion
 * to a goods the store already has (GoodsExchangeFragment). Each step copies its page into
 * addGoodsInfoModel once it is complete; the last one sends the whole model.
 */
public class NewGoodsAddMainActivity extends BaseActivity implements CustomUnShapedView.ShowTheViewListener {

    /** 1 = automatic (barcode lookup), 0 = manual; from the "type" extra. */
    public int type = 0;
    /**
     * addGoods reads this object field by field when posting; nothing in this class writes to it
     * directly.
     */
    public AddGoodsInfoModel addGoodsInfoModel = new AddGoodsInfoModel();

    public GoodsInfoFragment goodsInfoFragment;
    public GoodsIntroduceFragment goodsIntroduceFragment;
    public GoodsExchangeFragment goodsExchangeFragment;

    /**
     * Position in this list is the page index: 0 info, 1 introduction, 2 exchange. nowItem and the
     * step view use the same numbering.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private CustomUnShapedView stepView;
    private CannotTouchViewPager viewPager;
    /**
     * Index of the page shown, from 0 to 2.
     */
    private int nowItem = 0;
    /**
     * Blocks a second post while one is running. It is cleared on error or no data; on success the
     * activity finishes instead.
     */
    private boolean submitting = false;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_new_goods_add_main_layout);
    }

    @Override
    public void initDefaultData(Intent intent) {
        // A missing extra gives 0.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        initTitleView();
        titleLayout.setDefault("添加商品");
        // Always asks for the page after the current one, so on page 2 this asks for index 3,
        // which submits.
        titleLayout.initRightButton1("下一步", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTheView(nowItem + 1);
            }
        });

        stepView = (CustomUnShapedView) findViewById(R.id.tm_new_goods_add_step);
        viewPager = (CannotTouchViewPager) findViewById(R.id.tm_new_goods_add_pager);
        stepView.setShowTheViewListener(this);
        stepView.setStepString("1基础信息", "2商品介绍", "3商品转换");

        goodsInfoFragment = new GoodsInfoFragment();
        Bundle bundle = new Bundle();
        // Only the first page gets the mode as an argument; the other two pages get no arguments.
        bundle.putInt("type", type);
        goodsInfoFragment.setArguments(bundle);
        goodsIntroduceFragment = new GoodsIntroduceFragment();
        goodsExchangeFragment = new GoodsExchangeFragment();
        fragments.add(goodsInfoFragment);
        fragments.add(goodsIntroduceFragment);
        fragments.add(goodsExchangeFragment);

        viewPager.setAdapter(new StepAdapter(getSupportFragmentManager()));
        // All three pages stay alive, so what was typed on an earlier step is kept.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void getData() {
    }

    /**
     * Going back is always allowed; going forward only when the current page is complete, after
     * it has copied itself into addGoodsInfoModel. Step 3 sends the goods.
     */
    @Override
    public void showTheView(int which) {
        // Backward or same-page requests need no check: with nowItem 2, a request for 0 moves
        // straight back. Negative indexes are ignored.
        if (which <= nowItem) {
            if (which >= 0) {
                moveTo(which);
            }
            return;
        }
        // Forward requests: 1 and 2 need the current page to be complete, and 3 submits. Any index
        // above 3 matches no case and does nothing.
        switch (which) {
            case 1:
                if (goodsInfoFragment.judgeIfCanBeNext()) {
                    // setData runs before moveTo, so the page's values are taken before the pager
                    // leaves it.
                    goodsInfoFragment.setData();
                    moveTo(1);
                } else {
                    showToast("请先填写完整数据");
                }
                break;
            case 2:
                // Blocks a jump from page 0 straight to page 2, so the first page cannot be
                // skipped.
                if (nowItem < 1) {
                    showToast("请先填写完整数据");
                } else if (goodsIntroduceFragment.judgeIfCanBeNext()) {
                    goodsIntroduceFragment.setData();
                    moveTo(2);
                } else {
                    showToast("请先填写完整数据");
                }
                break;
            case 3:
                // Index 3 is accepted only from the last page, and taps made while a post is
                // running are dropped.
                if (nowItem == 2 && !submitting) {
                    submitting = true;
                    addGoods();
                }
                break;
        }
    }

    /**
     * Keeps nowItem, the step view, the pager and the title button in step; the button reads 完成
     * only on page 2.
     */
    private void moveTo(int item) {
        nowItem = item;
        stepView.setStatus(item);
        viewPager.setCurrentItem(item);
        titleLayout.title_right_button1.setText(item == 2 ? "完成" : "下一步");
    }

    private void addGoods() {
        // The store id comes from the ShopStoreModel kept in Paper's default book under that key.
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        AddGoodsInfoModel m = addGoodsInfoModel;
        // Parameters go as name, value pairs. Besides userId and storeId, each model field is sent
        // under its own name. conversionNum alone is read from the exchange page's num field, not
        // from the model.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "store/addGoodsInfo")
                .setParams("userId", userId,
                        "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "type", m.getType(),
                        "barCode", m.getBarCode(),
                        "brandName", m.getBrandName(),
                        "imageLink", m.getImageLink(),
                        "storeGoodsBarCodeId", m.getStoreGoodsBarCodeId(),
                        "goodsName", m.getGoodsName(),
                        "goodsFullName", m.getGoodsFullName(),
                        "enGoodsName", m.getEnGoodsName(),
                        "keyWord", m.getKeyWord(),
                        "description", m.getDescription(),
                        "manufacturerName", m.getManufacturerName(),
                        "manufacturerAddress", m.getManufacturerAddress(),
                        "firmCode", m.getFirmCode(),
                        "suggestedRetailPrice", m.getSuggestedRetailPrice(),
                        "goodsUnit", m.getGoodsUnit(),
                        "goodsTypeId", m.getGoodsTypeId(),
                        "goodsExpirationDate", m.getGoodsExpirationDate(),
                        "ged", m.getGed(),
                        "conversionGoodsId", m.getConversionGoodsId(),
                        "goodsFUnit", m.getGoodsFUnit(),
                        "conversionNum", goodsExchangeFragment.num)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // On success the success screen starts and the form finishes, so going
                        // back does not return to the form.
                        startActivity(new Intent(NewGoodsAddMainActivity.this, NewGoodsAddSuccessActivity.class));
                        finish();
                    }

                    @Override
                    public void hasError() {
                        // Clearing the flag lets the 完成 button post again.
                        submitting = false;
                    }

                    @Override
                    public void hasNoData() {
                        submitting = false;
                    }
                });
    }

    /**
     * The pages start the camera (5723), the conversion list (1222) and the barcode scanner from
     * this activity, so their results are handed on to the page that asked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: only an OK result with a non-null path reaches the introduction page.
        if (requestCode == 5723) {
            if (resultCode == RESULT_OK && data != null) {
                String path = data.getStringExtra(CameraSurfaceViewActivity.EXTRA_PATH);
                if (path != null) {
                    goodsIntroduceFragment.uploadImageView(path);
                }
            }
        } else if (requestCode == 1222) {
            // Passed on with any result code; the exchange page decides what to do with it.
            goodsExchangeFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            // Every other request code goes to the first page.
            goodsInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Serves the pages from fragments by position; the count is the list size, 3 here.
     */
    private class StepAdapter extends FragmentPagerAdapter {
        StepAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
