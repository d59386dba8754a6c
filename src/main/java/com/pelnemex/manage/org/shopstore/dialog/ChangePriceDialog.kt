/*
 * A bottom-styled dialog that loads a goods item's price info for one store, fills its labels from
 * the reply, and lets the user post a new unit price. On creation, init sets the layout, starts
 * the load through getThisData, and wires the submit button and a text watcher. The loaded
 * ChangePriceModel is kept in _ChangePriceModel, and its faUnitNum drives the watcher's converted
 * price. After a successful update, changeData dismisses the dialog, shows a toast and hands the
 * original item to the listener set through setChangePriceDialogListener.
 */
package com.pelnemex.manage.org.shopstore.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.model.ChangePriceModel
import com.pelnemex.manage.org.shopstore.price.PriceManageModel

class ChangePriceDialog : Dialog {

    /**
     * The item being repriced. Only its goodsId is read here, and the same object is passed back
     * to the listener.
     */
    var items: PriceManageModel.GoodsList

    /**
     * Null until the load reply arrives in getThisData. Until then the watcher finds no faUnitNum,
     * so the second field just mirrors the first.
     */
    var _ChangePriceModel: ChangePriceModel? = null
    var _ChangePriceDialogListener: ChangePriceDialogListener? = null
    var storeId: String
    /**
     * Current price used to prefill the first input once the info loads. Nothing is prefilled when
     * it is empty.
     */
    var goodsPrice: String

    /**
     * Called only from the success handler of the update request.
     */
    interface ChangePriceDialogListener {
        fun _ChangePriceDialogCallbacl(item: PriceManageModel.GoodsList)
    }


    constructor(context: Context, items: PriceManageModel.GoodsList, storeId: String, goodsPrice: String) : super(context, R.style.MyDialogStyleBottom) {
        this.items = items
        this.storeId = storeId
        this.goodsPrice = goodsPrice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        // The content view must be set before getThisData and the findViewById calls below,
        // because the reply handler and both listeners look their views up in it.
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_change_price_layout, null))

        getThisData()
        findViewById<Button>(R.id.tm_dialog_change_price_unit_button).setOnClickListener{
            changeData()
        }

        // Keeps the second price field in step with the first by dividing it by faUnitNum.
        // Example: 12 with faUnitNum 6 shows 2.0, and with no faUnitNum, 12 shows 12.0.
        findViewById<EditText>(R.id.tm_dialog_change_price_unit_num1).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    var sss = s.toString()
                    try {
                    if (CcStringUtil.checkNotEmpty(_ChangePriceModel?.faUnitNum)) {
                        // A faUnitNum of 0 gives a float result of Infinity here rather than an
                        // exception.
                        findViewById<TextView>(R.id.tm_dialog_change_price_unit_num2).text = (java.lang.Float.parseFloat(sss) / java.lang.Float.parseFloat(_ChangePriceModel?.faUnitNum!!)).toString()
                    } else {
                        findViewById<TextView>(R.id.tm_dialog_change_price_unit_num2).text = sss.toFloat().toString()
                    }
                    } catch (e: NumberFormatException) {
                        findViewById<TextView>(R.id.tm_dialog_change_price_unit_num2).text = ""
                    }
                } else {
                    findViewById<TextView>(R.id.tm_dialog_change_price_unit_num2).text = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    fun getThisData() {
        // Fetches the price info for this item and store, parsed as a single ChangePriceModel
        // object.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getupdatepriceinfo")
                .setParams(
                        "userId", CommomUtil.getIns().userInfoForPaper.id!!,
                        "goodsId", items.goodsId!!,
                        "storeId", storeId
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(ChangePriceModel::class.java)
                .post(object : HttpHandler() {
                    // Errors and empty replies leave the labels with the layout's default text.
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                    override fun dealMessage(msg: Message) {
                        // Stored before the prefill below, so the watcher fired by setText already
                        // sees this faUnitNum.
                        _ChangePriceModel = msg.obj as ChangePriceModel

                        // Calling toString on a null field shows the literal text null.
                        findViewById<TextView>(R.id.tm_dialog_change_price_name).text = _ChangePriceModel?.goodsName.toString()
                        findViewById<TextView>(R.id.tm_dialog_change_price_pinpai).text = _ChangePriceModel?.goodsBrand.toString()
                        findViewById<TextView>(R.id.tm_dialog_change_price_danwei).text = _ChangePriceModel?.goodsUnit.toString()
                        findViewById<TextView>(R.id.tm_dialog_change_price_unit_text1).text = "元/" + _ChangePriceModel?.goodsUnit
                        findViewById<TextView>(R.id.tm_dialog_change_price_unit_text2).text = "元/" + _ChangePriceModel?.goodsFUnit
                        // Shows the unit conversion. For example, goodsUnit A, faUnitNum 6 and
                        // goodsFUnit B give 1A⇄6B.
                        findViewById<TextView>(R.id.tm_dialog_change_price_unit_change).text =
                                "1" + _ChangePriceModel?.goodsUnit + "⇄" + _ChangePriceModel?.faUnitNum + _ChangePriceModel?.goodsFUnit
                        if (CcStringUtil.checkNotEmpty(goodsPrice)) {
                            findViewById<EditText>(R.id.tm_dialog_change_price_unit_num1).setText(goodsPrice.toString())
                            // Places the cursor after the prefilled price.
                            findViewById<EditText>(R.id.tm_dialog_change_price_unit_num1).setSelection(goodsPrice.length)
                        }
                        if (CcStringUtil.checkNotEmpty(_ChangePriceModel?.goodsFUnit)) {//有父单位
                            findViewById<LinearLayout>(R.id.tm_dialog_change_price_unit_change_layout1).visibility = View.VISIBLE
                            findViewById<View>(R.id.tm_dialog_change_price_unit_change_layout1_1).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.tm_dialog_change_price_unit_change_layout2).visibility = View.VISIBLE
                            findViewById<View>(R.id.tm_dialog_change_price_unit_change_layout2_2).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.tm_dialog_change_price_unit_change_layout1).visibility = View.GONE
                            findViewById<View>(R.id.tm_dialog_change_price_unit_change_layout1_1).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.tm_dialog_change_price_unit_change_layout2).visibility = View.GONE
                            findViewById<View>(R.id.tm_dialog_change_price_unit_change_layout2_2).visibility = View.GONE
                        }
                    }
                })
    }

    fun changeData() {
        // Sends the first input's text as unitPrice exactly as typed. Unlike the load request, it
        // uses Flag mode with no result class.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/udpategoodsprice")
                .setParams(
                        "userId", CommomUtil.getIns().userInfoForPaper.id!!,
                        "goodsId", items.goodsId!!,
                        "storeId", storeId,
                        "unitPrice", findViewById<EditText>(R.id.tm_dialog_change_price_unit_num1).text.toString()
                ).setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasError() {
                    }

                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // Only this success path closes the dialog. On error or no data it stays
                        // open for another try.
                        dismiss()

                        CommomUtil.getIns().showToast("操作成功...")

                        // items still holds its old data here, because the new price exists only
                        // in the request.
                        _ChangePriceDialogListener?._ChangePriceDialogCallbacl(items)
                    }
                })
    }

    fun setChangePriceDialogListener(_ChangePriceDialogListener: ChangePriceDialogListener) {
        this._ChangePriceDialogListener = _ChangePriceDialogListener
    }
}
