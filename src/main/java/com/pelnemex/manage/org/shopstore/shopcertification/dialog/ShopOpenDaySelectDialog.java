/*
 * Bottom dialog that lists opening days from a WorkTimeModel list through ShopOpenDayAdapter, with
 * one image that toggles every day at once and a Sure button. selectAll is true only when every
 * item has isThisTime and isOpen equal to "1". It is worked out in the constructor, flipped by the
 * toggle, and recomputed when the adapter calls judgeSelectAll. Clicks pass through the AspectJ
 * AspectListener to onClick_aroundBody0, and Sure calls addToTextView on the BasicInfoFragment
 * before dismissing.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.shopcertification.adapter.ShopOpenDayAdapter;
import com.pelnemex.manage.org.shopstore.shopcertification.fragment.BasicInfoFragment;
import com.pelnemex.manage.org.shopstore.shopcertification.model.WorkTimeModel;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShopOpenDaySelectDialog extends Dialog implements View.OnClickListener, ShopOpenDayAdapter.SelectAllListener {
    Context context;
    ArrayList<WorkTimeModel> workTimeModelArrayList;
    RecyclerView tm_list;
    TextView tm_sure;
    ShopOpenDayAdapter shopOpenDayAdapter;
    /**
     * Whether every day is open. It decides which of the two toggle images is shown.
     */
    boolean selectAll;
    ImageView tm_select_all_img;
    BasicInfoFragment basicInfoFragment;
    public ShopOpenDaySelectDialog(Context context, ArrayList<WorkTimeModel> workTimeModelArrayList,BasicInfoFragment basicInfoFragment) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.workTimeModelArrayList = workTimeModelArrayList;
        // Computed before onCreate so that the toggle image is correct as soon as the view is
        // built.
        this.selectAll = getIsSelectAll();
        this.basicInfoFragment=basicInfoFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_shop_open_day_select_dialog);
        tm_list = findViewById(R.id.tm_list);

        tm_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        shopOpenDayAdapter = new ShopOpenDayAdapter(context, workTimeModelArrayList);
        // The dialog registers itself so that the adapter can call back judgeSelectAll.
        shopOpenDayAdapter.setSelectAllListener(this);
        tm_list.setAdapter(shopOpenDayAdapter);

        tm_select_all_img = findViewById(R.id.tm_select_all_img);
        tm_select_all_img.setOnClickListener(this);

        tm_sure = findViewById(R.id.tm_sure);
        tm_sure.setOnClickListener(this);

        // When all days are open the tm_service_disable image is shown, otherwise
        // tm_service_enable. onClick_aroundBody0 and judgeSelectAll use the same pairing.
        if (selectAll) {
            tm_select_all_img.setImageResource(R.mipmap.tm_service_disable);
        } else {
            tm_select_all_img.setImageResource(R.mipmap.tm_service_enable);
        }
    }

    /**
     * Static description of the onClick execution, built once when the class loads.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShopOpenDaySelectDialog.java", ShopOpenDaySelectDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopOpenDaySelectDialog",
                "android.view.View", "v", "", "void"), 61);
    }

    // Routes the click through the aspect listener, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            // The slot order this, view, joinPoint matches the casts in
            // ShopOpenDaySelectDialogClosure.run.
            Object[] state = new Object[]{this, view, joinPoint};
            AspectListener.aspectOf().onClickListener((new ShopOpenDaySelectDialogClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(ShopOpenDaySelectDialog dialog, View view, JoinPoint joinPoint) {

        int id = view.getId();
        if (id == R.id.tm_select_all_img) {
            // Flips the stored flag first and then passes the new value to the adapter through
            // setAllModelIsOpen.
            dialog.selectAll = !dialog.selectAll;
            dialog.shopOpenDayAdapter.setAllModelIsOpen(dialog.selectAll);
            if (dialog.selectAll) {
                dialog.tm_select_all_img.setImageResource(R.mipmap.tm_service_disable);
            } else {
                dialog.tm_select_all_img.setImageResource(R.mipmap.tm_service_enable);
            }
        } else if (id == R.id.tm_sure) {
                 // Sure hands control to the fragment's addToTextView first, then dismisses.
                 dialog.basicInfoFragment.addToTextView();
                 dialog.dismiss();
            }

    }

    /**
     * Stops at the first item whose isThisTime or isOpen is not "1". For items A(1,1), B(1,0),
     * C(1,1) it returns false at B without reading C. An empty list returns true.
     */
    private boolean getIsSelectAll() {
        for (WorkTimeModel workTimeModel : workTimeModelArrayList) {
            if (workTimeModel.getIsThisTime().equals("1") && workTimeModel.getIsOpen().equals("1")) {
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void judgeSelectAll() {
        // Uses tm_select_all_img, so this callback works only after onCreate has run.
        selectAll = getIsSelectAll();
        if (selectAll) {
            tm_select_all_img.setImageResource(R.mipmap.tm_service_disable);
        } else {
            tm_select_all_img.setImageResource(R.mipmap.tm_service_enable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }

}
