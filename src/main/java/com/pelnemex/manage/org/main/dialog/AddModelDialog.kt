/*
 * A drop-down popup offers three entries. Each entry starts a different activity from the stored
 * context and then closes the popup. The constructor inflates the layout and wires the click
 * listeners at once, so callers only need to call show with an anchor view.
 */
package com.pelnemex.manage.org.main.dialog

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.friend.FriendSearchActivity
import com.pelnemex.manage.org.group.CreateGroupActivity
import com.pelnemex.manage.org.setting.SettingFriendSupportActivity

class AddModelDialog(context: Context) : PopupWindow(context) {
    /**
     * This is nullable because every listener calls context?.startActivity. If it is cleared, a
     * click starts nothing but still dismisses the popup.
     */
    var context: Context? = context
    var tm_add_model_dialog_layout_addfriend: TextView? = null
    var tm_add_model_dialog_layout_addgroup: TextView? = null
    var tm_add_model_dialog_layout_addpersion: TextView? = null

    init {
        init()
    }

    fun init() {
        val view: View = View.inflate(context, R.layout.tm_add_model_dialog_layout, null)
        contentView = view
        setBackgroundDrawable(null)
        // WRAP_CONTENT sizes the popup to its inflated layout, not to the anchor's width.
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        // The popup is focusable so that it takes key input while it is shown.
        isFocusable = true
        tm_add_model_dialog_layout_addfriend =
            view.findViewById(R.id.tm_add_model_dialog_layout_addfriend)
        tm_add_model_dialog_layout_addgroup =
            view.findViewById(R.id.tm_add_model_dialog_layout_addgroup)
        tm_add_model_dialog_layout_addpersion =
            view.findViewById(R.id.tm_add_model_dialog_layout_addpersion)
        tm_add_model_dialog_layout_addfriend?.setOnClickListener {
            context?.startActivity(
                Intent(
                    context,
                    FriendSearchActivity::class.java
                )
            )
            // The popup is dismissed right after the activity starts, so it does not stay open
            // behind the new screen.
            dismiss()
        }
        tm_add_model_dialog_layout_addgroup?.setOnClickListener {
            context?.startActivity(
                Intent(
                    context,
                    CreateGroupActivity::class.java
                )
            )
            dismiss()
        }
        tm_add_model_dialog_layout_addpersion?.setOnClickListener {
            context?.startActivity(
                Intent(
                    context,
                    SettingFriendSupportActivity::class.java
                )
            )
            dismiss()
        }
    }

    fun show(view: View) {
        // The popup is anchored below the given view with no offset and aligned to the view's end
        // edge.
        showAsDropDown(view, 0, 0, Gravity.END)
    }

}
