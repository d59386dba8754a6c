/*
 * Shows a store's stock records in two collapsible lists, unfinished and finished, filtered by a
 * type picked in a title Spinner and by an optional date. initView builds one KuCunTypeModel per
 * label and wires the views. Each Spinner selection stores the index in type and calls getData,
 * which posts userId, store id, type and date and rebuilds both list adapters from the reply. A
 * date is picked through startActivityForResult and read back in onActivityResult, which rebuilds
 * the Spinner with a date label. Clicks pass through an AspectJ around-advice before onClickBody
 * handles them.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.main.util.StatusBarUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunDetailAdapter;
import com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunTitleSpinnerAdapter;
import com.pelnemex.manage.org.shopstore.kucun.model.KuCunTypeModel;
import com.pelnemex.manage.org.shopstore.kucun.model.QueryStockNew;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KuCunNewMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    // join point of onClick, handed to the click aspect
    private static final JoinPoint.StaticPart clickStaticPart;

    static {
        // Built once when the class loads, so every click reuses one static part describing a
        // public void onClick taking one View named v in this class.
        Factory factory = new Factory("KuCunNewMainActivity.java", KuCunNewMainActivity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunNewMainActivity",
                        "android.view.View", "v", "", "void"), 145);
    }

    Spinner tm_choose_type;
    LinearLayout tm_method_layout_find_text_layout2;
    ImageView tm_new_make_plan_back, tm_new_make_plan_queding;
    RecyclerView tm_list_1,tm_list_2;
    /**
     * Null until a date comes back from the picker; after that it holds a whole-seconds timestamp
     * as a decimal string, sent as the date parameter.
     */
    String date;//日期

    RelativeLayout tm_not_finish, tm_have_finish;
    ImageView tm_not_finish_img, tm_have_finish_img;

    TextView tm_not_text, tm_has_text;


    /**
     * Holds one entry per typeName label in the same order, so a Spinner position is also an index
     * into this list and into typeName.
     */
    ArrayList<KuCunTypeModel> kuCunTypeModelArrayList;

    KuCunTitleSpinnerAdapter kuCunTitleSpinnerAdapter;

    /**
     * A label's position here is the value sent as type, so reordering or inserting labels changes
     * what each query asks for.
     */
    public ArrayList<String> typeName = new ArrayList<>(Arrays.asList("全部", "入库", "投料", "转换"));

    /**
     * Holds the Spinner position as a string and must stay a number from 0 to typeName.size()-1,
     * because onActivityResult parses it back into a selection.
     */
    String type = "0";

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_new_kucun_layout);

    }

    @Override
    public void initView() {

        StatusBarUtils.with(this).setColor(getResources().getColor(R.color.invite_edit_content_black)).init();

        tm_choose_type = (Spinner) findViewById(R.id.tm_choose_type);
        kuCunTypeModelArrayList = new ArrayList<>();

        for (int i = 0; i < typeName.size(); i++) {

            KuCunTypeModel kuCunTypeModel = new KuCunTypeModel();
            kuCunTypeModel.setTypeName(typeName.get(i));
            kuCunTypeModelArrayList.add(kuCunTypeModel);
        }

        kuCunTitleSpinnerAdapter = new KuCunTitleSpinnerAdapter(this, kuCunTypeModelArrayList, "");
        tm_choose_type.setAdapter(kuCunTitleSpinnerAdapter);
        tm_choose_type.setOnItemSelectedListener(this);
        tm_method_layout_find_text_layout2 = findViewById(R.id.tm_method_layout_find_text_layout2);
        tm_method_layout_find_text_layout2.requestFocus();
        tm_new_make_plan_back = findViewById(R.id.tm_new_make_plan_back);
        tm_new_make_plan_queding = findViewById(R.id.tm_new_make_plan_queding);
        tm_list_1=findViewById(R.id.tm_list_1);
        tm_list_2=findViewById(R.id.tm_list_2);
        tm_list_1.setNestedScrollingEnabled(false);
        tm_list_2.setNestedScrollingEnabled(false);
        tm_list_1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        tm_list_2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        tm_new_make_plan_queding.setOnClickListener(this);
        tm_new_make_plan_back.setOnClickListener(this);

        tm_not_finish = findViewById(R.id.tm_not_finish);
        tm_have_finish = findViewById(R.id.tm_have_finish);
        tm_not_finish.setOnClickListener(this);
        tm_have_finish.setOnClickListener(this);

        tm_not_finish_img = findViewById(R.id.tm_not_finish_img);
        tm_have_finish_img = findViewById(R.id.tm_have_finish_img);

        tm_not_text = findViewById(R.id.tm_not_text);
        tm_has_text = findViewById(R.id.tm_has_text);

    }

    @Override
    public void getData() {

        // Needs a ShopStoreModel saved in Paper's default book under this key; if none is stored,
        // read returns null and the getStoreInfo call fails.
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");

        // Each query builds new adapters instead of updating the old ones, so results from an
        // earlier filter are dropped.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/queryStockNew")
                .setParams("userId", userId,
                        "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "goodsName", "",
                        "type", type,
                        "date", date)
                .setMode(HttpUtils.Mode.Object)
                .setClass(QueryStockNew.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasNoData() {

                        // With no data, both lists get empty adapters and zero counts, using the
                        // same 0 and 1 flags as dealMessage.
                        kuCunDetailAdapter1 = new KuCunDetailAdapter(KuCunNewMainActivity.this, new ArrayList(), 0);
                        kuCunDetailAdapter2 = new KuCunDetailAdapter(KuCunNewMainActivity.this, new ArrayList(), 1);

                        tm_list_1.setAdapter(kuCunDetailAdapter1);
                        tm_list_2.setAdapter(kuCunDetailAdapter2);
                        tm_not_text.setText("未完善(0)");
                        tm_has_text.setText("已完善(0)");
                    }

                    @Override
                    public void dealMessage(Message message) {

                        // The reply object is cast to the QueryStockNew class set on the request.
                        QueryStockNew queryStockNew= (QueryStockNew) message.obj;

                        // Unfinished records go to tm_list_1 with flag 0 and finished ones to
                        // tm_list_2 with flag 1; the headers count the same lists, e.g. 3 and 5
                        // records show (3) and (5).
                        kuCunDetailAdapter1 = new KuCunDetailAdapter(KuCunNewMainActivity.this, queryStockNew.getUnAccomplish(), 0);
                        kuCunDetailAdapter2 = new KuCunDetailAdapter(KuCunNewMainActivity.this, queryStockNew.getAccomplish(), 1);

                        tm_list_1.setAdapter(kuCunDetailAdapter1);
                        tm_list_2.setAdapter(kuCunDetailAdapter2);

                        tm_not_text.setText("未完善("+queryStockNew.getUnAccomplish().size()+")");
                        tm_has_text.setText("已完善("+queryStockNew.getAccomplish().size()+")");

                    }

                    @Override
                    public void hasError() {

                    }
                });

    }

    /**
     * Static so the closure can call it with the activity passed in; a header tap hides its list
     * and shows the up arrow if the list is visible, otherwise shows it with the down arrow.
     */
    static final void onClickBody(KuCunNewMainActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tm_new_make_plan_queding://选择时间
                // onActivityResult matches this request code 9527 to read the picked date.
                activity.startActivityForResult(new Intent(activity, KuCunSelectYearMonthDayActivity.class), 9527);
                break;
            case R.id.tm_new_make_plan_back:
                activity.finish();
                break;
            case R.id.tm_not_finish:
                if (activity.tm_list_1.getVisibility() == View.VISIBLE) {
                    activity.tm_list_1.setVisibility(View.GONE);
                    activity.tm_not_finish_img.setImageResource(R.mipmap.tm_black_arrow_up_icon);
                } else {
                    activity.tm_list_1.setVisibility(View.VISIBLE);
                    activity.tm_not_finish_img.setImageResource(R.mipmap.tm_black_arrow_down_icon);
                }
                break;
            case R.id.tm_have_finish:
                if (activity.tm_list_2.getVisibility() == View.VISIBLE) {
                    activity.tm_list_2.setVisibility(View.GONE);
                    activity.tm_have_finish_img.setImageResource(R.mipmap.tm_black_arrow_up_icon);
                } else {
                    activity.tm_list_2.setVisibility(View.VISIBLE);
                    activity.tm_have_finish_img.setImageResource(R.mipmap.tm_black_arrow_down_icon);
                }
                break;


        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The args order (activity, view, join point) must match the indices that
            // KuCunNewMainActivityClosure.run reads.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};
            // the click aspect decides whether onClickBody runs
            AspectListener.aspectOf().onClickListener(new KuCunNewMainActivityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the click handling is rethrown as is, checked ones
            // included, without wrapping.
            throw KuCunNewMainActivity.<RuntimeException>rethrow(throwable);
        }
    }


    @Override
    public void initDefaultData(Intent intent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9527://选择完时间回传过来
                    if (data != null) {
                        // The extra is in milliseconds and integer division cuts it to whole
                        // seconds, e.g. 90500 becomes "90"; a missing extra gives "0". The Spinner
                        // label below formats the millisecond value instead.
                        date = data.getLongExtra("date", 0) / 1000 + "";
                        kuCunTitleSpinnerAdapter = new KuCunTitleSpinnerAdapter(this, kuCunTypeModelArrayList, TimeDateUtil.getYearMonthDayByTimeStamp(data.getLongExtra("date", 0)));
                        tm_choose_type.setAdapter(kuCunTitleSpinnerAdapter);
                        // Keeps the chosen type; the selection callback then runs the query once.
                        tm_choose_type.setSelection(Integer.parseInt(type));
                    }
                    break;
            }
        }
    }

    KuCunDetailAdapter kuCunDetailAdapter1,kuCunDetailAdapter2;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Clears every flag and then sets only the chosen one, so exactly one model is selected
        // after each pick.
        for (int i = 0; i < kuCunTypeModelArrayList.size(); i++) {
            kuCunTypeModelArrayList.get(i).setSelect(false);
        }

        kuCunTypeModelArrayList.get(position).setSelect(true);
        // type becomes the position, e.g. the third label gives "2", and getData sends it.
        type = position + "";

        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // rethrows a checked throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown; callers
        // infer T as RuntimeException and can put throw in front of the call.
        throw (T) thrown;
    }
}
