/*
 * Renders the batches of a material as a connected vertical list, each row showing the batch
 * number, a remaining-stock label and a selected or unselected marker. Tapping a row opens a
 * SelectMaterialDialog built from that item, the shared SelectMaterListModel and the row position.
 * The hosting SelectMaterialActivity is registered as the dialog's first listener and this adapter
 * as its second. When the second callback fires, that row is flagged as selected and the whole
 * list is redrawn.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.SelectMaterialActivity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.SelectMaterialDialog
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.SelectMaterListAdapterModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.SelectMaterListModel

class SelectMaterialChildAdapter(
    context: Context,
    items: ArrayList<SelectMaterListAdapterModel>,
    var _SelectMaterListModel: SelectMaterListModel
) : SuperAdapter<SelectMaterListAdapterModel>(context, items, R.layout.tm_select_child_item_layout), SelectMaterialDialog.SelectMaterialDialogListener2 {
    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: SelectMaterListAdapterModel
    ) {
        holder?.setText(R.id.tm_select_child_item_layout_text1, item.batchNumber.toString())
        holder?.setText(R.id.tm_select_child_item_layout_text2, "剩余：" + item.storageNum)
        // hide the connecting line above the first row and below the last row
        if (layoutPosition == 0) {
            holder?.setViewVisible(R.id.tm_select_child_item_layout_up_line, View.INVISIBLE)
        } else {
            holder?.setViewVisible(R.id.tm_select_child_item_layout_up_line, View.VISIBLE)
        }
        // With three rows, only position 2 hides its lower line; with a single row, both lines are
        // hidden.
        if (layoutPosition + 1 == mData?.size) {
            holder?.setViewVisible(R.id.tm_select_child_item_layout_down_line, View.INVISIBLE)
        } else {
            holder?.setViewVisible(R.id.tm_select_child_item_layout_down_line, View.VISIBLE)
        }
        // isSelect must be non-null, or the !! throws; the flag only chooses which marker image is
        // drawn.
        if (item.isSelect!!) {
            holder?.setBackgroundResource(
                R.id.tm_select_child_item_layout_images,
                R.mipmap.tm_item_new_goods_manage_list_list_select3
            )
        } else {
            holder?.setBackgroundResource(
                R.id.tm_select_child_item_layout_images,
                R.mipmap.tm_item_new_goods_manage_list_list_select2)
        }
        holder?.itemView?.setOnClickListener({
            val selectMaterialDialog =
                SelectMaterialDialog(context, item, _SelectMaterListModel, layoutPosition)
            // The adapter's context must be a SelectMaterialActivity, or this cast throws when a
            // row is tapped.
            selectMaterialDialog.setSelectMaterialDialogListener(context as SelectMaterialActivity)
            selectMaterialDialog.setSelectMaterialDialogListener2(this)
            selectMaterialDialog.show()
        })

    }

    /**
     * Receives the position that was handed to the dialog. It sets only that row's flag to true
     * and leaves other rows as they are; the full refresh rebinds every row so the marker image
     * updates.
     */
    override fun _SelectMaterialDialogCallbacl2(layoutPosition: Int) {
        mData[layoutPosition].isSelect = true
        notifyDataSetHasChanged()
    }

    /**
     * Ids equal positions, so an id follows the slot rather than the batch in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
