/*
 * Lists shop type names from a string array resource in a vertical RecyclerView inside a centred
 * dialog. ShopTypeAdapter receives the names, the starting selected position from the constructor
 * and this dialog as its CloseDialog, so it can end the dialog through close, which just dismisses
 * it.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.shopcertification.adapter.ShopTypeAdapter;
import com.pelnemex.manage.org.shopstore.shopcertification.interfaces.CloseDialog;

public class ShopTypeChooseDialog extends Dialog implements CloseDialog {
    Context context;
    String[] strings;
    int selectPosition;
    RecyclerView tm_recycler_view;
    ShopTypeAdapter shopTypeAdapter;

    public ShopTypeChooseDialog(Context context, int selectPosition) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.selectPosition = selectPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Centres the window, whatever placement the dialog style passed to super would give.
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.tm_shop_type_choose_dialog);
        strings = context.getResources().getStringArray(R.array.shop_type_name);
        tm_recycler_view = findViewById(R.id.tm_recycler_view);
        tm_recycler_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        shopTypeAdapter = new ShopTypeAdapter(context, strings);
        // The close callback and selected position are set before setAdapter, so the adapter
        // already has both when the list first binds its rows.
        shopTypeAdapter.setCloseDialogInterface(this);
        shopTypeAdapter.setSelectPos(selectPosition);
        tm_recycler_view.setAdapter(shopTypeAdapter);
    }

    @Override
    public void close() {
        dismiss();
    }
}
