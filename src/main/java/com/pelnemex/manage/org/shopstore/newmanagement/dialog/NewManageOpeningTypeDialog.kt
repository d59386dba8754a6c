/*
 * Shows a bottom-styled dialog for picking one of four store statuses and posting the choice to
 * the server. The constructor's _type holds the current status code. Tapping one of the four
 * TextViews rewrites _type and reruns setViewData, which maps the code to a view index through
 * getStatus and highlights only that view. The confirm button posts userId, teamId and the code.
 * When the handler delivers a message, the dialog reports the code and that view's trimmed text to
 * the listener, then closes.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

class NewManageOpeningTypeDialog(context: Context, var _type: Int, var _userId: String, var _teamId: String) : Dialog(context, R.style.MyDialogStyleBottom), View.OnClickListener {

    /**
     * Optional receiver of the confirmed status; while it is null, a confirmed change is posted
     * but not reported.
     */
    var _NewManageOpeningTypeDialogListener: NewManageOpeningTypeDialogListener? = null
    /**
     * The four status views in layout order, filled by init. An index here is a value returned by
     * getStatus, so setViewData and the confirm callback need init to have run first.
     */
    var _textView: Array<TextView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Runs from onCreate. It wires the close and confirm buttons and the four status views to
     * onClick, then paints the initial selection from the constructor's _type.
     */
    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_new_manage_opening_type_dialog, null))
        this.findViewById<ImageView>(R.id.tm_new_manage_opening_type_close).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.tm_new_manage_opening_type_ok).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tm_new_manage_opening_type_1).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tm_new_manage_opening_type_2).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tm_new_manage_opening_type_3).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tm_new_manage_opening_type_4).setOnClickListener(this)
        // The order must match getStatus: position 0 holds the view for code 1, 1 for code 3, 2
        // for code 2 and 3 for code 0.
        _textView = arrayOf(
                this.findViewById(R.id.tm_new_manage_opening_type_1),
                this.findViewById(R.id.tm_new_manage_opening_type_2),
                this.findViewById(R.id.tm_new_manage_opening_type_3),
                this.findViewById(R.id.tm_new_manage_opening_type_4)
        )
        setViewData()
    }

    fun setNewManageOpeningTypeDialogListener(_NewManageOpeningTypeDialogListener: NewManageOpeningTypeDialogListener) {
        this._NewManageOpeningTypeDialogListener = _NewManageOpeningTypeDialogListener
    }

    /**
     * Matches the clicked view against the views looked up by id. Any view that matches none of
     * them is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            this.findViewById<ImageView>(R.id.tm_new_manage_opening_type_close) -> {
                dismiss()
            }
            this.findViewById<ImageView>(R.id.tm_new_manage_opening_type_ok) -> {
                setUpdStoreStatus()
            }
            this.findViewById<TextView>(R.id.tm_new_manage_opening_type_1) -> {
                // The code each view sets is the reverse of getStatus. Here, view 2 sets 3 and
                // view 3 sets 2, so a view's code is not its position plus one.
                _type = 1
                setViewData()
            }
            this.findViewById<TextView>(R.id.tm_new_manage_opening_type_2) -> {
                _type = 3
                setViewData()
            }
            this.findViewById<TextView>(R.id.tm_new_manage_opening_type_3) -> {
                _type = 2
                setViewData()
            }
            this.findViewById<TextView>(R.id.tm_new_manage_opening_type_4) -> {
                _type = 0
                setViewData()
            }
        }
    }

    /**
     * 设置样式
     */
    fun setViewData() {
        // At most one view gets the selected look. If _type is outside 0..3, getStatus returns 5,
        // which matches no index, so all four views look unselected.
        for (index in 0 until _textView!!.size) {
            if (index == getStatus(_type)) {
                _textView!![index].setTextColor(context.resources.getColor(R.color.white))
                _textView!![index].setBackgroundResource(R.mipmap.tm_new_manage_opening_type_dialog_select)
            } else {
                _textView!![index].setTextColor(context.resources.getColor(R.color.text_default132))
                _textView!![index].setBackgroundResource(R.mipmap.tm_new_manage_opening_type_dialog_unselect)
            }
        }
    }

    fun setUpdStoreStatus() {
        // Sends the current _type even if the user never changed it. Nothing is sent until the
        // confirm button is tapped.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"organization/updStoreStatus").setParams("userId", _userId, "teamId", _teamId, "status", _type).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                // A status with no view (none picked, so the status is unchanged) leaves the caller's
                // label as it is.
                _textView!!.getOrNull(getStatus(_type))?.let { _NewManageOpeningTypeDialogListener?._NewManageOpeningTypeDialogCallbacl(_type, it.text.toString().trim()) }
                // Closes only on this path. On hasNoData or hasError the dialog stays open and the
                // listener is not called.
                dismiss()
            }

            override fun hasNoData() {}

            override fun hasError() {}
        })
    }

    /**
     * Maps a status code to its view index, for example code 3 gives 1 (second view) and code 0
     * gives 3 (fourth view).
     */
    fun getStatus(_type: Int): Int {
        when (_type) {
            3 -> {
                return 1
            }
            2 -> {
                return 2
            }
            1 -> {
                return 0
            }
            0 -> {
                return 3
            }
        }
        // Returned for any code other than 0..3. It lies past the four views, so it selects none
        // of them.
        return 5
    }

    /**
     * Receives the confirmed status code and the label text of its view.
     */
    interface NewManageOpeningTypeDialogListener {
        abstract fun _NewManageOpeningTypeDialogCallbacl(type: Int, _name: String)
    }

}
