/*
 * Draws one coupon row per CouponModel and reports taps on a row. Each bind reads the user info
 * from CommomUtil and picks one of two styles by gender. That style covers the background image,
 * the button drawable and two text colours. The row's amount, validity text and type are then
 * filled in. A tap passes the coupon amount and discountUserId to the listener stored through
 * setCouponPayAdapterListener, if one has been set.
 */
package com.pelnemex.manage.org.coupon

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import android.content.Context

class CouponAdapter(context: Context, items: MutableList<CouponModel>) :
    SuperAdapter<CouponModel>(context, items, R.layout.dialog_coupon_pay_item) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CouponModel) {
        // This is read on every bind, so a change to the stored user shows up the next time a row
        // is rebound.
        var info = CommomUtil.getIns().getUserInfoForPaper()
        // The gender is converted with toInt(), so "2" picks the first style and any other number
        // picks the second.
        if (info.gender.toInt() == 2) {
            helper?.setImageResource(R.id.tm_dialog_coupon_layout, R.mipmap.tm_dialog_coupon_pay_item_bg_woman)
            // Both branches set the same views, so a recycled row never keeps the other style's
            // look.
            helper?.setBackgroundResource(2131298248, R.drawable.round_button_coupon_2)
            helper?.setTextColor(R.id.tm_dialog_coupon_num1, context.resources.getColor(R.color.text_default65))
            helper?.setTextColor(R.id.tm_dialog_coupon_num2, context.resources.getColor(R.color.text_default65))
            helper?.setTextColor(R.id.tm_dialog_coupon_num3, context.resources.getColor(R.color.text_default65))

            helper?.setTextColor(R.id.tm_dialog_coupon_tips, context.resources.getColor(R.color.text_default66))
            helper?.setTextColor(R.id.tm_dialog_coupon_cont, context.resources.getColor(R.color.text_default66))
        } else {
            helper?.setImageResource(R.id.tm_dialog_coupon_layout, R.mipmap.tm_dialog_coupon_pay_item_bg_man)
            helper?.setBackgroundResource(2131298248, R.drawable.round_button_coupon_1)
            helper?.setTextColor(R.id.tm_dialog_coupon_num1, context.resources.getColor(R.color.text_default64))
            helper?.setTextColor(R.id.tm_dialog_coupon_num2, context.resources.getColor(R.color.text_default64))
            helper?.setTextColor(R.id.tm_dialog_coupon_num3, context.resources.getColor(R.color.text_default64))

            helper?.setTextColor(R.id.tm_dialog_coupon_tips, context.resources.getColor(R.color.text_default63))
            helper?.setTextColor(R.id.tm_dialog_coupon_cont, context.resources.getColor(R.color.text_default63))
        }

        // Text is set after the colours, and the same way for both styles. For example, a starTime
        // of "x" shows as "有效期：x".
        helper?.setText(R.id.tm_dialog_coupon_num2, item.couponMoney)
        helper?.setText(R.id.tm_dialog_coupon_tips, "有效期：" + item.starTime)
        helper?.setText(R.id.tm_dialog_coupon_cont, "" + item.couponType)

        // Each bind replaces the row's click listener, so a recycled view always reports its
        // current item. The field is read when the click happens, so a listener registered after
        // binding still receives taps.
        helper?.itemView?.setOnClickListener{
            _couponPayAdapterListener?.let{
                it.CouponPayAdapterListener(item.couponMoney!!,item.discountUserId!!)
            }
        }
    }

    interface OnCouponPayAdapterListener {
        fun CouponPayAdapterListener(num: String,couponId:String)
    }

    /**
     * This stays null until setCouponPayAdapterListener is called. While it is null, taps do
     * nothing.
     */
    var _couponPayAdapterListener: OnCouponPayAdapterListener? = null

    fun setCouponPayAdapterListener(couponPayAdapterListener: OnCouponPayAdapterListener) {
        this._couponPayAdapterListener = couponPayAdapterListener
    }
}
