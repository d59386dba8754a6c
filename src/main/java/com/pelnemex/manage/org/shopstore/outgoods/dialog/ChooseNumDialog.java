/*
 * Bottom dialog with a numeric keypad for choosing how many units to take from one stock batch of
 * a goods item. onCreate fills the labels from the batch at position and preloads any earlier
 * chosen quantity into num. Each key press reaches onClick, which hands a closure to
 * AspectListener; the closure calls onClick_aroundBody0, which edits num one digit at a time. The
 * finish key checks num against the batch's stock and, if it fits, reports position, num and flag
 * through the OutKuCallBackListener and closes the dialog. The listener must be set before finish
 * is pressed.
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
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.OutKuCallBackListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChooseNumDialog extends Dialog implements View.OnClickListener {
    /**
     * Static description of the onClick execution, filled in by the static initializer; onClick
     * passes it to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private OutKuCallBackListener outKuCallBackListener;
    /**
     * Starts at 0 for each dialog instance, or at the batch's earlier chosen quantity; keypad
     * presses change it.
     */
    private int num = 0;
    private TextView tm_dialog_goods_name;
    private TextView tm_dialog_goods_guige;
    private TextView tm_dialog_goods_pch;
    private TextView tm_dialog_goods_num;
    private TextView tm_dialog_goods_num_alive;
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
    private TextView tm_goods_unit;
    private LinearLayout tm_dialog_goods_del;
    private TextView tm_dialog_goods_finish;
    private GoodsBean goodsBean;
    private Context context;
    /**
     * Index into goodsBean.getGoodsBatch(); it picks the batch whose details are shown and whose
     * stock bounds num.
     */
    private int position;
    /**
     * Not read here; handed back unchanged through changeTheNum.
     */
    private int flag;

    static {
        // Runs in the static initializer so ajc$tjp_0 is set before any onClick builds a join
        // point from it.
        ajc$preClinit();
    }

    // Builds the static join point for onClick, used by the click aspect.
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ChooseNumDialog.java", ChooseNumDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.outgoods.dialog.ChooseNumDialog",
                "android.view.View", "v", "", "void"), 112);
    }

    /**
     * Only keeps the arguments; views and num are set up later in onCreate.
     */
    public ChooseNumDialog(Context context, GoodsBean goodsBean, int position, int flag) {
        super(context, R.style.MyDialogStyleBottom);
        this.goodsBean = goodsBean;
        this.context = context;
        this.position = position;
        this.flag = flag;
    }

    public void setOutKuCallBackListener(OutKuCallBackListener outKuCallBackListener) {
        this.outKuCallBackListener = outKuCallBackListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_inku_add_price_and_num_dialog_layout);
        tm_dialog_goods_name = findViewById(R.id.tm_dialog_goods_name);
        tm_dialog_goods_guige = findViewById(R.id.tm_dialog_goods_guige);
        tm_dialog_goods_pch = findViewById(R.id.tm_dialog_goods_pch);
        tm_dialog_goods_num = findViewById(R.id.tm_dialog_goods_num);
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
        tm_goods_unit = findViewById(R.id.tm_goods_unit);
        tm_dialog_goods_del = findViewById(R.id.tm_dialog_goods_del);
        tm_dialog_goods_finish = findViewById(R.id.tm_dialog_goods_finish);
        tm_dialog_goods_num_alive = findViewById(R.id.tm_dialog_goods_num_alive);
        tm_dialog_goods_name.setText("名称:" + goodsBean.getGoodsName());
        tm_dialog_goods_guige.setText("规格:" + goodsBean.getGoodsSpecifications());
        // position must be a valid index into the batch list, or get throws
        // IndexOutOfBoundsException.
        tm_dialog_goods_pch.setText(goodsBean.getGoodsBatch().get(position).getBatchNumber());
        tm_dialog_goods_num_alive.setText(goodsBean.getGoodsBatch().get(position).getStorageNum());
        tm_goods_unit.setText(goodsBean.getGoodsUnit());
        // A null or empty chosen quantity leaves num at 0 and the number label at its layout text.
        // Any other value must parse as an int; for example "25" sets num to 25 and shows 25.
        if (goodsBean.getGoodsBatch().get(position).getChooseNum() != null && !"".equals(goodsBean.getGoodsBatch().get(position).getChooseNum())) {
            tm_dialog_goods_num.setText(goodsBean.getGoodsBatch().get(position).getChooseNum());
            num = Integer.parseInt(goodsBean.getGoodsBatch().get(position).getChooseNum());
        }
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

    // Click handling body, run through the aspect's around advice.
    static final void onClick_aroundBody0(ChooseNumDialog dialog, View view, JoinPoint point) {
        // Each digit key appends a digit only while num is at most 10000, so the largest reachable
        // value is 100009 (10000, then 9). Any digit pressed after that shows the limit toast.
        switch (view.getId()) {
            case R.id.tm_dialog_goods_0:
                if (dialog.num <= 10000) {
                    // Multiplying by ten gives the same result as appending "0". When num is 0 it
                    // stays 0, so no leading zeros build up.
                    dialog.num = dialog.num * 10;
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_1:
                if (dialog.num <= 10000) {
                    // Appends by string concatenation and then parsing: num 12 gives "121", which
                    // becomes 121; num 0 gives "01", which parses to 1.
                    dialog.num = Integer.parseInt(dialog.num + "1");
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_2:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "2");
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_3:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "3");
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_4:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "4");
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_5:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "5");
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_6:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "6");
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_7:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "7");
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_8:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "8");
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_9:
                if (dialog.num <= 10000) {
                    dialog.num = Integer.parseInt(dialog.num + "9");
                    dialog.tm_dialog_goods_num.setText("" + dialog.num);
                } else {
                    Toast.makeText(dialog.context, "数量已经达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_del:
                // Integer division drops the last digit, so 123 becomes 12. 0 stays 0, so the
                // label shows "0" rather than going blank.
                int temp = dialog.num / 10;
                dialog.num = temp;
                dialog.tm_dialog_goods_num.setText("" + dialog.num);
                break;
            case R.id.tm_dialog_goods_finish:
                // The stock number is a String and must parse as an int. num equal to the stock is
                // allowed: a stock of 50 accepts 50 and rejects 51.
                if (dialog.num > Integer.parseInt(dialog.goodsBean.getGoodsBatch().get(dialog.position).getStorageNum())) {
                    Toast.makeText(dialog.context, "数量不能超过库存数", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog does not write num into the batch itself. A later dialog preloads
                    // it only if the caller stores it as the batch's chosen number.
                    dialog.outKuCallBackListener.changeTheNum(dialog.position, dialog.num, dialog.flag);
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The dialog is both the this and the target of the join point, and the clicked view
            // is its only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The order matters: the closure's run casts slot 0 to the dialog, slot 1 to the View
            // and slot 2 to the JoinPoint.
            Object[] os = {this, view, point};
            // The click body runs only through the closure's run, so AspectListener's
            // onClickListener decides whether and when the switch is executed.
            AspectListener.aspectOf().onClickListener(new ChooseNumDialog$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ never returns. Writing throw lets the method compile, while the caught
            // Throwable, checked or not, leaves unchanged.
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
