/*
 * Shows a dialog with a bottom dialog style that lists a shop's work times in a vertical
 * RecyclerView. The list is filled by ShopOpenShowTimeAdapter from the WorkTimeModel list given to
 * the constructor. The dialog also acts as a click listener: a click goes to the AspectListener
 * advice, together with a closure that leads to a static onClickBody that has no statements.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.shopcertification.adapter.ShopOpenShowTimeAdapter;
import com.pelnemex.manage.org.shopstore.shopcertification.model.WorkTimeModel;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShopOpenTimeShowDialog extends Dialog implements View.OnClickListener {
    Context context;
    ArrayList<WorkTimeModel> workTimeModelArrayList;


    RecyclerView tm_list;
    ShopOpenShowTimeAdapter shopOpenShowTimeAdapter;

    public ShopOpenTimeShowDialog(Context context, ArrayList<WorkTimeModel> workTimeModelArrayList) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.workTimeModelArrayList = workTimeModelArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_show_open_time_dialog);
        tm_list = findViewById(R.id.tm_list);
        // Vertical and not reversed, so the first model in the list appears at the top.
        tm_list.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        // The adapter is built only in onCreate, so the list given to the constructor is what it
        // receives when the dialog is first created.
        shopOpenShowTimeAdapter = new ShopOpenShowTimeAdapter(context, workTimeModelArrayList);
        tm_list.setAdapter(shopOpenShowTimeAdapter);
    }
    /**
     * Set once by the static initializer when the class loads, before any onClick can use it to
     * build a join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopOpenTimeShowDialog.java", com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopOpenTimeShowDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopOpenTimeShowDialog", "android.view.View", "v", "", "void"), 41);
    }

    @Override
    public void onClick(View v) {
        // The click goes through the aspect, which runs onClickBody via the closure
        try {
            // Uses this dialog as both this and target and the clicked view as the single
            // argument; the state array order matches the casts in
            // ShopOpenTimeShowClickClosure.run.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new ShopOpenTimeShowClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything from the advice unchanged, checked exceptions included;
            // sneakyThrow throws on its own, so the outer throw never completes.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopOpenTimeShowDialog shadowClickListener, View v, JoinPoint joinPoint) {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
