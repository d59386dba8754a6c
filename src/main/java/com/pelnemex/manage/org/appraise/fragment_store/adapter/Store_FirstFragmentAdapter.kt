/*
 * Binds each StoreModel row of a store list: time header, store details, favorite/like/dislike
 * icons, a comment button and a selection mode. The _isSelect flag makes rows show a selection
 * icon instead of the comment button, and num counts selections across all rows, capped at five
 * and reported to the hosting AppraiseActivity. Favorite, like and dislike taps change the item's
 * string flags, call notifyDataSetHasChanged so every row is rebound with new icons and listeners,
 * and send the change through CommomUtil.
 */
package com.pelnemex.manage.org.appraise.fragment_store.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.AddAppraiseActivity
import com.pelnemex.manage.org.appraise.AppraiseActivity
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import org.jetbrains.anko.startActivity
import java.util.ArrayList

class Store_FirstFragmentAdapter(context: Context, items: List<StoreModel>)
    : SuperAdapter<StoreModel>(context, items, R.layout.tm_item_store_first_fragment_layout) {

    /**
     * Reused buffer for the comment launch; it is cleared and refilled with the tapped item before
     * each start, so it holds one entry when passed.
     */
    var _list_model: ArrayList<StoreModel>? = ArrayList()

    /**
     * When true, rows show the selection icon instead of the comment button; it is read with !!,
     * so it must not be set to null.
     */
    var _isSelect: Boolean? = false

    /**
     * Count of selected items across the whole list, not per row; it starts at 0 and is changed
     * only by the select listener, never recomputed from the items.
     */
    var num: Int? = 0

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: StoreModel?) {

        // The time header appears only when isShow is exactly "1"; any other value, including
        // null, hides it.
        if (item?.isShow == "1") {
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_time, View.VISIBLE)
            holder?.setText(R.id.tm_item_store_first_fragment_layout_time, item!!.creationTime)
        } else {
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_time, View.GONE)
        }

        if (_isSelect!!) {
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_select, View.VISIBLE)
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_pinlun, View.GONE)
            // The icon follows item.isSelect, so a recycled view shows this item's state rather
            // than the previous item's.
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_select, if (item?.isSelect == true) R.mipmap.tm_item_new_goods_manage_list_list_select3 else R.mipmap.tm_item_new_goods_manage_list_list_select2)
        } else {
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_select, View.GONE)
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_pinlun, View.VISIBLE)
        }

        holder?.setOnClickListener(R.id.tm_item_store_first_fragment_layout_select, View.OnClickListener { view ->
            // at most 5 items can be selected; a selected item can always be deselected
            if (num!! < 5 || item?.isSelect == true) {
                // Example: with num at 5, a selected item passes the guard and drops num to 4,
                // while an unselected item goes to the toast.
                if (item?.isSelect!!) {
                    item.isSelect = false
                    holder.setImageResource(R.id.tm_item_store_first_fragment_layout_select, R.mipmap.tm_item_new_goods_manage_list_list_select2)
                    if (num!! >= 1) {
                        num = num!! - 1
                    } else {
                        num = 0
                    }
                } else {
                    item.isSelect = true
                    holder.setImageResource(R.id.tm_item_store_first_fragment_layout_select, R.mipmap.tm_item_new_goods_manage_list_list_select3)
                    num = num!! + 1
                }
                (context as AppraiseActivity)._fragment1?._fragment1?.setTextView(num!!)
            } else {
                CommomUtil.getIns().showToast("最多只能选择5个")
            }

        })
        holder?.setImageByUrl(R.id.tm_item_store_first_fragment_layout_head_image, item?.storePicture)
        holder?.setText(R.id.tm_item_store_first_fragment_layout_name, item?.storeName)
        holder?.setText(R.id.tm_item_store_first_fragment_layout_money, item?.discountAmount)
        holder?.setText(R.id.tm_item_store_first_fragment_layout_changge_time, item?.tradingHour)
        holder?.setText(R.id.tm_item_store_first_fragment_layout_text, item?.goodsName)

        // Flags are strings: only "0" shows the unset icon, and any other value, including null,
        // shows the set one.
        if (item?.isFavorite == "0") {
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_aixin, R.mipmap.tm_dianzan_2)
        } else {
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_aixin, R.mipmap.tm_dianzan_1)
        }

        if (item?.isPraise == "0") {
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_zan, R.mipmap.tm_un_zan_icon)
        } else {
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_zan, R.mipmap.tm_zan_icon)
        }

        if (item?.isNegative == "0") {
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_cai, R.mipmap.tm_un_cai_icon)
        } else {
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_cai, R.mipmap.tm_cai_icon)

        }

        holder?.setOnClickListener(R.id.tm_item_store_first_fragment_layout_aixin, View.OnClickListener {

            // Without a storeId the tap does nothing; otherwise the flag flips between "0" and "1"
            // locally first, and the flipped value is what gets sent.
            if (CcStringUtil.checkNotEmpty(item?.storeId)) {

                if (item?.isFavorite == "0") {
                    item.isFavorite = "1"
                } else {
                    item?.isFavorite = "0"
                }

                notifyDataSetHasChanged()

                CommomUtil.getIns().setStoreFavorite(CommomUtil.getIns().userInfoForPaper?.id, item?.storeId, item?.isFavorite)
            }


        })



        // Elvis binds tighter than !=, so a null isNegative counts as "" and disables voting. Once
        // either vote is set, both buttons get empty listeners, which replaces any listener left
        // on a recycled view and allows one vote per item.
        if (item?.isNegative ?: "" != "0" || item!!.isPraise != "0") {
            holder?.setOnClickListener(R.id.tm_item_store_first_fragment_layout_zan, View.OnClickListener { })
            holder?.setOnClickListener(R.id.tm_item_store_first_fragment_layout_cai, View.OnClickListener { })
        } else {
            holder?.setOnClickListener(R.id.tm_item_store_first_fragment_layout_zan, View.OnClickListener {
                if (CcStringUtil.checkNotEmpty(item?.paymentId)) {

                    CommomUtil.getIns().setStoreFavorite_PinJia(CommomUtil.getIns().userInfoForPaper?.id, item!!.paymentId, item!!.storeId, "1")

                    // Setting the flag and rebinding sends this row into the branch above, so
                    // later taps on either button are ignored.
                    item!!.isPraise = "1"

                    notifyDataSetHasChanged()
                }
            })
            holder?.setOnClickListener(R.id.tm_item_store_first_fragment_layout_cai, View.OnClickListener {
                if (CcStringUtil.checkNotEmpty(item?.paymentId)) {

                    // Same request as the like with "2" as the last argument; it marks isNegative
                    // instead of isPraise.
                    CommomUtil.getIns().setStoreFavorite_PinJia(CommomUtil.getIns().userInfoForPaper?.id, item!!.paymentId, item!!.storeId, "2")

                    item!!.isNegative = "1"

                    notifyDataSetHasChanged()
                }
            })
        }

        holder?.setOnClickListener(R.id.tm_item_store_first_fragment_layout_pinlun, View.OnClickListener {

            // Clearing first leaves only the tapped item in the list handed to the new screen,
            // passed with activity_type "1".
            _list_model?.clear()
            _list_model?.add(item!!)

            context.startActivity<AddAppraiseActivity>("activity_type" to "1", "_StoreModel_ArrayList" to _list_model!!)

        })
    }
}
