/*
 * Binds the category title list for coupon selection, showing goodsTypeName followed by goodsNum
 * on each row. _isSelect switches between a white/black highlighted style and the unselected
 * colours. Tapping a row only reports its position to the CouponSelectTitleAdapterListener. The
 * adapter never changes _isSelect itself, so the listener's owner must update the flags and
 * refresh the list for the highlight to move.
 */
package com.pelnemex.manage.org.shopstore.coupon.couponselect.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.coupon.couponselect.model.CouponSelectModel

class CouponSelectTitleAdapter(context: Context,items: MutableList<CouponSelectModel>
                             ): SuperAdapter<CouponSelectModel>(context,items,
                              R.layout.tm_item_new_goods_title_layout){

    var _CouponSelectTitleAdapterListener: CouponSelectTitleAdapterListener? = null

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CouponSelectModel?) {
        // The two values are joined with no separator. For example, goodsTypeName "Fruit" with
        // goodsNum 3 shows as "Fruit3".
        holder?.setText(R.id.tm_new_goods_manage_layout_text,item?.goodsTypeName+item?.goodsNum)
        // The listener is attached again on every bind, so it carries the position this view is
        // currently bound at.
        holder?.itemView!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                _CouponSelectTitleAdapterListener?._CouponSelectTitleAdapterCallbacl(layoutPosition)
            }
        })
        // _isSelect must be non-null. Each branch sets both background and text colour, so a
        // reused view never keeps colours from an earlier row.
        if(item?._isSelect!!){
            holder?.setBackgroundColor(R.id.tm_new_goods_manage_layout,context.resources.getColor(R.color.white))
            holder?.setTextColor(R.id.tm_new_goods_manage_layout_text,context.resources.getColor(R.color.black))
        }else{
            holder?.setBackgroundColor(R.id.tm_new_goods_manage_layout,context.resources.getColor(R.color.indoor_search_bg_color))
            holder?.setTextColor(R.id.tm_new_goods_manage_layout_text,context.resources.getColor(R.color.invite_edit_content_black))
        }
    }

    interface CouponSelectTitleAdapterListener{
        fun _CouponSelectTitleAdapterCallbacl(layoutPosition:Int)
    }

    /**
     * A new listener replaces any earlier one. Without a listener, row taps do nothing.
     */
    fun setCouponSelectTitleAdapterListener(_CouponSelectTitleAdapterListener: CouponSelectTitleAdapterListener){
        this._CouponSelectTitleAdapterListener = _CouponSelectTitleAdapterListener;
    }
}
