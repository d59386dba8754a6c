/*
 * Binds each string item, used as an image URL, into the tm_item_chengjiu image of a
 * tm_chengjiu_item row.
 */
package com.pelnemex.manage.org.achievement

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class AchievementAdapter(context : Context, items: ArrayList<String>) : SuperAdapter<String>(context, items, R.layout.tm_chengjiu_item) {


    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: String?) {
        helper?.setImageByUrl(R.id.tm_item_chengjiu, item)
    }
}
