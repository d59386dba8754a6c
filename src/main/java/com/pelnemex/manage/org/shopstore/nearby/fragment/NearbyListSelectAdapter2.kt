/*
 * Binds activity entries to single-choice rows the same way as the goods-type adapter, showing
 * each entry's screenType and styling it by its select flag. A tap flips the flag on the entry.
 * Turning it on passes the entry to the listener and clears every entry with a different
 * screenType; turning it off calls the no-argument callback. The whole list is then redrawn, so
 * highlights on cleared entries update too.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class NearbyListSelectAdapter2(context: Context, items: MutableList<NearbySelectModel._activeList>) : SuperAdapter<NearbySelectModel._activeList>(context, items, R.layout.tm_item_popnearlist_layout2) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NearbySelectModel._activeList?) {
        helper?.setText(R.id.tm_item_popnearlist_text, item?.screenType)
        // select must already be non-null here; a null flag makes the !! throw during binding.
        if (item?.select!!) {
            helper?.setBackgroundResource(R.id.tm_item_popnearlist_text, R.mipmap.tm_item_select_pop_bg1)
            helper?.setTextColor(R.id.tm_item_popnearlist_text, context.resources.getColor(R.color.white))
        } else {
            helper?.setBackgroundResource(R.id.tm_item_popnearlist_text, R.mipmap.tm_item_select_pop_bg2)
            helper?.setTextColor(R.id.tm_item_popnearlist_text, context.resources.getColor(R.color.text_default94))
        }
        helper?.itemView?.setOnClickListener {
            if (item?.select!!) {
                item?.select = false
                _PopNearListDialogListener3?._PopNearListDialogCallbacl3_null()
            } else {
                item?.select = true
                // The callback fires before the other flags are reset, so a listener that reads
                // the list still sees the old selection.
                _PopNearListDialogListener3?._PopNearListDialogCallbacl3(item!!)
                // Only one entry stays selected: clear all others
                for (i in 0..mData.size - 1) {
                    // Entries whose screenType equals the clicked one's stay selected.
                    if (mData.get(i).screenType!= item!!.screenType) {
                        mData.get(i).select = false
                    }
                }
            }
            notifyDataSetHasChanged()
        }
    }

    /**
     * Stays null until registered, and the safe calls then skip reporting.
     */
    var _PopNearListDialogListener3: PopNearListDialogListener3? = null

    fun setPopNearListDialogListener3(_PopNearListDialogListener3: PopNearListDialogListener3) {
        this._PopNearListDialogListener3 = _PopNearListDialogListener3
    }

    interface PopNearListDialogListener3 {
        fun _PopNearListDialogCallbacl3(item: NearbySelectModel._activeList)

        fun _PopNearListDialogCallbacl3_null()
    }

}
