/*
 * Lists a store's transaction records, filtered by a phone number the user types and optionally by
 * month. initDefaultData loads the ShopStoreModel kept in Paper storage, which getData needs for
 * the store id. The search key on the phone field stores userCode and calls getData, which posts
 * userId, countDate, storeId and userCode and rebuilds the list. The title's month button goes
 * through AspectListener to the shared pickMonth, which sets payMonth and reloads with the last
 * searched userCode.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.model.TransactionRecord;
import com.pelnemex.manage.org.shopstore.shoppingrecords.adapter.TransactionRecordsAdapter;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransactionRecordsMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Describes onClick(View) once per class; each click pairs it with this activity and the view.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    RecyclerView tm_shopping_record_list;
    LinearLayout tm_trans_bg;
    LinearLayout tm_phone;
    EditText tm_user_code;
    /**
     * Empty until a month is picked; getData sends it as countDate.
     */
    String payMonth = "";

    static {
        // Runs once when the class loads, so ajc$tjp_0 is set before any click.
        ajc$preClinit();
    }

    // Static join point describing onClick(View) for the click aspect
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("TransactionRecordsMainActivity.java", TransactionRecordsMainActivity.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.pelnemex.manage.org.shopstore.shoppingrecords.TransactionRecordsMainActivity", "android.view.View",
                                "v", "", "void"), 120);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shopping_record_main_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(TransactionRecordsMainActivity.this);
        titleLayout.setDefault("交易记录");
        // this is handed in as the button's listener, so its taps reach onClick.
        titleLayout.initRightButton1("选择月份", 0, this);
        tm_shopping_record_list = (RecyclerView) findViewById(R.id.tm_shopping_record_list);
        tm_trans_bg = (LinearLayout) findViewById(R.id.tm_trans_bg);
        // The list layout is the same as on the other record screens; only this screen sets the
        // search area visible.
        tm_trans_bg.setVisibility(View.VISIBLE);
        tm_phone = (LinearLayout) findViewById(R.id.tm_phone);
        tm_phone.requestFocus();
        tm_user_code = (EditText) findViewById(R.id.tm_user_code);
        tm_user_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is acted on, yet the listener returns true for every
                // action, so all of them are consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only an exactly empty field is rejected; text of spaces passes and is sent
                    // as userCode.
                    if (tm_user_code.getText().toString().equals("")) {
                        showToast("请填写手机号");
                    } else {
                        // Stored before getData so the request carries it; later month reloads
                        // reuse it.
                        userCode = tm_user_code.getText().toString();
                        getData();
                    }
                    // Runs after both branches, so the keyboard closes even when the toast is
                    // shown.
                    hideInput();
                }
                return true;
            }
        });
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet; in that case nothing
        // is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    TransactionRecordsAdapter transactionRecordsAdapter;
    ShopStoreModel shopStoreModel;

    /**
     * Null until the first search, so a getData call before any search sends a null userCode.
     */
    String userCode;

    @Override
    public void getData() {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "discover/transactionRecord")
                .setParams("userId", userId, "countDate", payMonth, "storeId", shopStoreModel.getStoreInfo().getStoreId(), "userCode", userCode)
                .setMode(HttpUtils.Mode.List)
                .setClass(TransactionRecord.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // The cast assumes List mode with TransactionRecord yields an ArrayList of
                        // that type.
                        ArrayList<TransactionRecord> shoppingRecordModels = (ArrayList<TransactionRecord>) message.obj;
                        // Shows the list again in case an earlier empty search or month hid it.
                        tm_shopping_record_list.setVisibility(View.VISIBLE);
                        tm_shopping_record_list.setLayoutManager(new LinearLayoutManager(TransactionRecordsMainActivity.this, LinearLayoutManager.VERTICAL, false));
                        transactionRecordsAdapter = new TransactionRecordsAdapter(TransactionRecordsMainActivity.this, shoppingRecordModels);
                        tm_shopping_record_list.setAdapter(transactionRecordsAdapter);
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                        // An empty result hides the list; the search field above stays usable.
                        tm_shopping_record_list.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void initDefaultData(Intent intent) {
        // Unchecked cast of whatever Paper holds under "ShopStoreModel"; getData reads the store
        // id from it.
        shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
    }

    // Hands the click to AspectListener, which then runs onClick_aroundBody0 through the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            // Combines the static part with this activity and v, then hands the closure to the
            // aspect.
            AspectListener.aspectOf().onClickListener(new TransactionRecordsMainActivity$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Passes any Throwable from the aspect through unchanged, though onClick declares
            // none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The closure calls this method: the title's 选择月份 opens the month dialog.
     */
    static final void onClick_aroundBody0(TransactionRecordsMainActivity activity, View v, JoinPoint point) {
        // The reload after a pick keeps the last searched userCode and sends the new month as
        // countDate.
        ShoppingRecordsMainActivity.pickMonth(activity, month -> activity.payMonth = month);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
