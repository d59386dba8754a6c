/*
 * Bottom dialog with an on-screen keypad for editing one goods item's quantity and unit price
 * before handing them back to the caller. onCreate seeds the num and priceTag text buffers from
 * the GoodsBean, binds the views, registers this dialog as listener for every key and shows the
 * mode held in status. Each click is wrapped as an AspectJ join point and handed to
 * AspectListener. onClickAround then dispatches on the view id to edit the active buffer, switch
 * mode or finish. Finish parses num, passes it with priceTag, position and holder to the
 * registered callback, and dismisses.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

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
import com.pelnemex.manage.org.shopstore.inku.adapter.InKuGoodsAdapter1;
import com.pelnemex.manage.org.shopstore.inku.interfaces.InKuNumAndPriceCallBackListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InkuAddPriceAndNumDialog extends Dialog implements View.OnClickListener {
    /**
     * Static description of onClick's execution, built once in the static initializer and reused
     * for every click's join point.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    private TextView tm_dialog_goods_name, tm_dialog_goods_guige, tm_dialog_goods_pch;
    private TextView tm_dialog_goods_1, tm_dialog_goods_2, tm_dialog_goods_3, tm_dialog_goods_4, tm_dialog_goods_5;
    private TextView tm_dialog_goods_6, tm_dialog_goods_7, tm_dialog_goods_8, tm_dialog_goods_9, tm_dialog_goods_0;
    private View tm_blue_line_1, tm_blue_line_2;
    private TextView tm_num, tm_price, tm_dialog_goods_next, tm_dialog_goods_finish, tm_dialog_goods_dot, tm_dialog_goods_0_price;
    private LinearLayout tm_dialog_goods_del, tm_num_last, tm_price_last, tm_dialog_goods_del_price, tm_edit_num, tm_edit_price;

    /**
     * Mode values for status: statusNum routes keypad input to num, and statusPrice routes it to
     * priceTag.
     */
    private static final int statusNum = 0;
    private static final int statusPrice = 1;

    /**
     * The dialog opens in quantity mode.
     */
    private int status = statusNum;
    /**
     * Text buffers edited key by key; num is parsed only on finish, while priceTag is passed back
     * as text.
     */
    private String num = "";
    private String priceTag = "";

    private GoodsBean goodsBean;
    /**
     * position and holder are never read here; they are passed back unchanged to the callback on
     * finish.
     */
    private int position;
    private InKuGoodsAdapter1.YourViewHolder holder;
    InKuNumAndPriceCallBackListener inKuNumAndPriceCallBackListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InkuAddPriceAndNumDialog.java", InkuAddPriceAndNumDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.inku.dialog.InkuAddPriceAndNumDialog", "android.view.View", "v", "",
                        "void"), 224);
    }

    /**
     * Only stores the arguments; views are looked up in onCreate, so no view-touching method may
     * run before it.
     */
    public InkuAddPriceAndNumDialog(Context context, GoodsBean goodsBean, int position, InKuGoodsAdapter1.YourViewHolder holder) {
        super(context, R.style.MyDialogStyleBottom);
        this.goodsBean = goodsBean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_price_and_num_edit_dialog);

        // String concatenation turns the quantity into text, e.g. 12 becomes "12"; priceTag stays
        // "" when the bean has no price.
        num = goodsBean.getNum() + "";
        if (goodsBean.getGoodsPrice() != null) {
            priceTag = goodsBean.getGoodsPrice();
        }
        // Order matters: the three calls after initViews read the view fields it fills, and
        // calling them earlier would throw NullPointerException.
        initViews();
        viewClick();
        showTheStatusView();
        fillTheTextView();
    }

    /**
     * Must be set before the finish key is pressed, because onClickAround calls the listener
     * without a null check.
     */
    public void setInKuNumAndPriceCallBackListener(InKuNumAndPriceCallBackListener inKuNumAndPriceCallBackListener) {
        this.inKuNumAndPriceCallBackListener = inKuNumAndPriceCallBackListener;
    }

    /**
     * Redraws all texts from the buffers and runs after every edit; e.g. priceTag "3.5" with unit
     * "kg" shows "3.5元/kg".
     */
    private void fillTheTextView() {
        tm_dialog_goods_name.setText("名称:" + goodsBean.getGoodsName());
        tm_dialog_goods_guige.setText("规格:" + goodsBean.getGoodsSpecifications());
        tm_dialog_goods_pch.setText(goodsBean.getBatchNumber());

        tm_num.setText(num + goodsBean.getGoodsUnit());
        tm_price.setText(priceTag + "元/" + goodsBean.getGoodsUnit());
    }

    /**
     * Exactly one input row is visible and the blue line marks the active one. The finish key
     * shows only in price mode, so finishing needs a switch to price first. A status other than
     * the two constants changes nothing.
     */
    private void showTheStatusView() {
        if (status == statusNum) {
            tm_num_last.setVisibility(View.VISIBLE);
            tm_price_last.setVisibility(View.GONE);
            tm_dialog_goods_finish.setVisibility(View.GONE);
            tm_blue_line_1.setVisibility(View.VISIBLE);
            tm_blue_line_2.setVisibility(View.INVISIBLE);
        } else if (status == statusPrice) {
            tm_num_last.setVisibility(View.GONE);
            tm_price_last.setVisibility(View.VISIBLE);
            tm_dialog_goods_finish.setVisibility(View.VISIBLE);
            tm_blue_line_1.setVisibility(View.INVISIBLE);
            tm_blue_line_2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All 18 keys and both mode rows share this dialog as listener, so every press ends in
     * onClickAround.
     */
    private void viewClick() {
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
        tm_dialog_goods_next.setOnClickListener(this);
        tm_dialog_goods_finish.setOnClickListener(this);
        tm_dialog_goods_dot.setOnClickListener(this);
        tm_dialog_goods_0_price.setOnClickListener(this);
        tm_dialog_goods_del_price.setOnClickListener(this);
        tm_edit_num.setOnClickListener(this);
        tm_edit_price.setOnClickListener(this);
    }

    /**
     * Binds view fields by id from the layout set in onCreate; it must run after setContentView,
     * or every lookup returns null.
     */
    private void initViews() {
        this.tm_dialog_goods_name = (TextView) findViewById(R.id.tm_dialog_goods_name);
        this.tm_dialog_goods_guige = (TextView) findViewById(R.id.tm_dialog_goods_guige);
        this.tm_dialog_goods_pch = (TextView) findViewById(R.id.tm_dialog_goods_pch);

        this.tm_dialog_goods_1 = (TextView) findViewById(R.id.tm_dialog_goods_1);
        this.tm_dialog_goods_2 = (TextView) findViewById(R.id.tm_dialog_goods_2);
        this.tm_dialog_goods_3 = (TextView) findViewById(R.id.tm_dialog_goods_3);
        this.tm_dialog_goods_4 = (TextView) findViewById(R.id.tm_dialog_goods_4);
        this.tm_dialog_goods_5 = (TextView) findViewById(R.id.tm_dialog_goods_5);
        this.tm_dialog_goods_6 = (TextView) findViewById(R.id.tm_dialog_goods_6);
        this.tm_dialog_goods_7 = (TextView) findViewById(R.id.tm_dialog_goods_7);
        this.tm_dialog_goods_8 = (TextView) findViewById(R.id.tm_dialog_goods_8);
        this.tm_dialog_goods_9 = (TextView) findViewById(R.id.tm_dialog_goods_9);
        this.tm_dialog_goods_0 = (TextView) findViewById(R.id.tm_dialog_goods_0);

        this.tm_blue_line_1 = (View) findViewById(R.id.tm_blue_line_1);
        this.tm_blue_line_2 = (View) findViewById(R.id.tm_blue_line_2);

        this.tm_num = (TextView) findViewById(R.id.tm_num);
        this.tm_price = (TextView) findViewById(R.id.tm_price);
        this.tm_dialog_goods_next = (TextView) findViewById(R.id.tm_dialog_goods_next);
        this.tm_dialog_goods_del = (LinearLayout) findViewById(R.id.tm_dialog_goods_del);
        this.tm_num_last = (LinearLayout) findViewById(R.id.tm_num_last);
        this.tm_price_last = (LinearLayout) findViewById(R.id.tm_price_last);
        this.tm_dialog_goods_finish = (TextView) findViewById(R.id.tm_dialog_goods_finish);
        this.tm_dialog_goods_dot = (TextView) findViewById(R.id.tm_dialog_goods_dot);
        this.tm_dialog_goods_0_price = (TextView) findViewById(R.id.tm_dialog_goods_0_price);
        this.tm_dialog_goods_del_price = (LinearLayout) findViewById(R.id.tm_dialog_goods_del_price);
        this.tm_edit_num = (LinearLayout) findViewById(R.id.tm_edit_num);
        this.tm_edit_price = (LinearLayout) findViewById(R.id.tm_edit_price);
    }

    /**
     * Static, so it gets the dialog as an argument through the closure. Both zero keys call
     * pressTheButton("0") and both delete keys call pressDelButton. Which buffer changes therefore
     * depends on status, not on which key was pressed. Ids not listed do nothing.
     */
    static final void onClickAround(InkuAddPriceAndNumDialog dialog, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.tm_edit_num:
                dialog.setStatus(statusNum);
                dialog.showTheStatusView();
                break;
            case R.id.tm_edit_price:
                dialog.setStatus(statusPrice);
                dialog.showTheStatusView();
                break;
            case R.id.tm_dialog_goods_0:
                dialog.pressTheButton("0");
                break;
            case R.id.tm_dialog_goods_1:
                dialog.pressTheButton("1");
                break;
            case R.id.tm_dialog_goods_2:
                dialog.pressTheButton("2");
                break;
            case R.id.tm_dialog_goods_3:
                dialog.pressTheButton("3");
                break;
            case R.id.tm_dialog_goods_4:
                dialog.pressTheButton("4");
                break;
            case R.id.tm_dialog_goods_5:
                dialog.pressTheButton("5");
                break;
            case R.id.tm_dialog_goods_6:
                dialog.pressTheButton("6");
                break;
            case R.id.tm_dialog_goods_7:
                dialog.pressTheButton("7");
                break;
            case R.id.tm_dialog_goods_8:
                dialog.pressTheButton("8");
                break;
            case R.id.tm_dialog_goods_9:
                dialog.pressTheButton("9");
                break;
            case R.id.tm_dialog_goods_del:
                dialog.pressDelButton();
                break;
            case R.id.tm_dialog_goods_del_price:
                dialog.pressDelButton();
                break;
            case R.id.tm_dialog_goods_0_price:
                dialog.pressTheButton("0");
                break;
            case R.id.tm_dialog_goods_next:
                // Toggles the mode: quantity goes to price, and price goes back to quantity.
                dialog.setStatus(dialog.status == statusNum ? statusPrice : statusNum);
                dialog.showTheStatusView();
                break;
            case R.id.tm_dialog_goods_finish:
                // A price ending in "." such as "3." is refused. Any other text, including empty,
                // is passed as typed. Key presses have no length limit, so a num above
                // Integer.MAX_VALUE such as "3000000000" is refused with a toast.
                if (!dialog.priceTag.endsWith(".")) {
                    int parsedNum;
                    try {
                        parsedNum = Integer.parseInt(dialog.num);
                    } catch (NumberFormatException e) {
                        // An empty num, such as after the bean gave none, also fails to parse and
                        // lands here; the break leaves the dialog open for correction.
                        Toast.makeText(dialog.getContext(), "数量输入有误", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The callback runs before dismiss, and only a successful parse reaches it.
                    dialog.inKuNumAndPriceCallBackListener.setNumAndPrice(dialog.position, parsedNum,
                            dialog.priceTag, dialog.holder);
                    dialog.dismiss();
                } else {
                    // The dialog stays open so the trailing dot can be deleted or followed by
                    // digits.
                    Toast.makeText(dialog.getContext(), "价格输入有误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_dialog_goods_dot:
                dialog.pressDot();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The click goes through AspectListener, which runs onClickAround via the closure.
        try {
            // This dialog is both the executing object and the target, and view is the join
            // point's single argument.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            Object[] state = {this, view, point};
            AspectListener.aspectOf().onClickListener(new InkuAddPriceAndNumDialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds at most one decimal point and always edits priceTag, whatever the status: "12" becomes
     * "12.", "12.5" stays as is, and "" becomes ".".
     */
    private void pressDot() {
        if (!priceTag.contains(".")) {
            priceTag += ".";
        }
        fillTheTextView();
    }

    /**
     * Drops the last character of the active buffer but never empties a one-character buffer. For
     * example "12" becomes "1" and then "0", and further deletes keep "0". An empty buffer, such
     * as a missing price, stays empty.
     */
    private void pressDelButton() {
        if (status == statusNum) {
            if (num.length() == 1) {
                num = "0";
            } else if (num.length() != 0) {
                num = num.substring(0, num.length() - 1);
            }
        } else if (status == statusPrice) {
            if (priceTag.length() == 1) {
                priceTag = "0";
            } else if (priceTag.length() != 0) {
                priceTag = priceTag.substring(0, priceTag.length() - 1);
            }
        }
        fillTheTextView();
    }

    /**
     * Appends the digit to the active buffer, but a lone "0" is replaced so no leading zero builds
     * up. For example "0" then "5" gives "5", and "12" then "3" gives "123". A price such as "0.5"
     * is not a lone zero, so digits append after it.
     */
    private void pressTheButton(String code) {
        if (status == statusNum) {
            if (!num.equals("0")) {
                num += code;
            } else {
                num = code;
            }
        } else if (status == statusPrice) {
            if (!priceTag.equals("0")) {
                priceTag += code;
            } else {
                priceTag = code;
            }
        }
        fillTheTextView();
    }

    /**
     * Only stores the mode; callers must follow with showTheStatusView to update the rows, as
     * onClickAround does.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping, because the cast to T is unchecked
     * and erased. The RuntimeException return type only lets callers write throw sneakyThrow(...)
     * so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
