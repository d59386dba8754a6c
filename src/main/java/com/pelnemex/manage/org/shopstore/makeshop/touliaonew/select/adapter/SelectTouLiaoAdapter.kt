/*
 * Lists materials by name and specification, each with a nested list of batches handled by
 * SelectTouLiaoChildAdapter. When a manufacture method id is set, the row also shows the selected
 * count against the required count and passes the quantity still to pick to the child; otherwise
 * the child gets -1. Child adapters call back here with their row position. The callback
 * recomputes that row's selected total, rebinds every row and may refresh the host activity's
 * title.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.MakeShopLostModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.SelectTouLiaoActivity

class SelectTouLiaoAdapter constructor(context: Context, items: MutableList<MakeShopLostModel>)
    : SuperAdapter<MakeShopLostModel>(context, items, R.layout.tm_select_touliao_list_item)
        , SelectTouLiaoChildAdapter.SelectTouLiaoChildAdapterListener {

    public override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MakeShopLostModel) {
        helper?.setText(R.id.tm_touliao_list_item2_name, item.rawMaterialName)
        helper?.setText(R.id.tm_touliao_list_item2_type, item.goodsSpecifications)
        val list = helper?.findViewById<RecyclerView>(R.id.tm_touliao_list_item2_list)
        //判断是否启用批次管控
        if (CcStringUtil.checkNotEmpty(item.manufactureMethodId)) {
            //启用
            helper?.setViewVisible(R.id.tm_touliao_list_item2_num, View.VISIBLE)
            // For example, a need of 10 with 3 chosen reads 所需：3/10.
            helper?.setText(R.id.tm_touliao_list_item2_num, "所需："
                    + item.myNeedNum + "/" + item.needNum)
            // Without batches or either count, the nested list is cleared and binding ends,
            // leaving the count label just set.
            if (!CcStringUtil.checkListNotEmpty(item.batchInfoList)
                    || !CcStringUtil.checkNotEmpty(item.needNum)
                    || !CcStringUtil.checkNotEmpty(item.myNeedNum)) {
                list?.adapter = null
                return
            }
            CommomUtil.getIns().setRecyclerView(list, 1)
            //还需选择的数量
            var myNeedNum = item.needNum?.toInt()!! - item.myNeedNum?.toInt()!!
            // A fresh child adapter is built on every bind, carrying layoutPosition so its
            // callback can name this row.
            val adapter = SelectTouLiaoChildAdapter(getContext(),
                    item.batchInfoList!!, layoutPosition, myNeedNum)
            adapter.setSelectTouLiaoChildAdapterListener(this@SelectTouLiaoAdapter)
            list?.adapter = adapter
        } else {
            helper?.setViewVisible(R.id.tm_touliao_list_item2_num, View.GONE)
            if (CcStringUtil.checkListNotEmpty(item.batchInfoList)) {
                CommomUtil.getIns().setRecyclerView(list, 1)
                val adapter = SelectTouLiaoChildAdapter(getContext(), item.batchInfoList!!
                        , layoutPosition, -1)
                adapter.setSelectTouLiaoChildAdapterListener(this@SelectTouLiaoAdapter)
                list?.adapter = adapter
            } else {
                // Clearing the adapter keeps a recycled view from showing another row's batches.
                list?.adapter = null
            }
        }
    }

    /**
     * 选择或取消批次触发
     */
    override fun _SelectTouLiaoChildAdapterListener(_layoutPosition: Int) {
        // Rebuilds the total from scratch by adding every non-empty myNumber, e.g. 3 and 2 give
        // "5". The text "null" counts as unselected, as in SelectTouLiaoChildAdapter.
        getData()?.get(_layoutPosition)?.myNeedNum = "0"
        val childCount = getData()?.get(_layoutPosition)?.batchInfoList?.size
        // With no batches, the range 0..-1 is empty and the total stays "0".
        for (int in 0..childCount!! - 1) {
            if (CcStringUtil.checkNotEmpty(getData()?.get(_layoutPosition)?.batchInfoList?.get(int)?.myNumber, "null")) {
                getData()?.get(_layoutPosition)?.myNeedNum = getData()?.get(_layoutPosition)?.myNeedNum?.toInt()
                        ?.plus(getData()?.get(_layoutPosition)?.batchInfoList?.get(int)?.myNumber?.toInt()!!)?.toString()
            }
        }
        // Rebinding every row recreates each child adapter, so the new remaining count reaches the
        // nested list.
        notifyDataSetChanged()
        // The title updates only when no need is set or the total stays within it: a need of 10
        // with a total of 10 updates it, but a total of 12 does not. The cast requires the context
        // to be a SelectTouLiaoActivity.
        if (!CcStringUtil.checkNotEmpty(getData()?.get(_layoutPosition)?.needNum)
                || getData()?.get(_layoutPosition)?.myNeedNum?.toInt()!! <= getData()?.get(_layoutPosition)?.needNum?.toInt()!!) {
            (getContext() as SelectTouLiaoActivity).setTitleViewData()
        }
    }
}
