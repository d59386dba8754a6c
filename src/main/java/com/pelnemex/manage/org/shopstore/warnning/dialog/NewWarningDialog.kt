/*
 * Shows a bottom-sheet dialog in which the user types a whole-number warning quantity on a digit
 * pad and saves it for a batch of selected goods. The constructor supplies the store model, the
 * goods type, the id list sent as goodsList, and the model rows whose first entry labels the
 * dialog. Digit and delete clicks rebuild the num string, and viewVisbalg copies it into the
 * display. The OK button posts num through SelectPriceData; on success the registered listener is
 * called and the dialog closes.
 */
package com.pelnemex.manage.org.shopstore.warnning.dialog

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
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.warnning.model.NewWarningListModel

class NewWarningDialog(context: Context,
                       var _ShopStoreModel: ShopStoreModel,
                       var _goodsType: String,
                       var _select_id3: ArrayList<String>,
                       var _modelList: ArrayList<NewWarningListModel.NoSet>
) : Dialog(context, R.style.MyDialogStyleBottom), View.OnClickListener {

    /**
     * Holds the typed digits as text, not as a number, so leading zeros stay: pressing 0 then 5
     * gives "05". It starts empty, and addNum sets no length limit.
     */
    var num: String? = ""
    /**
     * Stays null until one of the setters below is called; the success handler checks for null
     * before calling it.
     */
    private var _NewWarningDialogListener: NewWarningDialogListener? = null;


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Runs from onCreate, so the layout is inflated before any findViewById lookup below.
     */
    fun init() {

        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_new_warning_layout, null))
        // Reads only the first row, so _modelList must hold at least one entry, or opening the
        // dialog throws.
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_name).text = "名称：${_modelList[0].goodsName}...等商品"
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_type).text = "规格：${_modelList[0].goodsSpecifications}"

        findViewById<ImageView>(R.id.tm_dialog_add_price_layout_close).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_dialog_new_warning_layout_del).setOnClickListener(this)

        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num0).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num7).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num8).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num9).setOnClickListener(this)

        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_ok).setOnClickListener(this)
    }

    /**
     * Each branch looks its view up again by id and compares it with the clicked view by equality,
     * which for views means the same instance.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.tm_dialog_add_price_layout_close) -> {
                dismiss()
            }
            findViewById<LinearLayout>(R.id.tm_dialog_new_warning_layout_del) -> { //删除
                // Needed because delNum cuts at length minus one; on an empty string that end
                // index would be -1 and substring would throw.
                if (CcStringUtil.checkNotEmpty(num)) {
                    num = delNum()
                    viewVisbalg()
                }

            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num0) -> { //0
                num = addNum("0")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num1) -> { //1
                num = addNum("1")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num2) -> { //2
                num = addNum("2")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num3) -> { //3
                num = addNum("3")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num4) -> { //4
                num = addNum("4")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num5) -> { //5
                num = addNum("5")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num6) -> { //6
                num = addNum("6")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num7) -> { //7
                num = addNum("7")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num8) -> { //8
                num = addNum("8")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num9) -> { //9
                num = addNum("9")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_new_warning_layout_ok) -> { //确定
                // An empty entry is ignored here, so no request is sent until at least one digit
                // has been typed.
                if (CcStringUtil.checkNotEmpty(num)) {
                    SelectPriceData()
                }

            }
        }
    }


    fun viewVisbalg() {
        findViewById<TextView>(R.id.tm_dialog_new_warning_layout_num).text = num.toString()
    }

    private fun addNum(addnum: String): String {
        // Appends one digit to the current text, for example "12" plus "3" gives "123".
        return num + addnum
    }

    // drops the last entered digit
    private fun delNum(): String? {
        // For "123" this returns "12", and for a single digit such as "7" it returns an empty
        // string.
        return num?.substring(0, num?.length!! - 1);
    }


    /**
     * 设置预警数量
     */
    fun SelectPriceData() {
        // Params are given as alternating name and value pairs. The !! on storeInfo?.storeId
        // throws if the store model has no store info or no id, and num is non-empty here because
        // the OK branch checks it first.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/setwarningline")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id,
                        "storeId", _ShopStoreModel.storeInfo?.storeId!!,
                        "goodsList", _select_id3,
                        "goodsType", _goodsType,
                        "warningNum", num!!
                        )
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // Runs only on a successful response: it shows a toast, notifies the owner,
                    // and then closes the dialog.
                    override fun dealMessage(msg: Message) {
                        CommomUtil.getIns().showToast("操作成功...");
                        if (null != _NewWarningDialogListener) {
                            _NewWarningDialogListener?._NewWarningDialogCallbacl();
                        }
                        dismiss()
                    }

                    // Both this handler and hasError do nothing, so on a failure the dialog stays
                    // open with the typed number and no message.
                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })
    }


    /**
     * Lets the owner react, for example by reloading its list, once a warning line has been saved.
     */
    interface NewWarningDialogListener {
        fun _NewWarningDialogCallbacl();
    }

    /**
     * Accepts only a non-null listener, while set_NewWarningDialogListener below also accepts
     * null, which clears the callback.
     */
    public fun setNewWarningDialogListener(_NewWarningDialogListener: NewWarningDialogListener) {
        this._NewWarningDialogListener = _NewWarningDialogListener
    }
    public fun get_NewWarningDialogListener(): NewWarningDialogListener? {
        return _NewWarningDialogListener;
    }

    public fun set_NewWarningDialogListener(newSetGoodsPriceDialogListener: NewWarningDialogListener?) {
        _NewWarningDialogListener = newSetGoodsPriceDialogListener;
    }

}
