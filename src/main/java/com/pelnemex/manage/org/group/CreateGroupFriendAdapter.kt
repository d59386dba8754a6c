/*
 * Adapter for a list of ContactsBean items shown with the tm_create_group_friend_item layout.
 * Binding each row only loads the contact's headImgUrl into the row's head image.
 */
package com.pelnemex.manage.org.group

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean

class CreateGroupFriendAdapter(context: Context, items: ArrayList<ContactsBean>) : SuperAdapter<ContactsBean>(context,
        items, R.layout.tm_create_group_friend_item){
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ContactsBean?) {
        // A null holder skips the call, and a null item passes a null URL.
        holder?.setImageByUrl(R.id.tm_create_select_head, item?.headImgUrl)
    }

}
