/*
 * Binds each PopWindModel to a row that shows its str text and a check mark visible only while
 * isSelect is true. Tapping a row passes that row's model to the listener held in the private
 * field, and does nothing while no listener is set. Both setters write the same field that the
 * getter returns, so the last call wins.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.find.fragment

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select.PopWindModel

class PopWindSelectAdapter_Find(context: Context, items: MutableList<PopWindModel>) : SuperAdapter<PopWindModel>(context, items, R.layout.tm_item_popnearlist_layout) {


    /**
     * The click handler reads the listener field when the tap happens, not when the row is bound,
     * so a listener registered after binding still receives taps. The handler is replaced on every
     * bind, so a recycled row reports its current item.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: PopWindModel?) {

        helper?.setText(R.id.tm_item_popnearlist_text,item?.str)
        helper?.itemView?.setOnClickListener {
            if (_PopWindSelectAdapter_FindListener != null) {
                if (item == null) {
                    throw NullPointerException()
                }else{
                    _PopWindSelectAdapter_FindListener?._PopWindSelectAdapter_FindCallbacl(item)
                }
            }
        }

        // Both branches set visibility explicitly because a recycled row may still show the check
        // mark from the item it held before.
        if (item?.isSelect!!){
            helper?.setViewVisible(R.id.tm_item_popnearlist_text_duigou,View.VISIBLE)
        }else{
            helper?.setViewVisible(R.id.tm_item_popnearlist_text_duigou,View.GONE)
        }

    }



    private var _PopWindSelectAdapter_FindListener: PopWindSelectAdapter_FindListener? = null
    //适配器接口
    interface PopWindSelectAdapter_FindListener {
        /**
         * Receives the tapped row's model, which is never null here.
         */
        fun _PopWindSelectAdapter_FindCallbacl(item: PopWindModel)
    }

    //获取提供选择数据的适配器监听对象
    fun get_PopWindSelectAdapter_FindListener(): PopWindSelectAdapter_FindListener? {
        return _PopWindSelectAdapter_FindListener
    }

    /**
     * Passing null clears the listener, after which taps are ignored.
     */
    fun set_PopWindSelectAdapter_FindListener(listener: PopWindSelectAdapter_FindListener?) {
        this._PopWindSelectAdapter_FindListener = listener
    }

    //实现提供选择数据的适配器监听接口
    fun setPopWindSelectAdapter_FindListener(_PopWindSelectAdapter_FindListener: PopWindSelectAdapter_FindListener) {
        this._PopWindSelectAdapter_FindListener = _PopWindSelectAdapter_FindListener
    }
}
