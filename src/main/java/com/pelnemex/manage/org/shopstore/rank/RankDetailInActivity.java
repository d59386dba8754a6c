/*
 * Shows one receiving record in detail. The record id comes from the launching Intent. getData
 * posts it, with the user id and the store id of the ShopStoreModel cached in Paper, to the
 * goods/queryReceivingRecordInfo endpoint. The parsed InModel is then handed to fillTheData, which
 * binds the header images, operator, supplier, totals and three item lists. initView only finds
 * views and sets up the horizontal scroll snapping, so nothing shows record data until a
 * successful response arrives.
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
import com.pelnemex.manage.org.shopstore.rank.adapter.InHistoryInfoAdapter;
import com.pelnemex.manage.org.shopstore.rank.adapter.InHistoryNameAdapter;
import com.pelnemex.manage.org.shopstore.rank.adapter.InHistoryReasonAdapter;
import com.pelnemex.manage.org.shopstore.rank.model.InModel;

import io.paperdb.Paper;

public class RankDetailInActivity extends BaseActivity {

    private ImageView tm_kucun_item_big_bg;

    private CustomRoundAngleImageView tm_blur_back;

    private CcCircleImageView tm_head;

    private TextView tm_person, tm_time;

    private TextView tm_store_name, tm_store_person_name, tm_person_phone, tm_pay_style, tm_goods_address;

    private TextView tm_in_ku_num, tm_in_ku_money, tm_in_ku_ave_money;

    private TextView tm_all_hege;

    private LinearLayout tm_list_layout;

    private RecyclerView tm_shop_in_ku_list, tm_shop_in_ku_list_1, tm_un_hege_list;

    private MyHorizontalScrollView tm_horizontalScrollView;
    private ImageView tm_in_ku_img_1, tm_in_ku_img_2;

    /**
     * Record id read from the Intent's "id" extra. getData sends it as the "id" request parameter,
     * so initDefaultData must have run before the request is built or the query goes out without
     * an id.
     */
    private String id;

    /**
     * Assigned only in the success callback. fillTheData dereferences it without a check, so
     * fillTheData may run only after that assignment.
     */
    private InModel inModel;

    private InHistoryNameAdapter inHistoryNameAdapter;
    private InHistoryInfoAdapter inHistoryInfoAdapter;
    private InHistoryReasonAdapter inHistoryReasonAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_inku_history_detail);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("收货历史详情");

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
        tm_list_layout = (LinearLayout) findViewById(R.id.tm_list_layout);
        tm_shop_in_ku_list = (RecyclerView) findViewById(R.id.tm_shop_in_ku_list);
        tm_shop_in_ku_list_1 = (RecyclerView) findViewById(R.id.tm_shop_in_ku_list_1);
        tm_un_hege_list = (RecyclerView) findViewById(R.id.tm_un_hege_list);

        tm_in_ku_img_1 = (ImageView) findViewById(R.id.tm_in_ku_img_1);
        tm_in_ku_img_2 = (ImageView) findViewById(R.id.tm_in_ku_img_2);
        tm_horizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.tm_horizontalScrollView);
        // Posting defers the first scroll until the view has been laid out, so scrollTo works
        // against measured content. The row starts shifted 101 dp to the right, with both arrows
        // pointing right.
        tm_horizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                tm_horizontalScrollView.scrollTo(CommomUtil.getIns().dip2px(baseContext, Float.parseFloat("101")), 0);
                tm_in_ku_img_1.setImageResource(R.mipmap.tm_shop_arrow_right);
                tm_in_ku_img_2.setImageResource(R.mipmap.tm_shop_arrow_right);
            }
        });
        // Turns any drag into a snap between two positions. A rightward move of more than 10 px
        // since the previous event jumps to 101 dp and shows right arrows; a leftward move of more
        // than 10 px jumps to minus 101 dp and shows left arrows. A small move, such as scrollX
        // 105 after oldScrollX 100, matches neither branch and leaves the position unchanged.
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
        // The store id that scopes the query comes from the object cached under the
        // "ShopStoreModel" key, so that entry must be written before this screen opens.
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        // Mode.Object together with InModel.class makes the response arrive in dealMessage as a
        // single InModel in message.obj.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/queryReceivingRecordInfo")
                .setParams("userId", userId, "storeId", shopStoreModel.getStoreInfo().getStoreId(), "id", id)
                .setMode(HttpUtils.Mode.Object)
                .setClass(InModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        inModel = (InModel) message.obj;
                        fillTheData();
                    }

                    // Errors and empty results are ignored here: fillTheData is not called, and
                    // the views keep their layout defaults.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    private void fillTheData() {
        // The record picture is loaded twice: as is into the large background view, and through
        // Glide with the GlideBlurformation transform into tm_blur_back.
        CommomUtil.getIns().imageLoaderUtil.display(inModel.getReceivingRecordPicture(), tm_kucun_item_big_bg);
        Glide.with(this).load(inModel.getReceivingRecordPicture()).apply(RequestOptions.bitmapTransform(new GlideBlurformation(this))).into(tm_blur_back);
        CommomUtil.getIns().imageLoaderUtil.display(inModel.getHeadImgUrl(), tm_head);

        // Values are concatenated as returned, so a null name or date prints as "null" after the
        // circled-number label.
        tm_person.setText("①操作员: " + inModel.getUserName());
        tm_time.setText("②操作时间: " + inModel.getCreateDate());

        tm_store_name.setText(inModel.getSupplierStoreName());
        tm_store_person_name.setText(inModel.getSupplierUserName());
        tm_person_phone.setText(inModel.getPhoneNumber());
        tm_pay_style.setText(inModel.getPaymentTerm());
        tm_goods_address.setText(inModel.getReceiverAddress());

        tm_in_ku_num.setText(inModel.getGoodsNumber());
        tm_in_ku_money.setText(inModel.getGrossPrice());
        tm_in_ku_ave_money.setText(inModel.getAveragePrice());

        // Both lists get the same getRecordInventories list, each through its own adapter. Row i
        // of the name list and row i of the info list therefore describe the same item, and giving
        // one list a different source would misalign the rows.
        tm_shop_in_ku_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inHistoryNameAdapter = new InHistoryNameAdapter(this, inModel.getRecordInventories());
        tm_shop_in_ku_list.setAdapter(inHistoryNameAdapter);
        tm_shop_in_ku_list_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inHistoryInfoAdapter = new InHistoryInfoAdapter(this, inModel.getRecordInventories());
        tm_shop_in_ku_list_1.setAdapter(inHistoryInfoAdapter);

        // This screen always shows the manufacturer count and binds the getRecordManufacturers
        // list, whether or not that list is empty.
        tm_all_hege.setText(inModel.getManufacturerNum());
        tm_un_hege_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inHistoryReasonAdapter = new InHistoryReasonAdapter(this, inModel.getRecordManufacturers());
        tm_un_hege_list.setAdapter(inHistoryReasonAdapter);
    }

    @Override
    public void initDefaultData(Intent intent) {
        id = intent.getStringExtra("id");
    }
}
