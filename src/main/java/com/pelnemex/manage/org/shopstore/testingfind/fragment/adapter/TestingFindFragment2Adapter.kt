/*
 * Binds each row of an inspection history list, showing an avatar plus the inspector's name and
 * the creation date, each after a fixed Chinese label. Rows here are display-only, with no click
 * handling or editable fields.
 */
package com.pelnemex.manage.org.shopstore.testingfind.fragment.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testingfind.fragment.model.TestingFindFragment2ListModel

class TestingFindFragment2Adapter(context : Context,
                          items: MutableList<TestingFindFragment2ListModel>)
    : SuperAdapter<TestingFindFragment2ListModel>(context, items, R.layout.tm_item_testing_history_fargment2_list_layout ) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: TestingFindFragment2ListModel?
    ) {
        // When the URL check fails, the default head image is set, so a recycled row never keeps
        // the previous person's avatar.
        if(CcStringUtil.checkNotEmpty(item?.headImgUrl)) {
            helper?.setImageByUrl(R.id.tm_item_testing_history_fragment2_list_layout_item_head, item?.headImgUrl)
        }else{
            helper?.setImageResource(R.id.tm_item_testing_history_fragment2_list_layout_item_head, R.mipmap.default_head)
        }
        helper?.setText(R.id.tm_item_testing_history_fragment2_list_layout_item_text1, "抽检人员：" + item?.principalName)
        helper?.setText(R.id.tm_item_testing_history_fragment2_list_layout_item_text2, "抽检时间：" + item?.createDate)
    }
}
