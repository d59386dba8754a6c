/*
 * Shows a bottom-anchored dialog where the user picks a shop's opening and closing time on four
 * scroll pickers: two for hours and two for five-minute steps. Each picker's scroll-finished
 * callback stores its chosen label in a field. The confirm listener joins those fields into
 * "HH:mm" strings and hands them, with the constructor's position, to
 * BasicInfoFragment.setPosOpenTime before dismissing. The cancel listener only dismisses. Both
 * listeners pass the click to the AspectListener advice with a closure whose run method calls the
 * listener's static onClickBody.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.shopcertification.fragment.BasicInfoFragment;
import com.pelnemex.manage.org.shopstore.shopcertification.view.EasyPickerView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShopOpenTimeSelectDialog extends Dialog {
    Context context;
    EasyPickerView tm_test_picker1, tm_test_picker2, tm_test_picker3, tm_test_picker4;
    BasicInfoFragment  basicInfoFragment;
    TextView tm_cancel, tm_sure;
    ArrayList<String> dataList1, dataList2;
    /**
     * Each part stays "00" until its own picker finishes a scroll, so confirming with untouched
     * pickers sends "00:00" for both times.
     */
    String openHour = "00", openMin = "00", closeHour = "00", closeMin = "00";
    /**
     * Passed back unchanged as the first argument of setPosOpenTime when the user confirms.
     */
    int position;

    public ShopOpenTimeSelectDialog(Context context, BasicInfoFragment basicInfoFragment, int position) {
        super(context, R.style.quick_option_dialog);
        this.context = context;
        this.basicInfoFragment = basicInfoFragment;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_shop_select_open_time_dialog);
        // The window attributes are read after setContentView; the width becomes 360dp converted
        // by dip2px, and the window is placed at the bottom.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = CommomUtil.getIns().dip2px(context, 360);
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        dataList1 = new ArrayList<>();
        dataList2 = new ArrayList<>();
        // Builds 24 hour labels, "00" to "23"; values under 10 get a leading zero, so 7 becomes
        // "07" while 14 stays "14".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                dataList1.add("0" + i);
            } else {
                dataList1.add(i + "");
            }
        }
        // Builds 12 minute labels in steps of 5, "00" to "55"; only 0 and 5 fall under 10, giving
        // "00" and "05".
        for (int i = 0; i < 60; i += 5) {
            if (i < 10) {
                dataList2.add("0" + i);
            } else {
                dataList2.add(i + "");
            }
        }
        tm_test_picker1 = findViewById(R.id.tm_test_picker1);
        tm_test_picker2 = findViewById(R.id.tm_test_picker2);
        tm_test_picker3 = findViewById(R.id.tm_test_picker3);
        tm_test_picker4 = findViewById(R.id.tm_test_picker4);
        tm_test_picker1.setDataList(dataList1);
        tm_test_picker1.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {
            }

            @Override
            public void onScrollFinished(int curIndex) {
                // Only a finished scroll updates the field; curIndex is used directly as an index
                // into dataList1, so it must lie between 0 and 23.
                openHour = dataList1.get(curIndex);
            }
        });
        tm_test_picker2.setDataList(dataList2);
        tm_test_picker2.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {
            }

            @Override
            public void onScrollFinished(int curIndex) {
                // The index must lie between 0 and 11 here; for example, index 6 gives "30".
                openMin = dataList2.get(curIndex);
            }
        });
        // The close-hour picker reuses dataList1 and the close-minute picker below reuses
        // dataList2, so both times draw from the same labels.
        tm_test_picker3.setDataList(dataList1);
        tm_test_picker3.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {
            }

            @Override
            public void onScrollFinished(int curIndex) {
                closeHour = dataList1.get(curIndex);
            }
        });
        tm_test_picker4.setDataList(dataList2);
        tm_test_picker4.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {
            }

            @Override
            public void onScrollFinished(int curIndex) {
                closeMin = dataList2.get(curIndex);
            }
        });


        tm_cancel = findViewById(R.id.tm_cancel);
        tm_sure = findViewById(R.id.tm_sure);
        // Each listener keeps a reference to this dialog, so its static onClickBody can read the
        // chosen times and call dismiss.
        tm_cancel.setOnClickListener(new CancelClickListener(this));
        tm_sure.setOnClickListener(new SureClickListener(this));
    }


    /**
     * Dismisses the dialog without calling the fragment, so any picker choices made so far are
     * dropped.
     */
    static class CancelClickListener implements View.OnClickListener {
        final ShopOpenTimeSelectDialog dialog;

        CancelClickListener(ShopOpenTimeSelectDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The click goes through the aspect, which runs onClickBody via the closure
            try {
                // The join point pairs the static signature built in ajc$preClinit with this
                // listener as both this and target, and the clicked view as its single argument.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                // The closure reads this array by position: listener at 0, view at 1 and join
                // point at 2, matching the casts in CancelClickClosure.run.
                Object[] state = {this, view, joinPoint};
                AspectListener.aspectOf().onClickListener(new CancelClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Rethrows whatever the advice threw, checked exceptions included, without
                // wrapping; sneakyThrow throws on its own, so the outer throw is never reached.
                throw sneakyThrow(throwable);
            }
        }

        static final void onClickBody(CancelClickListener listener, View view, JoinPoint joinPoint) {
            listener.dialog.dismiss();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Set by the static initializer when the class loads, so it is ready before any onClick
         * builds a join point.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("ShopOpenTimeSelectDialog.java", ShopOpenTimeSelectDialog.CancelClickListener.class);
            // Describes this listener's public void onClick(View v); the join point built in
            // onClick takes its signature from these strings.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopOpenTimeSelectDialog$CancelClickListener", "android.view.View", "v", "", "void"), 134);
        }
    }

    /**
     * Reports the chosen opening and closing times to the fragment and then closes the dialog.
     */
    static class SureClickListener implements View.OnClickListener {
        final ShopOpenTimeSelectDialog dialog;

        SureClickListener(ShopOpenTimeSelectDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The click goes through the aspect, which runs onClickBody via the closure
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                Object[] state = {this, view, joinPoint};
                // Uses the same routing as the cancel listener, but the closure is a
                // SureClickClosure, whose run calls this class's onClickBody.
                AspectListener.aspectOf().onClickListener(new SureClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        static final void onClickBody(SureClickListener listener, View view, JoinPoint joinPoint) {
            // Joins each hour and minute with a colon; with the pickers stopped at "09", "30",
            // "18" and "00", the fragment receives the position, "09:30" and "18:00".
            listener.dialog.basicInfoFragment.setPosOpenTime(listener.dialog.position, listener.dialog.openHour + ":" + listener.dialog.openMin, listener.dialog.closeHour + ":" + listener.dialog.closeMin);

            // Runs only after setPosOpenTime returns; if that call throws, the dialog stays open.
            listener.dialog.dismiss();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private static JoinPoint.StaticPart clickJoinPoint = null;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("ShopOpenTimeSelectDialog.java", ShopOpenTimeSelectDialog.SureClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopOpenTimeSelectDialog$SureClickListener", "android.view.View", "v", "", "void"), 140);
        }
    }

}
