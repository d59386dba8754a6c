/*
 * Binds each discount promotion record to a list row and lets the user delete it. onBind picks the
 * title and icon from the record's type and a status icon from its status, formats both
 * timestamps, and wires the delete button to a confirmation dialog. Confirming calls del, which
 * posts the deletion and, when a response reaches dealMessage, shows a toast and asks the hosting
 * activity to refresh. del requires the adapter's context to be a DiscountListMainActivity.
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

/**
 * Each row is inflated from item_discont_layout through the SuperAdapter constructor.
 */
class StroeFargmentAdapter : SuperAdapter<DisCountChildModel> {
    constructor(context: Context, items: List<DisCountChildModel>) : super(context, items, R.layout.item_discont_layout)

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: DisCountChildModel?) {
        // Only type "1" gets the store discount title and icon; any other value, null included,
        // gets the full-reduction ones.
        if ("1" == item?.type) {
            helper?.setText(R.id.item_discount_layout_shopname, "店铺折扣活动")
            helper?.setImageResource(R.id.item_discount_layout_image, R.mipmap.tm_item_disconunt_image2)
        } else {
            helper?.setText(R.id.item_discount_layout_shopname, "店铺满减活动")
            helper?.setImageResource(R.id.item_discount_layout_image, R.mipmap.tm_item_disconunt_image1)
        }
        // Status "0" shows image4; every other status, null included, shows image3.
        if ("0" == item?.status) {
            helper?.setImageResource(R.id.item_discount_layout_image2, R.mipmap.tm_item_disconunt_image4)
        } else {
            helper?.setImageResource(R.id.item_discount_layout_image2, R.mipmap.tm_item_disconunt_image3)
        }
        helper?.setText(R.id.item_discount_layout_text1, item?.selectedInfo)
        helper?.setText(R.id.item_discount_layout_text2, item?.disInfo)
        // startTime and endTime must be non-null numeric strings: null throws on !!, and
        // non-digits make toLong throw NumberFormatException.
        helper?.setText(R.id.item_discount_layout_text3, "开始时间 " + getChangeTime(item?.startTime!!.toLong(), "yyyy.MM.dd HH:mm:ss"))
        helper?.setText(R.id.item_discount_layout_text4, "结束时间 " + getChangeTime(item?.endTime!!.toLong(), "yyyy.MM.dd HH:mm:ss"))

        helper?.setOnClickListener(R.id.item_discount_layout_button2, object : View.OnClickListener {
            override fun onClick(v: View?) {

            }

        })

        helper?.setOnClickListener(R.id.item_discount_layout_button1, object : View.OnClickListener {
            override fun onClick(v: View?) {
              // The dialog comes from getIns with the messageDialog field, which this class never
              // assigns.
              MessageDialog.getIns(context,messageDialog)
                      .setDialogTitle("是否删除？")
                      .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                          override fun onClickLeft(v: View?) {
                          }

                          override fun onClickRight(v: View?) {
                              // The id is read when the user confirms, from the item captured for
                              // this row at bind time.
                              del(item?.promoteSalesId!!)
                          }
                      })?.show()
            }

        })
    }
    var messageDialog: MessageDialog?=null
    fun  del(_promoteSalesId:String){
        // The storeId parameter is read through !!, so a missing store model or store id on the
        // activity throws before the request is sent.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"store/deletepromotesales")
                .setParams("userId",CommomUtil.getIns().userInfoForPaper.id,"storeId",(context as DiscountListMainActivity)._ShopStoreModel!!.storeInfo?.storeId!!
                        ,"promoteSalesId",_promoteSalesId)
                .setMode(HttpUtils.Mode.Flag).post(object :HttpHandler(){
                    override fun hasNoData() {

                    }

                    override fun hasError() {

                    }

                    // This is the only callback that acts: it confirms with a toast and calls
                    // refresh(0) so the list reloads without the deleted promotion.
                    override fun dealMessage(msg: Message) {
                        CommomUtil.getIns().showToast("删除成功")
                        (context as DiscountListMainActivity).refresh(0)
                    }

                })
    }
}
