/*
 * Binds one recently visited goods item into a card row for a recycler list. Each bind fills the
 * image, texts and status label, and sets up a nested tag list that uses HotShopFragmentAdapter2.
 * It also attaches a click handler that opens the goods detail page.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.model.HotShopFragmentModel

class HotShopFragmentAdapter(context: Context, items: List<HotShopFragmentModel>) :
        SuperAdapter<HotShopFragmentModel>(context, items, R.layout.tm_item_tuijian_fragment_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: HotShopFragmentModel?) {
        helper?.setImageByUrl(R.id.tm_item_tuijian_fragment_layout_iamge, item?.goodsPicture)
        helper?.setText(R.id.tm_item_tuijian_fragment_layout_name, item?.goodsName)
        helper?.setText(R.id.tm_item_tuijian_fragment_layout_text, item?.statistics)
        // The first label shows only when status is exactly the string "1". Any other value, a
        // null status or a null item all show the second label.
        if (item?.status == "1") {
            helper?.setText(R.id.tm_item_tuijian_fragment_layout_type, "正在营业")
        } else {
            helper?.setText(R.id.tm_item_tuijian_fragment_layout_type, "已经打烊")
        }

        helper?.setText(R.id.tm_item_tuijian_fragment_layout_text2, item?.scoreNum)
        helper?.setText(R.id.tm_item_tuijian_fragment_layout_kaquan, item?.cardVolume)
        // Views are recycled, so this nested list is set up or hidden again on every bind.
        var rv_tm_item_tuijian_fragment_layout_biaoqian: RecyclerView? = helper?.findViewById(R.id.tm_item_tuijian_fragment_layout_biaoqian)

        // The !! on labels below is reached only after this check has passed.
        if (CcStringUtil.checkListNotEmpty(item?.labels)) {
            helper?.setViewVisible(R.id.tm_item_tuijian_fragment_layout_biaoqian, View.VISIBLE)
            // Gives a new adapter for each bind, so the tags always match the current item.
            CommomUtil.getIns().setRecyclerView(rv_tm_item_tuijian_fragment_layout_biaoqian, 2)
            rv_tm_item_tuijian_fragment_layout_biaoqian?.adapter = HotShopFragmentAdapter2(context, item?.labels!!)
        } else {
            // Hiding the view is needed because a recycled row may still show the tags of an
            // earlier item.
            helper?.setViewVisible(R.id.tm_item_tuijian_fragment_layout_biaoqian, View.GONE)
        }

        // The listener is set again on each bind, so it holds the current item rather than one
        // bound earlier.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // If goodsId is null or empty, a click does nothing.
                if (CcStringUtil.checkNotEmpty(item?.goodsId)) {
                    CommomUtil.getIns().goToShopDeatilActivity(item?.goodsId)
                }
            }

        })
    }
}
