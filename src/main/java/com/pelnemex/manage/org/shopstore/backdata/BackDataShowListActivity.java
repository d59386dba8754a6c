/*
 * Shows back-end data received through the Intent in two tabs that share one RecyclerView: a
 * statistics tab built from putInStorageInfoNew and a detail tab loaded from the server.
 * initDefaultData must fill the models and picker lists before initView builds the first adapter
 * and the date picker. Clicks on views that use this activity as their listener pass through
 * onClick, which hands a closure to the aspect library. The switch in onClick_aroundBody0 then
 * swaps adapters, fetches details, or opens the share sheet or date picker. Choosing a date
 * rewrites the request parameters and refetches the details. Sharing fetches a file description
 * and sends it to a friend or group screen, WeChat or QQ.
 */
package com.pelnemex.manage.org.shopstore.backdata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hyb.aspectlibrary.AspectListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataDetailManyTypeItemDetailAdapter;
import com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataDetailShowAdapter;
import com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataStatisticsCategoryAdapter;
import com.pelnemex.manage.org.shopstore.backdata.model.DetailsShowModel;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageGoodsInfoNewModel;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageInfoNew;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageParamsModel;
import com.pelnemex.manage.org.shopstore.backdata.model.XLSModel;
import com.pelnemex.manage.org.shopstore.inku.view.MaxHeightRecyclerView;
import com.pelnemex.manage.org.shopstore.kucun.WxShareUtils;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackDataShowListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused by every onClick call to make that call's
     * join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    RecyclerView tm_list;
    TextView tm_share, tm_total_goods_num_and_unit, tm_goods_num_and_unit, tm_shop_store_name;
    BottomSheetBehavior bottomSheetBehavior;
    ImageView tm_share_friends, tm_share_group, tm_share_wechat, tm_share_qq, tm_arrow;
    /**
     * Stays true until the first detail fetch succeeds. While it is true, tapping the detail tab
     * goes to the server. After that, the cached adapter and detailsShowModel are reused.
     */
    boolean status = true;
    RelativeLayout tm_statistics_layout, tm_detail_layout, tm_date_layout;
    BackDataStatisticsCategoryAdapter backDataStatisticsCategoryAdapter;
    BackDataDetailShowAdapter backDataDetailShowAdapter;
    BackDataDetailManyTypeItemDetailAdapter backDataDetailManyTypeItemDetailAdapter;
    View tm_statistics_line, tm_detail_line;
    TextView tm_statistics_text;
    TextView tm_detail_text, tm_goods_name;
    /**
     * Supplies the fields for the detail request and the fileId for sharing. The date picker
     * overwrites startDate and endDate.
     */
    public PutInStorageParamsModel putInStorageParamsModel;
    TextView tm_date_text;
    /**
     * Null until the first successful detail fetch, so the error handlers check it before
     * restoring the date text.
     */
    DetailsShowModel detailsShowModel;
    LinearLayout tm_show_single_item, tm_item_layout, tm_gray_layout;
    MaxHeightRecyclerView tm_recycler_view;
    LinearLayout tm_rest_layout;
    LinearLayout tm_search_layout;

    static {
        // Must run before any onClick, because onClick passes ajc$tjp_0 to Factory.makeJP.
        ajc$preClinit();
    }

    // Join point describing onClick, used by the aspect library's click interception
    private static void ajc$preClinit() {
        Factory factory = new Factory("BackDataShowListActivity.java", BackDataShowListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.BackDataShowListActivity",
                        "android.view.View", "v", "", "void"), 192);
    }


    @Override
    public void setRootView() {
        StatusBarCompat.compat2(this);
        setContentView(R.layout.tm_backdata_list_layout);
    }

    Bitmap bitmap;
    ImageView tm_back;

    @Override
    public void initView() {

        // One list serves both tabs; the tab clicks only swap its adapter.
        tm_list = findViewById(R.id.tm_except_goods);
        tm_share = findViewById(R.id.tm_share);
        tm_share.setOnClickListener(this);
        tm_statistics_layout = findViewById(R.id.tm_statistics_layout);
        tm_statistics_layout.setOnClickListener(this);
        tm_detail_layout = findViewById(R.id.tm_detail_layout);
        tm_detail_layout.setOnClickListener(this);
        tm_statistics_line = findViewById(R.id.tm_statistics_line);
        tm_detail_line = findViewById(R.id.tm_detail_line);
        tm_list.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Reads putInStorageInfoNew, so initDefaultData must already have run; the statistics tab
        // is what the screen first shows.
        backDataStatisticsCategoryAdapter = new BackDataStatisticsCategoryAdapter(this, putInStorageInfoNew.getInfo());
        tm_list.setAdapter(backDataStatisticsCategoryAdapter);
        tm_search_layout = findViewById(R.id.tm_search_layout);
        tm_search_layout.requestFocus();
        tm_show_single_item = findViewById(R.id.tm_show_single_item);
        tm_item_layout = findViewById(R.id.tm_item_layout);
        tm_goods_name = findViewById(R.id.tm_goods_name);
        tm_goods_num_and_unit = findViewById(R.id.tm_goods_num_and_unit);
        tm_arrow = findViewById(R.id.tm_arrow);
        tm_recycler_view = findViewById(R.id.tm_recycler_view);
        tm_rest_layout = findViewById(R.id.tm_rest_layout);
        tm_total_goods_num_and_unit = findViewById(R.id.tm_total_goods_num_and_unit);
        tm_share_friends = findViewById(R.id.tm_share_friends);
        tm_share_group = findViewById(R.id.tm_share_group);
        tm_share_wechat = findViewById(R.id.tm_share_wechat);
        tm_share_qq = findViewById(R.id.tm_share_qq);
        tm_share_friends.setOnClickListener(this);
        tm_share_group.setOnClickListener(this);
        tm_share_wechat.setOnClickListener(this);
        tm_share_qq.setOnClickListener(this);
        tm_item_layout.setOnClickListener(this);
        tm_date_layout = findViewById(R.id.tm_date_layout);
        tm_date_layout.setOnClickListener(this);
        tm_date_text = findViewById(R.id.tm_date_text);
        tm_statistics_text = findViewById(R.id.tm_statistics_text);
        tm_detail_text = findViewById(R.id.tm_detail_text);
        tm_back = findViewById(R.id.tm_back);


        // The back button uses its own listener, which finishes this activity through the same
        // kind of aspect interception.
        tm_back.setOnClickListener(new BackClickListener(this));
        // The peek height is 0 and the sheet is hideable, so the collapsed state keeps the share
        // sheet out of view until tm_share expands it.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.tm_share_layout));
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setPeekHeight(0);
        tm_gray_layout = findViewById(R.id.tm_gray_layout);
        tm_gray_layout.setOnClickListener(this);
        // Decoded once and reused as the thumbnail for every WeChat share.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);
        // Passed to the QQ share call in getExcel.
        iUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        };
        tm_shop_store_name = findViewById(R.id.tm_shop_store_name);
        // Built after tm_date_text is found, because the picker's select callback writes to it.
        initThePicker();
    }

    PutInStorageInfoNew putInStorageInfoNew;
    PutInStorageGoodsInfoNewModel putInStorageGoodsInfoNewModel;

    @Override
    public void initDefaultData(Intent getIntent) {
        // Both extras are needed. getDate() is called on putInStorageInfoNew at once, so a missing
        // extra throws NullPointerException here.
        putInStorageInfoNew = (PutInStorageInfoNew) getIntent.getSerializableExtra("putInStorageInfoNew");
        putInStorageParamsModel = (PutInStorageParamsModel) getIntent.getSerializableExtra("putInStorageParamsModel");
        // The two lists are index-aligned: options2Items.get(i) holds the days offered under the
        // month at options1Items.get(i).
        options1Items = putInStorageInfoNew.getDate().getMonths();
        options2Items = putInStorageInfoNew.getDate().getDays();
    }

    @Override
    public void getData() {

    }

    /**
     * Holds the real click handling; it is static and takes the activity so that the closure can
     * call it. Ids not listed in the switch are ignored.
     */
    static final void onClick_aroundBody0(BackDataShowListActivity activity, View view, JoinPoint point) {

        switch (view.getId()) {
            // Restores the statistics adapter from initView and hides the date row, which belongs
            // only to the detail tab.
            case R.id.tm_statistics_layout:
                activity.tm_list.setVisibility(View.VISIBLE);
                activity.tm_show_single_item.setVisibility(View.GONE);
                activity.tm_list.setAdapter(activity.backDataStatisticsCategoryAdapter);
                activity.tm_detail_line.setVisibility(View.GONE);
                activity.tm_statistics_line.setVisibility(View.VISIBLE);
                activity.tm_date_layout.setVisibility(View.GONE);
                activity.tm_statistics_text.setTextColor(activity.getResources().getColor(R.color.app_color));
                activity.tm_detail_text.setTextColor(activity.getResources().getColor(R.color.text_default50));
                break;
            case R.id.tm_detail_layout:
                // On the first tap, or after failed fetches, the view switching waits for
                // dealMessage in getTheDetailShow. Later taps reuse that result without a request.
                if (activity.status) {
                    activity.getTheDetailShow();
                } else {
                    activity.tm_statistics_text.setTextColor(activity.getResources().getColor(R.color.text_default50));
                    activity.tm_detail_text.setTextColor(activity.getResources().getColor(R.color.app_color));
                    activity.tm_list.setVisibility(View.VISIBLE);
                    activity.tm_show_single_item.setVisibility(View.GONE);
                    activity.tm_list.setAdapter(activity.backDataDetailShowAdapter);
                    activity.tm_detail_line.setVisibility(View.VISIBLE);
                    activity.tm_statistics_line.setVisibility(View.GONE);
                    activity.tm_date_layout.setVisibility(View.VISIBLE);
                    // Safe to read here, because status only turns false after a successful fetch
                    // has set detailsShowModel.
                    activity.tm_date_text.setText(activity.detailsShowModel.getCreateDate());
                }
                break;
            case R.id.tm_share:
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                activity.tm_gray_layout.setVisibility(View.VISIBLE);
                break;
            // Share codes for getExcel: 0 friend, 1 group, 2 WeChat, 3 QQ. The WeChat icon sends 2
            // and the QQ icon sends 3.
            case R.id.tm_share_friends:
                activity.getExcel(0);
                break;
            case R.id.tm_share_group:
                activity.getExcel(1);
                break;
            case R.id.tm_share_qq:
                activity.getExcel(3);
                break;
            case R.id.tm_share_wechat:
                activity.getExcel(2);
                break;
            // Tapping the item header returns from the single-goods panel to the list and leaves
            // the current adapter in place.
            case R.id.tm_item_layout:
                activity.tm_list.setVisibility(View.VISIBLE);
                activity.tm_show_single_item.setVisibility(View.GONE);
                break;
            // The dimmed overlay closes the share sheet and hides itself.
            case R.id.tm_gray_layout:
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                activity.tm_gray_layout.setVisibility(View.GONE);
                break;
            case R.id.tm_date_layout:
                activity.showThePicker();
                break;
        }

    }

    // Clicks are routed through the aspect library, which then runs onClick_aroundBody0
    @Override
    public void onClick(View view) {
        try {
            // This activity is both the this and target of the join point, and the view is its
            // only argument. The state array order must match the casts in
            // BackDataShowListActivity$AjcClosure1.run.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] state = {this, view, point};
            // The switch in onClick_aroundBody0 runs only when the aspect runs this closure.
            AspectListener.aspectOf().onClickListener(new BackDataShowListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets checked exceptions escape onClick unwrapped. The RuntimeException
        // return type only allows the throw rethrow(...) form.
        throw (T) thrown;
    }


    /**
     * Posts userId and the model's fileId to shareDetails, receives an XLSModel and sends it on
     * according to num. Any other num still sends the request, but nothing is shared.
     */
    private void getExcel(int num) {

        String fileId = putInStorageParamsModel.fileId;
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "backendDate/shareDetails")
                .setParams("userId", userId, "fileId", fileId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(XLSModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message message) {
                        XLSModel xlsModel = (XLSModel) message.obj;

                        // The friend and group pickers both receive the file model and type "0".
                        if (num == 0) {
                            Intent intent = new Intent(BackDataShowListActivity.this, SingleSelectFriendActivity.class);
                            intent.putExtra("xlsModel", xlsModel);
                            intent.putExtra("type", "0");
                            startActivity(intent);
                        } else if (num == 1) {
                            Intent intent = new Intent(BackDataShowListActivity.this, SingleSelectGroupActivity.class);
                            intent.putExtra("xlsModel", xlsModel);
                            intent.putExtra("type", "0");
                            startActivity(intent);
                        } else if (num == 2) {
                            // Shares a web link built from the model's url, title and content,
                            // with the logo bitmap as its image.
                            WxShareUtils.shareWeb(BackDataShowListActivity.this, "YOUR_WECHAT_APP_ID", xlsModel.getUrl(), xlsModel.getTitile(), xlsModel.getContext(), bitmap);
                        } else if (num == 3) {
                            // A new Tencent instance is created for each QQ share and passed with
                            // iUiListener to WxShareUtils.shareToQQ.
                            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", BackDataShowListActivity.this);
                            WxShareUtils.shareToQQ(BackDataShowListActivity.this, xlsModel.getUrl(), xlsModel.getTitile(), xlsModel.getContext(), iUiListener, tencent);
                        }

                    }
                });
    }


    IUiListener iUiListener;
    /**
     * These empty defaults are replaced in initDefaultData before initThePicker reads them.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    OptionsPickerView pvOptions;

    /**
     * Builds the month/day picker once. Selecting a date writes the date text, resets the request
     * dates and refetches the detail list.
     */
    private void initThePicker() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The day list is picked by the month index. For example, options1 = 1 and option2
                // = 4 join the second month string with the fifth entry of that month's day list.
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2);
                tm_date_text.setText(tx);
                // The start date is parsed from the shown text and endDate is set to -1 before the
                // detail request reads both.
                putInStorageParamsModel.startDate = TimeDateUtil.parseYearMonthDay(tx);
                putInStorageParamsModel.endDate = -1;
                // A successful refetch switches to the detail tab and sets status to false, even
                // when the statistics tab was showing.
                getTheDetailShow();

            }
        })
                .setSubmitText("确定")
                //确定按钮文字
                .setCancelText("取消")
                //取消按钮文字
                .setTitleText("请选择时间")
                //标题
                .setSubCalSize(17)
                //确定和取消文字大小
                .setTitleSize(16)
                //标题文字大小
                .setTitleColor(getResources().getColor(R.color.invite_edit_content_black))
                //标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.app_color))
                //确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.app_color))
                //取消按钮文字颜色
                .setBgColor(0xFFF5F5F5)
                //滚轮背景颜色
                .setContentTextSize(16)
                //滚轮文字大小
                .setCyclic(false, false, false)
                //循环与否
                .setSelectOptions(0, 0)
                //设置默认选中项
                .setOutSideCancelable(true)
                //点击外部dismiss
                .isDialog(false)
                //是否显示为对话框样式
                .build();
        // Passes the lists held at this moment, so they must already come from initDefaultData.
        pvOptions.setPicker(options1Items, options2Items);

    }

    private void showThePicker() {
        pvOptions.show();
    }

    /**
     * Posts the user, store, type and date range from putInStorageParamsModel, with an empty
     * condition. The result becomes the detail tab's adapter.
     */
    private void getTheDetailShow() {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "backendDate/detailsShowList")
                .setParams("userId", putInStorageParamsModel.userId, "storeId", putInStorageParamsModel.storeId, "type"
                        , putInStorageParamsModel.type, "startDate", putInStorageParamsModel.startDate, "endDate",
                        putInStorageParamsModel.endDate, "condition", "")
                .setMode(HttpUtils.Mode.Object)
                .setClass(DetailsShowModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        // The toast text comes from the literal. Restoring the last loaded date
                        // undoes text the picker may already have written for a date that failed
                        // to load.
                        showToast("后端数据有错误");
                        if (detailsShowModel != null) {
                            tm_date_text.setText(detailsShowModel.getCreateDate());
                        }
                    }

                    @Override
                    public void hasNoData() {
                        // Same restore as in hasError, for a date that returned nothing.
                        showToast("暂无数据");
                        if (detailsShowModel != null) {
                            tm_date_text.setText(detailsShowModel.getCreateDate());
                        }
                    }

                    @Override
                    public void dealMessage(Message message) {
                        // Set first, so that later detail-tab taps reuse this result instead of
                        // refetching.
                        status = false;
                        tm_statistics_line.setVisibility(View.GONE);
                        tm_detail_line.setVisibility(View.VISIBLE);
                        tm_date_layout.setVisibility(View.VISIBLE);
                        tm_statistics_text.setTextColor(getResources().getColor(R.color.text_default50));
                        tm_detail_text.setTextColor(getResources().getColor(R.color.app_color));
                        tm_list.setVisibility(View.VISIBLE);
                        tm_show_single_item.setVisibility(View.GONE);
                        // Stored before its createDate and goods list are read below. The error
                        // handlers later rely on it being non-null.
                        detailsShowModel = (DetailsShowModel) message.obj;
                        // Shows the store name with ".xlsx" appended.
                        tm_shop_store_name.setText(putInStorageParamsModel.storeName + ".xlsx");
                        tm_date_text.setText(detailsShowModel.getCreateDate());
                        // Each successful fetch replaces the detail adapter, so the tab switch in
                        // onClick_aroundBody0 always shows the latest result.
                        backDataDetailShowAdapter = new BackDataDetailShowAdapter(BackDataShowListActivity.this, detailsShowModel.getGoodsInfo());
                        tm_list.setAdapter(backDataDetailShowAdapter);

                    }
                });

    }

    /**
     * Swaps the list for the single-goods panel, fills its name, number and surplus fields, and
     * lists the goods' own entries in the nested recycler.
     */
    public void showSingleGoodsDetail(PutInStorageGoodsInfoNewModel putInStorageGoodsInfoNewModel) {

        tm_list.setVisibility(View.GONE);
        tm_show_single_item.setVisibility(View.VISIBLE);
        tm_goods_name.setText(putInStorageGoodsInfoNewModel.getGoodsName());
        tm_goods_num_and_unit.setText(putInStorageGoodsInfoNewModel.getNumber());
        tm_total_goods_num_and_unit.setText(putInStorageGoodsInfoNewModel.getSurplusNumber());
        // A new layout manager and adapter are attached on every call, replacing the ones from the
        // previous goods item.
        tm_recycler_view.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        backDataDetailManyTypeItemDetailAdapter = new BackDataDetailManyTypeItemDetailAdapter(this, putInStorageGoodsInfoNewModel.getGoodsInfo());
        tm_recycler_view.setAdapter(backDataDetailManyTypeItemDetailAdapter);
    }
}
