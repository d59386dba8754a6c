/*
 * Shows each string of the list as an image URL in a tm_chengjiu_item row; tapping any row opens
 * AchievementActivity, but only when checkLogin() returns true.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.achievement.AchievementActivity
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import org.jetbrains.anko.startActivity

class ChengJiuAdapter(context: Context, items: java.util.ArrayList<String>) : SuperAdapter<String>(context, items,R.layout.tm_chengjiu_item){
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: String?) {
        helper?.setImageByUrl(R.id.tm_item_chengjiu,item)
        helper?.itemView?.setOnClickListener {
            if (checkLogin())
                // No extras are passed, so the started activity does not learn which image was
                // tapped.
                context.startActivity<AchievementActivity>()
        }
    }
}
