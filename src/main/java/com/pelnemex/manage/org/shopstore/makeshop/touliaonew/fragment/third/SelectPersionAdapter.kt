/*
 * RecyclerView adapter that shows each team member as a row with a role badge, name, avatar and a
 * select toggle. Each bind picks the badge from the member's level or remark. The select icon
 * follows the model's select flag, and tapping it flips that flag directly on the model before
 * redrawing the list. The selection therefore lives in the shared GroupPersonModel objects, so
 * whoever owns the list can read the choices back without going through the adapter.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmanagement.groupperson.GroupPersonModel

class SelectPersionAdapter(context: Context, items: List<GroupPersonModel>) :
    SuperAdapter<GroupPersonModel>(
        context, items, R.layout.tm_item_group_persion_new_layout
    ) {


    var _isSelect: Boolean? = false

    override fun onBind(
        holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GroupPersonModel?
    ) {

        // Forces the select icon visible on every bind, since rows are recycled.
        holder?.setViewVisible(R.id.tm_item_group_person_layout_select, View.VISIBLE)

        // Branches are tested in order: level "2" shows the organiser badge and level "1" the
        // admin badge. Only other levels fall through to a non-empty remark, used as the badge
        // text, and otherwise the member badge. For example, a level "1" member with remark "x"
        // still shows the admin badge.
        when {
            item?.userLevel.equals("2") -> {
                holder?.setBackgroundResource(
                    R.id.tm_item_group_person_layout_type,
                    R.drawable.round_button_group_person1
                )
                holder?.setText(R.id.tm_item_group_person_layout_type, "组织者")
            }
            item?.userLevel.equals("1") -> {
                holder?.setBackgroundResource(
                    R.id.tm_item_group_person_layout_type,
                    R.drawable.round_button_group_person2
                )
                holder?.setText(R.id.tm_item_group_person_layout_type, "管理员")
            }
            CcStringUtil.checkNotEmpty(item?.userRemark) -> {
                holder?.setBackgroundResource(
                    R.id.tm_item_group_person_layout_type,
                    R.drawable.round_button_group_person4
                )
                holder?.setText(R.id.tm_item_group_person_layout_type, item?.userRemark)

            }
            else -> {
                holder?.setBackgroundResource(
                    R.id.tm_item_group_person_layout_type,
                    R.drawable.round_button_group_person3
                )
                holder?.setText(R.id.tm_item_group_person_layout_type, "成员")
            }
        }

        // Requires item.select to be non-null when the row is bound. True shows the selected icon
        // and false the unselected one.
        if (item?.select!!) {
            holder?.setImageResource(
                R.id.tm_item_group_person_layout_select,
                R.mipmap.tm_dialog_all_select_popwind_item_select
            )
        } else {
            holder?.setImageResource(
                R.id.tm_item_group_person_layout_select,
                R.mipmap.tm_dialog_all_select_popwind_item_unselect
            )
        }

        holder?.setText(R.id.tm_item_group_person_layout_name, item?.userName)

        holder?.setImageByLocal(R.id.tm_item_group_person_layout_image, item?.headImgUrl)

        // The tap toggles the model's flag, e.g. false becomes true, then refreshes the whole list
        // so onBind redraws the icon from the new value.
        holder?.setOnClickListener(
            R.id.tm_item_group_person_layout_select
        ) { item?.select = !item.select!! // 修改实体类中数据

            notifyDataSetHasChanged() // 更新列表
        }
    }
}
