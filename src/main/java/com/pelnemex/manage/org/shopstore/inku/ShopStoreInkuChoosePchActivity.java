/*
 * Lets the user assign purchase batches of the goods passed in by the launching intent to one
 * manufacturer and return the result. The goods list and manufacturer name from the intent are
 * shared by the list adapter, the select-all toggle and the confirm button, which all read or
 * change the same batch objects in place. The adapter calls changeTheNumAndView back through
 * InkuChoosePchListener after single selections so the summary line stays current. Confirm packs
 * the batches chosen for this manufacturer into a NewManufacturerModel and sends it back with the
 * whole updated list before finishing.
 */
package com.pelnemex.manage.org.shopstore.inku;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.adapter.InkuPchAdapter;
import com.pelnemex.manage.org.shopstore.inku.dialog.InkuCancelDialog;
import com.pelnemex.manage.org.shopstore.inku.interfaces.InkuChoosePchListener;
import com.pelnemex.manage.org.shopstore.inku.model.NewManufacturerModel;

import java.util.ArrayList;

public class ShopStoreInkuChoosePchActivity extends BaseActivity implements InkuChoosePchListener {

    TextView tm_creator_name;
    TextView tm_creator_save;
    RecyclerView tm_creator_list;

    ArrayList<GoodsBean> goodsBeanArrayList;
    InkuPchAdapter inkuPchAdapter;
    TextView tm_choose_detail;
    ImageView tm_img_choose;
    /**
     * Tracks the select-all toggle only; taps on single rows in the adapter do not change it.
     */
    Boolean allSelect = false;
    public String creatorName;

    NewManufacturerModel newManufacturerModel;

    /**
     * Handed to the adapter so row changes call back into changeTheNumAndView.
     */
    InkuChoosePchListener inkuChoosePchListener = this;

    /**
     * Exposes the live instance to other code; onDestroy clears it only while it still points at
     * this instance.
     */
    public static ShopStoreInkuChoosePchActivity shopStoreInkuChoosePchActivity;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_inku_pch_creator_choose_layout);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        initTitleView();
        titleLayout.setDefault("入库信息");
        titleLayout.title_left_imageView.setVisibility(View.GONE);
        titleLayout.initLeftButton("取消", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new InkuCancelDialog(ShopStoreInkuChoosePchActivity.this).show();
            }
        });
        titleLayout.initRightButton1("确定", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newManufacturerModel.setManufacturer(creatorName);
                for (int i = 0; i < goodsBeanArrayList.size(); i++) {
                    for (int j = 0; j < goodsBeanArrayList.get(i).getGoodsBatch().size(); j++) {

                        // A batch is returned only if it is chosen and its manufacturer equals
                        // creatorName, so batches chosen for other manufacturers are skipped.
                        if (goodsBeanArrayList.get(i).getGoodsBatch().get(j).getManufacturer() != null && goodsBeanArrayList.get(i).getGoodsBatch().get(j).getChoose() && goodsBeanArrayList.get(i).getGoodsBatch().get(j).getManufacturer().equals(creatorName)) {
                            // Each entry holds only the goods id and batch number, not the whole
                            // batch.
                            GoodsBean goodsBean = new GoodsBean();
                            goodsBean.setGoodsId(goodsBeanArrayList.get(i).getGoodsId());
                            goodsBean.setBatchNumber(goodsBeanArrayList.get(i).getGoodsBatch().get(j).getBatchNumber());
                            newManufacturerModel.getGoodsBeanArrayList().add(goodsBean);
                        }

                    }
                }

                // The full list goes back as well, so the caller sees every choose and
                // manufacturer change made on this screen.
                Intent intent = new Intent();
                intent.putExtra("creatorName", creatorName);
                intent.putExtra("newManufacturerModel",newManufacturerModel);
                intent.putExtra("goodsBeanArrayListMore", goodsBeanArrayList);
                ShopStoreInkuChoosePchActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });


        shopStoreInkuChoosePchActivity = this;
        tm_creator_name = findViewById(R.id.tm_creator_name);
        tm_creator_save = findViewById(R.id.tm_creator_save);
        tm_creator_list = findViewById(R.id.tm_creator_list);
        tm_choose_detail = findViewById(R.id.tm_choose_detail);
        // An empty or null name leaves the field with its layout default.
        if (creatorName != null && !creatorName.equals("")) {
            tm_creator_name.setText(creatorName);
        }
        tm_creator_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HttpUtils()
                        .setUrl(URLUtil.getBaseUrl(8050) + "goods/addmanufacturer")
                        .setParams(
                                "userId", userId,
                                "manufacturer", tm_creator_name.getText().toString()
                        )
                        .setMode(HttpUtils.Mode.Flag)
                        .post(new HttpHandler() {
                            @Override
                            public void dealMessage(Message msg) {
                                showToast("保存成功");
                            }

                            @Override
                            public void hasError() {

                            }

                            @Override
                            public void hasNoData() {

                            }
                        });
            }
        });
        // The adapter shares goodsBeanArrayList with this activity, so edits here show after
        // notifyDataSetChanged.
        inkuPchAdapter = new InkuPchAdapter(this, goodsBeanArrayList);
        inkuPchAdapter.setInkuChoosePchListener(inkuChoosePchListener);
        tm_creator_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tm_creator_list.setAdapter(inkuPchAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        tm_creator_list.addItemDecoration(dividerItemDecoration);

        tm_img_choose = findViewById(R.id.tm_img_choose);
        tm_img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips first, so the first tap selects all and the next one clears.
                allSelect = !allSelect;
                if (!allSelect) {
                    for (int i = 0; i < goodsBeanArrayList.size(); i++) {
                        for (int j = 0; j < goodsBeanArrayList.get(i).getGoodsBatch().size(); j++) {
                            // Clearing touches only batches assigned to this manufacturer; their
                            // manufacturer is reset to null so they become free again.
                            if (goodsBeanArrayList.get(i).getGoodsBatch().get(j).getManufacturer() != null && goodsBeanArrayList.get(i).getGoodsBatch().get(j).getManufacturer().equals(creatorName)) {
                                goodsBeanArrayList.get(i).getGoodsBatch().get(j).setChoose(false);
                                goodsBeanArrayList.get(i).getGoodsBatch().get(j).setManufacturer(null);
                            }
                        }
                    }
                    tm_choose_detail.setText("未选择进货批次");
                    tm_img_choose.setImageResource(R.mipmap.tm_service_enable);

                } else {
                    String choose = "";
                    String str = "";
                    int num = 0;
                    for (int i = 0; i < goodsBeanArrayList.size(); i++) {
                        for (int j = 0; j < goodsBeanArrayList.get(i).getGoodsBatch().size(); j++) {
                            // Free batches (null or blank manufacturer) are claimed and counted;
                            // batches already chosen for this manufacturer are counted without
                            // change, and batches of other manufacturers are left alone.
                            if (goodsBeanArrayList.get(i).getGoodsBatch().get(j).getManufacturer() == null || "".equals(goodsBeanArrayList.get(i).getGoodsBatch().get(j).getManufacturer().trim())) {
                                goodsBeanArrayList.get(i).getGoodsBatch().get(j).setChoose(true);
                                goodsBeanArrayList.get(i).getGoodsBatch().get(j).setManufacturer(creatorName);
                                // choose keeps the last matched batch number in list order, which
                                // is the one shown in the summary.
                                choose = goodsBeanArrayList.get(i).getGoodsBatch().get(j).getBatchNumber();
                                num++;
                            } else if (goodsBeanArrayList.get(i).getGoodsBatch().get(j).getChoose() != null && goodsBeanArrayList.get(i).getGoodsBatch().get(j).getChoose() && goodsBeanArrayList.get(i).getGoodsBatch().get(j).getManufacturer().equals(creatorName)) {
                                choose = goodsBeanArrayList.get(i).getGoodsBatch().get(j).getBatchNumber();
                                num++;
                            }
                        }
                    }
                    // Example: one free batch A plus one batch B already chosen for this
                    // manufacturer gives num 2, and the text names whichever of A or B was matched
                    // last with the plural wording.
                    if (num == 0) {
                        str = "未选择进货批次";
                    } else if (num == 1) {
                        str = "已选择" + choose + "这" + num + "个批次货物";
                        tm_choose_detail.setText(str);
                    } else if (num > 1) {
                        str = "已选择" + choose + "等" + num + "个批次货物";
                        tm_choose_detail.setText(str);
                    }
                    // Applies the text for every case, including num 0, where str holds the
                    // no-selection message.
                    tm_choose_detail.setText(str);
                    tm_img_choose.setImageResource(R.mipmap.tm_service_disable);
                }
                // Redraws all rows because any number of batches may have changed.
                inkuPchAdapter.notifyDataSetChanged();
            }
        });
        // Created at the end of setup, so it exists before the confirm button can be tapped.
        newManufacturerModel = new NewManufacturerModel();
    }

    @Override
    public void initDefaultData(Intent intent) {
        // Fills the list and name from the intent extras; initView builds the adapter from this
        // list.
        goodsBeanArrayList = (ArrayList<GoodsBean>) intent.getSerializableExtra("goodsBeanArrayListMore");
        creatorName = intent.getStringExtra("creatorName");
    }

    @Override
    public void changeTheNumAndView() {
        String str = "";
        String choose = "";
        int num = 0;
        for (int i = 0; i < goodsBeanArrayList.size(); i++) {
            for (int j = 0; j < goodsBeanArrayList.get(i).getGoodsBatch().size(); j++) {

                // Unlike the confirm loop, this check has no null guard on choose or manufacturer,
                // so every batch reached here needs both set.
                if (goodsBeanArrayList.get(i).getGoodsBatch().get(j).getChoose() && goodsBeanArrayList.get(i).getGoodsBatch().get(j).getManufacturer().equals(creatorName)) {
                    choose = goodsBeanArrayList.get(i).getGoodsBatch().get(j).getBatchNumber();
                    num++;
                }
            }
        }
        // Zero matches show the no-selection text; one match uses the singular wording and more
        // use the plural, each naming the last matched batch.
        if (num == 0) {
            tm_choose_detail.setText("未选择进货批次");
        } else if (num == 1) {
            str = "已选择" + choose + "这" + num + "个批次货物";
            tm_choose_detail.setText(str);
        } else if (num > 1) {
            str = "已选择" + choose + "等" + num + "个批次货物";
            tm_choose_detail.setText(str);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another instance may have replaced the static reference already; clearing it only when
        // it is still this instance leaves that newer one in place.
        if (shopStoreInkuChoosePchActivity == this) {
            shopStoreInkuChoosePchActivity = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Defers entirely to the base class; this screen handles no results itself.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
