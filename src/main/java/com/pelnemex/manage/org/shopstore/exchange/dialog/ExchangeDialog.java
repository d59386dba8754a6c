/*
 * Bottom dialog for converting one goods item into one of the targets returned by the server.
 * Choosing a target in the list calls allChangeNum, which records selectPos and puts that target's
 * number on the convert-all button. Plus, minus, the edit box and convert-all set the quantity.
 * Confirm starts ExchangeChooseBatchActivity with the source model, the quantity and the chosen
 * target's goods id. Button clicks go through onClick to the AspectListener advice, and the
 * closure it runs calls the static handleClick, which works on the dialog's fields through its
 * before parameter. The target list must have at least one entry, because onCreate and the text
 * watcher read its first item.
 */
package com.pelnemex.manage.org.shopstore.exchange.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.exchange.ExchangeChooseBatchActivity;
import com.pelnemex.manage.org.shopstore.exchange.adapter.ExchangeDialogAdapter;
import com.pelnemex.manage.org.shopstore.exchange.interfaces.MyOnClickListener;
import com.pelnemex.manage.org.shopstore.exchange.model.ConversionGoodsInfoModel;
import com.pelnemex.manage.org.shopstore.exchange.model.GoodsConversionInfoModel;
import com.pelnemex.manage.org.shopstore.inku.view.MaxHeightRecyclerView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ExchangeDialog extends Dialog implements MyOnClickListener, View.OnClickListener {
    TextView tm_exchange_all;
    TextView  tm_minus;
    TextView tm_plus;
    TextView tm_cancel;
    TextView tm_sure;
    MaxHeightRecyclerView tm_list;
    EditText tm_num;
    Context context;
    ExchangeDialogAdapter exchangeDialogAdapter;
    ArrayList<GoodsConversionInfoModel> goodsConversionInfoModelArrayList;
    ConversionGoodsInfoModel conversionGoodsInfoModel;
    /**
     * Working quantity. Plus and minus reload it from the box only when the box has text, while
     * confirm always reloads it.
     */
    int num = 0;
    /**
     * Filled in onCreate from the first target's number.
     */
    int totalNum = 0;
    /**
     * Stays -1 until the list adapter reports a choice through allChangeNum. Confirm and
     * convert-all both check it.
     */
    int selectPos = -1;
    public ExchangeDialog(Context context, ArrayList<GoodsConversionInfoModel> goodsConversionInfoModelArrayList, ConversionGoodsInfoModel conversionGoodsInfoModel) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.goodsConversionInfoModelArrayList = goodsConversionInfoModelArrayList;
        this.conversionGoodsInfoModel = conversionGoodsInfoModel;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_exchange_dialog_layout);
        tm_exchange_all  = findViewById(R.id.tm_exchange_all);
        tm_list = findViewById(R.id.tm_list);
        tm_minus = findViewById(R.id.tm_minus);
        tm_plus = findViewById(R.id.tm_plus);
        tm_cancel = findViewById(R.id.tm_cancel);
        tm_sure = findViewById(R.id.tm_sure);
        tm_num = findViewById(R.id.tm_num);
        tm_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tm_num.setSelection(editable.length()); //将光标移至文字末尾

                // The setText call below fires this watcher again, and the flag makes that nested
                // call return at once so the watcher cannot loop.
                if (flag) {
                    return;
                }
                flag = true;
                // Caps the box at the first target's number, whichever target is chosen. For
                // example, with "20" there, typing 25 resets the box to 20, and typing exactly 20
                // rewrites the same text.
                if (!editable.toString().equals("")  && Integer.parseInt(editable.toString()) >= Integer.parseInt(goodsConversionInfoModelArrayList.get(0).getNumber())) {
                    tm_num.setText(goodsConversionInfoModelArrayList.get(0).getNumber());
                }
                flag = false;
            }
        });

        totalNum = Integer.parseInt(goodsConversionInfoModelArrayList.get(0).getNumber());
        // The convert-all label shows zero until a target is chosen.
        tm_exchange_all.setText("全部转换(" + 0 + ")");
        tm_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        exchangeDialogAdapter = new ExchangeDialogAdapter(this.context, this.goodsConversionInfoModelArrayList);
        // The dialog gets the list's selection callbacks, which arrive in allChangeNum.
        exchangeDialogAdapter.setMyOnClickListener(this);
        tm_list.setAdapter(exchangeDialogAdapter);

        tm_cancel.setOnClickListener(this);
        tm_minus.setOnClickListener(this);
        tm_plus.setOnClickListener(this);
        tm_sure.setOnClickListener(this);
        tm_exchange_all.setOnClickListener(this);

    }

    @Override
    public void allChangeNum(int pos) {
        // Labels convert-all with the chosen target's full number. For example, choosing position
        // 2 whose number is "5" shows 5 and sets selectPos to 2.
        tm_exchange_all.setText("全部转换(" + goodsConversionInfoModelArrayList.get(pos).getNumber() + ")");
        selectPos = pos;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Re-entry guard for the text watcher, true only while the watcher is rewriting the box.
     */
    private boolean flag = false;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ExchangeDialog.java", ExchangeDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.exchange.dialog.ExchangeDialog", "android.view.View", "v", "", "void"), 109);
    }
    /**
     * Static so the closure can call it. All dialog state is read and written through before, and
     * the join point is not used.
     */
    static final void handleClick(ExchangeDialog before, View v, JoinPoint joinPoint){
        switch (v.getId()) {
            case R.id.tm_minus:
                // An empty box keeps the previous num. Minus stops at zero, so 3 becomes 2 and 0
                // stays 0.
                if (before.tm_num.getText().toString() != null && !before.tm_num.getText().toString().equals("")) {
                    before.num = Integer.parseInt(before.tm_num.getText().toString().trim());
                }
                if (before.num > 0) {
                    before.num = before.num - 1;
                    before.tm_num.setText(before.num + "");
                }
                break;
            case R.id.tm_plus:
                if (before.tm_num.getText().toString() != null && !before.tm_num.getText().toString().equals("")) {
                    before.num = Integer.parseInt(before.tm_num.getText().toString().trim());
                }
                 // Plus has no limit here. Its setText passes through the text watcher, which caps
                 // the box, and confirm reads the box again, so the capped text is what gets sent.
                 before.num = before.num + 1;
                before.tm_num.setText(before.num + "");
                break;
            case R.id.tm_cancel:
                before.dismiss();
                break;
            case R.id.tm_sure:
                String numText = before.tm_num.getText().toString().trim();
                // An empty box counts as zero, so confirm never parses an empty string.
                before.num = numText.equals("") ? 0 : Integer.parseInt(numText);
                // Both a chosen target and a non-zero quantity are needed before the next screen
                // opens.
                if (before.selectPos == -1 || before.num == 0) {
                    Toast.makeText(before.context, "请先选择要转换的商品和数量", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(before.context, ExchangeChooseBatchActivity.class);
                    intent.putExtra("conversionGoodsInfoModel", before.conversionGoodsInfoModel);
                    intent.putExtra("number", before.num);
                    // Sends the goods id of the chosen target, not of the source item. The source
                    // item goes in the conversionGoodsInfoModel extra.
                    intent.putExtra("conversionGoodsId", before.goodsConversionInfoModelArrayList.get(before.selectPos).getGoodsId());
                    before.context.startActivity(intent);
                }
                // Closes the dialog in both branches, so after the warning toast the user has to
                // reopen it.
                before.dismiss();
                break;
            case R.id.tm_exchange_all:
                if (before.selectPos == -1) {
                    // With no target chosen, convert-all resets the quantity to 0.
                    before.tm_num.setText("0");
                    before.num = 0;
                } else {
                    // Fills the box with the chosen target's full number. The watcher may then cap
                    // the box at the first target's number, while num keeps the uncapped value.
                    before.tm_num.setText(before.goodsConversionInfoModelArrayList.get(before.selectPos).getNumber());
                    before.num  = Integer.parseInt(before.goodsConversionInfoModelArrayList.get(before.selectPos).getNumber());
                }
                break;
        }
    }
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AroundClosure closure = new ExchangeDialogClickClosure(new Object[]{this, v, joinPoint});
            // The button's action happens only if the advice runs the closure.
            AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the advice leave onClick as they are, with no wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
