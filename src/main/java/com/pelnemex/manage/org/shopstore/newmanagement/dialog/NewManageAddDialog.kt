/*
 * Bottom dialog for adding a team member. It reads a phone number and a role, where the role is
 * chosen with two buttons that set the type flag and restyle the form through setViewChange.
 * Confirming posts the member to the server through AddPerson, and the dialog closes on a reply.
 * The optional listener is called both when the user closes the dialog and after a reply arrives.
 * Views are looked up again on each use, so every method depends on init having set the content
 * view first.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

/**
 * lostnum only fills the administrator hint, while userId and _teamId are sent with the add
 * request.
 */
class NewManageAddDialog(
        context: Context, var lostnum: Int,
        var userId: String, var _teamId: String) : Dialog(context, R.style.MyDialogStyleBottom), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views exist only after setContentView here, so clicks and lookups rely on this
        // running during onCreate.
        init()
    }

    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_newmanage_add, null))
        findViewById<ImageView>(R.id.tm_dialog_newmanage_add_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_newmanage_add_button1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_newmanage_add_button2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_newmanage_add_ok).setOnClickListener(this)
    }

    var _NewManageAddDialogListener: NewManageAddDialogListener? = null
    fun setNewManageAddDialogListener(_NewManageAddDialogListener: NewManageAddDialogListener) {
        this._NewManageAddDialogListener = _NewManageAddDialogListener
    }

    /**
     * Compares the clicked view with fresh lookups of each button, one after another.
     */
    override fun onClick(v: View?) {
        if (v == (findViewById<ImageView>(R.id.tm_dialog_newmanage_add_close))) {
            dismiss()
            // Closing the dialog notifies the listener too, so the caller cannot tell a cancel
            // from a successful add.
            _NewManageAddDialogListener?._NewManageAddDialogCallbacl()
        } else if (v == (findViewById<TextView>(R.id.tm_dialog_newmanage_add_button1))) {
            type = 0
            setViewChange()
        } else if (v == (findViewById<TextView>(R.id.tm_dialog_newmanage_add_button2))) {
            type = 1
            setViewChange()
        } else if (v == (findViewById<TextView>(R.id.tm_dialog_newmanage_add_ok))) {
            // Both the phone field and the role field must be non-blank after trimming; otherwise
            // a toast is shown and nothing is sent.
            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_dialog_newmanage_add_text).text.toString().trim()) && CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_dialog_newmanage_add_type).text.toString().trim())) {
                //添加员工
                AddPerson()
            } else {
                CommomUtil.getIns().showToast("请完善信息...")
            }

        }
    }

    /**
     * Only ever set to 0 or 1 in this class, which AddPerson's !! relies on.
     */
    var type: Int? = 0// 0普通1管理员
    /**
     * Writes the role label into the type field and swaps the two buttons' backgrounds and text
     * colours. The count line is shown only for type 1; with lostnum 3 its hint reads
     * "（还可以设置3名管理员，".
     */
    fun setViewChange() {
        if (type == 0) {
            findViewById<EditText>(R.id.tm_dialog_newmanage_add_type).setText("员工")
            findViewById<TextView>(R.id.tm_dialog_newmanage_add_button1).setBackgroundResource(R.mipmap.tm_dialog_new_manage_add_button1)
            findViewById<TextView>(R.id.tm_dialog_newmanage_add_button1).setTextColor(context.resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tm_dialog_newmanage_add_button2).setBackgroundResource(R.mipmap.tm_dialog_new_manage_add_button2_2)
            findViewById<TextView>(R.id.tm_dialog_newmanage_add_button2).setTextColor(context.resources.getColor(R.color.text_default132))
            findViewById<LinearLayout>(R.id.tm_dialog_newmanage_add_addpersonnum).visibility = View.GONE
        } else {
            findViewById<EditText>(R.id.tm_dialog_newmanage_add_type).setText("管理员")
            findViewById<TextView>(R.id.tm_dialog_newmanage_add_button1).setBackgroundResource(R.mipmap.tm_dialog_new_manage_add_button1_1)
            findViewById<TextView>(R.id.tm_dialog_newmanage_add_button1).setTextColor(context.resources.getColor(R.color.text_default132))
            findViewById<TextView>(R.id.tm_dialog_newmanage_add_button2).setBackgroundResource(R.mipmap.tm_dialog_new_manage_add_button2)
            findViewById<TextView>(R.id.tm_dialog_newmanage_add_button2).setTextColor(context.resources.getColor(R.color.white))
            findViewById<LinearLayout>(R.id.tm_dialog_newmanage_add_addpersonnum).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tm_dialog_newmanage_add_addpersonnum_text).setText("（还可以设置${lostnum}名管理员，")
        }

    }

    /**
     * Posts to organization/addteammember on the base URL for 8050. The request carries the phone
     * as userPhone, type as level, and the role field's text as remark.
     */
    fun AddPerson() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/addteammember").setParams(
                "userId", userId, "teamId", _teamId, "userPhone", findViewById<EditText>(R.id.tm_dialog_newmanage_add_text).text.toString().trim(),
                "level", type!!.toInt(),
                "remark", findViewById<EditText>(R.id.tm_dialog_newmanage_add_type).text.toString().trim()
        ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            // This handler and hasError are empty, so on those outcomes the dialog stays open with
            // no message.
            override fun hasNoData() {
            }

            override fun hasError() {
            }

            override fun dealMessage(msg: Message) {
                // The listener runs before dismiss here, the reverse of the close button's order.
                _NewManageAddDialogListener?._NewManageAddDialogCallbacl()
                dismiss()
            }

        })
    }


    /**
     * One callback, fired after a close tap or a server reply.
     */
    interface NewManageAddDialogListener {
        fun _NewManageAddDialogCallbacl()
    }
}
