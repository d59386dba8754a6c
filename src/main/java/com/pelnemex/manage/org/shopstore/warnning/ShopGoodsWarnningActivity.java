/*
 * Stock warning screen that shows either goods or raw materials in one RecyclerView, switched by
 * tapping the two tabs or swiping sideways. The WarningModel comes from the launching intent in
 * initDefaultData and is replaced by refreshTheList after a server call. pageType records which
 * list is showing and steers the select-all checkbox, the settings button and the refresh.
 * Adapters report edited lists back through insteadList and insteadMaterial, and the settings
 * dialog reports through the CallBack interface this class implements.
 */
package com.pelnemex.manage.org.shopstore.warnning;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.warnning.adapter.MaterialDetailAdapter;
import com.pelnemex.manage.org.shopstore.warnning.adapter.ShopGoodsDetailAdapter;
import com.pelnemex.manage.org.shopstore.warnning.dialog.WarningSettingDialog;
import com.pelnemex.manage.org.shopstore.warnning.model.WarningModel;

import io.paperdb.Paper;

import java.util.ArrayList;

/*
* 库存警戒
* 商品与原料两个列表，左右滑动切换
*
* */
public class ShopGoodsWarnningActivity extends BaseActivity implements ShopGoodsDetailAdapter.ChooseListener, MaterialDetailAdapter.ChooseListener, WarningSettingDialog.CallBack {

    TextView tm_goods_warning_layout_view1_text1,tm_goods_warning_layout_view1_text2;
    ImageView tm_goods_manage_layout_view1_iamge1,tm_goods_manage_layout_view1_iamge2;
    LinearLayout tm_goods_manage_layout_view1,tm_goods_manage_layout_view2;
    /**
     * These fields hold this activity, so the anonymous handlers below, where this means the inner
     * object, can pass it to adapters and dialogs.
     */
    MaterialDetailAdapter.ChooseListener mChooseListener = this;
    ShopGoodsDetailAdapter.ChooseListener sChooseListener = this;
    WarningModel warningModel;
    /**
     * Touch start point and latest point for swipe detection; the start pair stays null until the
     * first ACTION_DOWN.
     */
    Float mPosX, mPosY, mCurPosX = 0.0F, mCurPosY = 0.0F;
    RecyclerView tm_warning_list;
    CheckBox tm_warning_qx_checkbox;
    TextView tm_warning_setting;

    MaterialDetailAdapter materialDetailAdapter;
    ShopGoodsDetailAdapter shopGoodsDetailAdapter;

    int pageType = 0;//0-商品，1-原料

    /**
     * Filled by SettingClickListener with the ticked items of the current page and handed to the
     * settings dialog.
     */
    ArrayList<GoodsBean> theChoosenList;

    Activity activity = this;

    WarningSettingDialog.CallBack callBack = this;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_goods_warnning_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("库存警戒");
        // Created before any listener is attached, since SettingClickListener clears and refills
        // it on each click.
        theChoosenList = new ArrayList<>();
        tm_goods_warning_layout_view1_text1 = findViewById(R.id.tm_goods_warning_layout_view1_text1);
        tm_goods_warning_layout_view1_text2 = findViewById(R.id.tm_goods_warning_layout_view2_text2);
        tm_goods_manage_layout_view1_iamge1 = findViewById(R.id.tm_goods_warning_layout_view1_iamge1);
        tm_goods_manage_layout_view1_iamge2 = findViewById(R.id.tm_goods_warning_layout_view2_iamge2);
        tm_goods_manage_layout_view1 = findViewById(R.id.tm_goods_warning_layout_view1);
        tm_goods_manage_layout_view1.setOnClickListener(new Choose1Listener(ShopGoodsWarnningActivity.this));

        tm_goods_manage_layout_view2 = findViewById(R.id.tm_goods_warning_layout_view2);
        tm_goods_manage_layout_view2.setOnClickListener(new Choose2Listener(ShopGoodsWarnningActivity.this));

        tm_warning_list = findViewById(R.id.tm_warning_list);
        tm_warning_list.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        // Both adapters are built up front from warningModel, so initDefaultData must already have
        // set it; the goods adapter is shown first to match pageType 0.
        materialDetailAdapter = new MaterialDetailAdapter(this, warningModel.getRawMaterialList());
        materialDetailAdapter.setChooseListener(this);
        shopGoodsDetailAdapter = new ShopGoodsDetailAdapter(this, warningModel.getGoodsList());
        shopGoodsDetailAdapter.setChooseListener(this);
        tm_warning_list.setAdapter(shopGoodsDetailAdapter);

        tm_warning_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();

                        break;

                    // On release, the total movement decides the page, and only a mainly
                    // horizontal swipe of more than 50 pixels switches. For example, down at x
                    // 100, y 200 and up at x 180, y 210 gives x1 80 and y1 10, so choose1 shows
                    // goods. Ending at x 30 instead gives x1 -70 and shows raw materials.
                    case MotionEvent.ACTION_UP:

                        float y1 = mCurPosY - mPosY;
                        float x1 = mCurPosX - mPosX;

                        if (Math.abs(y1) < Math.abs(x1)) {
                            if (x1 > 50) {
                                choose1();

                            } else if (x1 < -50) {
                                choose2();

                            }
                        }

                        break;
                }
                // Returning false lets the list's own onTouchEvent run too, so it can still scroll.
                return false;
            }
        });

        tm_warning_qx_checkbox = findViewById(R.id.tm_warning_qx_checkbox);
        tm_warning_qx_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Ticking or unticking sets the choosen flag of every item on the current page to
                // "1" or "0" and redraws that adapter; the other page's items keep their flags.
                if (isChecked) {
                    if (pageType == 0) {
                        for (int i = 0; i < warningModel.getGoodsList().size(); i++) {
                            warningModel.getGoodsList().get(i).setChoosen("1");
                        }
                        shopGoodsDetailAdapter.notifyDataSetChanged();
                    } else if (pageType == 1) {
                        for (int i = 0; i < warningModel.getRawMaterialList().size(); i++) {
                            warningModel.getRawMaterialList().get(i).setChoosen("1");
                        }
                        materialDetailAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (pageType == 0) {
                        for (int i = 0; i < warningModel.getGoodsList().size(); i++) {
                            warningModel.getGoodsList().get(i).setChoosen("0");
                        }
                        shopGoodsDetailAdapter.notifyDataSetChanged();
                    } else if (pageType == 1) {
                        for (int i = 0; i < warningModel.getRawMaterialList().size(); i++) {
                            warningModel.getRawMaterialList().get(i).setChoosen("0");
                        }
                        materialDetailAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        tm_warning_setting = findViewById(R.id.tm_warning_setting);
        tm_warning_setting.setOnClickListener(new SettingClickListener(ShopGoodsWarnningActivity.this));

    }

    @Override
    public void getData() {

    }

    /**
     * Shows the goods page by highlighting the first tab, swapping in the goods adapter and
     * setting pageType to 0.
     */
    final void choose1() {
        tm_goods_warning_layout_view1_text1.setTextColor(getResources().getColor(R.color.text_default88));
        tm_goods_warning_layout_view1_text2.setTextColor(getResources().getColor(R.color.text_default89));
        tm_goods_manage_layout_view1_iamge1.setImageResource(R.mipmap.tm_activity_nearby_select);
        tm_goods_manage_layout_view1_iamge2.setImageResource(R.mipmap.tm_activity_nearby_unselect);
        // Unticking happens while pageType still names the page being left, so if the box was
        // ticked its listener clears that page's flags; if it was already unticked, no callback
        // fires.
        tm_warning_qx_checkbox.setChecked(false);
        tm_warning_list.setAdapter(shopGoodsDetailAdapter);
        pageType = 0;
    }

    /**
     * Mirror of choose1 for the raw material page, leaving pageType at 1.
     */
    final void choose2() {
        tm_goods_warning_layout_view1_text2.setTextColor(getResources().getColor(R.color.text_default88));
        tm_goods_warning_layout_view1_text1.setTextColor(getResources().getColor(R.color.text_default89));
        tm_goods_manage_layout_view1_iamge2.setImageResource(R.mipmap.tm_activity_nearby_select);
        tm_goods_manage_layout_view1_iamge1.setImageResource(R.mipmap.tm_activity_nearby_unselect);
        tm_warning_qx_checkbox.setChecked(false);
        tm_warning_list.setAdapter(materialDetailAdapter);
        pageType = 1;
    }

    @Override
    public void initDefaultData(Intent intent) {
        // The model arrives as a Serializable extra under "warningModel", and initView needs it
        // set before it builds the adapters.
        warningModel = (WarningModel) intent.getSerializableExtra("warningModel");
    }


    @Override
    public void insteadList(ArrayList<GoodsBean> warningList) {

        // Replaces the model's goods list with the list an adapter reports; the adapters
        // themselves are not rebuilt here.
        warningModel.setGoodsList(warningList);

    }

    @Override
    public void insteadMaterial(ArrayList<GoodsBean> warningList) {
        // Same as insteadList, but for the raw material list.
        warningModel.setRawMaterialList(warningList);

    }

    @Override
    public void refreshTheList() {

        // The current store is read from Paper storage under the key "ShopStoreModel" to supply
        // the storeId parameter.
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");


        // Posts userId and storeId, with pageSize and pageNumber both set to -1, and asks for the
        // response parsed as a WarningModel object.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/getwarninglist").setParams(

                "userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                "pageSize", "-1", "pageNumber", "-1"

        ).setMode(HttpUtils.Mode.Object).setClass(WarningModel.class).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                // The response replaces the whole model, and both adapters are rebuilt on it
                // because the existing ones were built from the previous model's lists; only the
                // one matching pageType is attached.
                warningModel = (WarningModel) msg.obj;

                materialDetailAdapter = new MaterialDetailAdapter(activity, warningModel.getRawMaterialList());
                materialDetailAdapter.setChooseListener(mChooseListener);

                shopGoodsDetailAdapter = new ShopGoodsDetailAdapter(activity, warningModel.getGoodsList());
                shopGoodsDetailAdapter.setChooseListener(sChooseListener);
                if (pageType == 0) {
                    tm_warning_list.setAdapter(shopGoodsDetailAdapter);
                } else {
                    tm_warning_list.setAdapter(materialDetailAdapter);
                }

            }

            // No data or an error leaves the current model and adapters as they were.
            @Override
            public void hasNoData() {

            }

            @Override
            public void hasError() {

            }
        });
    }
}
