/*
 * Binds each blacklist row's avatar and name. While selection mode is on, it also shows a tappable
 * checkbox whose image follows the item's select flag. The activity switches the mode through
 * setViewShow, and taps flip the flag on the model in the list the activity also holds.
 */
package com.pelnemex.manage.org.setting.blacklist

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class BlackListAdapter(context: Context, items: List<BlackListModel>) : SuperAdapter<BlackListModel>(context, items, R.layout.tm_item_black_list_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: BlackListModel?) {
        helper?.setImageByUrl(R.id.tm_item_black_list_layout_headimage, item?.getHeadImgUrl())
        helper?.setText(R.id.tm_item_black_list_layout_name, item?.getUserName())

        // _isShow starts false, so checkboxes stay GONE until setViewShow(true); hiding them does
        // not clear any select flags.
        if (_isShow!!) {
            helper?.setViewVisible(R.id.tm_item_black_list_layout_select, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_item_black_list_layout_select, View.GONE)
        }
        if (item?.isSelect()!!) {
            helper?.setImageResource(R.id.tm_item_black_list_layout_select, R.mipmap.tm_forget_pass_layout_isok)
        } else {
            helper?.setImageResource(R.id.tm_item_black_list_layout_select, R.mipmap.tm_item_consume_manage_cont3_un)
        }

        helper?.setOnClickListener(R.id.tm_item_black_list_layout_select, View.OnClickListener {
            // Flips the flag on the model object itself, so the choice survives rebinding and is
            // visible to BlackListActivity.Del.
            item?.setSelect(!(item?.isSelect()!!))
            notifyDataSetHasChanged()
        })
    }

    var _isShow: Boolean? = false

    /**
     * Every row is redrawn because visibility is decided per bind.
     */
    fun setViewShow(isShow: Boolean) {
        this._isShow = isShow
        notifyDataSetChanged()
    }
}
