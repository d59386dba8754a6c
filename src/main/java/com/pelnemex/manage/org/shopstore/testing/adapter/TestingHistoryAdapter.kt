/*
 * Lists past test records, each with the goods image, test name, tester and test time, plus a pass
 * or fail label. Only status "0" shows as failed in the text_default110 colour. Any other status,
 * including null, shows as passed in text_default103. Tapping a row opens
 * TestingHistoryDetailActivity for that record.
 */
package com.pelnemex.manage.org.shopstore.testing.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testing.TestingHistoryDetailActivity
import com.pelnemex.manage.org.shopstore.testing.model.TestingHistoryModel
import org.jetbrains.anko.startActivity

/**
 * 检测历史
 */
class TestingHistoryAdapter(context: Context, items: MutableList<TestingHistoryModel>) : SuperAdapter<TestingHistoryModel>(context, items, R.layout.tm_item_testhistory_layout) {

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TestingHistoryModel?) {
        holder?.setImageByLocal(R.id.tm_item_testhistory_layout_image, item?.goodsPicture)
        holder?.setText(R.id.tm_item_testhistory_layout_name, "检测名称：${item?.mfdName}")
        holder?.setText(R.id.tm_item_testhistory_layout_text2, "检测人员：${item?.userName}")
        holder?.setText(R.id.tm_item_testhistory_layout_text3, "检测时间：${item?.detectionTime}")
        // The elvis with null changes nothing, so a null status never equals "0" and falls to the
        // passed branch.
        if ("0" == item?.status ?: null) {
            holder?.setTextColor(R.id.tm_item_testhistory_layout_text1,context.resources.getColor(R.color.text_default110))
            holder?.setText(R.id.tm_item_testhistory_layout_text1, "不合格")
        } else {
            holder?.setTextColor(R.id.tm_item_testhistory_layout_text1,context.resources.getColor(R.color.text_default103))
            holder?.setText(R.id.tm_item_testhistory_layout_text1, "合格")
        }

        holder?.itemView?.setOnClickListener {//跳转详情
            // Both mfdId and manufactureHistoryId must be non-null when the row is tapped, since
            // !! throws otherwise.
            context.startActivity<TestingHistoryDetailActivity>("_mfdId" to item?.mfdId!!
                    ,"_manufactureHistoryId" to item?.manufactureHistoryId!!)
        }
    }
}
