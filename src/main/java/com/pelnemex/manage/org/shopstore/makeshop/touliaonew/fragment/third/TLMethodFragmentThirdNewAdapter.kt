/*
 * Binds each step to a row with a numbered title, a picture slot and, when the step has keywords,
 * a nested list driven by TLMethodFragmentThirdNewChildAdapter. The adapter's context is cast to
 * NewTouLiaoMainActivity, so it must be built with that activity. Tapping the picture slot calls
 * the activity's _fragment3.selectPicture with the row position. Taps on child rows reach the
 * activity through the child adapter's listener.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity

class TLMethodFragmentThirdNewAdapter :
        SuperAdapter<TLMethodFragmentThirdModelNew>{

    constructor(context: Context, items: MutableList<TLMethodFragmentThirdModelNew>) : super(context, items, R.layout.tm_item_tl_methodfragment_third_new_layout)


    /**
     * The row number is layoutPosition plus one, so a step at position 0 named "Boil" reads
     * "1.Boil".
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TLMethodFragmentThirdModelNew) {
        helper?.setText(
            R.id.tm_item_tl_methodfragment_third_new_layout_name, (layoutPosition + 1).toString() + "." + item.stepName
        )

        // The listener captures this bind's layoutPosition, so the fragment knows which step's
        // picture to set; if _fragment3 is null the tap does nothing.
        helper?.setOnClickListener(
            R.id.tm_starmake_layout_image1_image_layout,
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val tlmftn: TLMethodFragmentThirdNew? =
                        (context as NewTouLiaoMainActivity)._fragment3
                    tlmftn?.selectPicture(layoutPosition)
                }

            }
        )

        // With an address, the image view is shown and the placeholder text hidden before the
        // image loads; otherwise it is the reverse, so a recycled row never shows both or neither.
        if (CcStringUtil.checkNotEmpty(item.stepPictureAddress)) {
            helper?.setViewVisible(R.id.tm_item_tl_methodfragment_third_new_layout_image, View.VISIBLE)
            helper?.setViewVisible(R.id.tm_starmake_layout_image1_image_text, View.GONE)
            CommomUtil
                    .getIns()
                    .imageLoaderUtil
                    .display(
                        item.stepPictureAddress,
                        helper?.itemView?.findViewById<ImageView?>(R.id.tm_item_tl_methodfragment_third_new_layout_image)
                    )
        } else {
            helper?.setViewVisible(R.id.tm_item_tl_methodfragment_third_new_layout_image, View.GONE)
            helper?.setViewVisible(R.id.tm_starmake_layout_image1_image_text, View.VISIBLE)
        }
        // The step's index goes to the child adapter as firstPosition, so child callbacks can say
        // which step their keyword belongs to; a new child adapter is built on each bind.
        if (CcStringUtil.checkListNotEmpty(item.stepKeyWords)) {
            val recyclerView = helper?.findViewById<RecyclerView>(R.id.tm_item_tl_methodfragment_third_new_layout_list)
            CommomUtil.getIns().setRecyclerView(helper?.findViewById<RecyclerView>(R.id.tm_item_tl_methodfragment_third_new_layout_list)
                    , 1)
            val adapter =
                TLMethodFragmentThirdNewChildAdapter(
                    context,
                    item.stepKeyWords!!,
                    layoutPosition
                )
            // The hosting activity handles the clicks on the child items
            adapter.setTLMethodFragmentThirdNewChildAdapterListener(context as NewTouLiaoMainActivity)
            recyclerView?.setAdapter(
                adapter
            )
        }
    }
}
