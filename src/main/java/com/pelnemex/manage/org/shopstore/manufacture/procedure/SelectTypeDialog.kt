/*
 * Shows a bottom dialog that loads a list of type options from the server for the current user and
 * lists them in a RecyclerView. The dialog is the adapter's listener, so tapping an item comes
 * back here. The tap records the item id in typeId and switches from the list panel to a preview
 * panel. Confirming hands typeId, keywordsname and firstPosition to an outside listener and closes
 * the dialog. Back returns to the list panel.
 */
package com.pelnemex.manage.org.shopstore.manufacture.procedure

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

/**
 * The dialog never reads firstPosition or keywordsname itself. They go back unchanged in the
 * confirm callback, so the caller can match the chosen type to its own entry.
 */
class SelectTypeDialog(context: Context, var firstPosition: Int, var keywordsname: String) : Dialog(context, R.style.MyDialogStyleBottom), SelectTypeDialogAdapter.SelectTypeDialogListener {

    var _listdata: ArrayList<SelectTypeDialogAdapterModel>? = ArrayList();

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the views can be set up, and the request starts each time
        // the dialog is created.
        init()

    }

    fun init() {
        setContentView(LayoutInflater.from(CommomUtil.getIns().context).inflate(R.layout.tm_dialog_select_type_layout, null));
        findViewById<TextView>(R.id.tm_dialog_select_type_layout_ok)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // typeId is assigned only by the item callback below. With no outside listener
                // set, pressing ok just dismisses.
                _SelectTypeDialogListener?._SelectTypeDialogCallbacl(typeId!!, keywordsname, firstPosition)
                dismiss()
            }
        })

        findViewById<TextView>(R.id.tm_dialog_select_type_layout_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This only swaps the panels back. typeId keeps the last tapped id, so ok still
                // sends it.
                findViewById<LinearLayout>(R.id.tm_dialog_select_type_layout_1)?.setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.tm_dialog_select_type_layout_2)?.setVisibility(View.GONE)
            }
        })


        findViewById<ImageView>(R.id.tm_dialog_select_type_layout_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        getHttpData()
    }

    var _adapter: SelectTypeDialogAdapter? = null;
    fun getHttpData() {
        // Posts the current user's id and asks for the response as a list of
        // SelectTypeDialogAdapterModel. The !! needs both the stored user info and its id to be
        // non-null.
        HttpUtils().setUrl("${URLUtil.getBaseUrl(8050)}make/getManufactureMethodKeyWordsType").setParams("userId",
                CommomUtil.getIns().getUserInfoForPaper()?.id!!).setMode(HttpUtils.Mode.List).setClass(SelectTypeDialogAdapterModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                // A new adapter is built from each successful response instead of updating an
                // existing one.
                _listdata = getList<SelectTypeDialogAdapterModel>(msg) as ArrayList<SelectTypeDialogAdapterModel>
                CommomUtil.getIns().setRecyclerView(findViewById<RecyclerView>(R.id.tm_dialog_select_type_layout_list), 1)
                _adapter = SelectTypeDialogAdapter(context, _listdata!!);
                // Registering the dialog here is what routes item taps to the override below.
                _adapter?.setSelectTypeDialogListener(this@SelectTypeDialog)
                findViewById<RecyclerView>(R.id.tm_dialog_select_type_layout_list)?.setAdapter(_adapter)
            }

            // If there is no data or an error, nothing is done, so the list stays empty and no
            // message is shown.
            override fun hasNoData() {

            }

            override fun hasError() {

            }
        })

    }

    /**
     * Assigned through setSelectTypeDialogListener. If it is null, confirming only closes the
     * dialog.
     */
    var _SelectTypeDialogListener: SelectTypeDialogListener? = null
    fun setSelectTypeDialogListener(_SelectTypeDialogListener: SelectTypeDialogListener) {
        this._SelectTypeDialogListener = _SelectTypeDialogListener;
    }

    interface SelectTypeDialogListener {
        fun _SelectTypeDialogCallbacl(typeId: String, keywordsname: String, firstPosition: Int)
    }

    var typeId: String? = null
    /**
     * Called by the adapter for a tapped item. It hides the list panel, shows the preview panel,
     * stores the id, and then fills in the preview.
     */
    override fun _SelectTypeDialogCallbacl(item: SelectTypeDialogAdapterModel) {
        findViewById<LinearLayout>(R.id.tm_dialog_select_type_layout_1)?.setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.tm_dialog_select_type_layout_2)?.setVisibility(View.VISIBLE)
        typeId = item.id;

        // Only ids "1" to "4" set a title, text and image. Any other id still becomes typeId and
        // shows the preview panel, which keeps whatever content it showed before.
        when (item.id) {
            "1" -> {//文字输入
                findViewById<TextView>(R.id.tm_dialog_select_type_layout_title)?.setText("投料—文字输入示例")
                findViewById<TextView>(R.id.tm_dialog_select_type_layout_cont)?.setText("操作人员可输入相应文字内容")
                findViewById<ImageView>(R.id.tm_dialog_select_type_layout_iamge)?.setImageResource(R.mipmap.tm_dialog_select_type_layout_wenzi)

            }
            "2" -> {//时间选择
                findViewById<TextView>(R.id.tm_dialog_select_type_layout_title)?.setText("投料—时间选择示例")
                findViewById<TextView>(R.id.tm_dialog_select_type_layout_cont)?.setText("操作人员可选择相应时间")
                findViewById<ImageView>(R.id.tm_dialog_select_type_layout_iamge)?.setImageResource(R.mipmap.tm_dialog_select_type_layout_time)
            }
            "3" -> {//温度选择
                findViewById<TextView>(R.id.tm_dialog_select_type_layout_title)?.setText("投料—温度选择示例")
                findViewById<TextView>(R.id.tm_dialog_select_type_layout_cont)?.setText("操作人员可选择相应温度")
                findViewById<ImageView>(R.id.tm_dialog_select_type_layout_iamge)?.setImageResource(R.mipmap.tm_dialog_select_type_layout_wendu)
            }
            "4" -> {//人员选择
                findViewById<TextView>(R.id.tm_dialog_select_type_layout_title)?.setText("投料—人员选择示例")
                findViewById<TextView>(R.id.tm_dialog_select_type_layout_cont)?.setText("操作人员可选择相应人员")
                findViewById<ImageView>(R.id.tm_dialog_select_type_layout_iamge)?.setImageResource(R.mipmap.tm_dialog_select_type_layout_person)
            }
        }

    }

}
