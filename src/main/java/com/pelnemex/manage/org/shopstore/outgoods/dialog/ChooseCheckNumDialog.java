/*
 * Shows a bottom-styled dialog with a numeric keypad for entering how many units of one goods item
 * fall under a chosen condition category, next to the item's name, specification, batch number and
 * stock. Each key click goes through onClick, which wraps the call in an AspectJ join point and
 * closure and hands it to the shared click aspect, and the aspect's run of the closure lands in
 * onClickBody. onClickBody builds the count in num digit by digit and mirrors it in the number
 * view. On finish the count is checked against stock and, if within it, passed with the category
 * code to the listener before the dialog closes, so setOutKuCheckListener must be called before
 * finish is pressed.
 */
package com.pelnemex.manage.org.shopstore.outgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.OutKuCheckListener;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Dialog 点击出库的时候做输入提交
 * */
public class ChooseCheckNumDialog extends Dialog implements View.OnClickListener{

    // Static join point describing onClick(View), passed to the click aspect
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    static {
        Factory factory = new Factory("ChooseCheckNumDialog.java", ChooseCheckNumDialog.class);
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.outgoods.dialog.ChooseCheckNumDialog", "android.view.View", "v", "",
                        "void"), 124);
    }

    /**
     * Used only to show toasts from the static click body.
     */
    private Context context;
    private TextView tm_dialog_goods_1;
    private TextView tm_dialog_goods_2;
    private TextView tm_dialog_goods_3;
    private TextView tm_dialog_goods_4;
    private TextView tm_dialog_goods_5;
    private TextView tm_dialog_goods_6;
    private TextView tm_dialog_goods_7;
    private TextView tm_dialog_goods_8;
    private TextView tm_dialog_goods_9;
    private TextView tm_dialog_goods_0;
    private LinearLayout tm_dialog_goods_del;
    private TextView tm_dialog_goods_num;
    private TextView tm_dialog_goods_finish;
    private TextView tm_dialog_goods_name;
    private TextView tm_dialog_goods_guige;
    private TextView tm_dialog_goods_pch;
    private TextView tm_dialog_goods_num_alive;
    private TextView tm_type;


    /**
     * Quantity typed so far; it starts at 0 and is written back to the text of tm_dialog_goods_num
     * after each key that changes it.
     */
    private int num = 0;
    private int type;//0 为破包 1为受污

    /**
     * Label shown in tm_type, chosen from type in the constructor; values other than 0 to 3 leave
     * it unset.
     */
    private String typeName;

    /**
     * Supplies the display text and, on finish, the stock limit the count is checked against.
     */
    private OutGoodsModel outGoodsModel;
    private OutKuCheckListener outKuCheckListener;

    public void setOutKuCheckListener(OutKuCheckListener outKuCheckListener) {
        this.outKuCheckListener = outKuCheckListener;
    }
    /**
     * Category codes 0 to 3 map to the four labels below; type itself is stored unchanged and
     * later returned to the listener.
     */
    public ChooseCheckNumDialog(Context context, OutGoodsModel goodsModel, int type) {
        super(context, R.style.MyDialogStyleBottom);
        this.outGoodsModel = goodsModel;
        this.context = context;
        this.type = type;
        switch (type){
            case 0:
                typeName = "破包";
                break;
            case 1:
                typeName = "受污";
                break;
            case 2:
                typeName = "变质";
                break;
            case 3:
                typeName = "其他";
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since every findViewById below looks views up in it.
        setContentView(R.layout.tm_out_goods_check_num_layout);
        tm_dialog_goods_name = (TextView) findViewById(R.id.tm_dialog_goods_name);
        tm_dialog_goods_guige = (TextView) findViewById(R.id.tm_dialog_goods_guige);
        tm_dialog_goods_pch = (TextView) findViewById(R.id.tm_dialog_goods_pch);
        tm_dialog_goods_num = (TextView) findViewById(R.id.tm_dialog_goods_num);
        tm_dialog_goods_1 = (TextView) findViewById(R.id.tm_dialog_goods_1);
        tm_dialog_goods_2 = (TextView) findViewById(R.id.tm_dialog_goods_2);
        tm_dialog_goods_3 = (TextView) findViewById(R.id.tm_dialog_goods_3);
        tm_dialog_goods_4 = (TextView) findViewById(R.id.tm_dialog_goods_4);
        tm_dialog_goods_5 = (TextView) findViewById(R.id.tm_dialog_goods_5);
        tm_dialog_goods_6 = (TextView) findViewById(R.id.tm_dialog_goods_6);
        tm_dialog_goods_7 = (TextView) findViewById(R.id.tm_dialog_goods_7);
        tm_dialog_goods_8 = (TextView) findViewById(R.id.tm_dialog_goods_8);
        tm_dialog_goods_9 = (TextView) findViewById(R.id.tm_dialog_goods_9);
        tm_dialog_goods_0 = (TextView) findViewById(R.id.tm_dialog_goods_0);
        tm_dialog_goods_del = (LinearLayout) findViewById(R.id.tm_dialog_goods_del);
        tm_dialog_goods_finish = (TextView) findViewById(R.id.tm_dialog_goods_finish);
        tm_dialog_goods_num_alive = (TextView) findViewById(R.id.tm_dialog_goods_num_alive);
        tm_type = (TextView) findViewById(R.id.tm_dialog_goods_type);

        tm_type.setText(typeName);
        tm_dialog_goods_name.setText("名称:" + outGoodsModel.getGoodsName());
        tm_dialog_goods_guige.setText("规格:" + outGoodsModel.getGoodsSpecifications());
        tm_dialog_goods_pch.setText(outGoodsModel.getBatchNumber());
        // Stock is shown as the raw string; the finish key parses the same string as the upper
        // bound.
        tm_dialog_goods_num_alive.setText(outGoodsModel.getGoodsNumber());

        // All twelve keys share this dialog as listener, and onClickBody tells them apart by view
        // id.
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
    }

    // Actual click handling, run through the click aspect
    static final void onClickBody(ChooseCheckNumDialog dialog, View v, JoinPoint point) {
        // Static, so the dialog arrives as an explicit argument; the closure supplies the dialog,
        // view and join point, and the join point is not read here.
        switch (v.getId()){
            case R.id.tm_dialog_goods_0:
                // Zero shifts num up one place instead of appending text, so 0 stays 0 and no
                // leading zero appears, while 12 becomes 120.
                if(dialog.num <= 10000){
                    dialog.num = dialog.num * 10;
                    dialog.tm_dialog_goods_num.setText(dialog.num+"");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_1:
                // Digits are appended only while num is at most 10000, so the largest count
                // reachable is 100009 (10000 then 9); at 10001 or more the limit toast shows
                // instead.
                if(dialog.num <= 10000) {
                    // Appends by string concatenation and parsing: 12 with key 1 gives "121" and
                    // so 121, while 0 gives "01", which parses to 1.
                    dialog.num = Integer.parseInt(dialog.num + "1");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_2:
                if(dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "2");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_3:
                if(dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "3");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_4:
                if(dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "4");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_5:
                if(dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "5");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_6:
                if(dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "6");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_7:
                if(dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "7");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_8:
                if(dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "8");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_9:
                if(dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "9");
                    dialog.tm_dialog_goods_num.setText(dialog.num + "");
                }else{
                    Toast.makeText(dialog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_del:
                // Integer division drops the last digit: 123 becomes 12, a single digit becomes 0,
                // and 0 stays 0.
                dialog.num = dialog.num / 10;
                dialog.tm_dialog_goods_num.setText(dialog.num+"");
                break;
            case R.id.tm_dialog_goods_finish:
                // Stock is parsed again on each finish, so the limit follows the value currently
                // in the model.
                int numLkc = Integer.parseInt(dialog.outGoodsModel.getGoodsNumber());
                if(dialog.num > numLkc){
                    Toast.makeText(dialog.context, "数量不能超过库存数", Toast.LENGTH_SHORT).show();
                    // Returning here keeps the dialog open with the typed count intact so it can
                    // be corrected.
                    return;
                }
                // The listener receives the count and category code before the dialog is
                // dismissed.
                dialog.outKuCheckListener.getTheNum(dialog.num, dialog.type);
                dialog.dismiss();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Rather than running the body directly, packs this dialog, the view and a new join point
        // into a closure and passes it to the click aspect, which decides whether onClickBody
        // runs.
        try {
            JoinPoint point = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            Object[] args = {this, v, point};
            AspectListener.aspectOf().onClickListener(new ChooseCheckNumDialogOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect or the body is rethrown unchanged without being
            // declared, since onClick cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
