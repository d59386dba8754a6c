/*
 * Backs the list on the new test sheet screen: each row shows its number and an editable text
 * field tied to one NewAddTestingActivityModel. onBind keeps a strict order. It takes off the
 * watcher left on a recycled view, writes this item's text into the field, then attaches a new
 * watcher and stores it in the view's tag. Each edit is copied back into the item, and the full
 * data list is passed to the listener registered through setNewAddTestAdapterListener.
 */
package com.pelnemex.manage.org.shopstore.testing.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testing.model.NewAddTestingActivityModel

/**
 * 新建检测单 列表 适配器
 */
class NewAddTestAdapter(context: Context, items: MutableList<NewAddTestingActivityModel>) : SuperAdapter<NewAddTestingActivityModel>(context, items, R.layout.tm_new_add_my_list) {
    //定义监听
    var _NewAddTestAdapterListener: NewAddTestAdapterListener? = null

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewAddTestingActivityModel?) {
        // The number is one-based, so the row at position 0 shows "1".
        holder?.setText(R.id.tm_newadd_testing_item_text3_num,"${layoutPosition + 1}")

        // Null or empty text still writes "", so the field always shows this item's value and
        // never keeps an earlier one.
        //监听edittext
        val editText = holder?.findViewById<EditText>(R.id.tm_newadd_testing_item_text3)
        (editText?.getTag(R.id.tm_newadd_testing_item_text3) as? TextWatcher)?.let { editText?.removeTextChangedListener(it) }
        // The previous watcher was removed just above, so the setText calls here don't fire it and
        // copy this item's text into the item that view showed before.
        if (CcStringUtil.checkNotEmpty(item?.text)) {
            holder?.setText(R.id.tm_newadd_testing_item_text3, item?.text)
        } else {
            holder?.setText(R.id.tm_newadd_testing_item_text3,"")
        }


        // The watcher captures this bind's item, so edits land only in the row currently shown by
        // this view.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Every change stores the whole current text, and a cleared field stores "".
                item?.text = "${editable}"

                if (_NewAddTestAdapterListener != null) {
                    // The listener gets the full list on every change, not just the edited item.
                    _NewAddTestAdapterListener?._NewAddTestAdapterCallbacl(mData as ArrayList<NewAddTestingActivityModel>)
                }
            }
        }
        editText?.addTextChangedListener(watcher)
        // Keeping the watcher in the tag lets the next bind of this recycled view find and remove
        // it; otherwise watchers would pile up on the field.
        editText?.setTag(R.id.tm_newadd_testing_item_text3, watcher)

    }

    //setlister
    fun setNewAddTestAdapterListener(_NewAddTestAdapterListener: NewAddTestAdapterListener) {
        this._NewAddTestAdapterListener = _NewAddTestAdapterListener
    }

    //列表输入监听 修改后调用
    interface NewAddTestAdapterListener {
        fun _NewAddTestAdapterCallbacl(list: ArrayList<NewAddTestingActivityModel>)
    }
}
