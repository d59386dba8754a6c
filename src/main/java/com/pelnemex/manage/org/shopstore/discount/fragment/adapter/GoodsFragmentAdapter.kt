/*
 * Binds one promotion per list row and wires a delete action for it. The type picks the row's
 * title and icon, the status picks a badge, and the info text and the start and end times are
 * filled from the item. The delete button opens a confirmation dialog, and its right button calls
 * del. That call posts the delete to the server and, on a handled reply, shows a toast and calls
 * refresh(1) on the host activity. The adapter's context must be a DiscountListMainActivity whose
 * store model has a store id, because del casts the context and force-unwraps that id.
 */
package com.pelnemex.manage.org.shopstore.discount.fragment.adapter

import android.content.Context
import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_child.Util.getChangeTime
import com.pelnemex.manage.org.shopstore.discount.DiscountListMainActivity
import com.pelnemex.manage.org.shopstore.discount.fragment.DisCountChildModel

class GoodsFragmentAdapter(context: Context, items: MutableList<DisCountChildModel>) : SuperAdapter<DisCountChildModel>(context, items, R.layout.item_discont_layout) {
    /**
     * Passed with the context to MessageDialog.getIns each time the delete confirmation is built.
     */
    var messageDialog : MessageDialog? = null
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: DisCountChildModel?) {
        // The literal is on the left, so a null item or type gives false and falls to the
        // full-reduction branch instead of throwing.
        if ("3"==item?.type){
            helper?.setText(R.id.item_discount_layout_shopname,"商品折扣活动")
            helper?.setImageResource(R.id.item_discount_layout_image,R.mipmap.tm_item_disconunt_image2)
        }else{
            helper?.setText(R.id.item_discount_layout_shopname,"商品满减活动")
            helper?.setImageResource(R.id.item_discount_layout_image,R.mipmap.tm_item_disconunt_image1)
        }
        // Only status "0" gets image4, and any other value, null included, gets image3.
        if ("0"==item?.status){
            helper?.setImageResource(R.id.item_discount_layout_image2,R.mipmap.tm_item_disconunt_image4)
        }else{
            helper?.setImageResource(R.id.item_discount_layout_image2,R.mipmap.tm_item_disconunt_image3)
        }
        helper?.setText(R.id.item_discount_layout_text1,item?.selectedInfo)
        helper?.setText(R.id.item_discount_layout_text2,item?.disInfo)
        // startTime must be a non-null string of digits: null throws NullPointerException through
        // !!, and text such as "" or "12a" throws NumberFormatException in toLong.
        helper?.setText(R.id.item_discount_layout_text3,"开始时间 "+getChangeTime(item?.startTime!!.toLong(), "yyyy.MM.dd HH:mm:ss"))
        helper?.setOnClickListener(R.id.item_discount_layout_button2, object : View.OnClickListener {
            override fun onClick(v: View?) {
            }

        })
        helper?.setText(R.id.item_discount_layout_text4,"结束时间 "+getChangeTime(item?.endTime!!.toLong(), "yyyy.MM.dd HH:mm:ss"))
        // The listener is set again on every bind, so a recycled row's button always acts on the
        // item bound to it last.
        helper?.setOnClickListener(R.id.item_discount_layout_button1, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 确认后删除该促销活动
                MessageDialog.getIns(context,messageDialog).setDialogTitle("是否删除？").setDoubleBtn(arrayOf("取消","确定"),
                        null,object : MessageDialog.OnDoubleBtnClick{
                    override fun onClickLeft(v: View?) {
                    }

                    override fun onClickRight(v: View?) {
                        // A null promoteSalesId throws here, after the user has already confirmed.
                        del(item?.promoteSalesId!!)
                    }
                }
                )?.show() }

        })
    }
    /**
     * Sends the signed-in user's id, the host activity's store id and the given promotion id as
     * parameters to the delete endpoint, with Flag mode.
     */
    fun del(_promoteSalesId : String){
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/deletegoodspromotesales")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                "storeId",(context as DiscountListMainActivity)._ShopStoreModel!!.storeInfo?.storeId!!,
                "promoteSalesId", _promoteSalesId)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }

                    // Only this callback reacts, so a no-data or error reply leaves the list
                    // unchanged and shows nothing.
                    override fun dealMessage(msg: Message) {
                        CommomUtil.getIns().showToast("删除成功")
                        (context as DiscountListMainActivity).refresh(1)
                    }

                })
    }
}
