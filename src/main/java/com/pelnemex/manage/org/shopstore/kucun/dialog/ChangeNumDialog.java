/*
 * A bottom dialog for editing the stock count of one item. It shows the item's name,
 * specification, expiry date, batch number, current count and unit, and offers a digit keypad that
 * builds an integer value in num. The finish key posts the new count to the goods/updateStockNew
 * endpoint, then dismisses the dialog. On a successful reply it shows a toast and notifies the
 * registered KuCunNumberChangeListener, so the listener is expected to be set before the finish
 * key is pressed. Every key press goes first through AspectListener's aspect by way of a join
 * point and closure, and only then reaches onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.interfaces.KuCunNumberChangeListener;
import com.pelnemex.manage.org.shopstore.kucun.model.CheckStockModel;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChangeNumDialog extends Dialog implements View.OnClickListener {
    /**
     * Static description of the onClick execution. It is built once in the static initializer and
     * reused by every onClick call to make that call's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private Context context;
    private TextView tm_dialog_goods_guige, tm_dialog_goods_pch, tm_dialog_goods_num_alive, tm_dialog_goods_num, tm_goods_unit
            , tm_dialog_goods_name, tm_dialog_date;
    private TextView tm_dialog_goods_0, tm_dialog_goods_1, tm_dialog_goods_2, tm_dialog_goods_3, tm_dialog_goods_4, tm_dialog_goods_5, tm_dialog_goods_6, tm_dialog_goods_7, tm_dialog_goods_8, tm_dialog_goods_9, tm_dialog_goods_finish;
    private LinearLayout tm_dialog_goods_del;
    /**
     * The item passed in is used only for display and as the source of the copy below. Its own
     * number is never overwritten by changeNum.
     */
    private CheckStockModel.CheckStoreInfo checkStoreInfo;
    /**
     * The value typed on the keypad. It starts at 0 and is changed only by the digit, zero and
     * delete keys.
     */
    private int num;
    /**
     * A one-element list holding a copy of the item with only its number and batchStockId set.
     * This list is what gets sent as updateStoreGoodsNumber.
     */
    private ArrayList<CheckStockModel.CheckStoreInfo> checkStoreInfoArrayList;

    private KuCunNumberChangeListener kuCunNumberChangeListener;

    static {
        ajc$preClinit();
    }

    /**
     * Fills ajc$tjp_0 with a method-execution static part for the public void onClick(View v)
     * signature. The factory's arguments identify this class and its source file.
     */
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ChangeNumDialog.java", ChangeNumDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.dialog.ChangeNumDialog",
                "android.view.View", "v", "", "void"), 124);
    }

    public void setKuCunNumberChangeListener(KuCunNumberChangeListener kuCunNumberChangeListener) {
        this.kuCunNumberChangeListener = kuCunNumberChangeListener;
    }

    /**
     * Only stores the context and the item. The views are not available until onCreate runs after
     * the dialog is shown.
     */
    public ChangeNumDialog(Context context, CheckStockModel.CheckStoreInfo checkStoreInfo) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.checkStoreInfo = checkStoreInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_kucun_change_num_dialog_layout);
        // Copies just number and batchStockId into a new CheckStoreInfo. The request body then
        // carries those two fields, and editing num leaves the caller's object untouched.
        CheckStockModel checkStockModel = new CheckStockModel();
        CheckStockModel.CheckStoreInfo checkStockModel1 = checkStockModel.new CheckStoreInfo();
        checkStockModel1.setNumber(checkStoreInfo.getNumber());
        checkStockModel1.setBatchStockId(checkStoreInfo.getBatchStockId());
        checkStoreInfoArrayList = new ArrayList<>();
        checkStoreInfoArrayList.add(checkStockModel1);
        tm_dialog_goods_name = findViewById(R.id.tm_dialog_goods_name);
        tm_dialog_goods_guige = findViewById(R.id.tm_dialog_goods_guige);
        tm_dialog_date = findViewById(R.id.tm_dialog_date);
        tm_dialog_goods_pch = findViewById(R.id.tm_dialog_goods_pch);
        tm_dialog_goods_num_alive = findViewById(R.id.tm_dialog_goods_num_alive);
        tm_dialog_goods_num = findViewById(R.id.tm_dialog_goods_num);
        tm_goods_unit = findViewById(R.id.tm_goods_unit);
        tm_dialog_goods_1 = findViewById(R.id.tm_dialog_goods_1);
        tm_dialog_goods_2 = findViewById(R.id.tm_dialog_goods_2);
        tm_dialog_goods_3 = findViewById(R.id.tm_dialog_goods_3);
        tm_dialog_goods_4 = findViewById(R.id.tm_dialog_goods_4);
        tm_dialog_goods_5 = findViewById(R.id.tm_dialog_goods_5);
        tm_dialog_goods_6 = findViewById(R.id.tm_dialog_goods_6);
        tm_dialog_goods_7 = findViewById(R.id.tm_dialog_goods_7);
        tm_dialog_goods_8 = findViewById(R.id.tm_dialog_goods_8);
        tm_dialog_goods_9 = findViewById(R.id.tm_dialog_goods_9);
        tm_dialog_goods_0 = findViewById(R.id.tm_dialog_goods_0);
        tm_dialog_goods_del = findViewById(R.id.tm_dialog_goods_del);
        tm_dialog_goods_finish = findViewById(R.id.tm_dialog_goods_finish);

        // All twelve keys share this one listener, and the click body tells them apart by view id.
        tm_dialog_goods_1.setOnClickListener(this);
        tm_dialog_goods_2.setOnClickListener(this);
        tm_dialog_goods_3.setOnClickListener(this);
        tm_dialog_goods_4.setOnClickListener(this);
        tm_dialog_goods_5.setOnClickListener(this);
        tm_dialog_goods_6.setOnClickListener(this);
        tm_dialog_goods_7.setOnClickListener(this);
        tm_dialog_goods_8.setOnClickListener(this);
        tm_dialog_goods_9.setOnClickListener(this);
        tm_dialog_goods_0.setOnClickListener(this);
        tm_dialog_goods_del.setOnClickListener(this);
        tm_dialog_goods_finish.setOnClickListener(this);
        tm_dialog_goods_name.setText("名称:" + checkStoreInfo.getGoodsName());
        tm_dialog_goods_guige.setText("规格:" + checkStoreInfo.getGoodsSpecifications());
        tm_dialog_date.setText("保质期:" + checkStoreInfo.getGoodsExpirationDate());
        tm_dialog_goods_pch.setText(checkStoreInfo.getBatchNumber());
        // Shows the current stock count next to the new value being typed in tm_dialog_goods_num.
        tm_dialog_goods_num_alive.setText(checkStoreInfo.getNumber());
        tm_goods_unit.setText(checkStoreInfo.getGoodsUnit());
    }

    // Original click body, invoked through the aspect closure
    static final void onClick_aroundBody0(ChangeNumDialog dialog, View v, JoinPoint point) {
        // Each digit key appends its digit by joining num with it as text and parsing the result.
        // For example, num 12 with key 3 gives "123", which becomes 123. Num 0 with key 5 gives
        // "05", which parses to 5, so leading zeros disappear. Appending is allowed only while num
        // is at most 10000, so the largest reachable value is 100009 (10000 followed by 9). Above
        // that a limit toast is shown and num stays unchanged.
        switch (v.getId()) {
            case R.id.tm_dialog_goods_1:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "1");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_2:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "2");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_3:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "3");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_4:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "4");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_5:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "5");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_6:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "6");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_7:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "7");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_8:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "8");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_9:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "9");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_0:
                if (dialog.num <= 10000) {
                    // The zero key multiplies by 10, which has the same effect as appending "0".
                    // At 0 the value stays 0.
                    dialog.num = dialog.num * 10;
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_del:
                // Delete drops the last digit by integer division: 123 becomes 12, and 0 stays 0.
                // It has no upper-limit check, so it always works.
                dialog.num = dialog.num / 10;
                dialog.tm_dialog_goods_num.setText(dialog.num + "");
                break;
            case R.id.tm_dialog_goods_finish:
                // The request is started before the dismiss, and its callback still uses the saved
                // context and listener after the dialog has closed.
                dialog.changeNum();
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this dialog as both this and target, with v as the single
            // argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The order of this array must match the casts in ChangeNumDialog$AjcClosure1.run.
            Object[] state = {this, v, point};
            // The aspect's onClickListener receives the linked closure. The keypad logic runs only
            // when that aspect proceeds with the join point.
            AspectListener.aspectOf().onClickListener(new ChangeNumDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Passes any throwable from the aspect or the body on unchanged, including checked
            // ones that onClick cannot declare.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Writes num as a string into each element of the list, which here is the single copy; for
     * example, 120 becomes "120". It then reads the ShopStoreModel saved in Paper under that key
     * for the store id, and posts the user id, store id and list in Flag mode.
     */
    private void changeNum() {
        for (CheckStockModel.CheckStoreInfo checkStoreInfo : checkStoreInfoArrayList) {
            checkStoreInfo.setNumber(num + "");
        }
        ShopStoreModel shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        HttpUtils httpUtils = new HttpUtils();
        String url = URLUtil.getBaseUrl(8050) + "goods/updateStockNew";
        // The params are passed as alternating key and value pairs. The list itself is passed as
        // the value of updateStoreGoodsNumber.
        httpUtils.setUrl(url).setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "storeId",
                shopStoreModel.getStoreInfo().getStoreId()
                , "updateStoreGoodsNumber", checkStoreInfoArrayList).setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
                kuCunNumberChangeListener.changeTheNumber();
            }

            @Override
            public void hasError() {

            }

            @Override
            public void hasNoData() {

            }
        });
    }

    // Rethrows checked throwables without wrapping them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
