/*
 * Shows the goods types attached to an existing activity as rows with a name and item count.
 * Tapping any row posts the stored user, store and activity ids to fetch the full type and goods
 * list. When that list is non-empty, the adapter opens CouponSelectActivity with it. The
 * constructor ids are copied into fields that every request reads, and the fetched list is kept in
 * a field that each successful response replaces.
 */
package com.pelnemex.manage.org.shopstore.couponnew.adapter

import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.coupon.couponselect.CouponSelectActivity
import com.pelnemex.manage.org.shopstore.coupon.couponselect.model.CouponSelectModel
import com.pelnemex.manage.org.shopstore.coupon.detail.model.StoreDetailModel
import java.io.Serializable

class StoreDetailShopListAdapter(context: Context, items: List<StoreDetailModel.GoodsInfoList?>, _userId: String, _storeId: String, _activeId: String) : SuperAdapter<StoreDetailModel.GoodsInfoList?>(context, items, R.layout.tm_item_bottom_shop_list_adapter_layout) {
    var queryGoodsTypeAndGoodsInfoList_list : ArrayList<CouponSelectModel>? = null

    /**
     * Set once in init from the constructor arguments. They stay var, so callers may change them
     * before the next tap.
     */
    var _userId      : String
    var _storeId     : String
    var _activeId    : String

    init {
        this._userId = _userId
        this._storeId = _storeId
        this._activeId = _activeId
    }

    public override fun onBind(holder: SuperViewHolder? , viewType: Int, layoutPosition: Int, bean: StoreDetailModel.GoodsInfoList?) {

        if (layoutPosition == 0) {
            holder?.setViewVisible(R.id.tm_item_bottom_shop_list_adapter_layout_view, View.GONE)
        } else {
            holder?.setViewVisible(R.id.tm_item_bottom_shop_list_adapter_layout_view, View.VISIBLE)
        }

        holder?.setText(R.id.tm_item_bottom_shop_list_adapter_layout_text1,bean?.goodsTypeName.toString())

        // Unlike BottomShopListAdapter, there is no prompt case, so a count of 0 shows 等0样商品 and
        // null shows 等null样商品.
        holder?.setText(R.id.tm_item_bottom_shop_list_adapter_layout_text2,"等" + bean?.goodsNum + "样商品" )

        //  弹出选择
        holder?.itemView?.setOnClickListener {
            getThisListData()
        }

    }


    fun getThisListData() {
        // The HTTP mode and the class tell HttpUtils how to shape msg.obj, which dealMessage then
        // casts to ArrayList<CouponSelectModel>.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/queryGoodsTypeAndGoodsInfoListGetActiveId")
                .setParams("userId",_userId, "storeId", _storeId, "activeId", _activeId)

                .setMode(HttpUtils.Mode.List)
                .setClass(CouponSelectModel::class.java)

                .post(object : HttpHandler() {

                    override fun dealMessage(msg: Message) {
                        // Overwrites the field on every response, so it holds only the latest
                        // fetch.
                        queryGoodsTypeAndGoodsInfoList_list = msg.obj as ArrayList<CouponSelectModel>
                        // An empty or absent list opens nothing.
                        if (CcStringUtil.checkListNotEmpty(queryGoodsTypeAndGoodsInfoList_list)) {
                            val intent = Intent(context, CouponSelectActivity ::class.java)
                            intent.putExtra("queryGoodsTypeAndGoodsInfoList_list",queryGoodsTypeAndGoodsInfoList_list as Serializable?)
                            // Passed as the string "0", so the receiver must read a String extra.
                            intent.putExtra("select_num", "0")
                            context.startActivity(intent)
                        }
                    }

                    // Both no-data and error replies are ignored, so the tap then has no visible
                    // effect.
                    override fun hasNoData() {

                    }

                    override fun hasError() {

                    }
                })
    }

}
