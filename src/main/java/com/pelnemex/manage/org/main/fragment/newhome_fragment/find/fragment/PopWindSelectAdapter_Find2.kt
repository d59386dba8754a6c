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

class PopWindSelectAdapter_Find2(context: Context, items: MutableList<PopWindModel>) : SuperAdapter<PopWindModel>(context, items, R.layout.tm_item_popnearlist_layout) {


    /**
     * The click handler looks up the listener field at tap time, so registering a listener after
     * rows are bound still works. Each bind replaces the handler, so a recycled row reports the
     * item it currently holds.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: PopWindModel?) {

        helper?.setText(R.id.tm_item_popnearlist_text,item?.str)
        helper?.itemView?.setOnClickListener {
            if (_PopWindSelectAdapter_Find2Listener != null) {
                if (item == null) {
                    throw NullPointerException()
                }else{
                    _PopWindSelectAdapter_Find2Listener?._PopWindSelectAdapter_Find2Callbacl(item)
                }
            }
        }

        // Visibility is set in both branches so a recycled row does not keep the previous item's
        // check mark.
        if (item?.isSelect!!){
            helper?.setViewVisible(R.id.tm_item_popnearlist_text_duigou,View.VISIBLE)
        }else{
            helper?.setViewVisible(R.id.tm_item_popnearlist_text_duigou,View.GONE)
        }

    }



    private var _PopWindSelectAdapter_Find2Listener: PopWindSelectAdapter_Find2Listener? = null
    //适配器接口
    interface PopWindSelectAdapter_Find2Listener {
        /**
         * Called with the tapped row's non-null model.
         */
        fun _PopWindSelectAdapter_Find2Callbacl(item: PopWindModel)
    }

    //获取提供选择数据的适配器监听对象
    fun get_PopWindSelectAdapter_Find2Listener(): PopWindSelectAdapter_Find2Listener? {
        return _PopWindSelectAdapter_Find2Listener
    }

    /**
     * Accepts null, which clears the listener so later taps do nothing.
     */
    fun set_PopWindSelectAdapter_Find2Listener(listener: PopWindSelectAdapter_Find2Listener?) {
        this._PopWindSelectAdapter_Find2Listener = listener
    }

    //实现提供选择数据的适配器监听接口
    fun setPopWindSelectAdapter_Find2Listener(_PopWindSelectAdapter_Find2Listener: PopWindSelectAdapter_Find2Listener) {
        this._PopWindSelectAdapter_Find2Listener = _PopWindSelectAdapter_Find2Listener
    }
}
