/*
 * Shows one shipment record in detail. The record id comes from the launching Intent. getData
 * posts it, with the user id and the cached store id, to goods/queryShipmentRecordInfo and
 * receives an OutModel. fillTheData binds images, operator, receiver, totals, the two item lists,
 * a qualification section and a remark. The qualification section switches between an all-passed
 * label and per-count labels with a reason list, depending on whether the model's check list has
 * entries. initView only finds views and sets up scroll snapping.
 */
package com.pelnemex.manage.org.shopstore.rank;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.inku.view.MyHorizontalScrollView;
import com.pelnemex.manage.org.shopstore.kucun.view.CustomRoundAngleImageView;
import com.pelnemex.manage.org.shopstore.kucun.view.GlideBlurformation;
import com.pelnemex.manage.org.shopstore.rank.adapter.OutHistoryInfoAdapter;
import com.pelnemex.manage.org.shopstore.rank.adapter.OutHistoryNameAdapter;
import com.pelnemex.manage.org.shopstore.rank.adapter.OutHistoryReasonAdapter;
import com.pelnemex.manage.org.shopstore.rank.model.OutModel;

import io.paperdb.Paper;

public class RankDetailOutActivity extends BaseActivity {

    private ImageView tm_kucun_item_big_bg;

    private CustomRoundAngleImageView tm_blur_back;

    private CcCircleImageView tm_head;

    private TextView tm_person, tm_time;

    private TextView tm_store_name, tm_store_person_name, tm_person_phone, tm_pay_style, tm_goods_address;

    private TextView tm_in_ku_num, tm_in_ku_money, tm_in_ku_ave_money;

    /**
     * fillTheData shows tm_all_hege and hides the other two when the check list is empty.
     * Otherwise it hides tm_all_hege and fills tm_hege_num and tm_un_hege_num with the qualified
     * and unqualified counts.
     */
    private TextView tm_all_hege, tm_hege_num, tm_un_hege_num;

    private LinearLayout tm_list_layout;
    private TextView tm_remark;

    private RecyclerView tm_shop_in_ku_list, tm_shop_in_ku_list_1, tm_un_hege_list;

    private MyHorizontalScrollView tm_horizontalScrollView;
    private ImageView tm_in_ku_img_1, tm_in_ku_img_2;

    /**
     * Filled from the Intent's "id" extra in initDefaultData and sent as the "id" parameter, so it
     * must be set before getData builds the request.
     */
    private String id;

    /**
     * Assigned only when the request succeeds. Every read of it in fillTheData assumes it is
     * non-null.
     */
    private OutModel outModel;

    private OutHistoryNameAdapter outHistoryNameAdapter;
    private OutHistoryInfoAdapter outHistoryInfoAdapter;
    private OutHistoryReasonAdapter outHistoryReasonAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_out_history_detail);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("出货历史详情");

        tm_kucun_item_big_bg = (ImageView) findViewById(R.id.tm_kucun_item_big_bg);
        tm_blur_back = (CustomRoundAngleImageView) findViewById(R.id.tm_blur_back);

        tm_head = (CcCircleImageView) findViewById(R.id.tm_head);
        tm_person = (TextView) findViewById(R.id.tm_person);
        tm_time = (TextView) findViewById(R.id.tm_time);

        tm_store_name = (TextView) findViewById(R.id.tm_store_name);
        tm_store_person_name = (TextView) findViewById(R.id.tm_store_person_name);
        tm_person_phone = (TextView) findViewById(R.id.tm_person_phone);
        tm_pay_style = (TextView) findViewById(R.id.tm_pay_style);
        tm_goods_address = (TextView) findViewById(R.id.tm_goods_address);

        tm_in_ku_num = (TextView) findViewById(R.id.tm_in_ku_num);
        tm_in_ku_money = (TextView) findViewById(R.id.tm_in_ku_money);
        tm_in_ku_ave_money = (TextView) findViewById(R.id.tm_in_ku_ave_money);

        tm_all_hege = (TextView) findViewById(R.id.tm_all_hege);
        tm_hege_num = (TextView) findViewById(R.id.tm_hege_num);
        tm_un_hege_num = (TextView) findViewById(R.id.tm_un_hege_num);
        tm_list_layout = (LinearLayout) findViewById(R.id.tm_list_layout);
        tm_remark = (TextView) findViewById(R.id.tm_remark);
        tm_shop_in_ku_list = (RecyclerView) findViewById(R.id.tm_shop_in_ku_list);
        tm_shop_in_ku_list_1 = (RecyclerView) findViewById(R.id.tm_shop_in_ku_list_1);
        tm_un_hege_list = (RecyclerView) findViewById(R.id.tm_un_hege_list);

        tm_in_ku_img_1 = (ImageView) findViewById(R.id.tm_in_ku_img_1);
        tm_in_ku_img_2 = (ImageView) findViewById(R.id.tm_in_ku_img_2);
        tm_horizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.tm_horizontalScrollView);
        // Deferred with post so the scroll runs after layout. The view opens 101 dp to the right,
        // with right arrows.
        tm_horizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                tm_horizontalScrollView.scrollTo(CommomUtil.getIns().dip2px(baseContext, Float.parseFloat("101")), 0);
                tm_in_ku_img_1.setImageResource(R.mipmap.tm_shop_arrow_right);
                tm_in_ku_img_2.setImageResource(R.mipmap.tm_shop_arrow_right);
            }
        });
        // Snaps instead of scrolling freely. A change of more than 10 px to the right, e.g.
        // oldScrollX 0 to scrollX 30, jumps to 101 dp with right arrows; more than 10 px to the
        // left jumps to minus 101 dp with left arrows. Changes of 10 px or less do nothing.
        tm_horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollX - oldScrollX > 10) {
                    tm_horizontalScrollView.scrollTo(CommomUtil.getIns().dip2px(baseContext, Float.parseFloat("101")), 0);
                    tm_in_ku_img_1.setImageResource(R.mipmap.tm_shop_arrow_right);
                    tm_in_ku_img_2.setImageResource(R.mipmap.tm_shop_arrow_right);
                } else if (oldScrollX - scrollX > 10) {
                    tm_horizontalScrollView.scrollTo(CommomUtil.getIns().dip2px(baseContext, Float.parseFloat("101")) * -1, 0);
                    tm_in_ku_img_1.setImageResource(R.mipmap.tm_shop_arrow_left);
                    tm_in_ku_img_2.setImageResource(R.mipmap.tm_shop_arrow_left);
                }
            }
        });
    }

    @Override
    public void getData() {
        // Requires a ShopStoreModel already stored under this key, because its store id is
        // dereferenced to build the request.
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        // The response is parsed into one OutModel and handed to dealMessage as message.obj.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/queryShipmentRecordInfo")
                .setParams("userId", userId, "storeId", shopStoreModel.getStoreInfo().getStoreId(), "id", id)
                .setMode(HttpUtils.Mode.Object)
                .setClass(OutModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        outModel = (OutModel) message.obj;
                        fillTheData();
                    }

                    // Neither failure nor an empty result touches the views, so the screen stays
                    // as initView left it.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    private void fillTheData() {
        // The same shipment picture feeds both the plain background and the blurred, rounded copy
        // in tm_blur_back.
        CommomUtil.getIns().imageLoaderUtil.display(outModel.getShipmentRecordPicture(), tm_kucun_item_big_bg);
        Glide.with(this).load(outModel.getShipmentRecordPicture()).apply(RequestOptions.bitmapTransform(new GlideBlurformation(this))).into(tm_blur_back);
        CommomUtil.getIns().imageLoaderUtil.display(outModel.getHeadImgUrl(), tm_head);

        // The operator name here comes from getCreateName, not a user-name getter as on the
        // receiving screen.
        tm_person.setText("①操作员: " + outModel.getCreateName());
        tm_time.setText("②操作时间: " + outModel.getCreateDate());

        // The counterparty block shows the target store and the receiving user, with that
        // receiver's phone number and address.
        tm_store_name.setText(outModel.getTargetStoreName());
        tm_store_person_name.setText(outModel.getReceiveUserName());
        tm_person_phone.setText(outModel.getReceiverPhoneNumber());
        tm_pay_style.setText(outModel.getPaymentTerm());
        tm_goods_address.setText(outModel.getReceiverAddress());

        tm_in_ku_num.setText(outModel.getTotalityGoods());
        tm_in_ku_money.setText(outModel.getGrossPrice());
        tm_in_ku_ave_money.setText(outModel.getAveragePrice());

        // Both item lists are backed by the same getChecklistList list, so their rows line up
        // one-to-one.
        tm_shop_in_ku_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        outHistoryNameAdapter = new OutHistoryNameAdapter(this, outModel.getChecklistList());
        tm_shop_in_ku_list.setAdapter(outHistoryNameAdapter);
        tm_shop_in_ku_list_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        outHistoryInfoAdapter = new OutHistoryInfoAdapter(this, outModel.getChecklistList());
        tm_shop_in_ku_list_1.setAdapter(outHistoryInfoAdapter);


        // Branches on the size of getKuCunCheck. With zero entries, only tm_all_hege is shown, and
        // both counts and tm_list_layout are hidden. With one or more entries, the counts are
        // shown and the reason list is bound to those entries.
        if (outModel.getKuCunCheck().size() == 0) {//审核全通过
            tm_all_hege.setVisibility(View.VISIBLE);
            tm_hege_num.setVisibility(View.GONE);
            tm_un_hege_num.setVisibility(View.GONE);
            tm_list_layout.setVisibility(View.GONE);
        } else {//有不合格的品项
            tm_all_hege.setVisibility(View.GONE);
            tm_hege_num.setVisibility(View.VISIBLE);
            tm_hege_num.setText(outModel.getQualified());
            tm_un_hege_num.setVisibility(View.VISIBLE);
            tm_un_hege_num.setText(outModel.getIsNoQualified());
            // The reason list's layout manager and adapter are created only in this branch, so
            // when the check list is empty tm_un_hege_list never gets an adapter.
            tm_un_hege_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            outHistoryReasonAdapter = new OutHistoryReasonAdapter(this, outModel.getKuCunCheck());
            tm_un_hege_list.setAdapter(outHistoryReasonAdapter);
        }

        // The remark is set after the branch, so it shows whichever way the qualification section
        // went.
        tm_remark.setText(outModel.getRemark());
    }

    @Override
    public void initDefaultData(Intent intent) {
        id = intent.getStringExtra("id");
    }
}
