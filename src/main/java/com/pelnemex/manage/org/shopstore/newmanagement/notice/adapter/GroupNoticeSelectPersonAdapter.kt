/*
 * Binds each person row in a selectable list: a role badge chosen from userLevel and userRemark, a
 * select icon drawn from the model's select flag, the name, and an avatar. Tapping the icon flips
 * select on the model object itself, asks the adapter to refresh, and then reports that person's
 * userLevel to the listener set through either setter. Because the state lives in the shared model
 * objects, the caller reads the current selection from its own list. Rows whose userLevel is "2"
 * show no icon and so offer nothing to tap.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeSelectPersonModel

//选人
class GroupNoticeSelectPersonAdapter(context: Context, items: List<GroupNoticeSelectPersonModel>) : SuperAdapter<GroupNoticeSelectPersonModel>(context, items, R.layout.tm_item_add_new_group_divide_select_layout) {

    /**
     * The badge follows a fixed precedence: level "2" first, then "1", then a non-empty userRemark
     * shown as the badge text, else the default member badge. For example, level "1" with remark
     * "VIP" shows the admin badge, not "VIP".
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GroupNoticeSelectPersonModel?) {

        if (item?.userLevel == "2") {
            helper?.setBackgroundResource(R.id.tm_add_new_group_divide_select_layout_type,R.drawable.round_button_group_person1)
            helper?.setText(R.id.tm_add_new_group_divide_select_layout_type,"组织者")
        } else
            if (item?.userLevel == "1") {
                helper?.setBackgroundResource(R.id.tm_add_new_group_divide_select_layout_type,R.drawable.round_button_group_person2)
                helper?.setText(R.id.tm_add_new_group_divide_select_layout_type,"管理员")
            } else if(CcStringUtil.checkNotEmpty(item?.userRemark)){
                helper?.setBackgroundResource(R.id.tm_add_new_group_divide_select_layout_type,R.drawable.round_button_group_person4)
                helper?.setText(R.id.tm_add_new_group_divide_select_layout_type,item?.userRemark)
            }else{
                helper?.setBackgroundResource(R.id.tm_add_new_group_divide_select_layout_type,R.drawable.round_button_group_person3)
                helper?.setText(R.id.tm_add_new_group_divide_select_layout_type,"成员")
            }


        // The icon mirrors the model's select flag, which the click handler below toggles in
        // place.
        if (item?.select!!) {
            helper?.setImageResource(R.id.tm_add_new_group_divide_select_layout_select, R.mipmap.tm_dialog_all_select_popwind_item_select)
        } else {
            helper?.setImageResource(R.id.tm_add_new_group_divide_select_layout_select, R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }

        helper?.setText(R.id.tm_add_new_group_divide_select_layout_name, item.userName)
        // A null or empty headImgUrl falls back to the default_head image; any other value goes to
        // setImageByLocal as it stands.
        if (CcStringUtil.checkNotEmpty(item.headImgUrl)) {
            helper?.setImageByLocal(R.id.tm_add_new_group_divide_select_layout_image, item.headImgUrl)
        } else {
            helper?.setImageResource(R.id.tm_add_new_group_divide_select_layout_image, R.mipmap.default_head)
        }
        // A null userLevel counts as an empty string, so such rows keep the icon. Only level "2"
        // rows hide it, and a GONE view cannot receive the tap below.
        if ((item.userLevel ?: "") != "2") {
            helper?.setViewVisible(R.id.tm_add_new_group_divide_select_layout_select, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_add_new_group_divide_select_layout_select, View.GONE)
        }
        helper?.setOnClickListener(R.id.tm_add_new_group_divide_select_layout_select, object : View.OnClickListener {
            override fun onClick(view: View?) {
                //取反
                item.select = !item.select!!
                // The refresh comes after the model changes so that binding runs again and redraws
                // the icon from the new flag. The listener then gets the tapped person's level,
                // not the new select value.
                notifyDataSetHasChanged()
                if (_GroupNoticeSelectPersonAdapterListener != null) {
                    _GroupNoticeSelectPersonAdapterListener!!._GroupNoticeSelectPersonAdapterCallbacl(item.userLevel!!)
                }
            }

        })
    }

    /**
     * There is one listener slot; while it is null, a tap only toggles and refreshes.
     */
    private var _GroupNoticeSelectPersonAdapterListener: GroupNoticeSelectPersonAdapterListener? = null
    fun get_GroupNoticeSelectPersonAdapterListener(): GroupNoticeSelectPersonAdapterListener?{
        return this._GroupNoticeSelectPersonAdapterListener
    }
    /**
     * This nullable setter can clear the listener; the setter below takes only a non-null one.
     */
    fun set_GroupNoticeSelectPersonAdapterListener(GroupNoticeSelectPersonAdapterListener: GroupNoticeSelectPersonAdapterListener?) {
        this._GroupNoticeSelectPersonAdapterListener = GroupNoticeSelectPersonAdapterListener
    }
    fun setGroupNoticeSelectPersonAdapterListener(_GroupNoticeSelectPersonAdapterListener: GroupNoticeSelectPersonAdapterListener) {
        this._GroupNoticeSelectPersonAdapterListener = _GroupNoticeSelectPersonAdapterListener
    }
    /**
     * It is called once per icon tap with that row's userLevel.
     */
    interface GroupNoticeSelectPersonAdapterListener {
        fun _GroupNoticeSelectPersonAdapterCallbacl(userLevel : String)
    }
}
