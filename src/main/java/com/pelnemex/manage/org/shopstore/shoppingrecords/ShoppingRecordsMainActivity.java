/*
 * Lists the consumption records for userId, optionally for one month, and holds pickMonth, the
 * month picker that this screen, the contact-records screen and the transaction-records screen all
 * call. getData posts userId and payMonth and rebuilds the list. The title's month button goes
 * through AspectListener to onClick_aroundBody0, which calls pickMonth. pickMonth fetches the
 * available years, shows SelectMonthDialog, and on a pick hands "yyyy-MM" to the caller's
 * MonthPicked, relabels the button, closes the dialog and calls the caller's getData.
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
import com.pelnemex.manage.org.shopstore.couponnew.model.YearModel;
import com.pelnemex.manage.org.wallet.history.SelectMonthDialog;
import com.pelnemex.manage.org.shopstore.shoppingrecords.adapter.ShoppingRecordAdapter;
import com.pelnemex.manage.org.shopstore.shoppingrecords.model.ShoppingRecordModel;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShoppingRecordsMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Describes onClick(View) once per class; each click pairs it with this activity and the view.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    RecyclerView tm_shopping_record_list;

    /**
     * Empty until the pickMonth callback sets it; sent as payMonth on every load.
     */
    String payMonth = "";

    static {
        // Runs once when the class loads, so ajc$tjp_0 exists before any click.
        ajc$preClinit();
    }

    // Static join point describing onClick(View) for the click aspect
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ShoppingRecordsMainActivity.java", ShoppingRecordsMainActivity.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingRecordsMainActivity", "android.view.View", "v",
                                "", "void"), 78);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shopping_record_main_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(ShoppingRecordsMainActivity.this);
        titleLayout.setDefault("消费记录");
        // this is handed in as the button's listener, so its taps reach onClick.
        titleLayout.initRightButton1("选择月份", 0, this);
        tm_shopping_record_list = (RecyclerView) findViewById(R.id.tm_shopping_record_list);
    }

    /**
     * Replaced by a new instance on every successful load.
     */
    ShoppingRecordAdapter shoppingRecordAdapter;

    @Override
    public void getData() {
        // Each successful response builds a new adapter and replaces the list. hasNoData
        // (no records, of the month picked too) hides the list; hasError leaves it unchanged.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "discover/consumption")
                .setParams("userId", userId, "payMonth", payMonth)
                .setMode(HttpUtils.Mode.List)
                .setClass(ShoppingRecordModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // The cast assumes List mode with ShoppingRecordModel yields an ArrayList
                        // of that type.
                        ArrayList<ShoppingRecordModel> shoppingRecordModels = (ArrayList<ShoppingRecordModel>) message.obj;
                        // Shows the list again in case an earlier empty month hid it.
                        tm_shopping_record_list.setVisibility(View.VISIBLE);
                        tm_shopping_record_list.setLayoutManager(new LinearLayoutManager(ShoppingRecordsMainActivity.this, LinearLayoutManager.VERTICAL, false));
                        shoppingRecordAdapter = new ShoppingRecordAdapter(ShoppingRecordsMainActivity.this, shoppingRecordModels);
                        tm_shopping_record_list.setAdapter(shoppingRecordAdapter);
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                        tm_shopping_record_list.setVisibility(View.GONE);
                    }
                });
    }

    // Hands the click to AspectListener, which then runs onClick_aroundBody0 through the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            // Combines the static part with this activity and v, then hands the closure to the
            // aspect.
            AspectListener.aspectOf().onClickListener(new ShoppingRecordsMainActivity$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Passes any Throwable from the aspect through unchanged, though onClick declares
            // none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The closure calls this method: the title's 选择月份 opens the month dialog.
     */
    static final void onClick_aroundBody0(ShoppingRecordsMainActivity activity, View v, JoinPoint point) {
        // v is not read, so any click routed here opens the month dialog.
        pickMonth(activity, month -> activity.payMonth = month);
    }

    /**
     * The month dialog (years from make/queryYear), as the wallet's history shows it, for the record screens:
     * the month picked ("yyyy-MM") goes to the screen's field, its label to the title, and the list reloads.
     */
    static void pickMonth(BaseActivity activity, MonthPicked monthPicked) {
        // The years are fetched again on every tap, so the dialog opens only once this request
        // succeeds; on error or no data nothing is shown.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/queryYear")
                .setParams("userId", activity.userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(YearModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // activity serves both as the dialog's context and as the screen the pick
                        // updates.
                        SelectMonthDialog dialog = new SelectMonthDialog(activity, (YearModel) message.obj, 0);
                        dialog.setSelectMonthDialogListener((time, month, index) -> {
                            // Keeps characters 0-3 and 5-6 of time joined by "-", so a time shaped
                            // "yyyy?MM..." gives "yyyy-MM"; time needs at least 7 characters.
                            monthPicked.picked(time.substring(0, 4) + "-" + time.substring(5, 7));
                            // The button shows the dialog's month label, not the "yyyy-MM" value
                            // sent with requests.
                            activity.titleLayout.title_right_button1.setText(month);
                            dialog.dismiss();
                            // Runs last, after the callback has stored the month, and dispatches
                            // to the calling screen's own getData, since the call goes through the
                            // BaseActivity reference.
                            activity.getData();
                        });
                        dialog.show();
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    /** Keeps the month a record screen sends. */
    interface MonthPicked {
        /**
         * Called once per pick with "yyyy-MM"; each caller's lambda stores it in its own payMonth.
         */
        void picked(String month);
    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
