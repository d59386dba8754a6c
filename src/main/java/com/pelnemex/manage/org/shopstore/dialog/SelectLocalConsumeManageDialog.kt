/*
 * A bottom-styled dialog that uses the same unit layout and the same non-empty check as the
 * posting dialog, but sends nothing to the server. Instead it builds a
 * ConsumeManageModel.GoodsList from the selected goods and the two entered quantities and passes
 * it to the listener. The order is onCreate, then init, then setViewdata, then the button click
 * and its check, then the callback. Nothing is stored here, so whoever receives the item decides
 * what happens to it.
 */
package com.pelnemex.manage.org.shopstore.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.shopstore.consume.ConsumeManageModel
import com.pelnemex.manage.org.shopstore.consume.SelcetConsumeManageModel

/**
 * No shop id is taken here, because no request is built from this dialog.
 */
class SelectLocalConsumeManageDialog(context: Context,items: SelcetConsumeManageModel.GoodsList,thisShopUnit: String) : Dialog(context,R.style.MyDialogStyleBottom) {
    var items:SelcetConsumeManageModel.GoodsList=items
    var thisShopUnit:String=thisShopUnit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init(){
        // The layout must be set before setViewdata and the click wiring, since both look up views
        // inside it.
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_store_unit_layout,null))
        setViewdata()
        findViewById<Button>(R.id.tm_dialog_store_unit_change_button).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if(CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_dialog_store_unit_change_store_unit_num).text.toString()) &&
                    CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_shop_store_deliver_goods_unit_num).text.toString())){
                    // The first field becomes registeredRatioOut in thisShopUnit, and the second
                    // becomes registeredRatioIn in the goods' own unit. Entering 1 against "box"
                    // and 12 against "piece" gives ratioOut "1" box and ratioIn "12" piece.
                    var item:ConsumeManageModel.GoodsList= ConsumeManageModel.GoodsList()
                    item.consumableId=""
                    // The goods id, name and picture are copied from the selected entry, so the
                    // new item refers to the same goods.
                    item.goodsId=items.goodsId
                    item.goodsName=items.goodsName
                    item.goodsPicture=items.goodsPicture
                    item.registeredRatioOut=findViewById<EditText>(R.id.tm_dialog_store_unit_change_store_unit_num).text.toString()
                    item.registeredRationOutUnit=thisShopUnit
                    item.registeredRatioIn=findViewById<EditText>(R.id.tm_shop_store_deliver_goods_unit_num).text.toString()
                    item.registeredRationInUnit=items?.goodsUnit
                    item.selectStatus=false
                    // Each valid click builds a fresh item and calls the listener again, because
                    // the dialog does not dismiss itself. Repeated clicks therefore deliver
                    // several separate items.
                    _SelectLocalConsumeManageDialogListener?._SelectLocalConsumeManageDialogCallbacl(item)
                }else{
                    CommomUtil.getIns().showToast("请填写转换汇率...")
                }
            }
        })
    }

    /**
     * The labels are filled once, from the constructor values, when the dialog is created.
     */
    fun setViewdata(){
        findViewById<TextView>(R.id.tm_dialog_store_unit_change_store_name).setText(items?.goodsName.toString())
        findViewById<TextView>(R.id.tm_dialog_store_unit_change_store_unit).setText(thisShopUnit.toString())
        findViewById<TextView>(R.id.tm_shop_store_deliver_goods_unit_num_unit).setText(items?.goodsUnit.toString())
    }

    fun setSelectLocalConsumeManageDialogListener(_SelectLocalConsumeManageDialogListener: SelectLocalConsumeManageDialogListener){
        this._SelectLocalConsumeManageDialogListener = _SelectLocalConsumeManageDialogListener
    }

    /**
     * The listener stays null until the setter runs, and the safe call then makes a valid click
     * build the item and drop it.
     */
    var _SelectLocalConsumeManageDialogListener: SelectLocalConsumeManageDialogListener? = null
    interface SelectLocalConsumeManageDialogListener{
        fun _SelectLocalConsumeManageDialogCallbacl(item: ConsumeManageModel.GoodsList)
    }

}
