/*
 * Binds GroupPersonModel rows for a member list. Each row shows a role badge taken from userLevel
 * or userRemark, the name, the avatar and a select icon. Two adapter-wide flags decide whether a
 * row shows the select icon or the gogo view. Each flag is set through its setter, which refreshes
 * every row. Tapping a row's select icon flips that model's select field in place, refreshes the
 * list and passes the row's userLevel to the listener.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.groupperson

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class GroupPersonAdapter(context: Context, data: MutableList<GroupPersonModel>) : SuperAdapter<GroupPersonModel>(context, data, R.layout.tm_item_group_person_layout) {

    var _GroupPersonAdapterListener: GroupPersonAdapterListener? = null
    /**
     * Nullable but unwrapped with !! in onBind. They start as false and are changed only through
     * the setters below.
     */
    var _isSelect: Boolean? = false
    var _isFirstSelect: Boolean? = false

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GroupPersonModel?) {
        if (layoutPosition == 0) {
            if (_isFirstSelect!!) {
                holder?.setViewVisible(R.id.tm_item_group_person_layout_gogo, View.VISIBLE)
            } else {
                holder?.setViewVisible(R.id.tm_item_group_person_layout_gogo, View.GONE)
            }
        }
        when {
            // Badge precedence: level "2", then level "1", then a non-empty userRemark, then the
            // default label. For example, a row with level "1" and a remark shows the fixed label
            // for level 1, not the remark.
            item?.userLevel == "2" -> {
                holder?.setBackgroundResource(R.id.tm_item_group_person_layout_type, R.drawable.round_button_group_person1)
                holder?.setText(R.id.tm_item_group_person_layout_type, "组织者")
            }
            item?.userLevel == "1" -> {
                holder?.setBackgroundResource(R.id.tm_item_group_person_layout_type, R.drawable.round_button_group_person2)
                holder?.setText(R.id.tm_item_group_person_layout_type, "管理员")
            }
            CcStringUtil.checkNotEmpty(item?.userRemark) -> {
                holder?.setBackgroundResource(R.id.tm_item_group_person_layout_type, R.drawable.round_button_group_person4)
                holder?.setText(R.id.tm_item_group_person_layout_type, item?.userRemark)
            }
            else -> {
                holder?.setBackgroundResource(R.id.tm_item_group_person_layout_type, R.drawable.round_button_group_person3)
                holder?.setText(R.id.tm_item_group_person_layout_type, "成员")
            }
        }

        // Needs a non-null item with a non-null select. The model defaults select to false, so it
        // is null only if set to null.
        if (item?.select!!) {
            holder?.setImageResource(R.id.tm_item_group_person_layout_select, R.mipmap.tm_dialog_all_select_popwind_item_select)
        } else {
            holder?.setImageResource(R.id.tm_item_group_person_layout_select, R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }
        holder?.setText(R.id.tm_item_group_person_layout_name, item?.userName)
        holder?.setImageByLocal(R.id.tm_item_group_person_layout_image, item?.headImgUrl)

        // Rows with userLevel "2" never show gogo or select.
        // Other rows show select in selection mode and gogo otherwise.
        if (_isSelect!!) {
            if (item?.userLevel == "2") {
                holder?.setViewVisible(R.id.tm_item_group_person_layout_gogo, View.GONE)
                holder?.setViewVisible(R.id.tm_item_group_person_layout_select, View.GONE)
            } else {
                holder?.setViewVisible(R.id.tm_item_group_person_layout_gogo, View.GONE)
                holder?.setViewVisible(R.id.tm_item_group_person_layout_select, View.VISIBLE)
            }
        } else {
            if (item?.userLevel == "2") {
                holder?.setViewVisible(R.id.tm_item_group_person_layout_gogo, View.GONE)
                holder?.setViewVisible(R.id.tm_item_group_person_layout_select, View.GONE)
            } else {
                holder?.setViewVisible(R.id.tm_item_group_person_layout_gogo, View.VISIBLE)
                holder?.setViewVisible(R.id.tm_item_group_person_layout_select, View.GONE)
            }
        }

        // After the item?.select!! check above, item is known to be non-null inside this listener.
        // The callback unwraps userLevel with !!, so a row whose select icon can be tapped needs a
        // non-null userLevel.
        holder?.setOnClickListener(R.id.tm_item_group_person_layout_select, View.OnClickListener {
            item.select = !(item.select!!)
            notifyDataSetHasChanged()
            _GroupPersonAdapterListener?._GroupPersonAdapterCallbacl(item.userLevel!!)
        })
    }

    /**
     * Switches every row between selection mode (select icon) and normal mode (gogo view).
     */
    fun setSelectVisibility(isSelect: Boolean) {
        this._isSelect = isSelect
        notifyDataSetHasChanged()
    }

    /**
     * Stores the flag that onBind reads for position 0 only, then refreshes.
     */
    fun setFirstSelectVisibility(isFirstSelect: Boolean) {
        this._isFirstSelect = isFirstSelect
        notifyDataSetHasChanged()
    }

    fun setGroupPersonAdapterListener(_GroupPersonAdapterListener: GroupPersonAdapterListener) {
        this._GroupPersonAdapterListener = _GroupPersonAdapterListener

    }

    /**
     * Called after each select toggle with the toggled row's userLevel.
     */
    interface GroupPersonAdapterListener {
        abstract fun _GroupPersonAdapterCallbacl(userLevel: String)
    }
}
