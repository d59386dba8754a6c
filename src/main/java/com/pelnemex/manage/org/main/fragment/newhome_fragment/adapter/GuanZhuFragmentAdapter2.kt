/*
 * Binds each goods cell inside a followed-store row: the picture, name and price come from a
 * GoodsInfoModel, and a tap on the whole cell opens ShopGoodsDetailActivity.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter

import android.content.Context
import android.content.Intent
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.ShopGoodsDetailActivity
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.GuanZhuFragmentModel

/***
 * 关注适配器
 *
 */
class GuanZhuFragmentAdapter2(context: Context, items: MutableList<GuanZhuFragmentModel.GoodsInfoModel>) :
        SuperAdapter<GuanZhuFragmentModel.GoodsInfoModel>(context, items, R.layout.tm_item_guanzhu_fragment_layout_child) {
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GuanZhuFragmentModel.GoodsInfoModel?) {
        holder?.setImageByUrl(R.id.tm_item_guanzhu_fragment_layout_child_image, item?.goodsPicture)
        holder?.setText(R.id.tm_item_guanzhu_fragment_layout_child_name, item?.goodsName)
        holder?.setText(R.id.tm_item_guanzhu_fragment_layout_child_num, item?.goodsPrice)
        // The listener is set on the root item view, replacing any earlier one, and it captures
        // this bind's item, so a tap always opens the goods last bound to the cell.
        holder?.itemView?.setOnClickListener {
            // The goods id is sent under the key _goodsId, with the leading underscore.
            context.startActivity(Intent(context, ShopGoodsDetailActivity::class.java).putExtra("_goodsId", item?.goodsId))
        }
    }

}
