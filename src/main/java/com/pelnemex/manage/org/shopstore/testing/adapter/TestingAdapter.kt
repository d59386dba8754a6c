/*
 * Shows test types by mfdName, with two modes set by _isSelect. In select mode each row shows a
 * check image that follows the item's select flag, and a tap flips that flag and redraws the list.
 * Otherwise the check image is hidden and a tap opens TestingSelectActivity2 with the type's id
 * and name. setSelect switches the mode at runtime and redraws every row.
 */
package com.pelnemex.manage.org.shopstore.testing.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testing.TestingSelectActivity2
import com.pelnemex.manage.org.shopstore.testing.model.TestingActivityModel
import org.jetbrains.anko.startActivity

/**
 * 试验类型列表
 */
class TestingAdapter(context: Context, items: MutableList<TestingActivityModel.thisList>, var _isSelect: Boolean?) : SuperAdapter<TestingActivityModel.thisList>(context, items, R.layout.tm_item_testing_activity_layout) {

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TestingActivityModel.thisList?) {
        holder?.setText(R.id.tm_item_testing_activity_layout_test, item?.mfdName)

        // _isSelect must be non-null here and in the click handler, because !! throws on null.
        if (_isSelect!!) {
            holder?.setViewVisible(R.id.tm_item_testing_activity_layout_select, View.VISIBLE)
        } else {
            holder?.setViewVisible(R.id.tm_item_testing_activity_layout_select, View.GONE)
        }

        // Every item needs a non-null select flag, or binding throws.
        if (item?.select!!) {
            holder?.setImageResource(R.id.tm_item_testing_activity_layout_select, R.mipmap.tm_dialog_all_select_popwind_item_select)
        } else {
            holder?.setImageResource(R.id.tm_item_testing_activity_layout_select, R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }


        holder?.itemView?.setOnClickListener {
            if (_isSelect!!) {
                item?.select = item?.select!!.not()//取反
                notifyDataSetHasChanged()
            } else {
                // Both extras are built from string templates, so a null id or name arrives as the
                // text "null".
                context.startActivity<TestingSelectActivity2>("mfdId" to "${item?.mfdId}"
                        ,"_title_name" to "${item?.mfdName}")
            }
        }
    }

    /**
     * 设置选择状态
     *  @param isSelect    选择状态 true 可编辑
     * */
    fun setSelect(isSelect: Boolean) {
        // Rows rebind with the new mode, so the check images appear or disappear at once.
        _isSelect = isSelect
        notifyDataSetHasChanged()
    }
}
