/*
 * Binds each JurisdictionSetModel to a list row showing its jurisdiction text, an owned or
 * not-owned label with its colour, and a select or unselect image, all chosen by whether flag is
 * "1". The image is visible only while _isSelect is true, and setIsSelect changes that before
 * refreshing the whole list. Tapping the image toggles the item's flag in place and refreshes
 * every row so the label and image follow. It then notifies the registered listener, if one is
 * set, so the caller can read the changed items.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class JurisdictionSetAdapter (context: Context, items: MutableList<JurisdictionSetModel>,var _isSelect:Boolean) : SuperAdapter<JurisdictionSetModel>(context, items, R.layout.tm_item_jurisdiction_set_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: JurisdictionSetModel?) {

        helper?.setText(R.id.tm_item_jurisdiction_set_text1,item?.jurisdiction)

        // Only the exact string "1" counts as owned; null, "0" or any other value takes the else
        // branch.
        if (item?.flag =="1"){
            helper?.setTextColor(R.id.tm_item_jurisdiction_set_text2,context.resources.getColor(R.color.text_default114))
            helper?.setText(R.id.tm_item_jurisdiction_set_text2,"已拥有")
            helper?.setImageResource(R.id.tm_item_jurisdiction_set_image,R.mipmap.tm_dialog_all_select_popwind_item_select)
        }else{
            helper?.setTextColor(R.id.tm_item_jurisdiction_set_text2,context.resources.getColor(R.color.red))
            helper?.setText(R.id.tm_item_jurisdiction_set_text2,"未拥有")
            helper?.setImageResource(R.id.tm_item_jurisdiction_set_image,R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }

        // Hiding the image with GONE also stops it taking clicks, so flags can only be toggled
        // while _isSelect is true.
        if (_isSelect){
            helper?.setViewVisible(R.id.tm_item_jurisdiction_set_image,View.VISIBLE)
        }else{
            helper?.setViewVisible(R.id.tm_item_jurisdiction_set_image,View.GONE)
        }

        helper?.setOnClickListener(R.id.tm_item_jurisdiction_set_image, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only "1" flips to "0". A "0", null or any other value, all shown as not owned,
                // becomes "1".
                if (item?.flag =="1"){
                    item?.flag ="0"
                }else{
                    item?.flag ="1"
                }
                // The model is changed before the refresh so the rebound row shows the new state,
                // and the listener runs after, seeing the updated flag.
                notifyDataSetHasChanged()
                _JurisdictionSetAdapterLinster?._JurisdictionSetAdapterLinsterCallBack()
            }
        })
    }

    fun setIsSelect(_isSelect:Boolean){
        this._isSelect = _isSelect
        notifyDataSetHasChanged()
    }

    interface JurisdictionSetAdapterLinster{
        fun _JurisdictionSetAdapterLinsterCallBack()
    }

    /**
     * At most one listener is held; both setters replace it, and only
     * set_JurisdictionSetAdapterLinster accepts null to clear it.
     */
    private var _JurisdictionSetAdapterLinster: JurisdictionSetAdapterLinster ?= null

    fun get_JurisdictionSetAdapterLinster(): JurisdictionSetAdapterLinster? {
        return _JurisdictionSetAdapterLinster
    }

    fun setJurisdictionSetAdapterLinster(_JurisdictionSetAdapterLinster: JurisdictionSetAdapterLinster) {
        this._JurisdictionSetAdapterLinster = _JurisdictionSetAdapterLinster
    }

    fun set_JurisdictionSetAdapterLinster(_JurisdictionSetAdapterLinster: JurisdictionSetAdapterLinster?) {
        this._JurisdictionSetAdapterLinster = _JurisdictionSetAdapterLinster
    }
}
