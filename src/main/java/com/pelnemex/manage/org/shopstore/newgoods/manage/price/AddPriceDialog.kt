/*
 * Shows a bottom-styled dialog with a goods item's name, specification and unit, and lets the user
 * type a unit price on an on-screen keypad before posting it to the server. Digit, point and
 * delete taps rebuild the string field num, and viewVisbalg copies it into the display TextView.
 * The OK handler reads that TextView, rejects empty input or exactly "0", and calls
 * ChangePriceData. When the request delivers a message, the dialog closes, shows a toast and
 * notifies the optional listener. init runs from onCreate and must come before any click, because
 * every handler looks up views by id.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage.price

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsManageListModel

/**
 * desc：新商品管理
 */
class AddPriceDialog : Dialog, View.OnClickListener {
    //货品
    var _item: NewGoodsManageListModel.ThisListModel
    //店铺id
    var storeId: String
    /**
     * Optional listener; when it is null, a successful update still dismisses the dialog but
     * nobody is notified.
     */
    var _AddPriceDialogListener : AddPriceDialogListener?= null

    interface AddPriceDialogListener {
        /**
         * Invoked only from dealMessage in ChangePriceData, after the update request returns a
         * message.
         */
        fun _AddPriceDialogCallbacl()
    }

    /**
     * The item must carry a non-null goodsId, because ChangePriceData forces it with !! when OK is
     * pressed.
     */
    constructor(context: Context,_item: NewGoodsManageListModel.ThisListModel,storeId: String) : super(context, R.style.MyDialogStyleBottom) {
        this._item = _item
        this.storeId = storeId
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated here, so the views exist only once the dialog has been created,
        // normally on the first show().
        init()
    }

    //显示效果
    fun init() {
        var contentView = LayoutInflater.from(context).inflate(R.layout.tm_dialog_add_price_layout, null)
        setContentView(contentView)
        var name : TextView = findViewById(R.id.tm_dialog_add_price_layout_name)
        name.text = "名称：" + _item.goodsName

        var number : TextView = findViewById(R.id.tm_dialog_add_price_layout_type)
        number.text = "规格：" + _item.goodsSpecifications


        var price : TextView = findViewById(R.id.tm_dialog_add_price_layout_numtype)
        // Builds the unit label, for example "元/kg" when goodsUnit is "kg".
        price.text = "元" + "/" + _item.goodsUnit

        findViewById<ImageView>(R.id.tm_dialog_add_price_layout_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_ok).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_dialog_add_price_layout_del).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num0).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num7).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num8).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num9).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_add_price_layout_num_point).setOnClickListener(this)
    }

    /**
     * Holds the typed price and starts empty. Every keypad edit replaces it and then calls
     * viewVisbalg, which keeps num and the display in step.
     */
    var num : String? = ""

    //点击由AspectListener切面拦截
    override fun onClick(v: View?) {
        // Each branch matches the clicked view by comparing it with a fresh findViewById lookup of
        // the same id.
        if (v == findViewById<ImageView>(R.id.tm_dialog_add_price_layout_close)) {
            this@AddPriceDialog.dismiss()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_ok)) {
            var num : TextView = findViewById(R.id.tm_dialog_add_price_layout_num)

            if (!CcStringUtil.checkNotEmpty(num.text.toString())) {
                CommomUtil.getIns().showToast("请输入数量...")
            }else{
                if (CcStringUtil.checkNotEmpty(num.text.toString())) {
                    // Only the exact string "0" is rejected, so inputs such as "0." or "0.0" still
                    // reach ChangePriceData.
                    if(num.text.toString() == "0"){
                        CommomUtil.getIns().showToast("数量不能为0...")
                    }else{
                        ChangePriceData()
                    }
                }else{
                    ChangePriceData()
                }

            }
        }else if (v == findViewById<LinearLayout>(R.id.tm_dialog_add_price_layout_del)) {
            // Deletion runs only when num is non-empty, so delNum never takes a substring of
            // negative length.
            if (CcStringUtil.checkNotEmpty(num)) {
                num = delNum()
                viewVisbalg()
            }
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num0)) {
            num = addNum("0")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num1)) {
            num = addNum("1")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num2)) {
            num = addNum("2")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num3)) {
            num = addNum("3")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num4)) {
            num = addNum("4")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num5)) {
            num = addNum("5")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num6)) {
            num = addNum("6")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num7)) {
            num = addNum("7")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num8)) {
            num = addNum("8")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num9)) {
            num = addNum("9")
            viewVisbalg()
        }else if (v == findViewById<TextView>(R.id.tm_dialog_add_price_layout_num_point)) {
            // A point is added at most once. With empty input it becomes "0.", and "12" becomes
            // "12.".
            if (num?.contains(".") != true) {
                num = addNum(if (CcStringUtil.checkNotEmpty(num)) "." else "0.")
                viewVisbalg()
            }
        }
    }

    public fun viewVisbalg(){
        var tv : TextView = findViewById(R.id.tm_dialog_add_price_layout_num)
        tv.text = num.toString()
    }

    private fun addNum(addnum: String): String {
        // Appends without any limit on length or decimal places, so "12.3" plus "4" gives "12.34".
        return num + addnum
    }

    private fun delNum(): String? {
        // Drops the last character, so "12." becomes "12". The caller must ensure num is
        // non-empty.
        return num?.substring(0, num?.length!! - 1)
    }


    /**
     * The listener can be set at any time before the update succeeds, since it is read only when
     * the response arrives.
     */
    public fun setAddPriceDialogListener(addPriceDialogListener : AddPriceDialogListener){
        _AddPriceDialogListener = addPriceDialogListener
    }

    //修改数据
    fun ChangePriceData() {
        // Posts userId, goodsId, storeId and unitPrice as alternating key/value pairs. unitPrice
        // is read from the display TextView rather than num, and viewVisbalg keeps the two equal.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/udpategoodsprice").setParams(*arrayOf<Any>(
                "userId", CommomUtil.getIns().userInfoForPaper.id,
                "goodsId", _item.goodsId!!,
                "storeId",storeId,
                "unitPrice",findViewById<TextView>(R.id.tm_dialog_add_price_layout_num).text.toString())
        ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            // When there is no data, the dialog stays open and gives no feedback.
            override fun hasNoData() {
            }

            override fun dealMessage(msg: Message) {
                // Only this path closes the dialog; when there is no data or an error, the user
                // can retry.
                dismiss()
                CommomUtil.getIns().showToast("操作成功...")
                _AddPriceDialogListener?._AddPriceDialogCallbacl()
            }

            // On an error the dialog likewise stays open with no message to the user.
            override fun hasError() {

            }
        })
    }


}
