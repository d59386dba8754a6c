/*
 * Shows a store's goods as list rows and sends per-row shelf, delete and HeXiao actions to the
 * server. onBind fills each row and chooses which action buttons appear from _status. Each row
 * button opens a confirmation dialog, or a HeXiaoDialog, whose callback reaches one of the request
 * methods. The up-shelf, down-shelf and delete requests read their ids from the shared _goodsId
 * list, so it is cleared and refilled with one id just before each call. On success, every request
 * reloads a list in the hosting GoodsMangeActivity, chosen by _status.
 */
package com.pelnemex.manage.org.shopstore.goods.adapter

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
import com.pelnemex.manage.org.shopstore.details.StoreDetailsActivity
import com.pelnemex.manage.org.shopstore.goods.GoodsMangeActivity
import com.pelnemex.manage.org.shopstore.goods.dialog.HeXiaoDialog
import com.pelnemex.manage.org.shopstore.goods.model.GoodsSecondModel
import org.jetbrains.anko.startActivity

/**
 * The context must be a GoodsMangeActivity, because every success handler casts it to that type to
 * refresh. _status selects both the visible buttons and which list is refreshed.
 */
class GoodsSecond2Adapter(context: Context, items: List<GoodsSecondModel>,var storeId:String,var _status: String) : SuperAdapter<GoodsSecondModel>(context, items, R.layout.tm_goods_manage_first_item), HeXiaoDialog.HeXiaoDialogListener {
    /**
     * Holds the last dialog built. It is passed back into MessageDialog.getIns on the next click,
     * and the returned dialog replaces it.
     */
    internal var messageDialog: MessageDialog? = null
    /**
     * Shared id list sent as the goodsId parameter by AllDelete, setShopDown and setShopUp. It
     * holds one id per action, because each confirm handler clears it before adding.
     */
    var _goodsId: ArrayList<String> = ArrayList()

    override fun onBind(viewHolder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GoodsSecondModel?) {
        viewHolder?.setImageByUrl(R.id.tm_goods_manage_first_item_image,item?.goodsPicture)
        viewHolder?.setText(R.id.tm_goods_manage_first_item_name,item?.goodsName)
        // Price and unit are joined with a slash. A null item or field is rendered as the text
        // "null".
        viewHolder?.setText(R.id.tm_goods_manage_first_item_money,"${item?.goodsPrice}/${item?.goodsUnit}")
        viewHolder?.setText(R.id.tm_goods_manage_first_item_num,"库存 "+item?.stockNum)

        // For "forSale", only button4 (down-shelf) is shown. For "soldOut", only button3
        // (up-shelf) is shown. Any other status hides the whole action layout instead.
        if(_status=="forSale"){
            viewHolder?.setViewVisible(R.id.tm_goods_manage_first_item_layout_button4,View.VISIBLE)
            viewHolder?.setViewVisible(R.id.tm_goods_manage_first_item_layout_button3,View.GONE)
        }else if(_status=="soldOut"){
            viewHolder?.setViewVisible(R.id.tm_goods_manage_first_item_layout_button4,View.GONE)
            viewHolder?.setViewVisible(R.id.tm_goods_manage_first_item_layout_button3,View.VISIBLE)
        }else{
            viewHolder?.setViewVisible(R.id.tm_goods_manage_first_item_layout,View.GONE)
        }


        // Toggles the row's action layout and divider, and stores the state in item.isclick. The
        // !! means isclick must be non-null when the button is tapped.
        viewHolder?.setOnClickListener(R.id.tm_goods_manage_first_item_button) {
            if (item?.isclick!!) {
                viewHolder?.setViewVisible(R.id.tm_goods_manage_first_item_layout, View.GONE)
                viewHolder?.setViewVisible(R.id.tm_goods_manage_first_item_line, View.GONE)
                item?.isclick = false
            } else {
                viewHolder?.setViewVisible(R.id.tm_goods_manage_first_item_layout, View.VISIBLE)
                viewHolder?.setViewVisible(R.id.tm_goods_manage_first_item_line, View.VISIBLE)
                item?.isclick = true
            }
        }
        viewHolder?.setOnClickListener(R.id.tm_goods_manage_first_item_layout2) {
            // Opens the details screen with the goods id under "item" and a "ShowRightButton" flag
            // of "1".
            context.startActivity<StoreDetailsActivity>("item" to item?.goodsId!!, "ShowRightButton" to "1")
        }
        viewHolder?.setOnClickListener(R.id.tm_goods_manage_first_item_layout_button2) {
            // This adapter is registered as the listener, so confirming the dialog reaches
            // _HeXiaoDialogCallbacl.
            HeXiaoDialog(context,item?.goodsId!!).apply {
                setHeXiaoDialogListener(this@GoodsSecond2Adapter)
            }.show()
        }
        viewHolder?.setOnClickListener(R.id.tm_goods_manage_first_item_layout_button3) {
            messageDialog = MessageDialog.getIns(context, messageDialog).setDialogTitle("确定上架？").setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                override fun onClickRight(v: View) {
                    // Clearing first drops the ids from any earlier action. Without it, setShopUp
                    // would also send those stale ids.
                    _goodsId.clear()
                    _goodsId?.add(item?.goodsId!!)
                    setShopUp()
                }

                override fun onClickLeft(v: View?) {
                }
            })
        }

        viewHolder?.setOnClickListener(R.id.tm_goods_manage_first_item_layout_button4) {
            messageDialog = MessageDialog.getIns(context, messageDialog).setDialogTitle("确定下架？").setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                override fun onClickRight(v: View) {
                    _goodsId.clear()
                    _goodsId?.add(item?.goodsId!!)
                    setShopDown()
                }

                override fun onClickLeft(v: View?) {
                }
            })
        }
        viewHolder?.setOnClickListener(R.id.tm_goods_manage_first_item_layout_button1) {
            messageDialog = MessageDialog.getIns(context, messageDialog).setDialogTitle("确定删除？").setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                override fun onClickRight(v: View) {
                    // Only clears the list here, because AllDelete appends the id itself.
                    // Reversing this order would send an empty list.
                    _goodsId.clear()
                    AllDelete(item?.goodsId!!)
                }

                override fun onClickLeft(v: View?) {
                }
            })
        }
    }

    /**
     * Appends goodsId to _goodsId and posts the whole list to the delete endpoint. A success shows
     * a toast and refreshes the list. hasError and hasNoData do nothing, so a failed request
     * leaves the rows unchanged.
     */
    fun AllDelete(goodsId: String) {
        _goodsId.add(goodsId)
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/deletegoods").setParams("userId", CommomUtil.getIns().userInfoForPaper.id,"storeId",storeId,"goodsId",_goodsId)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        CommomUtil.getIns().showToast("删除成功...")
                        // With "forSale" the second list is refreshed, and with any other status
                        // the third.
                        if(_status=="forSale")
                            (context as GoodsMangeActivity).refreshSecond()
                        else
                            (context as GoodsMangeActivity).refreshThird()
                    }

                    override fun hasError() {}
                    override fun hasNoData() {}
                })
    }

    /**
     * The dialog hands back (num, id), and the arguments are swapped here to match HeXiao's
     * (goodsId, num) order.
     */
    override fun _HeXiaoDialogCallbacl(num: String, id: String) {
        HeXiao(id ,num)
    }

    /**
     * Posts the current _goodsId list to the down-shelf endpoint, so the caller must fill it
     * first. Success only triggers the refresh.
     */
    fun setShopDown() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsdownshelf").setParams("userId", CommomUtil.getIns().userInfoForPaper.id,"storeId",storeId,"goodsId",_goodsId)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        if(_status=="forSale")
                            (context as GoodsMangeActivity).refreshSecond()
                        else
                            (context as GoodsMangeActivity).refreshThird()
                    }

                    override fun hasError() {}

                    override fun hasNoData() {}
                })
    }

    /**
     * Same flow as setShopDown, but against the up-shelf endpoint.
     */
    fun setShopUp() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsupshelf").setParams("userId", CommomUtil.getIns().userInfoForPaper.id,"storeId",storeId,"goodsId",_goodsId)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        if(_status=="forSale")
                            (context as GoodsMangeActivity).refreshSecond()
                        else
                            (context as GoodsMangeActivity).refreshThird()
                    }

                    override fun hasError() {}

                    override fun hasNoData() {}
                })
    }
    /**
     * Unlike the other requests, this one sends a single goodsId string plus num, and does not
     * touch _goodsId.
     */
    fun HeXiao(goodsId: String, num: String) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodscancel").setParams("userId", CommomUtil.getIns().userInfoForPaper.id,"storeId",storeId,"goodsId",goodsId,"num",num)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        if(_status=="forSale")
                            (context as GoodsMangeActivity).refreshSecond()
                        else
                            (context as GoodsMangeActivity).refreshThird()
                    }

                    override fun hasError() {}

                    override fun hasNoData() {}
                })
    }
}
