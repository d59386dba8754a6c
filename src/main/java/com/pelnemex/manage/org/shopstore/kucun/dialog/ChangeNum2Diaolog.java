/*
 * Shows a bottom-styled dialog with a goods item's name and specification and a numeric keypad
 * that builds a whole-number quantity digit by digit. Clicks go from onClick to the AspectListener
 * advice, wrapped in an OnClickClosure that carries this dialog, the clicked view and a join
 * point; when that closure is run it calls handleClick, which edits num and the number display.
 * The finish key hands num to the NumberChangeListener and dismisses the dialog, so
 * setNumberChangeListener has to be called before the user can press it. num starts at 0 for each
 * instance and keeps its value across clicks for as long as the dialog object is reused.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.kucun.model.StockInfoModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChangeNum2Diaolog extends Dialog implements View.OnClickListener {
    /**
     * Used only to show the limit toast in handleClick.
     */
    private Context context;
    /**
     * Item whose name and specification fill the header; it is read only in onCreate.
     */
    private StockInfoModel stockInfoModel;

    public ChangeNum2Diaolog(Context context, StockInfoModel stockInfoModel) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.stockInfoModel = stockInfoModel;
    }

    private TextView tm_dialog_goods_name ;//名称
    private TextView tm_dialog_goods_guige ;//规格
    private TextView tm_dialog_date ;//日期
    private TextView tm_dialog_goods_pch ;//批次
    private TextView tm_dialog_goods_num_alive;//数量
    private TextView tm_dialog_goods_num ;//数量
    private TextView tm_goods_unit;//单位
    /**
     * Digit keys; each one appends its digit to num in handleClick.
     */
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
    /**
     * Backspace key, which drops the last digit.
     */
    private LinearLayout tm_dialog_goods_del;
    /**
     * Finish key, which reports num and closes the dialog.
     */
    private TextView tm_dialog_goods_finish;
    /**
     * Layout blocks hidden in onCreate along with the date row.
     */
    private LinearLayout tm_useless_1;
    private LinearLayout tm_useless_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, since before it the dialog has no content
        // in which to find these ids.
        setContentView(R.layout.tm_kucun_change_num_dialog_layout);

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
        tm_useless_1 = findViewById(R.id.tm_useless_1);
        tm_useless_2 = findViewById(R.id.tm_useless_2);

        // All keys share this dialog as their listener; handleClick tells them apart by view id.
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

        // Each header line is a label prefix joined with the model value; string concatenation
        // turns a null value into the text null.
        tm_dialog_goods_name.setText("名称:"+stockInfoModel.getGoodsName());
        tm_dialog_goods_guige.setText("规格:"+stockInfoModel.getGoodsSpecifications());
        // The date row and both extra blocks are hidden, so this dialog shows only the item header
        // and the keypad area.
        tm_dialog_date.setVisibility(View.GONE);
        tm_useless_1.setVisibility(View.GONE);
        tm_useless_2.setVisibility(View.GONE);

    }

    /**
     * Quantity being typed; it starts at 0 and only handleClick changes it.
     */
    private int num;

    @Override
    public void onClick(View v) {
        try {
            // Packs this dialog, the view and a fresh join point as closure state and hands it to
            // the click advice; handleClick runs only if the advice runs the closure.
            AspectListener.aspectOf().onClickListener(new OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the advice or the handler, checked exceptions included, is passed
            // on unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the dialog as an argument; it reads and writes the
     * dialog's num, display and context fields directly, and does not use joinPoint.
     */
    static final void handleClick(ChangeNum2Diaolog Diaolog, View mView, JoinPoint joinPoint) {
        switch (mView.getId()){
            case R.id.tm_dialog_goods_1://1
            // Digits are appended only while num <= 10000, so the largest reachable value is
            // 100009 (10000, then key 9); from 10001 up, every digit key only shows the limit
            // toast.
            if (Diaolog.num <=10000){
                // Appends as text and parses back: num 123 plus key 1 gives 1231, and num 0 gives
                // 01, which parses to 1, so leading zeros never build up.
                String numStr = Diaolog.num+"1";
                Diaolog.num = Integer.parseInt(numStr);
                Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
            }else {
                Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
            }
            break;
            case R.id.tm_dialog_goods_2://2
                // Same append rule as key 1, with digit 2; keys 3 to 9 below follow it too.
                if (Diaolog.num <=10000){
                    String numStr = Diaolog.num+"2";
                    Diaolog.num = Integer.parseInt(numStr);
                    Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
                }else {
                    Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_3://3
                if (Diaolog.num <=10000){
                    String numStr = Diaolog.num+"3";
                    Diaolog.num = Integer.parseInt(numStr);
                    Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
                }else {
                    Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_4://4
                if (Diaolog.num <=10000){
                    String numStr = Diaolog.num+"4";
                    Diaolog.num = Integer.parseInt(numStr);
                    Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
                }else {
                    Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_5://5
                if (Diaolog.num <=10000){
                    String numStr = Diaolog.num+"5";
                    Diaolog.num = Integer.parseInt(numStr);
                    Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
                }else {
                    Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_6://6
                if (Diaolog.num <=10000){
                    String numStr = Diaolog.num+"6";
                    Diaolog.num = Integer.parseInt(numStr);
                    Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
                }else {
                    Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_7://7
                if (Diaolog.num <=10000){
                    String numStr = Diaolog.num+"7";
                    Diaolog.num = Integer.parseInt(numStr);
                    Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
                }else {
                    Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_8://8
                if (Diaolog.num <=10000){
                    String numStr = Diaolog.num+"8";
                    Diaolog.num = Integer.parseInt(numStr);
                    Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
                }else {
                    Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_9://9
                if (Diaolog.num <=10000){
                    String numStr = Diaolog.num+"9";
                    Diaolog.num = Integer.parseInt(numStr);
                    Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
                }else {
                    Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_0://0
                if (Diaolog.num <=10000){
                    // Multiplying by 10 appends a zero, so with num 0 the value stays 0.
                    Diaolog.num = Diaolog.num * 10;
                    Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");
                }else {
                    Toast.makeText(Diaolog.context,"数量已经达到上限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_del://删除
                // Integer division drops the last digit: 1234 becomes 123, 5 becomes 0, and 0
                // stays 0; no lower limit check is needed.
                Diaolog.num = Diaolog.num / 10;
                Diaolog.tm_dialog_goods_num.setText(Diaolog.num + "");

                break;
            case R.id.tm_dialog_goods_finish://完成
                // Passes the current num, which is 0 if no digit was typed, and then dismisses the
                // dialog.
                Diaolog.numberChangeListener.onNumberChange(Diaolog.num);
                Diaolog.dismiss();
                break;
        }
    }
    /**
     * Static description of the onClick execution join point, set by initJoinPoints when the class
     * loads and passed to Factory.makeJP on each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChangeNum2Diaolog.java", ChangeNum2Diaolog.class);
        // Builds a method-execution signature for onClick, which takes a View named v and returns
        // void, tied to this class.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.dialog.ChangeNum2Diaolog", "android.view.View", "v", "", "void"), 103);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable is
        // thrown as is without a throws clause; the RuntimeException return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Callback that receives the final quantity when the finish key is pressed.
     */
    public interface NumberChangeListener{
        void onNumberChange(int num);
    }
    private NumberChangeListener numberChangeListener;
    /**
     * Replaces any earlier listener; only the last one set is called.
     */
    public void setNumberChangeListener(NumberChangeListener numberChangeListener){
        this.numberChangeListener = numberChangeListener;
    }
}
