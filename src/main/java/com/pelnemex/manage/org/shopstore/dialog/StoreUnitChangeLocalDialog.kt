/*
 * Shows the same layout as the server-backed unit change dialog but keeps the edit local. On
 * confirm it writes both typed ratio numbers into items, then hands that object to the listener
 * and dismisses. Since items is the reference the caller passed in, the caller's object changes
 * even when no listener is set. Nothing is sent over the network here.
 */
package com.pelnemex.manage.org.shopstore.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.shopstore.consume.ConsumeManageModel

class StoreUnitChangeLocalDialog(context: Context, var items :ConsumeManageModel.GoodsList): Dialog(context, R.style.MyDialogStyleBottom) {

    /**
     * Receives the updated item. If it is left null, confirming only edits items and dismisses the
     * dialog.
     */
    private var _StoreUnitChangeLocalDialogListener : StoreUnitChangeLocalDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init(){
        var root = LayoutInflater.from(context).inflate(R.layout.tm_dialog_store_unit_layout2, null)
        setContentView(root)
        var tv3 = findViewById<EditText>(R.id.tm_dialog_store_unit_change_store_unit_num)//number
        // A null field shows as empty and, if left untouched, is written back as empty text.
        tv3.setText(items.registeredRatioOut ?: "")
        var tv2 =  findViewById<TextView>(R.id.tm_dialog_store_unit_change_store_unit)//unit
        tv2.setText("${items.registeredRationOutUnit}")

        //进货信息
        var stv3 = findViewById<EditText>(R.id.tm_shop_store_deliver_goods_unit_num)//number
        stv3.setText(items.registeredRatioIn ?: "")
        var stv2 =  findViewById<TextView>(R.id.tm_shop_store_deliver_goods_unit_num_unit)//unit
        stv2.setText("${items.registeredRationInUnit}")


        var tv1 = findViewById<TextView>(R.id.tm_dialog_store_unit_change_store_name)//商品名称
        tv1.setText("${items.goodsName}")

        var btn_ok = findViewById<Button>(R.id.tm_dialog_store_unit_change_button)
        // Both fields are copied into items before changeData runs, so the listener sees the new
        // values. An empty field is stored as empty text.
        btn_ok.setOnClickListener {
            items.registeredRatioOut = findViewById<EditText>(R.id.tm_dialog_store_unit_change_store_unit_num).text.toString()
            items.registeredRatioIn = findViewById<EditText>(R.id.tm_shop_store_deliver_goods_unit_num).text.toString()
            changeData(items)
        }


    }

    fun get_StoreUnitChangeLocalDialogListener(): StoreUnitChangeLocalDialogListener? {
        return _StoreUnitChangeLocalDialogListener
    }

    fun set_StoreUnitChangeLocalDialogListener(_StoreUnitChangeLocalDialogListener: StoreUnitChangeLocalDialogListener?) {
        this._StoreUnitChangeLocalDialogListener = _StoreUnitChangeLocalDialogListener
    }

    public interface StoreUnitChangeLocalDialogListener{
        fun _StoreUnitChangeLocalDialogCallbacl(item : ConsumeManageModel.GoodsList)
    }


    /**
     * Writes the same field as set_StoreUnitChangeLocalDialogListener, but cannot clear it with
     * null.
     */
    fun setStoreUnitChangeLocalDialogListener(_StoreUnitChangeLocalDialogListener: StoreUnitChangeLocalDialogListener) {
        this._StoreUnitChangeLocalDialogListener = _StoreUnitChangeLocalDialogListener
    }

    /**
     * Forwards whatever item it is given, not necessarily items. The dialog closes whether or not
     * a listener is set.
     */
    fun changeData(item : ConsumeManageModel.GoodsList){
        _StoreUnitChangeLocalDialogListener?._StoreUnitChangeLocalDialogCallbacl(item)
        dismiss()
    }
}
