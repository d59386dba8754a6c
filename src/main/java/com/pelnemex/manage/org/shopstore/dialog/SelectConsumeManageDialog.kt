/*
 * A bottom-styled dialog that shows a consumable goods item next to the current shop's unit and
 * collects two quantities that form a conversion ratio between them. It then posts that ratio to
 * the server. onCreate calls init, which inflates the layout, fills the labels through setViewdata
 * and wires the button. A click checks that both quantity fields are filled before upData sends
 * the request. When a response reaches dealMessage, the registered listener is notified, so the
 * listener has to be set before the user clicks to receive that callback.
 */
package com.pelnemex.manage.org.shopstore.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.consume.SelcetConsumeManageModel

/**
 * The constructor values are kept in mutable properties. The labels read them once in setViewdata
 * during onCreate, while upData reads them at every click, so changing them after onCreate changes
 * the request but not what is shown.
 */
class SelectConsumeManageDialog(context: Context,items: SelcetConsumeManageModel.GoodsList,thisShopUnit: String,thisShopId: String) : Dialog(context,R.style.MyDialogStyleBottom) {
    var items:SelcetConsumeManageModel.GoodsList=items
    var thisShopUnit:String=thisShopUnit
    var thisShopId:String=thisShopId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init(){
        // setContentView must run before setViewdata and every findViewById call, because those
        // calls look up views inside this inflated layout.
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_store_unit_layout,null))
        setViewdata()
        findViewById<Button>(R.id.tm_dialog_store_unit_change_button).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Only emptiness is checked; the text is passed on as typed. For example, "1" with
                // an empty second field shows the toast and sends nothing.
                if(CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_dialog_store_unit_change_store_unit_num).text.toString()) &&
                    CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_shop_store_deliver_goods_unit_num).text.toString())){
                    upData()
                }else{
                    CommomUtil.getIns().showToast("请填写转换汇率...")
                }
            }
        })
    }

    /**
     * finishedNum is read from the field labelled with thisShopUnit, and consumablesNum from the
     * field labelled with the consumable's goodsUnit. Entering 1 against "box" and 12 against
     * "piece" therefore sends finishedNum=1 and consumablesNum=12, together with the user id, this
     * shop's goods id and the consumable's goods id.
     */
    fun upData(){
        HttpUtils().setUrl("${URLUtil.getBaseUrl(8050)}goods/addnewconsumable")
            .setParams("userId",CommomUtil.getIns().userInfoForPaper.id
                ,"goodsId",thisShopId
                ,"consumablesId",items?.goodsId!!
                ,"finishedNum",findViewById<EditText>(R.id.tm_dialog_store_unit_change_store_unit_num).text.toString()
                ,"consumablesNum",findViewById<EditText>(R.id.tm_shop_store_deliver_goods_unit_num).text.toString())
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                // The callback carries no data, so the listener learns only that a response was
                // handled. The dialog is not dismissed here.
                override fun dealMessage(msg: Message) {
                    _SelectConsumeManageDialogListener?._SelectConsumeManageDialogCallbacl()
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }

            })
    }

    /**
     * Each label pairs with the input beside it: the store name, the shop unit for the first
     * quantity, and the consumable's unit for the second.
     */
    fun setViewdata(){
        findViewById<TextView>(R.id.tm_dialog_store_unit_change_store_name).setText(items?.goodsName.toString())
        findViewById<TextView>(R.id.tm_dialog_store_unit_change_store_unit).setText(thisShopUnit.toString())
        findViewById<TextView>(R.id.tm_shop_store_deliver_goods_unit_num_unit).setText(items?.goodsUnit.toString())
    }

    fun setSelectConsumeManageDialogListener(_SelectConsumeManageDialogListener: SelectConsumeManageDialogListener){
        this._SelectConsumeManageDialogListener = _SelectConsumeManageDialogListener
    }

    /**
     * The listener stays null until the setter is called, and the safe call then turns a finished
     * request into a no-op.
     */
    var _SelectConsumeManageDialogListener: SelectConsumeManageDialogListener? = null
    interface SelectConsumeManageDialogListener{
        fun _SelectConsumeManageDialogCallbacl()
    }

}
