/*
 * Binds permission rows that show a name and an owned or not-owned state taken from flag. A toggle
 * image, visible only while _isSelect is true, flips flag directly on the item. After each toggle
 * the adapter redraws and calls the registered listener. setIsSelect switches this edit mode and
 * rebinds every row.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class JurisdictionSelfSetAdapter(
    context: Context,
    items: List<JurisdictionSetModel>,
    var _isSelect: Boolean
) : SuperAdapter<JurisdictionSetModel>(context, items, R.layout.tm_item_jurisdiction_set_layout) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: JurisdictionSetModel?
    ) {
        helper?.setText(
            R.id.tm_item_jurisdiction_set_text1,
            item?.jurisdiction
        )

        // A flag of "1" means owned and shows "已拥有" with the selected icon. Any other value, null
        // included, shows red "未拥有" with the unselected icon.
        if ("1" == item?.flag) {
            helper?.setTextColor(R.id.tm_item_jurisdiction_set_text2, context.resources.getColor(R.color.text_default114))
            helper?.setText(
                R.id.tm_item_jurisdiction_set_text2,
                "已拥有"
            )
            helper?.setImageResource(
                R.id.tm_item_jurisdiction_set_image,
                R.mipmap.tm_dialog_all_select_popwind_item_select
            )
        } else {
            helper?.setTextColor(R.id.tm_item_jurisdiction_set_text2, context.resources.getColor(R.color.red))
            helper?.setText(
                R.id.tm_item_jurisdiction_set_text2,
                "未拥有"
            )
            helper?.setImageResource(
                R.id.tm_item_jurisdiction_set_image,
                R.mipmap.tm_dialog_all_select_popwind_item_unselect
            )
        }


        // GONE rather than INVISIBLE, so the toggle takes no space outside edit mode.
        if (_isSelect) {
            helper?.setViewVisible(
                R.id.tm_item_jurisdiction_set_image,
                View.VISIBLE
            )
        } else {
            helper?.setViewVisible(
                R.id.tm_item_jurisdiction_set_image,
                View.GONE
            )
        }

        helper?.setOnClickListener(R.id.tm_item_jurisdiction_set_image, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This toggles the flag in place on the shared item: "1" becomes "0", and anything
                // else, null included, becomes "1".
                if ("1" == item?.flag) {
                    item?.flag = "0"
                } else {
                    item?.flag = "1"
                }

                // Rebinding is needed because text, colour and icon are all derived from flag in
                // onBind; without it the row would keep its old state.
                notifyDataSetHasChanged()

                // The listener is optional; when none is registered, the toggle only updates the
                // item and the list.
                _JurisdictionSelfSetLinster?._JurisdictionSelfSetLinsterCallBack()
            }

        })

    }

    /**
     * Stores the mode and rebinds every row so each image's visibility matches the new value.
     */
    fun setIsSelect(_isSelect: Boolean) {
        this._isSelect = _isSelect
        notifyDataSetHasChanged()
    }

    var _JurisdictionSelfSetLinster: JurisdictionSelfSetLinster? = null

    interface JurisdictionSelfSetLinster {
        fun _JurisdictionSelfSetLinsterCallBack()
    }

    fun setJurisdictionSelfSetLinster(_JurisdictionSelfSetLinster: JurisdictionSelfSetLinster) {
        this._JurisdictionSelfSetLinster = _JurisdictionSelfSetLinster
    }
}
