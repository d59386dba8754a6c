/*
 * Bottom dialog for entering a batch number, a quantity and a unit price for one goods item.
 * Quantity and price are kept as strings in num and priceTag and edited through an on-screen digit
 * pad; status chooses which of the two a key edits, and each edit calls fillTheTextView to redraw
 * both. The batch number is typed into an EditText, and the add icon or the IME Done key switches
 * between that field and the digit pad. Clicks pass through a closure to AspectListener, and
 * finish checks all three values before handing them to the registered PchGoodsBeanListener.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewInKuAddPCHPriceAndNumDialog extends Dialog implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused by onClick for the join point of every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static final int statusNum = 0;
    private static final int statusPrice = 1;
    /**
     * Only statusNum and statusPrice have an effect; any other value makes showTheStatusView and
     * pressTheButton do nothing.
     */
    private int status = statusNum;//0编辑数量  1编辑价格
    /**
     * Digits are appended as text and never parsed here; onCreate seeds this from the goods bean's
     * quantity.
     */
    private String num = "";//数量
    private String priceTag = "";//价格

    private TextView tm_dialog_goods_0;
    private TextView tm_dialog_goods_0_price;
    private TextView tm_dialog_goods_1;
    private TextView tm_dialog_goods_2;
    private TextView tm_dialog_goods_3;
    private TextView tm_dialog_goods_4;
    private TextView tm_dialog_goods_5;
    private TextView tm_dialog_goods_6;
    private TextView tm_dialog_goods_7;
    private TextView tm_dialog_goods_8;
    private TextView tm_dialog_goods_9;
    private TextView tm_dialog_goods_name;
    private TextView tm_dialog_goods_guige;
    private TextView tm_dialog_goods_next;
    private LinearLayout tm_dialog_goods_del;
    private LinearLayout tm_dialog_goods_del_price;
    private TextView tm_dialog_goods_finish;
    private TextView tm_dialog_goods_dot;
    private EditText tm_dialog_goods_pch;
    private TextView tm_num;
    private TextView tm_price;
    private View tm_blue_line_1;
    private View tm_blue_line_2;
    private LinearLayout tm_num_last;
    private LinearLayout tm_price_last;
    private LinearLayout tm_edit_num;
    private LinearLayout tm_edit_price;
    private LinearLayout tm_show_keyboards;
    private ImageView tm_add_icon;

    /**
     * Starts false, so the digit pad is hidden and the add icon is shown until the batch number is
     * confirmed.
     */
    private boolean isShowKeyBoard = false;

    /**
     * Must be set before the finish button is pressed, or that click throws NullPointerException.
     */
    private PchGoodsBeanListener pchGoodsBeanListener;
    private Context context;
    private GoodsBean goodsBean;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("NewInKuAddPCHPriceAndNumDialog.java", NewInKuAddPCHPriceAndNumDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.pelnemex.manage.org.shopstore.inku.dialog.NewInKuAddPCHPriceAndNumDialog", "android.view.View", "v",
                "", "void"), 266);
    }

    public NewInKuAddPCHPriceAndNumDialog(Context context, GoodsBean goodsBean) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.goodsBean = goodsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_price_and_num_edit_dialog);

        // Seeded before fillTheTextView runs below, so the first draw shows the incoming quantity
        // and price.
        num = "" + goodsBean.getNum();//传过来的数量
        priceTag = goodsBean.getGoodsPrice();//传过来的价格

        // Must run before the other setup calls, because each of them uses the view fields this
        // fills.
        initViews();

        viewClick();

        showKeyBoard();
        showTheStatusView();
        fillTheTextView();

        // Clearing this flag lets the soft input method attach to the batch-number field in this
        // dialog window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Shows or hides the digit pad according to isShowKeyBoard and swaps the add icon to match.
     * Callers flip the flag before calling this.
     */
    private void showKeyBoard() {
        tm_show_keyboards.setVisibility(isShowKeyBoard ? View.VISIBLE : View.GONE);
        tm_add_icon.setImageResource(isShowKeyBoard ? R.mipmap.tm_edit_app_color_icon : R.mipmap.tm_app_color_add_icon);
    }

    /**
     * Redraws name, spec and both values. With quantity 3 and price 12.5 it shows 3/ and 12.5元/,
     * each followed by the goods unit.
     */
    private void fillTheTextView() {
        tm_dialog_goods_name.setText("名称:" + goodsBean.getGoodsName());
        tm_dialog_goods_guige.setText("规格:" + goodsBean.getGoodsSpecifications());
        tm_num.setText(num + "/" + goodsBean.getGoodsUnit());
        tm_price.setText(priceTag + "元/" + goodsBean.getGoodsUnit());
    }

    /**
     * Exactly one of the quantity and price panels is visible. Finish appears only in price mode,
     * so a submission can only start from there.
     */
    private void showTheStatusView() {
        if (status == statusNum) {//编辑数量的时候
            tm_num_last.setVisibility(View.VISIBLE);
            tm_price_last.setVisibility(View.GONE);
            tm_dialog_goods_finish.setVisibility(View.GONE);
            tm_blue_line_1.setVisibility(View.VISIBLE);
            tm_blue_line_2.setVisibility(View.INVISIBLE);
        } else if (status == statusPrice) {//编辑价格的时候
            tm_num_last.setVisibility(View.GONE);
            tm_price_last.setVisibility(View.VISIBLE);
            tm_dialog_goods_finish.setVisibility(View.VISIBLE);
            tm_blue_line_1.setVisibility(View.INVISIBLE);
            tm_blue_line_2.setVisibility(View.VISIBLE);
        }
    }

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
        tm_add_icon.setOnClickListener(this);


        //EditText键盘上完成键
        tm_dialog_goods_pch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is handled. The listener returns true for every action, so
                // the IME's default handling is skipped.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //监听到键盘按下了完成键,要做的操作.
                    if (judgeIFEmpty()) {
                        Toast.makeText(context, "请先填写批次号", Toast.LENGTH_SHORT).show();
                    }else {
                        // getFocusable() returning 0 means the field is not focusable: it is made
                        // editable and focused again; otherwise it is made unfocusable.
                        if (tm_dialog_goods_pch.getFocusable() == 0) {
                            tm_dialog_goods_pch.setFocusable(true);
                            tm_dialog_goods_pch.setFocusableInTouchMode(true);
                            tm_dialog_goods_pch.requestFocus();
                        } else {
                            tm_dialog_goods_pch.setFocusable(false);
                        }
                        // Same sequence as the add icon: flip the flag, hide the system keyboard,
                        // then show or hide the pad.
                        isShowKeyBoard = !isShowKeyBoard;
                        hideInput();
                        showKeyBoard();
                    }
                }
                return true;
            }
        });

    }

    private void initViews() {
        tm_dialog_goods_name = findViewById(R.id.tm_dialog_goods_name);
        tm_dialog_goods_guige = findViewById(R.id.tm_dialog_goods_guige);
        tm_dialog_goods_pch = findViewById(R.id.tm_dialog_goods_pch);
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
        tm_blue_line_1 = findViewById(R.id.tm_blue_line_1);
        tm_blue_line_2 = findViewById(R.id.tm_blue_line_2);
        tm_num = findViewById(R.id.tm_num);
        tm_price = findViewById(R.id.tm_price);
        tm_dialog_goods_next = findViewById(R.id.tm_dialog_goods_next);
        tm_dialog_goods_del = findViewById(R.id.tm_dialog_goods_del);
        tm_num_last = findViewById(R.id.tm_num_last);
        tm_price_last = findViewById(R.id.tm_price_last);
        tm_dialog_goods_finish = findViewById(R.id.tm_dialog_goods_finish);
        tm_dialog_goods_dot = findViewById(R.id.tm_dialog_goods_dot);
        tm_dialog_goods_0_price = findViewById(R.id.tm_dialog_goods_0_price);
        tm_dialog_goods_del_price = findViewById(R.id.tm_dialog_goods_del_price);
        tm_edit_num = findViewById(R.id.tm_edit_num);
        tm_edit_price = findViewById(R.id.tm_edit_price);
        tm_add_icon = findViewById(R.id.tm_add_icon);
        tm_show_keyboards = findViewById(R.id.tm_show_keyboards);
    }

    /**
     * Dispatches each click by view id. It is called from the closure's run method with the dialog
     * passed in explicitly.
     */
    static final void onClick_aroundBody0(NewInKuAddPCHPriceAndNumDialog dialog, View v, JoinPoint point) {
        switch (v.getId()) {

            case R.id.tm_add_icon:
                // An empty or all-space batch number blocks the switch, so the pad cannot be
                // toggled until a batch is entered.
                if (dialog.judgeIFEmpty()) {
                    Toast.makeText(dialog.context, "请先填写批次号", Toast.LENGTH_SHORT).show();
                } else {
                    if (dialog.tm_dialog_goods_pch.getFocusable() == 0) {
                        dialog.tm_dialog_goods_pch.setFocusable(true);
                        dialog.tm_dialog_goods_pch.setFocusableInTouchMode(true);
                        dialog.tm_dialog_goods_pch.requestFocus();
                    } else {
                        dialog.tm_dialog_goods_pch.setFocusable(false);
                    }
                    dialog.isShowKeyBoard = !dialog.isShowKeyBoard;
                    dialog.hideInput();
                    dialog.showKeyBoard();
                }
                break;

            case R.id.tm_edit_num:
                dialog.status = statusNum;
                dialog.showTheStatusView();
                break;
            case R.id.tm_edit_price:
                dialog.status = statusPrice;
                dialog.showTheStatusView();

                break;
            case R.id.tm_dialog_goods_next:
                //点击下一项
                dialog.status = dialog.status == 0 ? 1 : 0;
                dialog.showTheStatusView();
                break;
            case R.id.tm_dialog_goods_finish:
                // The checks run in this order and stop at the first failure, leaving the dialog
                // open: batch number, empty price, price ending in a dot (such as 12.), empty
                // quantity.
                if (dialog.tm_dialog_goods_pch.getText().toString().trim().equals("")) {
                    Toast.makeText(dialog.getContext(), "请先填写批次号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dialog.priceTag.equals("")) {
                    Toast.makeText(dialog.getContext(), "请输入价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dialog.priceTag.endsWith(".")) {
                    Toast.makeText(dialog.getContext(), "您输入的价格有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dialog.num.equals("")) {
                    Toast.makeText(dialog.getContext(), "请输入数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Price and quantity go out as the raw strings, and the batch number trimmed. The
                // dialog closes only after the listener returns.
                dialog.pchGoodsBeanListener.createPchGoodsBean(dialog.priceTag, dialog.num, dialog.tm_dialog_goods_pch.getText().toString().trim(), dialog.goodsBean);
                dialog.dismiss();
                break;
            case R.id.tm_dialog_goods_del:
            // Both delete keys share one handler, which edits whichever value status selects.
            case R.id.tm_dialog_goods_del_price:
                dialog.pressDelButton();
                break;
            case R.id.tm_dialog_goods_dot:
                dialog.pressDot();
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
            case R.id.tm_dialog_goods_0:
            // Both zero keys append 0 to whichever value status selects.
            case R.id.tm_dialog_goods_0_price:
                dialog.pressTheButton("0");
                break;
            default:
                break;
        }
    }

    //点击事件交给AspectListener切面处理
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] os = {this, v, point};
            AspectListener.aspectOf().onClickListener(new NewInKuAddPCHPriceAndNumDialog$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * True when the batch field is empty after trimming, for example when it holds three spaces.
     */
    private boolean judgeIFEmpty() {
        if (tm_dialog_goods_pch.getText().toString().trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Appends the digit to the value that status selects, but a lone 0 is replaced: 0 then 5 gives
     * 5, and 12 then 3 gives 123. 0.5 then 0 gives 0.50, because only the exact string 0 is
     * replaced.
     */
    private void pressTheButton(String str) {
        if (status == statusNum) {
            if (!num.equals("0")) {//如果不是0可以输入数字
                num += str;
            } else {//如果数字是0，直接替换掉
                num = str;
            }
        } else if (status == statusPrice) {
            if (!priceTag.equals("0")) {//如果不是0可以输入数字
                priceTag += str;
            } else {//如果数字是0，直接替换掉
                priceTag = str;
            }
        }
        fillTheTextView();
    }

    /**
     * Removes the last character, but a single character becomes 0 instead of empty: 12 gives 1,
     * then 0, and 0. gives 0. An empty value stays empty.
     */
    private void pressDelButton() {
        if (status == statusNum) {//输入的数量删除
            if (num.length() != 0) {
                if (num.length() == 1) {
                    num = "0";
                } else {
                    num = num.substring(0, num.length() - 1);
                }
            }
        } else if (status == statusPrice) {//输入的价格删除
            if (priceTag.length() != 0) {
                if (priceTag.length() == 1) {
                    priceTag = "0";
                } else {
                    priceTag = priceTag.substring(0, priceTag.length() - 1);
                }
            }
        }
        fillTheTextView();
    }

    /**
     * Adds a dot to the price only when it has none, whatever the status: 0 becomes 0., and 12.5
     * is left unchanged.
     */
    private void pressDot() {
        //点最多点一次
        if (!priceTag.contains(".")) {
            priceTag = priceTag + ".";
        }
        fillTheTextView();
    }

    /**
     * Does not redraw. The new mode shows on the next showTheStatusView call, such as the one in
     * onCreate.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Receives the price, the quantity and the trimmed batch number as strings, with the original
     * bean, once per successful finish.
     */
    public interface PchGoodsBeanListener {
        void createPchGoodsBean(String price, String num, String pch, GoodsBean goodsBean);
    }

    public void setPchGoodsBeanListener(PchGoodsBeanListener pchGoodsBeanListener) {
        this.pchGoodsBeanListener = pchGoodsBeanListener;
    }

    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        // peekDecorView returns null when the window has no decor yet; there is then no window
        // token and nothing to hide.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     *
     * @param mActivity
     */
    public static void showSoftInputFromWindow(Activity mActivity, EditText mEditText) {
        // Makes the field focusable and focused, then asks the given activity's window, not this
        // dialog's, to keep the soft keyboard visible.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Throws the caught Throwable unchanged. The unchecked cast lets checked exceptions leave
     * onClick without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
