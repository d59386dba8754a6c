/*
 * Binds backlog items as rows showing each name and a done mark, and lets the user mark one
 * complete. Tapping a row opens a confirm dialog, and its right button calls setIsOK. setIsOK
 * posts the item to the server and, on success, sets that item's status to "1" in place. It then
 * redraws the list, so the mark appears without reloading the data.
 */
package com.pelnemex.manage.org.add_event.detail

import android.content.Context
import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.model.AddEventMenuModel
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_fragment.foundation.ShopStoreFragmentThirdModel

//待办悬浮框适配器
class NewEventDetail_MenuAdapter(context: Context, items: MutableList<AddEventMenuModel>):SuperAdapter<AddEventMenuModel>(context,items,R.layout.item_new_event_detail_menu_layout) {
    /**
     * Kept between taps and passed back into MessageDialog.getIns each time a row is clicked.
     */
    internal var messageDialog: MessageDialog?= null
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: AddEventMenuModel?) {
        // Only status "0" hides the done mark; "1", any other value, or a null item shows it.
        if(item?.backlogStatus=="0"){//未完成
            holder?.setViewVisible(R.id.item_new_event_detail_menu_layout_ok,View.GONE)
        }else{
            holder?.setViewVisible(R.id.item_new_event_detail_menu_layout_ok,View.VISIBLE)
        }
        holder?.setText(R.id.item_new_event_detail_menu_layout_name,item?.backlogName)
        holder?.setOnClickListener(R.id.item_new_event_detail_menu_layout_layout) {
            messageDialog = MessageDialog.getIns(context, messageDialog).setDialogTitle("提示")
                    .setDialogMsg("是否完成此项？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                        override fun onClickLeft(v: View?) {

                        }

                        override fun onClickRight(v: View?) {
                            // An item already at "1" sends no request when confirmed again, while
                            // "0" or any other status goes through.
                            if (item?.backlogStatus != "1")
                                setIsOK(item!!)

                        }
                    })
        }

    }
    fun setIsOK(_item:AddEventMenuModel){
        // Posts userId and the item id to event/updBacklog on the port-8080 base URL.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8080)+"event/updBacklog")
                .setParams("userId",CommomUtil.getIns()?.userInfoForPaper?.id!!,"id",_item?.id!!)
                .setClass(ShopStoreFragmentThirdModel::class.java)
                .setMode(HttpUtils.Mode.Flag)
                .post(object :HttpHandler(){
                    override fun hasError() {
                        CommomUtil.getIns().showToast("操作失败")
                    }

                    // The status is set before the redraw, so onBind shows the mark and a later
                    // confirm on the same row is skipped.
                    override fun dealMessage(msg: Message) {
                        CommomUtil.getIns().showToast("已完成")
                        _item.backlogStatus="1"
                        this@NewEventDetail_MenuAdapter.notifyDataSetChanged()
                    }

                    override fun hasNoData() {

                    }

                }.setIsShowHttpError(false))
    }
}
