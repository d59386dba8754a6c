/*
 * Lets a store user choose which record categories to fetch (stock-in, product, exchange,
 * stock-out, discard) and a date range, then posts the query and opens BackDataShowListActivity
 * with the result. initView binds the toggle buttons, paints them through dateTypeView and fills a
 * vertical month calendar list. Every click goes from onClick through AspectListener and
 * OnClickClosure into the static onClickBody, which either flips a flag and repaints or starts
 * getTheBackData. startDate and endDate are public and are only read here; the search is refused
 * while either still holds -1.
 */
package com.pelnemex.manage.org.shopstore.backdata;

import android.content.Intent;
import android.os.Message;
import android.view.View;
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
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataCalendarMonthAdapter;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageInfoNew;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageParamsModel;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackDataMainActivity extends BaseActivity implements View.OnClickListener {

    // Join point describing the execution of onClick, handed to the click aspect
    private static JoinPoint.StaticPart onClickPart;

    /**
     * 日历系
     */
    RecyclerView tm_calendar_list;

    //入库信息 商品信息、调换信息、出库信息、删除信息
    TextView tm_inku_info, tm_product_info, tm_delete_info, tm_out_info,
            //搜索
            search_back_data, tm_exchange_info,
            //全选
            tm_select_all;

    private String dateText;

    /**
     * Selection state of the five category toggles; each true flag adds its code to type on search
     * and shows its button filled.
     */
    private boolean inkuChoose = false, proChoose = false, exchangeChoose = false, outChoose = false, deleteChoose = false;

    /**
     * Replaced in initDefaultData by the intent's teamId extra, which is null when that extra is
     * absent.
     */
    private String teamId = "";

    /**
     * Category codes "1" to "5" for the current search, rebuilt by getTheBackData and handed to
     * the result screen.
     */
    public ArrayList<String> type;
    /**
     * -1 means no date chosen; getTheBackData checks both before sending any request.
     */
    public int startDate = -1, endDate = -1;

    static {
        // Runs once when the class loads, so onClickPart is set before any click arrives.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("BackDataMainActivity.java", BackDataMainActivity.class);
        // Describes the onClick signature (declaring class, View parameter v, void return), so the
        // join point built in onClick carries it.
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.BackDataMainActivity",
                        "android.view.View", "v", "", "void"), 145);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_activity_back_data_main_layout);
    }

    @Override
    public void initView() {
        tm_inku_info = findViewById(R.id.tm_inku_info);
        tm_product_info = findViewById(R.id.tm_product_info);
        tm_delete_info = findViewById(R.id.tm_delete_info);
        tm_out_info = findViewById(R.id.tm_out_info);
        search_back_data = findViewById(R.id.search_back_data);
        tm_exchange_info = findViewById(R.id.tm_exchange_info);
        tm_select_all = findViewById(R.id.tm_select_all);

        // All seven buttons share this activity as listener; onClickBody tells them apart by view
        // id.
        tm_inku_info.setOnClickListener(this);
        tm_product_info.setOnClickListener(this);
        tm_delete_info.setOnClickListener(this);
        tm_out_info.setOnClickListener(this);
        search_back_data.setOnClickListener(this);
        tm_exchange_info.setOnClickListener(this);
        tm_select_all.setOnClickListener(this);

        // The flags all start false, so this first pass shows every toggle in its outline style.
        dateTypeView();

        type = new ArrayList<>();

        // Formats the current time as year, month and day, each followed by 年, 月 or 日, in the
        // device locale.
        dateText = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(System.currentTimeMillis());

        tm_calendar_list = findViewById(R.id.tm_calendar_list);
        tm_calendar_list.setLayoutManager(new LinearLayoutManager(BackDataMainActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets this activity as context and a list of twelve month models from
        // TimeDateUtil.
        BackDataCalendarMonthAdapter Adapter = new BackDataCalendarMonthAdapter(BackDataMainActivity.this, TimeDateUtil.getThe12MonthsCalendarModel(0));
        tm_calendar_list.setAdapter(Adapter);
        LinearLayoutManager   layoutManager = (LinearLayoutManager) tm_calendar_list.getLayoutManager();
        // Stacking from the end makes the list open scrolled to its last item instead of its
        // first.
        layoutManager.setStackFromEnd(true);
        tm_calendar_list.setLayoutManager(layoutManager);
    }

    /**
     * Gives each toggle a filled background with white text when its flag is true, and an outline
     * with app_color text when false; all five are repainted on every call, so callers can change
     * any number of flags and then call it once.
     */
    private void dateTypeView() {
        if (inkuChoose){
            tm_inku_info.setTextColor(getResources().getColor(R.color.white));
            tm_inku_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
        } else {
            tm_inku_info.setTextColor(getResources().getColor(R.color.app_color));
            tm_inku_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_circle));
        }
        if (proChoose){
            tm_product_info.setTextColor(getResources().getColor(R.color.white));
            tm_product_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
        } else {
            tm_product_info.setTextColor(getResources().getColor(R.color.app_color));
            tm_product_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_circle));
        }
        if (exchangeChoose){
            tm_exchange_info.setTextColor(getResources().getColor(R.color.white));
            tm_exchange_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
        } else {
            tm_exchange_info.setTextColor(getResources().getColor(R.color.app_color));
            tm_exchange_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_circle));
        }
        if (outChoose){
            tm_out_info.setTextColor(getResources().getColor(R.color.white));
            tm_out_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
        } else {
            tm_out_info.setTextColor(getResources().getColor(R.color.app_color));
            tm_out_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_circle));
        }
        if (deleteChoose){
            tm_delete_info.setTextColor(getResources().getColor(R.color.white));
            tm_delete_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
        } else {
            tm_delete_info.setTextColor(getResources().getColor(R.color.app_color));
            tm_delete_info.setBackground(getResources().getDrawable(R.drawable.bg_app_color_circle));
        }
    }

    @Override
    public void initDefaultData(Intent intent) {
        this.teamId = intent.getStringExtra("teamId");
    }

    /**
     * Static and given the activity explicitly so OnClickClosure can call it; being in the same
     * class, it can set the private flags. Select-all example: with selectAll false and only
     * inkuChoose true, one tap sets selectAll and all five flags true; a second tap sets all five
     * false even if some were turned off one by one in between, because selectAll is tracked apart
     * from them.
     */
    static void onClickBody(BackDataMainActivity activity, View view, JoinPoint point) {
        switch (view.getId()){
            case R.id.tm_select_all:
                activity.selectAll = !activity.selectAll;
                activity.inkuChoose = activity.selectAll;
                activity.proChoose = activity.selectAll;
                activity.deleteChoose = activity.selectAll;
                activity.outChoose = activity.selectAll;
                activity.exchangeChoose = activity.selectAll;
                activity.dateTypeView();
                break;
            case R.id.tm_delete_info:
                activity.deleteChoose = !activity.deleteChoose;
                activity.dateTypeView();
                break;
            case R.id.tm_exchange_info:
                activity.exchangeChoose = !activity.exchangeChoose;
                activity.dateTypeView();
                break;
            case R.id.tm_inku_info:
                activity.inkuChoose = !activity.inkuChoose;
                activity.dateTypeView();
                break;
            case R.id.tm_out_info:
                activity.outChoose = !activity.outChoose;
                activity.dateTypeView();
                break;
            case R.id.tm_product_info:
                activity.proChoose = !activity.proChoose;
                activity.dateTypeView();
                break;
            // Search leaves the flags unchanged; it only validates the dates and sends the
            // request.
            case R.id.search_back_data:
                activity.getTheBackData();
                break;
        }
    }

    // Clicks are routed through the click aspect, which decides whether onClickBody runs
    @Override
    public void onClick(View view) {
        try {
            // Builds the join point for this call, with this activity as both this and target and
            // the clicked view as the argument.
            JoinPoint point = Factory.makeJP(onClickPart, this, this, view);
            // The order must match OnClickClosure.run, which casts index 0 to the activity, 1 to
            // the View and 2 to the JoinPoint.
            Object[] args = {this, view, point};
            AspectListener.aspectOf().onClickListener(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow throws the caught object itself, so callers see the original exception
            // rather than a wrapper; since it never returns, the outer throw is never reached.
            throw rethrow(throwable);
        }
    }

    private void getTheBackData() {
        // Example: startDate 5 with endDate -1 gives the empty-time toast, 20 and 10 give the
        // start-after-end toast, and equal values pass.
        if (startDate == -1 || endDate == -1) {
            showToast("时间不能为空");
        } else if (startDate > endDate) {
            showToast("开始时间不能大于结束时间");
        } else {
            // Cleared first so codes from an earlier search do not pile up; codes are added in the
            // fixed order 1 to 5, and with no toggle chosen the request still goes out with an
            // empty list.
            type.clear();
            if (inkuChoose){
                //入库
                type.add("1");
            }
            if (proChoose){
                //商品
                type.add("2");
            }
            if (exchangeChoose){
                //调换
                type.add("3");
            }
            if (outChoose){
                //出库
                type.add("4");
            }
            if (deleteChoose){
                //废弃
                type.add("5");
            }
            // The stored ShopStoreModel supplies the store id for both the request and the
            // result-screen parameters.
            final ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
            String url = URLUtil.getBaseUrl(8050) + "backendDate/bePutInStorageInfoNew";
            // The response is read as one object of the class given to setClass, and one of the
            // three callbacks below then runs.
            new HttpUtils().setUrl(url)
                    .setParams("userId", userId,
                            "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                            "type", type,
                            "startDate", startDate,
                            "endDate", endDate,
                            "condition", "")
                    .setMode(HttpUtils.Mode.Object).setClass(PutInStorageInfoNew.class)
                    .post(new HttpHandler() {
                        @Override
                        public void hasError() {
                            showToast("后端数据有错误");
                        }

                        @Override
                        public void hasNoData() {
                            showToast("暂无数据");
                        }

                        @Override
                        public void dealMessage(Message message) {
                            // message.obj is cast to the same class passed to setClass above.
                            PutInStorageInfoNew model = (PutInStorageInfoNew) message.obj;
                            // Joins the request inputs with the file id and store name from the
                            // response, so the next screen knows both the query and its result.
                            PutInStorageParamsModel paramsModel = new PutInStorageParamsModel();
                            paramsModel.endDate = endDate;
                            paramsModel.startDate = startDate;
                            paramsModel.storeId = shopStoreModel.getStoreInfo().getStoreId();
                            paramsModel.type = type;
                            paramsModel.userId = userId;
                            paramsModel.fileId = model.getFileId();
                            paramsModel.storeName = model.getStoreName();
                            Intent intent = new Intent(BackDataMainActivity.this, BackDataShowListActivity.class);
                            // Both objects travel as intent extras, which requires their classes
                            // to be Serializable or Parcelable.
                            intent.putExtra("putInStorageInfoNew", model);
                            intent.putExtra("putInStorageParamsModel", paramsModel);
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Empty; no request is made when the screen opens, only when search is tapped.
     */
    @Override
    public void getData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Rethrows a checked throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and not checked at run time, so the throwable,
        // checked or not, propagates as it is.
        throw (T) thrown;
    }

    /**
     * Select-all state, flipped by the select-all button and copied into all five flags; toggling
     * one category does not change it.
     */
    boolean selectAll = false;

}
