/*
 * Shows a store's contact records for userId as a vertical list, optionally narrowed to one month.
 * initDefaultData takes the store id from the launching intent, and getData posts userId, storeId
 * and payMonth and fills the list from the response. A tap on the title's month button passes
 * through AspectListener, then calls the shared pickMonth dialog. The pick stores "yyyy-MM" in
 * payMonth and then calls this screen's getData again, so the list reloads for that month.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.shoppingrecords.adapter.ContactRecordsAdapter;
import com.pelnemex.manage.org.shopstore.shoppingrecords.model.ShoppingRecordModel;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShoppingContactRecordsMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Describes onClick(View) once per class; onClick combines it with this activity and the view
     * into each runtime join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    RecyclerView tm_shopping_record_list;

    /**
     * Stays empty until a month is picked, so any load before then sends an empty payMonth; after
     * a pick it holds "yyyy-MM".
     */
    String payMonth = "";

    static {
        // Runs once when the class loads, so ajc$tjp_0 is set before any onClick call can read it.
        ajc$preClinit();
    }

    // Static join point describing onClick(View) for the click aspect
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ShoppingContactRecordsMainActivity.java",
                ShoppingContactRecordsMainActivity.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingContactRecordsMainActivity", "android.view.View",
                                "v", "", "void"), 78);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shopping_record_main_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(ShoppingContactRecordsMainActivity.this);
        titleLayout.setDefault("来往记录");
        // this is handed in as the button's listener, so a tap on it is routed to onClick below.
        titleLayout.initRightButton1("选择月份", 0, this);
        // Both response handlers in getData use this field, so it must be looked up here before
        // any response arrives.
        tm_shopping_record_list = (RecyclerView) findViewById(R.id.tm_shopping_record_list);
    }

    ShoppingRecordModel shoppingRecordModel;

    @Override
    public void getData() {
        // Each successful response builds a fresh adapter and replaces the list shown before.
        // hasNoData hides the list; hasError leaves the current list as it is.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "discover/andRecord")
                .setParams("userId", userId, "storeId", storeId, "payMonth", payMonth)
                .setMode(HttpUtils.Mode.List)
                .setClass(ShoppingRecordModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // The cast assumes List mode with ShoppingRecordModel yields an ArrayList
                        // of that type; it is not checked here.
                        ArrayList<ShoppingRecordModel> shoppingRecordModels = (ArrayList<ShoppingRecordModel>) message.obj;
                        // Shows the list again in case hasNoData hid it on an earlier, empty
                        // month.
                        tm_shopping_record_list.setVisibility(View.VISIBLE);
                        tm_shopping_record_list.setLayoutManager(new LinearLayoutManager(ShoppingContactRecordsMainActivity.this, LinearLayoutManager.VERTICAL, false));
                        ContactRecordsAdapter adapter = new ContactRecordsAdapter(ShoppingContactRecordsMainActivity.this, shoppingRecordModels);
                        tm_shopping_record_list.setAdapter(adapter);
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                        // An empty result for the current month hides the list rather than showing
                        // an empty one.
                        tm_shopping_record_list.setVisibility(View.GONE);
                    }
                });
    }

    String storeId;

    @Override
    public void initDefaultData(Intent intent) {
        // The "storeId" key matches the extra the detail screen puts when it opens this one;
        // without that extra storeId stays null and is still posted.
        storeId = intent.getStringExtra("storeId");
    }

    // Hands the click to AspectListener, which then runs onClick_aroundBody0 through the closure
    @Override
    public void onClick(View v) {
        try {
            // Combines the static part with this activity, as both this and target, and the
            // clicked view v.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new ShoppingContactRecordsMainActivity$AjcClosure1(new Object[]{this, v, point})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the aspect, checked or not, leave onClick as it is,
            // although onClick declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The closure calls this method: the title's 选择月份 opens the month dialog.
     */
    static final void onClick_aroundBody0(ShoppingContactRecordsMainActivity activity, View v, JoinPoint point) {
        // The lambda is the MonthPicked callback; pickMonth calls it before getData, so the reload
        // already sends the new month.
        ShoppingRecordsMainActivity.pickMonth(activity, month -> activity.payMonth = month);
    }

    /**
     * Because of erasure the cast to T is unchecked, so the original throwable is thrown
     * unchanged; the RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
