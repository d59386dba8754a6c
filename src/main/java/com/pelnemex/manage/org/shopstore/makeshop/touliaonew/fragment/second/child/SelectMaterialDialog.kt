/*
 * A bottom-styled dialog that lets the user pick how many units to take from one stock batch,
 * showing goods name, specification, batch number and stock count. Digit and delete keys build the
 * quantity in num as a string, and each change is echoed to text5 while text7 reports how far it
 * exceeds num2, the stock cap loaded in init. The confirm button reads text5 back, checks that it
 * is non-zero and within stock, writes it into NeedNum of the item, then calls whichever listeners
 * are set and closes. Listeners must be registered before confirm is pressed to receive the
 * result.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.SelectMaterListAdapterModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.SelectMaterListModel

/**
 * 弹窗   选择批号 选择数量
 */
class SelectMaterialDialog(context: Context, var _item: SelectMaterListAdapterModel, var _SelectMaterListAdaptersContactsBean: SelectMaterListModel,var layoutPosition: Int) : Dialog(context, R.style.MyDialogStyleBottom), View.OnClickListener{
    internal var messageDialog: MessageDialog? = null

    /**
     * Digits typed so far; it starts empty, so the first key press yields a one-character string.
     */
    var num: String? = ""
    /**
     * Parsed quantity, refreshed by viewVisbalg on each edit and again by confirm from text5.
     */
    var num1= 1
    /**
     * Stock cap taken from storageNum in init, used for the excess shown in text7 and for the
     * final confirm check.
     */
    var num2= 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views exist only after init sets the content view, so every findViewById in this class
        // depends on this call having run.
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.tm_dialog_batch_layout, null)
        setContentView(view)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_text1).text="名称："+_SelectMaterListAdaptersContactsBean.goodsName
        findViewById<TextView>(R.id.tm_dialog_batch_layout_text2).text="规格："+_SelectMaterListAdaptersContactsBean.goodsSpecifications
        // Batch number and stock count are shown through toString, so a null field appears as the
        // literal text null.
        findViewById<TextView>(R.id.tm_dialog_batch_layout_text3).text= _item.batchNumber.toString()
        findViewById<TextView>(R.id.tm_dialog_batch_layout_text4).text= _item.storageNum.toString()
        // All keypad keys, confirm, delete and close share this dialog as listener, and onClick
        // tells them apart by comparing the clicked view.
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num7).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num8).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num9).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_num0).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_batch_layout_button).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_dialog_batch_layout_del).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_dialog_batch_layout_close).setOnClickListener(this)
        // storageNum must be a non-null integer string here, otherwise init throws before the
        // dialog can be used.
        num2=_item.storageNum?.toInt()!!
    }

    /**
     * Both listeners are optional; confirm calls each one that is set, the item listener first,
     * then the position listener.
     */
    var _SelectMaterialDialogListener: SelectMaterialDialogListener? = null
    var _SelectMaterialDialogListener2: SelectMaterialDialogListener2? = null
    interface SelectMaterialDialogListener {
        /**
         * Receives the same item object after NeedNum has been set, plus the goods bean passed to
         * the constructor.
         */
        fun _SelectMaterialDialogCallbacl(item: SelectMaterListAdapterModel, _SelectMaterListAdaptersContactsBean: SelectMaterListModel)
    }
    interface SelectMaterialDialogListener2 {
        /**
         * Receives the position passed into the constructor.
         */
        fun _SelectMaterialDialogCallbacl2(layoutPosition: Int)
    }
    fun setSelectMaterialDialogListener(_SelectMaterialDialogListener: SelectMaterialDialogListener) {
        this._SelectMaterialDialogListener = _SelectMaterialDialogListener
    }
    fun setSelectMaterialDialogListener2(_SelectMaterialDialogListener2: SelectMaterialDialogListener2) {
        this._SelectMaterialDialogListener2 = _SelectMaterialDialogListener2
    }

    override fun onClick(v: View?) {
        // Confirm does nothing when storageNum is empty; otherwise it re-parses text5, so a
        // quantity too long for Int parses to 0 and is treated as not filled in.
        if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_button)) {//确认
            if (CcStringUtil.checkNotEmpty(_item.storageNum)) {
                num1=findViewById<TextView>(R.id.tm_dialog_batch_layout_text5).text.toString().toIntOrNull() ?: 0
                if (CcStringUtil.checkNotEmpty(findViewById<TextView>(R.id.tm_dialog_batch_layout_text5).text.toString())&& num1!=0) {
                    // Both checks compare against stock: for a stock of 5, entering 5 passes and
                    // calls back with NeedNum "5", while 6 shows the over-stock toast and keeps
                    // the dialog open.
                    if (num1<=_item.storageNum?.toInt()!!) {
                        if (num1<=num2) {
                            _item.NeedNum = num1.toString()
                            if (_SelectMaterialDialogListener != null) {
                                _SelectMaterialDialogListener!!._SelectMaterialDialogCallbacl(_item, _SelectMaterListAdaptersContactsBean)
                            }
                            if (_SelectMaterialDialogListener2 != null) {
                                _SelectMaterialDialogListener2!!._SelectMaterialDialogCallbacl2(layoutPosition)
                            }
                            // Dismissal happens only on success, so invalid input leaves the
                            // keypad open for correction.
                            dismiss()
                        }else{
                            CommomUtil.getIns().showToast("超出库存量")
                        }
                    }else{
                        CommomUtil.getIns().showToast("超出库存量")
                    }
                }else{
                    CommomUtil.getIns().showToast("请先填写数量")
                }

            }
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num0)) {
            // Each digit key appends to the string, so leading zeros stay in the display; "07"
            // still parses to 7 on confirm.
            num= addNum("0")
            viewVisbalg()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num1)) {
            num= addNum("1")
            viewVisbalg()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num2)) {
            num= addNum("2")
            viewVisbalg()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num3)) {
            num= addNum("3")
            viewVisbalg()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num4)) {
            num= addNum("4")
            viewVisbalg()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num5)) {
            num= addNum("5")
            viewVisbalg()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num6)) {
            num= addNum("6")
            viewVisbalg()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num7)) {
            num= addNum("7")
            viewVisbalg()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num8)) {
            num= addNum("8")
            viewVisbalg()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_batch_layout_num9)) {
            num= addNum("9")
            viewVisbalg()
        } else if (v == findViewById<LinearLayout>(R.id.tm_dialog_batch_layout_del)) {
            // Delete is ignored when nothing has been typed, which keeps delNum from cutting an
            // empty string.
            if (CcStringUtil.checkNotEmpty(num)) {
                num = delNum()
                viewVisbalg()
            }
        } else if (v == findViewById<ImageView>(R.id.tm_dialog_batch_layout_close)) {
            // Close dismisses without calling either listener or touching NeedNum.
            dismiss()
        }
    }

    /**
     * Redraws text5 from num and updates text7 with the excess over stock: with num2 of 5, typing
     * 8 shows an excess of 3, and anything at or under 5 shows 0.
     */
    fun viewVisbalg(){
        findViewById<TextView>(R.id.tm_dialog_batch_layout_text5).text=num.toString()
        if (CcStringUtil.checkNotEmpty(num)) {
            // A digit string too long for Int becomes Int.MAX_VALUE, so overflow still shows as
            // over stock in the preview.
            num1=num!!.toIntOrNull() ?: Int.MAX_VALUE
            if (num1>num2) {
                findViewById<TextView>(R.id.tm_dialog_batch_layout_text7).text="超出"+ (num1 - num2) +"份材料"
            }else{
                findViewById<TextView>(R.id.tm_dialog_batch_layout_text7).text="超出0份材料"
            }
        }else{
            // An empty entry counts as zero.
            num1=0
            findViewById<TextView>(R.id.tm_dialog_batch_layout_text7).text="超出0份材料"
        }
    }

    /**
     * 按钮填写
     */
    private fun addNum(addnum: String):String{
        // Puts the new digit after the current text; for num "12" and key "3" the result is "123".
        var item=num+addnum
        return item
    }

    /**
     * 删除
     */
    private fun delNum():String?{
        // Drops the last character, so "123" becomes "12" and "1" becomes the empty string.
        return num?.substring(0,num?.length!!-1)
    }


}
