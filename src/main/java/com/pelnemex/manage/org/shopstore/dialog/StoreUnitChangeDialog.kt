/*
 * Shows a bottom dialog for one goods entry, with editable outgoing and incoming ratio numbers,
 * and posts both to the server when the user confirms. init runs from onCreate, so the fields
 * exist only once the dialog is shown. changeData reads the current EditText text and leaves items
 * unchanged. A success reply notifies the optional listener and then dismisses the dialog; the
 * other replies leave it open.
 */
package com.pelnemex.manage.org.shopstore.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.consume.ConsumeManageModel

class StoreUnitChangeDialog(context: Context, var items :ConsumeManageModel.GoodsList): Dialog(context, R.style.MyDialogStyleBottom) {

    /**
     * Only the success callback uses this. If neither setter is called, a success just dismisses
     * the dialog.
     */
    private var _StoreUnitChangeDialogListener : StoreUnitChangeDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init(){
        var root = LayoutInflater.from(context).inflate(R.layout.tm_dialog_store_unit_layout2, null)
        setContentView(root)
        var tv3 = findViewById<EditText>(R.id.tm_dialog_store_unit_change_store_unit_num)//number
        // A null field shows as empty and, if left untouched, is sent as empty text.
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
        btn_ok.setOnClickListener {

            changeData()

        }
    }

    fun get_StoreUnitChangeDialogListener(): StoreUnitChangeDialogListener? {
        return _StoreUnitChangeDialogListener
    }

    /**
     * Accepts null, which clears the listener. setStoreUnitChangeDialogListener writes the same
     * field but takes only a non-null value.
     */
    fun set_StoreUnitChangeDialogListener(_StoreUnitChangeDialogListener: StoreUnitChangeDialogListener?) {
        this._StoreUnitChangeDialogListener = _StoreUnitChangeDialogListener
    }

    /**
     * Carries no data. Because items is not updated, the caller must get the new values elsewhere.
     */
    public interface StoreUnitChangeDialogListener{
        fun _StoreUnitChangeDialogCallbacl()
    }


    fun setStoreUnitChangeDialogListener(_StoreUnitChangeDialogListener: StoreUnitChangeDialogListener) {
        this._StoreUnitChangeDialogListener = _StoreUnitChangeDialogListener
    }

    /**
     * Sends the two ratio texts exactly as typed, including empty text. consumableId must be
     * non-null, or the !! throws before any request is made.
     */
    fun changeData(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"goods/updateconsumable").setParams(
                "userId",CommomUtil.getIns().userInfoForPaper.id,
                "consumableId",items.consumableId!!,
                "registeredRatioIn",findViewById<EditText>(R.id.tm_shop_store_deliver_goods_unit_num).text.toString(),
                "registeredRatioOut",findViewById<EditText>(R.id.tm_dialog_store_unit_change_store_unit_num).text.toString()
                ).setMode(HttpUtils.Mode.Flag).post(object :HttpHandler(){
            // The listener is notified while the dialog is still showing, and the dialog is
            // dismissed afterwards.
            override fun dealMessage(msg: Message) {
                _StoreUnitChangeDialogListener?._StoreUnitChangeDialogCallbacl()
                dismiss()
            }

            // Error and no-data replies do nothing, so the dialog stays open with the user's input
            // still in place.
            override fun hasError() {
            }

            override fun hasNoData() {
            }
        })
    }
}
