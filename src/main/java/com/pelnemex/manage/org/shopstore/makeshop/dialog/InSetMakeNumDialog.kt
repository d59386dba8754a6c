/*
 * Shows a dialog with an on-screen digit keypad for entering a count for the given
 * NewTouLiaoModel. Each key press edits the `num` string, and viewVisbalg then copies it into the
 * display. When the model has a manufactureMethodId, opening the dialog starts a request for an
 * upper limit, and the reply fills MaxNum. viewVisbalg clamps every later edit to that limit, but
 * digits typed before the reply arrives are not clamped. Confirming checks the displayed value and
 * passes `num` and the model to the listener, so setInSetMakeNumDialogListener must be called
 * before the user confirms.
 */
package com.pelnemex.manage.org.shopstore.makeshop.dialog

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
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.MaxNumModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.NewTouLiaoModel

class InSetMakeNumDialog : Dialog, View.OnClickListener {

    var model: NewTouLiaoModel? = null
    var num: String? = ""
    /**
     * Null means no limit is known: there was no manufactureMethodId, the request failed or
     * returned no data, or the reply has not arrived yet.
     */
    var MaxNum: Int? = null//最大数量
    var _storeId: String? = null

    var _InSetMakeNumDialogListener: InSetMakeNumDialogListener? = null
    /**
     * Applies the dialog_untran theme; the views are not built until onCreate calls init.
     */
    constructor(context: Context, _model: NewTouLiaoModel?, storeId: String?)
            : super(context, R.style.dialog_untran) {

        model = _model
        _storeId = storeId
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * 初始化布局
     */
    fun init() {
        val inflater = LayoutInflater.from(getContext())
        setContentView(inflater.inflate(R.layout.tm_dialog_insetmakenum_layout, null))

        (findViewById<View>(R.id.tm_dialog_insetmakenum_layout_name) as TextView).setText("名称：" + model?.methodName.toString())
        (findViewById<View>(R.id.tm_dialog_insetmakenum_layout_type) as TextView).setText("规格：" + model?.goodsSpecifications.toString())
        (findViewById<View>(R.id.tm_dialog_insetmakenum_layout_numtype) as TextView).setText(model?.goodsUnit.toString())
        findViewById<ImageView>(R.id.tm_dialog_insetmakenum_layout_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_ok).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_dialog_insetmakenum_layout_del).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num0).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num7).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num8).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num9).setOnClickListener(this)
        // Without a manufactureMethodId no limit is fetched, so MaxNum stays null and input is
        // unbounded.
        if (CcStringUtil.checkNotEmpty(model?.manufactureMethodId))
            getMaxNum_2()
    }

    /**
     * 获取该做法的剩余数量限制
     */
    fun getMaxNum_2() {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/checkMakeNumber")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id,"storeId",_storeId!!,"manufactureMethodId", model?.manufactureMethodId!!)
                .setClass(MaxNumModel::class.java)
                .setMode(HttpUtils.Mode.Object)

                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The response object is kept in _MaxNumModel, and its `number` is parsed
                        // into MaxNum, which viewVisbalg uses from the next key press on.
                        _MaxNumModel = msg.obj as MaxNumModel
                        MaxNum = _MaxNumModel?.number?.toInt()
                    }

                    // On an error or an empty reply nothing is set, so MaxNum stays null and no
                    // clamping happens.
                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view with the view looked up by id, so only the keys
        // registered in init match.
        when (v) {

            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_close) -> {
                dismiss()
            }
            //确定
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_ok) -> {
                // Validation reads the displayed text rather than `num`; the two match because
                // viewVisbalg writes `num` to the display after every edit.
                if (CcStringUtil.checkNotEmpty((findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num)).text.toString())) {
                    val n = (findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num)).text.toString().toBigInteger()
                    // BigInteger parsing treats "0", "00" and "000" alike as zero, so any all-zero
                    // entry is rejected and the dialog stays open.
                    if (n.signum() != 0) {
                        _InSetMakeNumDialogListener?._InSetMakeNumDialogCallbacl(num!!, model!!)
                        dismiss()
                    } else
                        CommomUtil.getIns().showToast("数量不能为0")
                } else
                    CommomUtil.getIns().showToast("请输入数量")
            }
            //删除
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_del) -> {
                // The emptiness check keeps delNum from calling substring with an end index of -1.
                if (CcStringUtil.checkNotEmpty(num)) {
                    num = delNum()
                    viewVisbalg()
                }
            }
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num0) -> {
                num = addNum("0")
                viewVisbalg()
            }
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num1) -> {
                num = addNum("1")
                viewVisbalg()
            }
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num2) -> {
                num = addNum("2")
                viewVisbalg()
            }
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num3) -> {
                num = addNum("3")
                viewVisbalg()
            }
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num4) -> {
                num = addNum("4")
                viewVisbalg()
            }

            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num5) -> {
                num = addNum("5")
                viewVisbalg()
            }
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num6) -> {
                num = addNum("6")
                viewVisbalg()
            }
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num7) -> {
                num = addNum("7")
                viewVisbalg()
            }
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num8) -> {
                num = addNum("8")
                viewVisbalg()
            }
            findViewById<View>(R.id.tm_dialog_insetmakenum_layout_num9) -> {
                num = addNum("9")
                viewVisbalg()
            }
        }
    }



    /**
     * 判断是否需要对数量进行处理
     */
    fun viewVisbalg() {
        // Example with MaxNum 5: typing 1 then 2 gives "12", which is replaced by "5". Deleting
        // the last digit leaves "", which becomes "0". Pressing 3 then gives "03", which stays as
        // shown because 3 is not above 5.
        if (MaxNum != null) {
            if (CcStringUtil.checkNotEmpty(num)) {
                if (num!!.toInt() > MaxNum!!)
                    num = MaxNum?.toString()
            } else {
                // With a limit known, an empty entry is shown as "0" instead of blank.
                num = "0"
            }
            (findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num)).text = num.toString()
        } else {
            (findViewById<TextView>(R.id.tm_dialog_insetmakenum_layout_num)).text = num.toString()
        }
    }

    /***
     * 增加数量
     * @param addnum 增加的数字
     * @retrun 增加后的数量字符串
     */
    private fun addNum(addnum: String): String {
        // Appends the digit to the right of the current entry; the caller then runs viewVisbalg to
        // clamp and display it.
        return num + addnum
    }

    /**
     * 删除最后一位数
     */
    private fun delNum(): String? {
        // Drops the last character; it returns null only when `num` itself is null.
        num?.let {
            val length = it.length
            return it.substring(0, length - 1)
        }
        return null
    }

    /**
     * set 和 get 最大数量限制  MAXNum
     */
    private var _MaxNumModel: MaxNumModel? = null
    /**
     * The getter and setter only touch the stored response; MaxNum is derived from it only inside
     * the request handler.
     */
    fun get_MaxNumModel() = _MaxNumModel
    fun set_MaxNumModel(_MaxNumModel: MaxNumModel?) {
        this._MaxNumModel = _MaxNumModel
    }


    /**
     * 选择数量后回调接口
     */
    interface InSetMakeNumDialogListener {
        /**
         * Called once per confirm with the entered count string and the model the dialog was built
         * with; the dialog dismisses right after.
         */
        fun _InSetMakeNumDialogCallbacl(num: String, model: NewTouLiaoModel)
    }

    /**
     * 设置 数量回调监听
     */
    fun setInSetMakeNumDialogListener(_InSetMakeNumDialogListener: InSetMakeNumDialogListener) {
        this._InSetMakeNumDialogListener = _InSetMakeNumDialogListener
    }
}
