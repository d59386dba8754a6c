/*
 * Binds each ImgUrlList entry into a tm_chengjiu_item row, loading its imgUrl as the image and its
 * name as the caption; unlike ChengJiuAdapter, rows get no click handling.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.ChengJiuModel

class ChengJiuAdapter2(context: Context, items: java.util.ArrayList<ChengJiuModel.ImgUrlList>) : SuperAdapter<ChengJiuModel.ImgUrlList>(context, items, R.layout.tm_chengjiu_item) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ChengJiuModel.ImgUrlList?) {
            // A null item passes null for both the image URL and the text.
            helper?.setImageByUrl(R.id.tm_item_chengjiu, item?.imgUrl)
            helper?.setText(R.id.tm_item_chengjiu_text, item?.name)


    }

}
