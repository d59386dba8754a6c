/*
 * Binds each StoreModel row of a goods list for appraisal. It shows the creation time when isShow
 * is "1", and shows either a selection icon or a comment button depending on _isSelect. The
 * favorite, praise and negative icons come from string flags where "0" means unset. Click handlers
 * change the bound item in place, then either redraw the list with notifyDataSetHasChanged and
 * send the new value through CommomUtil, or pass the running selection count num to a fragment
 * reached through the hosting AppraiseActivity. The comment button puts the item into _list_model
 * and starts AddAppraiseActivity.
 */
package com.pelnemex.manage.org.appraise.fragment_shop.adapter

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

class Shop_FirstFragmentAdapter(context: Context, items: MutableList<StoreModel>)
    : SuperAdapter<StoreModel>(context, items, R.layout.tm_item_shop_first_fragment_layout) {

    /**
     * Switches every row between select mode and comment mode; it is read on each bind, so a
     * change shows on rows bound after it.
     */
    var _isSelect: Boolean? = false
    /**
     * Count of items selected through this adapter, shared by all rows; a new selection needs it
     * below 5, and a deselect never takes it below 0.
     */
    var num: Int? = 0
    /**
     * Reused list passed to AddAppraiseActivity; each comment click clears it and adds one item.
     */
    var _list_model: ArrayList<StoreModel>? = ArrayList()

    /**
     * 绑定viewholder
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: StoreModel?) {
        //判断是否（隐藏）显示
        if (item?.isShow.equals("1")) {
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_time, View.VISIBLE)
            helper?.setText(R.id.tm_item_shop_first_fragment_layout_time, item!!.creationTime)
        } else {
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_time, View.GONE)
        }
        // In select mode the icon follows item.isSelect; a null isSelect shows the unselected icon
        // because of the == true test.
        if (_isSelect!!) {
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_select, View.VISIBLE)
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_pinlun, View.GONE)
            helper?.setImageResource(R.id.tm_item_shop_first_fragment_layout_select, if (item?.isSelect == true) R.mipmap.tm_item_new_goods_manage_list_list_select3 else R.mipmap.tm_item_new_goods_manage_list_list_select2)
        } else {
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_select, View.GONE)
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_pinlun, View.VISIBLE)
        }
        // A deselect always runs; a new select runs only while num is under 5, else the toast
        // shows instead.
        helper?.setOnClickListener(R.id.tm_item_shop_first_fragment_layout_select) {
            if (num!! < 5 || item?.isSelect == true) {
                var select: Boolean = item!!.isSelect!!
                if (select) {
                    item?.isSelect = false
                    helper?.setImageResource(R.id.tm_item_shop_first_fragment_layout_select, R.mipmap.tm_item_new_goods_manage_list_list_select2)

                    // Deselect lowers the count, e.g. 3 becomes 2; at 0 it stays 0.
                    if (num!! >= 1) {
                        num = num!! - 1
                    } else {
                        num = 0
                    }
                } else {
                    item?.isSelect = true
                    helper?.setImageResource(R.id.tm_item_shop_first_fragment_layout_select, R.mipmap.tm_item_new_goods_manage_list_list_select3)

                    // E.g. with num at 4, selecting one more item gives 5; the next click on an
                    // unselected row then fails num < 5 and shows the toast.
                    num = num!! + 1
                }
                // Only the icon on this holder is swapped, with no rebind; the new count goes to
                // fragment1 through the activity's _fragment2 so it can show num.
                val activity = context as AppraiseActivity
                if (activity != null) {
                    val fragment2 = activity._fragment2
                    if (fragment2 != null) {
                        val fragment1 = fragment2._fragment1
                        if (fragment1 != null) {
                            fragment1.setTextView(num!!)
                        }
                    }
                }
            } else
                CommomUtil.getIns().showToast("\u6700\u591a\u53ea\u80fd\u9009\u62e95\u4e2a")
        }
        helper?.setImageByUrl(R.id.tm_item_shop_first_fragment_layout_head_image, item?.goodsPicture)
        helper?.setText(R.id.tm_item_shop_first_fragment_layout_name, item?.goodsName)
        helper?.setText(R.id.tm_item_shop_first_fragment_layout_type, item?.goodsSpecifications)

        helper?.setText(R.id.tm_item_shop_first_fragment_layout_num, item?.number)

        // Any value other than "0", null included, shows the favorited icon, because a null
        // String's equals("0") is false.
        if (item?.isFavorite.equals("0"))//未点赞
            helper?.setImageResource(R.id.tm_item_shop_first_fragment_layout_dianzan, R.mipmap.tm_dianzan_2)
        else//已点赞
            helper?.setImageResource(R.id.tm_item_shop_first_fragment_layout_dianzan, R.mipmap.tm_dianzan_1)


        if (item?.isPraise.equals("0"))//未赞
            helper?.setImageResource(R.id.tm_item_shop_first_fragment_layout_zan, R.mipmap.tm_un_zan_icon)
        else//已赞
            helper?.setImageResource(R.id.tm_item_shop_first_fragment_layout_zan, R.mipmap.tm_zan_icon)

        if (item?.isNegative.equals("0"))//未踩
            helper?.setImageResource(R.id.tm_item_shop_first_fragment_layout_cai, R.mipmap.tm_un_cai_icon)
        else//已踩
            helper?.setImageResource(R.id.tm_item_shop_first_fragment_layout_cai, R.mipmap.tm_cai_icon)

        //点赞
        helper?.setOnClickListener(R.id.tm_item_shop_first_fragment_layout_dianzan) {
            // Acts only with a non-empty goodsId: the local flag is flipped and the list redrawn
            // first, then the new flag is sent with the user id from getUserInfoForPaper.
            if (CcStringUtil.checkNotEmpty(item?.goodsId)) {
                if (item?.isFavorite.equals("0"))//未点赞
                    item?.isFavorite = "1"
                else//已点赞
                    item?.isFavorite = "0"

                notifyDataSetHasChanged()

                CommomUtil.getIns().setGoodsFavorite(CommomUtil.getIns().getUserInfoForPaper()?.id, item?.goodsId, item?.isFavorite)
            }
        }

        // Praise and negative can each be set only once per row: the handlers act only while both
        // flags are "0". Otherwise empty listeners are set, which replaces any handlers left on a
        // reused holder.
        if (item?.isNegative.equals("0") && item?.isPraise.equals("0")) {//未点赞
            //赞
            helper?.setOnClickListener(R.id.tm_item_shop_first_fragment_layout_zan) {
                if (CcStringUtil.checkNotEmpty(item?.paymentId)) {

                    // Code "1" marks praise, and "2" below marks negative; both need a non-empty
                    // paymentId and set the local flag after sending.
                    CommomUtil.getIns().setShopFavorite_PinJia(CommomUtil.getIns().getUserInfoForPaper()?.id, item!!.paymentId, item!!.goodsId, "1")

                    item?.isPraise = "1"

                    notifyDataSetHasChanged()
                }
            }
            //踩
            helper?.setOnClickListener(R.id.tm_item_shop_first_fragment_layout_cai) {
                if (CcStringUtil.checkNotEmpty(item?.paymentId)) {

                    CommomUtil.getIns().setShopFavorite_PinJia(CommomUtil.getIns().getUserInfoForPaper()?.id, item!!.paymentId, item!!.goodsId, "2")

                    item?.isNegative = "1"

                    notifyDataSetHasChanged()
                }
            }
        } else {
            //已赞
            helper?.setOnClickListener(R.id.tm_item_shop_first_fragment_layout_zan) {
            }
            //已踩
            helper?.setOnClickListener(R.id.tm_item_shop_first_fragment_layout_cai) {
            }
        }
        //评论
        helper?.setOnClickListener(R.id.tm_item_shop_first_fragment_layout_pinlun) {
            // Clearing first means exactly one item goes out under "_StoreModel_ArrayList", with
            // "activity_type" set to "2".
            _list_model?.clear()
            _list_model?.add(item!!)
            context.startActivity<AddAppraiseActivity>("activity_type" to "2", "_StoreModel_ArrayList" to _list_model!!)
        }
    }
}
