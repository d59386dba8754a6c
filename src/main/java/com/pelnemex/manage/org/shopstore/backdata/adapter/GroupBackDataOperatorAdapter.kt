/*
 * Shows each person model as a selectable row with a role badge, a name, an avatar and a check
 * icon, and reports each toggle to an optional listener. onBind picks the badge from userLevel and
 * userRemark and the check icon from select. Tapping the check icon flips the model's select flag,
 * redraws the list, and passes that row's userLevel to the listener. The listener is set through
 * setGroupNoticeSelectPersonAdapterListener or the public field; while it is null, a tap only
 * toggles and redraws.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeSelectPersonModel

class GroupBackDataOperatorAdapter(context: Context, items: MutableList<GroupNoticeSelectPersonModel>) : SuperAdapter<GroupNoticeSelectPersonModel>(context, items, R.layout.tm_item_add_new_group_divide_select_layout) {

    /**
     * Stays null until a screen registers a listener, which is why the click handler checks it
     * before calling.
     */
    var _GroupNoticeSelectPersonAdapterListener: GroupNoticeSelectPersonAdapterListener?=null

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GroupNoticeSelectPersonModel?) {

        // Level "2" gets the first badge style and its fixed label, and "1" gets the second; any
        // other value, null included, falls through to the remark check. For example, userLevel
        // "3" with remark "VIP" shows the fourth style labelled "VIP", and with an empty remark it
        // shows the third style and the member label.
        if (item?.userLevel.equals("2")){
            helper?.setBackgroundResource(R.id.tm_add_new_group_divide_select_layout_type,R.drawable.round_button_group_person1)
            helper?.setText(R.id.tm_add_new_group_divide_select_layout_type,"组织者")
        }else if (item?.userLevel.equals("1")){
            helper?.setBackgroundResource(R.id.tm_add_new_group_divide_select_layout_type,R.drawable.round_button_group_person2)
            helper?.setText(R.id.tm_add_new_group_divide_select_layout_type,"管理员")
        }else{
            if (CcStringUtil.checkNotEmpty(item?.userRemark)){
                helper?.setBackgroundResource(R.id.tm_add_new_group_divide_select_layout_type,R.drawable.round_button_group_person4)
                helper?.setText(R.id.tm_add_new_group_divide_select_layout_type,item?.userRemark)
            }else{
                helper?.setBackgroundResource(R.id.tm_add_new_group_divide_select_layout_type,R.drawable.round_button_group_person3)
                helper?.setText(R.id.tm_add_new_group_divide_select_layout_type,"成员")
            }
        }

        // The icon reflects the flag stored on the model, so a recycled row redraws with the right
        // state.
        if (item?.select!!) {
            helper?.setImageResource(R.id.tm_add_new_group_divide_select_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_select)
        }else{
            helper?.setImageResource(R.id.tm_add_new_group_divide_select_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }
        helper?.setText(R.id.tm_add_new_group_divide_select_layout_name,item?.userName)

        // A non-empty headImgUrl is loaded with setImageByLocal; an empty or null one shows
        // default_head.
        if (CcStringUtil.checkNotEmpty(item?.headImgUrl)){
            helper?.setImageByLocal(R.id.tm_add_new_group_divide_select_layout_image,item?.headImgUrl)
        }else{
            helper?.setImageResource(R.id.tm_add_new_group_divide_select_layout_image,R.mipmap.default_head)
        }

        helper?.setOnClickListener(R.id.tm_add_new_group_divide_select_layout_select,View.OnClickListener {
            // The flag is flipped on the model itself and then every row is redrawn, so the icon
            // set in onBind picks up the new state.
            item!!.select = !item.select!!
            this@GroupBackDataOperatorAdapter.notifyDataSetHasChanged()
            if (_GroupNoticeSelectPersonAdapterListener!=null){
                // A null userLevel reaches the listener as an empty string.
                _GroupNoticeSelectPersonAdapterListener?._GroupNoticeSelectPersonAdapterCallbacl(item?.userLevel ?: "")
            }
        })
    }

    fun setGroupNoticeSelectPersonAdapterListener(_GroupNoticeSelectPersonAdapterListener: GroupNoticeSelectPersonAdapterListener){
        this._GroupNoticeSelectPersonAdapterListener = _GroupNoticeSelectPersonAdapterListener
    }

    /**
     * Callback for screens that react to a selection change, told only the toggled row's
     * userLevel.
     */
    interface GroupNoticeSelectPersonAdapterListener{
        fun _GroupNoticeSelectPersonAdapterCallbacl(userLevel:String)
    }

}
