/*
 * Binds each row of a list of custom steps. It labels the row with its one-based step number, and
 * shows the step's picture when its address is non-empty or a text placeholder otherwise. Taps on
 * the picture area go to the host activity's fourth fragment, passing the row position. The click
 * listener casts the context to NewTouLiaoMainActivity, so it throws ClassCastException under any
 * other context.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity

class TLMetHodFragmentThirdNewZDYAdapter(context: Context, items: List<TLMethodFragmentThirdNewZDYModel>) : SuperAdapter<TLMethodFragmentThirdNewZDYModel>(context, items, R.layout.tm_item_tl_methodfragment_third_new_zdy_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TLMethodFragmentThirdNewZDYModel?) {

        // Layout position 0 shows "第1步" and position 2 shows "第3步".
        helper?.setText(R.id.tm_item_tl_methodfragment_third_new_zdy_layout_name, "第" + (layoutPosition + 1) + "步")

        // Both branches set the visibility of both views, so each row's image-versus-placeholder
        // state comes only from its own item's address.
        if (CcStringUtil.checkNotEmpty(item?.stepPictureAddress)) {
            helper?.setViewVisible(R.id.tm_item_tl_methodfragment_third_new_zdy_layout_image, View.VISIBLE)
            helper?.setViewVisible(R.id.tm_item_tl_methodfragment_third_new_zdy_layout_textimage, View.GONE)
            helper?.setImageByUrl(R.id.tm_item_tl_methodfragment_third_new_zdy_layout_image, item?.stepPictureAddress)
        } else {
            helper?.setViewVisible(R.id.tm_item_tl_methodfragment_third_new_zdy_layout_image, View.GONE)
            helper?.setViewVisible(R.id.tm_item_tl_methodfragment_third_new_zdy_layout_textimage, View.VISIBLE)
        }

        // Let the host activity's step fragment pick a picture for this step
        helper?.setOnClickListener(R.id.tm_item_tl_methodfragment_third_new_zdy_layout_image_layout, View.OnClickListener { view ->
            ((context as NewTouLiaoMainActivity)._fragment4)?.selectPicture(layoutPosition)
        })

    }
}
