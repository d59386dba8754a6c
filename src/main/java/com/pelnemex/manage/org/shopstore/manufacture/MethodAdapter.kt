/*
 * Binds MethodModel rows to a list showing the method name, the principal, the update time and the
 * picture. del switches between browsing and selecting. When browsing, a row click opens
 * NewMethodDetailActivity for that method id. When selecting, it flips item.isSelect and redraws.
 * setDel changes the mode and redraws every row so the select image shows or hides.
 */
package com.pelnemex.manage.org.shopstore.manufacture

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.manufacture.detail.NewMethodDetailActivity

import org.jetbrains.anko.startActivity

class MethodAdapter(context: Context, items: List<MethodModel>) : SuperAdapter<MethodModel>(context, items, R.layout.tm_method_item) {
    /**
     * Read with !! throughout; it stays false until setDel is called.
     */
    var del: Boolean? = false

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MethodModel) {

        helper?.setText(R.id.tm_method_item_text1, "方法名称：${item.methodName}")
        helper?.setText(R.id.tm_method_item_text2, "负责人：${item.principalName}")
        helper?.setText(R.id.tm_method_item_text3, " 更新时间：${item.modifyTime}")
        helper?.setImageByUrl(R.id.tm_method_item_image, item.goodsPicture)
        helper?.itemView?.setOnClickListener {
            if (del!!) {
                // Selection lives on the model, not the view holder, so it survives row recycling
                // and rebinding.
                item.isSelect = !item.isSelect!!
                this@MethodAdapter.notifyDataSetHasChanged()
            } else {
                // The id is passed as a string, so a null id arrives as "null".
                context.startActivity<NewMethodDetailActivity>("_activityType" to "2", "_manufactureMethodId" to item.manufactureMethodId.toString())
            }
        }
        if (del!!) {
            helper?.setViewVisible(R.id.tm_method_item_select_image, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_method_item_select_image, View.GONE)
        }
        if (item.isSelect!!) {
            helper?.setImageResource(R.id.tm_method_item_select_image, R.mipmap.tm_dialog_all_select_popwind_item_select)
        } else {
            helper?.setImageResource(R.id.tm_method_item_select_image, R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }
        // This toggles in either mode, but the image can only be tapped while del is true because
        // it is GONE otherwise.
        helper?.setOnClickListener(R.id.tm_method_item_select_image) {
            item.isSelect = !item.isSelect!!
            this@MethodAdapter.notifyDataSetHasChanged()
        }

    }

    fun setDel(myDel: Boolean) {
        del = myDel
        this@MethodAdapter.notifyDataSetHasChanged()
    }


}
