/*
 * Shows a bottom-styled dialog where the user types a group name for the store passed to the
 * constructor. The confirm button checks the trimmed text is not empty, then ChangePriceData posts
 * the name to the server. On success the registered listener is notified, the dialog closes and a
 * toast is shown. Registering a listener is optional.
 */
package com.pelnemex.manage.org.shopstore.supplier.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

/**
 * 供应商---添加分组
 */
class SupplierAddGroupDialog(context: Context,_storeId:String) : Dialog(context, R.style.MyDialogStyleBottom) ,View.OnClickListener{



    /**
     * When null, the success path still dismisses the dialog and shows the toast, just without
     * notifying anyone.
     */
    var _SupplierAddGroupListener: SupplierAddGroupListener?=null
    var _storeId:String=_storeId
    /**
     * Holds the trimmed name from the last confirm click; ChangePriceData reads the text field
     * again instead of using this value.
     */
    var _cont:String?=null


    /**
     * 分组添加成功回调
     */
    interface SupplierAddGroupListener {
        /**
         * Called only from the success handler in ChangePriceData, before the dialog is dismissed.
         */
        fun _SupplierAddGroupCallbacl()
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound after super.onCreate, so the lookups in onClick resolve against the
        // inflated layout.
        init()

    }



    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_add_group_layout, null))
        findViewById<TitleTextView>(R.id.tm_dialog_menu_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_dialog_supplier_close).setOnClickListener(this)

    }


    override fun onClick(v: View?) {

        // The clicked view is compared by identity with fresh lookups; only these two views get
        // this listener in init.
        if (v == findViewById<TitleTextView>(R.id.tm_dialog_menu_button)) {
            // 分组

            _cont= findViewById<EditText>(R.id.tm_dialog_supplier_group_text).text.toString().trim()

            // Trimming makes whitespace-only input empty, so "   " shows the toast and sends no
            // request.
            if(CcStringUtil.checkNotEmpty(_cont))
            {
                ChangePriceData()
            }else
            {
                CommomUtil.getIns().showToast("请输入分组名称...")
            }


        } else if (v == findViewById<ImageView>(R.id.tm_dialog_supplier_close)) {
            dismiss()
        }

    }

    fun setSupplierAddGroupListener(_SupplierAddGroupListener: SupplierAddGroupListener) {
        this._SupplierAddGroupListener=_SupplierAddGroupListener
    }

    fun ChangePriceData()
    {

        // Posts userId from the cached user info, the constructor's storeId and the typed name to
        // supplier/addgroup.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+ "supplier/addgroup")
                .setParams("userId",CommomUtil.getIns().getUserInfoForPaper().id,"storeId",_storeId,"name", findViewById<EditText>(R.id.tm_dialog_supplier_group_text).text.toString())
                .setMode(HttpUtils.Mode.Flag)
                .post(object :HttpHandler()
                {
                    // Runs the listener, then dismisses, then toasts; hasError and hasNoData add
                    // no handling of their own, so the dialog stays open then.
                    override fun dealMessage(msg: Message) {

                        _SupplierAddGroupListener?._SupplierAddGroupCallbacl()

                        dismiss()

                        CommomUtil.getIns().showToast("添加分组成功...")

                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }


                })
    }

}
