/*
 * Shows the detail of one back-office record whose kind is given by a "type" code from "1" to "5".
 * initDefaultData reads the record id and type from the launching Intent and picks the title
 * suffix. initView binds the views and builds the title from that suffix. getData posts userId,
 * storeId, type and id to the backend. On success, dealMessage stores the parsed
 * DetailsShowInfoModel and calls setData, which labels and fills up to seven title/content rows
 * and attaches the batch-number list. The tm_more button later reveals rows 5–7.
 */
package com.pelnemex.manage.org.shopstore.backdata;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataDetailFiveTypeAdapter;
import com.pelnemex.manage.org.shopstore.backdata.model.DetailsShowInfoModel;
import com.pelnemex.manage.org.shopstore.kucun.PhotoShowActivity;

import io.paperdb.Paper;

public class BackDataDetailShowActivity extends BaseActivity implements View.OnClickListener {
    CcCircleImageView tm_head_img;
    TextView tm_name;
    /**
     * The seven rows share an index: tm_layout_n is the row container, tm_title_n its label and
     * tm_content_n its value.
     */
    RelativeLayout tm_layout_1, tm_layout_2, tm_layout_3, tm_layout_4, tm_layout_5, tm_layout_6, tm_layout_7;
    TextView tm_content_1, tm_content_2, tm_content_3, tm_content_4, tm_content_5, tm_content_6, tm_content_7;
    TextView tm_title_1, tm_title_2, tm_title_3, tm_title_4, tm_title_5, tm_title_6, tm_title_7;
    TextView tm_title, tm_more;
    /**
     * Holds the record kind as a string code "1".."5"; initDefaultData, setData and the request
     * parameters all switch on or send this same value.
     */
    public String type;
    String id, typeName;
    /**
     * Stays null until the network response arrives; setData dereferences it without a check, so
     * setData may only run after dealMessage assigns it.
     */
    DetailsShowInfoModel detailsShowInfoModel;
    RecyclerView tm_detail_list;
    BackDataDetailFiveTypeAdapter backDataDetailFiveTypeAdapter;
    LinearLayout tm_show_pic;
    ImageView tm_position_img;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_back_data_detail_show_detail_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        // typeName must already be set by initDefaultData for the suffix to appear. If type
        // matched no case, string concatenation appends "null".
        titleLayout.setDefault("详情显示 一 " + typeName);
        tm_head_img = findViewById(R.id.tm_head_img);
        tm_name = findViewById(R.id.tm_name);
        tm_layout_1 = findViewById(R.id.tm_layout_1);
        tm_layout_2 = findViewById(R.id.tm_layout_2);
        tm_layout_3 = findViewById(R.id.tm_layout_3);
        tm_layout_4 = findViewById(R.id.tm_layout_4);
        tm_layout_5 = findViewById(R.id.tm_layout_5);
        tm_layout_6 = findViewById(R.id.tm_layout_6);
        tm_layout_7 = findViewById(R.id.tm_layout_7);
        tm_content_1 = findViewById(R.id.tm_content_1);
        tm_content_2 = findViewById(R.id.tm_content_2);
        tm_content_3 = findViewById(R.id.tm_content_3);
        tm_content_4 = findViewById(R.id.tm_content_4);
        tm_content_5 = findViewById(R.id.tm_content_5);
        tm_content_6 = findViewById(R.id.tm_content_6);
        tm_content_7 = findViewById(R.id.tm_content_7);
        tm_title_1 = findViewById(R.id.tm_title_1);
        tm_title_2 = findViewById(R.id.tm_title_2);
        tm_title_3 = findViewById(R.id.tm_title_3);
        tm_title_4 = findViewById(R.id.tm_title_4);
        tm_title_5 = findViewById(R.id.tm_title_5);
        tm_title_6 = findViewById(R.id.tm_title_6);
        tm_title_7 = findViewById(R.id.tm_title_7);
        tm_title = findViewById(R.id.tm_title);
        tm_more = findViewById(R.id.tm_more);
        tm_more.setOnClickListener(this);
        tm_detail_list = findViewById(R.id.tm_detail_list);
        // A vertical, non-reversed list; its adapter is set only later in setData, once the batch
        // numbers have arrived.
        tm_detail_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        tm_position_img = findViewById(R.id.tm_position_img);
        tm_show_pic = (LinearLayout)findViewById(R.id.tm_show_pic);
    }

    /**
     * Runs only from dealMessage. The same model getters feed every type: row 1 is always
     * getCreateDate, row 2 getSupplierStoreName and row 3 getSupplierUserName. Only the labels
     * above them change with type.
     */
    private void setData() {
        tm_name.setText(detailsShowInfoModel.getUserInfoModel().getUserName());
        CommomUtil.getIns().imageLoaderUtil.display(detailsShowInfoModel.getUserInfoModel().getHeadImgUrl(), tm_head_img);
        switch (type) {
            case "1":
                tm_title_1.setText("操作时间");
                tm_title_2.setText("公司名称");
                tm_title_3.setText("对方负责人");
                tm_title_4.setText("联系方式");
                tm_title_5.setText("公司地址");
                tm_title_6.setText("交易方式");
                tm_title_7.setText("操作编号");
                tm_content_1.setText(detailsShowInfoModel.getUserInfoModel().getCreateDate());
                tm_content_2.setText(detailsShowInfoModel.getUserInfoModel().getSupplierStoreName());
                tm_content_3.setText(detailsShowInfoModel.getUserInfoModel().getSupplierUserName());
                tm_content_4.setText(detailsShowInfoModel.getUserInfoModel().getSupplierPhone());
                tm_content_5.setText(detailsShowInfoModel.getUserInfoModel().getSupplierAddress());
                tm_content_6.setText(detailsShowInfoModel.getUserInfoModel().getPaymentTerm());
                tm_content_7.setText(detailsShowInfoModel.getUserInfoModel().getOrderNumber());
                // The app colour marks row 4 as tappable; in type 2 it gets the colour but no
                // click listener.
                tm_content_4.setTextColor(getColor(R.color.app_color));
                tm_content_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = detailsShowInfoModel.getUserInfoModel().getSupplierPhone();
                        // The dialer opens only for a non-null value exactly 11 characters long; a
                        // 10- or 12-character value makes the tap do nothing. ACTION_DIAL
                        // pre-fills the number without placing the call.
                        if (phone != null && phone.length() == 11) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + detailsShowInfoModel.getUserInfoModel().getSupplierPhone()));//跳转到拨号界面，同时传递电话号码
                            startActivity(dialIntent);
                        }
                    }
                });
                // Types 1 and 4 fill rows 5–7 but leave them as the layout has them;
                // showTheViewByStatus makes them visible when tm_more is tapped.
                tm_more.setVisibility(View.VISIBLE);
                break;
            case "2":
                tm_title_1.setText("操作时间");
                tm_title_2.setText("目标产品");
                tm_title_3.setText("产品数量");
                tm_title_4.setText("批次号");
                tm_content_1.setText(detailsShowInfoModel.getUserInfoModel().getCreateDate());
                tm_content_2.setText(detailsShowInfoModel.getUserInfoModel().getSupplierStoreName());
                tm_content_3.setText(detailsShowInfoModel.getUserInfoModel().getSupplierUserName());
                tm_content_4.setText(detailsShowInfoModel.getUserInfoModel().getSupplierPhone());
                tm_content_4.setTextColor(getColor(R.color.app_color));
                tm_more.setVisibility(View.GONE);
                // Only type 2 shows tm_title; the other cases leave its visibility as the layout
                // sets it.
                tm_title.setVisibility(View.VISIBLE);
                break;
            case "3":
                tm_title_1.setText("操作时间");
                tm_title_2.setText("父类商品");
                tm_title_3.setText("转换关系");
                tm_title_4.setText("子类商品");
                tm_content_1.setText(detailsShowInfoModel.getUserInfoModel().getCreateDate());
                tm_content_2.setText(detailsShowInfoModel.getUserInfoModel().getSupplierStoreName());
                tm_content_3.setText(detailsShowInfoModel.getUserInfoModel().getSupplierUserName());
                tm_content_4.setText(detailsShowInfoModel.getUserInfoModel().getSupplierPhone());
                // Type 3 sets no colours or listeners, so all four of its rows are read-only text.
                tm_more.setVisibility(View.GONE);
                break;
            case "4":
                tm_title_1.setText("操作时间");
                tm_title_2.setText("公司名称");
                tm_title_3.setText("对方负责人");
                tm_title_4.setText("联系方式");
                tm_title_5.setText("公司地址");
                tm_title_6.setText("交易方式");
                tm_title_7.setText("出货方式");
                tm_content_1.setText(detailsShowInfoModel.getUserInfoModel().getCreateDate());
                tm_content_2.setText(detailsShowInfoModel.getUserInfoModel().getSupplierStoreName());
                tm_content_3.setText(detailsShowInfoModel.getUserInfoModel().getSupplierUserName());
                tm_content_4.setText(detailsShowInfoModel.getUserInfoModel().getSupplierPhone());
                tm_content_5.setText(detailsShowInfoModel.getUserInfoModel().getSupplierAddress());
                tm_content_6.setText(detailsShowInfoModel.getUserInfoModel().getPaymentTerm());
                // Row 7 shows getTransactionTypeName here, where type 1 shows getOrderNumber.
                tm_content_7.setText(detailsShowInfoModel.getUserInfoModel().getTransactionTypeName());
                tm_content_4.setTextColor(getColor(R.color.app_color));
                tm_content_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = detailsShowInfoModel.getUserInfoModel().getSupplierPhone();
                        if (phone != null && phone.length() == 11) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + detailsShowInfoModel.getUserInfoModel().getSupplierPhone()));//跳转到拨号界面，同时传递电话号码
                            startActivity(dialIntent);
                        }
                    }
                });
                tm_content_7.setTextColor(getColor(R.color.app_color));
                // Opens PhotoShowActivity and passes the record's picture URL under the "picUrl"
                // extra; only type 4 registers this listener.
                tm_show_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BackDataDetailShowActivity.this, PhotoShowActivity.class);
                        intent.putExtra("picUrl", detailsShowInfoModel.getUserInfoModel().getPicture());
                        startActivity(intent);
                    }
                });
                tm_more.setVisibility(View.VISIBLE);
                // Inside case "4" this test is always true, so the position image is shown for
                // every type-4 record.
                if (type.equals("4")) {
                    tm_position_img.setVisibility(View.VISIBLE);
                }
                break;
            case "5":
                tm_title_1.setText("操作时间");
                tm_title_2.setText("操作者手机");
                tm_title_3.setText("操作者身份");
                tm_content_1.setText(detailsShowInfoModel.getUserInfoModel().getCreateDate());
                tm_content_2.setText(detailsShowInfoModel.getUserInfoModel().getSupplierStoreName());
                tm_content_3.setText(detailsShowInfoModel.getUserInfoModel().getSupplierUserName());
                // The phone field carries the online state here: "0" offline, "1" online
                if (detailsShowInfoModel.getUserInfoModel().getSupplierPhone().equals("0")) {
                    // Any value other than "0" or "1" leaves row 4's label as the layout default.
                    // A null value would throw on equals, so this field must be non-null for type
                    // 5.
                    tm_title_4.setText("离线");
                    tm_title_4.setTextColor(getColor(R.color.text_default50));
                }else if (detailsShowInfoModel.getUserInfoModel().getSupplierPhone().equals("1")) {
                    tm_title_4.setText("在线");
                    tm_title_4.setTextColor(getColor(R.color.text_default146));
                }
                tm_content_4.setText("发送消息");
                tm_content_2.setTextColor(getColor(R.color.app_color));
                tm_content_2.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // In type 5, row 2 holds the operator's phone and gets the same
                        // 11-character rule before dialing. Unlike types 1 and 4, there is no null
                        // check first.
                        if (detailsShowInfoModel.getUserInfoModel().getSupplierStoreName().length() == 11) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + detailsShowInfoModel.getUserInfoModel().getSupplierStoreName()));//跳转到拨号界面，同时传递电话号码
                            startActivity(dialIntent);
                        }
                    }
                });
                tm_content_4.setTextColor(getColor(R.color.app_color));
                tm_content_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares the record's user with the inherited userId of the signed-in
                        // user, so tapping "发送消息" on your own record does nothing instead of
                        // opening a chat with yourself.
                        if (!detailsShowInfoModel.getUserInfoModel().getUserId().equals(userId)) {
                            TimeDateUtil.startChatActivity(detailsShowInfoModel.getUserInfoModel().getUserId(), detailsShowInfoModel.getUserInfoModel().getUserName());
                        }
                    }
                });
                tm_more.setVisibility(View.GONE);
                break;
        }
        // Built after the switch for every type, including an unmatched one. The list therefore
        // shows getBatchNumberList whatever rows were filled.
        backDataDetailFiveTypeAdapter = new BackDataDetailFiveTypeAdapter(this, detailsShowInfoModel.getBatchNumberList());
        tm_detail_list.setAdapter(backDataDetailFiveTypeAdapter);
    }

    /**
     * Expansion flag for rows 5–7, flipped on each call to showTheViewByStatus.
     */
    boolean status = false;

    /**
     * The first tap sets status to true, hides tm_more and shows rows 5–7. Because the button is
     * then gone, the false branch is never reached from the UI and the expansion is one-way.
     */
    private void showTheViewByStatus() {
        status = !status;
        if (status) {
            tm_more.setVisibility(View.GONE);
            tm_layout_5.setVisibility(View.VISIBLE);
            tm_layout_6.setVisibility(View.VISIBLE);
            tm_layout_7.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getData() {
        // Reads the store cached under the "ShopStoreModel" key. Something must have written it
        // earlier, or getStoreInfo is called on null.
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        // setParams takes alternating name/value arguments, so here it sends four pairs: userId,
        // storeId, dataType (the type code) and id.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "backendDate/detailsShowInfo")
                .setParams("userId", userId,
                        "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "dataType", type,
                        "id", id)
                .setMode(HttpUtils.Mode.Object)
                .setClass(DetailsShowInfoModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        // On error or empty data only a toast appears. detailsShowInfoModel stays
                        // null and setData is not called, so the rows keep their layout defaults.
                        showToast("后端数据有错误");
                    }

                    @Override
                    public void hasNoData() {
                        showToast("暂无数据");
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        detailsShowInfoModel = (DetailsShowInfoModel) msg.obj;
                        // Assignment must come before setData, which reads the field on every row.
                        setData();
                    }
                });
    }

    @Override
    public void initDefaultData(Intent intent) {
        // Both extras come from the launching Intent. A missing "type" makes the switch below
        // throw NullPointerException, because switching on a null String does.
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        // Maps each code to the label appended to the screen title in initView: for example "4"
        // gives "出货", which yields "详情显示 一 出货". Unknown codes leave typeName null.
        switch (type) {
            case "1":
                typeName = "入库";
                break;
            case "2":
                typeName = "投料";
                break;
            case "3":
                typeName = "转换";
                break;
            case "4":
                typeName = "出货";
                break;
            case "5":
                typeName = "核销";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only tm_more is registered with this listener in initView, so that is the only id
        // handled.
        switch (v.getId()) {
            case R.id.tm_more:
                showTheViewByStatus();
                break;
        }
    }

}
