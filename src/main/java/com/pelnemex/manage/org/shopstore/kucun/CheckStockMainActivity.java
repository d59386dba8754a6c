/*
 * Shows the stock-check records of the store saved in Paper under "ShopStoreModel" for the day
 * picked in a calendar, and lets the user zero many records at once. getData and getTheList post
 * to goods/checkStock and hand the result list to a fresh CheckStokeAdapter, or to
 * CheckStokeNoDataAdapter when the server reports no data. The batch clear moves through the
 * shared field flag: the first press puts the adapter into selection status 1, and the second
 * press opens a confirm dialog. Confirming runs handleTheData, which sends every chosen record
 * with number "0" to goods/updateStockNew and resets flag on success. Clicks on the back button
 * pass through AspectListener before onClick_aroundBody0 runs.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.adapter.CheckStokeAdapter;
import com.pelnemex.manage.org.shopstore.kucun.adapter.CheckStokeNoDataAdapter;
import com.pelnemex.manage.org.shopstore.kucun.interfaces.KuCunNumberChangeListener;
import com.pelnemex.manage.org.shopstore.kucun.model.CheckStockModel;
import com.pelnemex.manage.org.shopstore.warnning.model.NewWarningTitleModel;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The activity is its own listener for clicks, calendar picks, month swipes and the adapter's
 * type-filter and count-change callbacks.
 */
public class CheckStockMainActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CheckStokeAdapter.ChooseTypeListener, KuCunNumberChangeListener {
    ArrayList<String> stringArrayList;
    ImageView tm_back;
    TextView tm_month_date,tm_clear_together;
    /**
     * Header text: set from the current time in initView, then from a picked day or a month swipe.
     */
    String month;
    String year;
    int pageNum=1;
    /**
     * Each checkStock request asks for this many groups per page.
     */
    int pageSize=5;
    CalendarView calendarView;
    /**
     * Seconds since the epoch of the picked calendar day; 0 until a day is picked.
     */
    int time; //获取盘点日期
    RecyclerView recyclerView;
    CheckStokeAdapter checkStokeAdapter;
    /**
     * Current result groups, handed to the adapter and replaced by each successful load.
     */
    ArrayList<CheckStockModel> checkStockModelArrayList;
    /**
     * Kept so MessageDialog.getIns can be given the previous instance on the next confirm.
     */
    MessageDialog messageDialog;
    /**
     * Batch-clear state: 0 is normal, 1 means rows are selectable and the next press asks for
     * confirmation; it is passed to the adapter as its status.
     */
    int flag=0;
    LinearLayout tm_select_all;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_check_stock_main_layout);
    }

    @Override
    public void initView() {
        tm_back = findViewById(R.id.tm_back);
        tm_back.setOnClickListener(this);
        calendarView = findViewById(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        recyclerView = findViewById(R.id.tm_home_child_month_list);
        tm_month_date = findViewById(R.id.tm_month_date);
        tm_clear_together = findViewById(R.id.tm_clear_together);
        tm_clear_together.setOnClickListener(new ClearClickListener(this));
        // month and year must be set before changeView, or the header would show "null".
        month = TimeDateUtil.getMonth(TimeDateUtil.time());
        year = TimeDateUtil.getYear(TimeDateUtil.time());
        changeView();
    }

    //对选中的值进行处理

    final void handleTheData(){
        // Flattens every chosen item across all groups. For example, groups of 3 and 2 items with
        // one chosen in the first and two in the second give a list of 3.
        ArrayList<CheckStockModel.CheckStoreInfo> checkStockModelArrayList = new ArrayList<>();
        for (int i = 0; i< this.checkStockModelArrayList.size(); i++){
            for (int i1 = 0; i1< this.checkStockModelArrayList.get(i).getCheckStoreInfoArrayList().size(); i1++){

                if (this.checkStockModelArrayList.get(i).getCheckStoreInfoArrayList().get(i1).getChoose()){
                    checkStockModelArrayList.add(this.checkStockModelArrayList.get(i).getCheckStoreInfoArrayList().get(i1));
                }
            }
        }
        // "0" is the count written to each chosen item, so confirming zeroes their stock.
        updateStockNew(checkStockModelArrayList,"0");
    }




    /**
     * Paired by index: the left button cancels and the right one confirms through
     * ClearConfirmListener.onClickRight.
     */
    String[] btnText = new String[]{"取消", "确定"};
    Integer[] btnColor = new Integer[]{R.color.text_default50, R.color.app_color};


    final void setClearView(){
        // The adapter is null until the first load with data, so a press before then only changes
        // flag.
        if (checkStokeAdapter != null){
            checkStokeAdapter.setStatus(flag);
        }
    }



    @Override
    public void getData() {

        // The store id comes from the model cached in Paper under "ShopStoreModel".
        ShopStoreModel shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        // Every load restarts at page 1.
        pageNum = 1;
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050)+"goods/checkStock")
                .setParams("userId",userId, "storeId", shopStoreModel.getStoreInfo().getStoreId(), "pageNum", pageNum, "pageSize", pageSize,
                        "goodsName", "","goodsTypeId","","getDate", time != 0 ? time+"" : ""
        )
                .setMode(HttpUtils.Mode.List)
                .setClass(CheckStockModel.class)
                .post(new HttpHandler() {

                    @Override
                    public void hasNoData() {
                        // A new empty list is used so that handleTheData walks no stale groups.
                        checkStockModelArrayList = new ArrayList<>();
                        fillTheData(0);
                    }


                    @Override
                    public void dealMessage(Message msg) {
                        recyclerView.setVisibility(View.VISIBLE);
                        checkStockModelArrayList = (ArrayList<CheckStockModel>) msg.obj;
                        for (int i = 0;i < checkStockModelArrayList.size();i++){
                            for (int i1 = 0;i1 < checkStockModelArrayList.get(i).getCheckStoreInfoArrayList().size();i1++){
                                // Clears each item's choose flag and each group's show flag, so a
                                // reloaded list starts with nothing selected.
                                checkStockModelArrayList.get(i).getCheckStoreInfoArrayList().get(i1).setChoose(false);
                            }
                            checkStockModelArrayList.get(i).setShow(false);
                        }
                        fillTheData(1);
                        // The page number moves on here, and each new load starts again from page 1.
                        pageNum ++;

                    }


                    @Override
                    public void hasError() {

                    }
                })
        ;
    }

    private void fillTheData(int type) {
        if (type == 1){
            // A fresh adapter is built on every load, so status starts at 0 and both callbacks are
            // registered again.
            recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
            checkStokeAdapter = new CheckStokeAdapter(this,checkStockModelArrayList);
            checkStokeAdapter.setStatus(0);
            checkStokeAdapter.setChooseTypeListener(this);
            checkStokeAdapter.setKuCunNumberChangeListener(this);
            recyclerView.setAdapter(checkStokeAdapter);
        }else{
            recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
            // This local adapter leaves the checkStokeAdapter field as it was.
            CheckStokeNoDataAdapter checkStokeAdapter = new CheckStokeNoDataAdapter(this);
            recyclerView.setAdapter(checkStokeAdapter);
        }
    }

    @Override
    public void initDefaultData(Intent intent) {

        checkStockModelArrayList = new ArrayList<>();
        stringArrayList = new ArrayList<>();
    }



    private void changeView() {

        tm_month_date.setText(year+"年"+month+"月");

    }



    @Override
    public void onClick(View v){
        // the click is handed to AspectListener as an around advice, which runs onClick_aroundBody0
        try {
            //构造单击事件点
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new StockClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Override
    public void onCalendarSelect(Calendar calendar, boolean b) {
        // Converts the calendar's milliseconds to whole seconds, e.g. 1,500,000,000,123 ms becomes
        // 1,500,000,000, then updates the header and reloads.
        time = (int) (calendar.getTimeInMillis() / 1000);
        month = TimeDateUtil.getMonth(time);
        year = TimeDateUtil.getYear(time);
        changeView();
        getData();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // A month swipe only relabels the header. The picked day in time and the list stay
        // unchanged.
        this.year = year+"";
        this.month = month+"";
        changeView();
    }

    @Override
    public void getTheList(NewWarningTitleModel newWarningTitleModel,String searchText) {
        ShopStoreModel shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        pageNum = 1;
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050)+"goods/checkStock")
                .setParams("userId",userId, "storeId", shopStoreModel.getStoreInfo().getStoreId(), "pageNum", pageNum, "pageSize", pageSize,
                        "goodsName", searchText,"goodsTypeId",newWarningTitleModel != null ? newWarningTitleModel.getId() : "","getDate", time+""
                )
                .setMode(HttpUtils.Mode.List)
                .setClass(CheckStockModel.class)
                .post(new HttpHandler() {

                    @Override
                    public void hasNoData() {
                        // Empties the list object in place, so anything holding the same list sees
                        // it empty too.
                        checkStockModelArrayList.clear();
                        fillTheData(0);
                    }


                    @Override
                    public void dealMessage(Message msg) {
                        recyclerView.setVisibility(View.VISIBLE);
                        checkStockModelArrayList = (ArrayList<CheckStockModel>) msg.obj;
                        for (int i = 0;i < checkStockModelArrayList.size();i++){
                            for (int i1 = 0;i1 < checkStockModelArrayList.get(i).getCheckStoreInfoArrayList().size();i1++){
                                checkStockModelArrayList.get(i).getCheckStoreInfoArrayList().get(i1).setChoose(false);
                            }
                            checkStockModelArrayList.get(i).setShow(false);
                        }
                        fillTheData(1);

                    }


                    @Override
                    public void hasError() {

                    }
                })
        ;
    }

    private void updateStockNew(ArrayList<CheckStockModel.CheckStoreInfo> checkStockModelArrayList,String theNumber) {

        // With nothing chosen, no request is sent and flag stays 1.
        if (checkStockModelArrayList.size() != 0){
            for (CheckStockModel.CheckStoreInfo checkStoreInfo : checkStockModelArrayList){
                // Writes the new count into the same item objects the adapter list holds before
                // they are posted.
                checkStoreInfo.setNumber(theNumber);
            }
            ShopStoreModel shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
            new HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8050)+"goods/updateStockNew")
                    .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "storeId", shopStoreModel.getStoreInfo().getStoreId(), "updateStoreGoodsNumber", checkStockModelArrayList
                    )
                    .setMode(HttpUtils.Mode.Flag)
                    .post(new HttpHandler() {

                        @Override
                        public void hasNoData() {

                        }


                        @Override
                        public void dealMessage(Message msg) {
                            Toast.makeText(CheckStockMainActivity.this,"清空成功",Toast.LENGTH_SHORT).show();
                            // Success leaves selection mode: flag, button label and adapter status
                            // all return to normal.
                            flag = 0;
                            tm_clear_together.setText("批量清空");
                            setClearView();
                        }


                        @Override
                        public void hasError() {

                        }
                    })
                    ;
        }
    }

    @Override
    public void changeTheNumber() {
        getData();
    }


    static{
        // The join point description must exist before the first click builds a JoinPoint from it.
        initJoinPoints();
    }



    private static void initJoinPoints() {
        Factory factory = new Factory("CheckStockMainActivity.java", CheckStockMainActivity.class);
        // Describes onClick as a method-execution join point for the advice to inspect.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.CheckStockMainActivity", "android.view.View", "v", "", "void"), 185);
    }

    //声明一个静态的单击事件点
    private static JoinPoint.StaticPart clickJoinPoint;

    static final void onClick_aroundBody0(CheckStockMainActivity activity, View v, JoinPoint joinPoint) {
        // Only the back button is handled. Other views routed to this listener do nothing.
        if (v.getId() == R.id.tm_back){
            activity.finish();
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked or not, leaves unchanged.
        // The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }


}
