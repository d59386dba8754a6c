/*
 * Binds each StoreModel to a store-evaluation row: an optional time header, the store picture,
 * name, amount, trading hours and goods name, plus favorite, praise and negative icons chosen from
 * the item's string flags. Tapping the favorite icon flips isFavorite on the item itself, redraws
 * the list and passes the new value with the current user's id to CommomUtil.setStoreFavorite.
 * Tapping the comment icon opens AppraiseDetail_StoreActivity. Flags are compared with String
 * equals, so a null flag counts as unequal and takes the else branch.
 */
package com.pelnemex.manage.org.appraise.fragment_store.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel
import com.pelnemex.manage.org.appraise.storedetail.AppraiseDetail_StoreActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

import org.jetbrains.anko.startActivity

class Store_SecondFragmentAdapter : SuperAdapter<StoreModel>{

    /**
     * Rows use the first-fragment item layout.
     */
    constructor(context:Context,items:List<StoreModel>):super(context,items,R.layout.tm_item_store_first_fragment_layout)

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: StoreModel?) {

        if (item?.isShow.equals("1")){
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_time,View.VISIBLE)
            holder?.setText(R.id.tm_item_store_first_fragment_layout_time,item?.creationTime)
        }else {
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_time,View.GONE)
        }

        holder?.setImageByUrl(R.id.tm_item_store_first_fragment_layout_head_image,item?.storePicture)
        holder?.setText(R.id.tm_item_store_first_fragment_layout_name,item?.storeName)
        holder?.setText(R.id.tm_item_store_first_fragment_layout_money,item?.discountAmount)
        holder?.setText(R.id.tm_item_store_first_fragment_layout_changge_time,item?.tradingHour)
        holder?.setText(R.id.tm_item_store_first_fragment_layout_text,item?.goodsName)

        if (item?.isFavorite.equals("0")){
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_aixin,R.mipmap.tm_dianzan_2)
        }else {
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_aixin,R.mipmap.tm_dianzan_1)
        }

        // Both icons are reset to visible on every bind. The branches below only ever hide them,
        // so without this reset a view hidden once would stay hidden.
        holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_zan,View.VISIBLE)
        holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_cai,View.VISIBLE)
        // Example: isPraise "1" with isNegative "0" shows the filled praise icon and hides the
        // negative one. If both flags are non-"0", both icons end up hidden.
        if (item?.isPraise.equals("0")){
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_zan,R.mipmap.tm_un_zan_icon)
        }else {
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_zan,R.mipmap.tm_zan_icon)
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_cai,View.GONE)
        }
        if (item?.isNegative.equals("0")){
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_cai,R.mipmap.tm_un_cai_icon)
        }else {
            holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_cai,R.mipmap.tm_cai_icon)
            holder?.setViewVisible(R.id.tm_item_store_first_fragment_layout_zan,View.GONE)
        }
        holder?.setImageResource(R.id.tm_item_store_first_fragment_layout_pinlun,R.mipmap.tm_pingjia_juse)


        holder?.setOnClickListener(R.id.tm_item_store_first_fragment_layout_aixin, object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Toggles only when storeId is non-empty. "0" becomes "1", and any other value,
                // null included, becomes "0".
                if (CcStringUtil.checkNotEmpty(item?.storeId)){

                    if (item?.isFavorite.equals("0")){
                        item?.isFavorite = "1"
                    }else {
                        item?.isFavorite = "0"
                    }
                    // The flag change and the redraw happen before setStoreFavorite is called, so
                    // the icon switches immediately.
                    this@Store_SecondFragmentAdapter.notifyDataSetHasChanged()

                    // Passes the already-toggled isFavorite, that is, the new state rather than
                    // the old one.
                    CommomUtil.getIns().setStoreFavorite(CommomUtil.getIns().userInfoForPaper?.id,item?.storeId,item?.isFavorite)


                }

            }

        })

        holder?.setOnClickListener(R.id.tm_item_store_first_fragment_layout_pinlun, object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Starts the detail screen with no extras, so no store id is handed over from this
                // row.
                context.startActivity<AppraiseDetail_StoreActivity>()
            }

        })
    }
}
