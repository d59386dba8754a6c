/*
 * Shows a store's shipment history (type "1") or receiving history (type "2") in one RecyclerView,
 * with two tabs to switch between them. initDefaultData reads the cached ShopStoreModel. getData
 * and each tab click call getMyHttpData, which needs that model's storeInfo.storeId or the !!
 * throws. A successful response is kept in _rankingModel, and setViewData turns it into a flat
 * list with month header rows. Every path ends in setIsVisibility, which uses the shared
 * _isVisibility flag to choose between the list and the no-data view.
 */
package com.pelnemex.manage.org.shopstore.rank

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.rank.adapter.RankAdapter
import com.pelnemex.manage.org.shopstore.rank.adapter.RankAdapter2
import com.pelnemex.manage.org.shopstore.rank.model.RankingModel

import io.paperdb.Paper

/**
 * 出收货历史
 */
class RankActivity2 : BaseActivity(), View.OnClickListener {

    /**
     * _adapter_out serves shipment rows (type "1") and _adapter_in serves receiving rows (type
     * "2"); setViewData creates a new one on each successful load.
     */
    var _adapter_out: RankAdapter? = null
    var _adapter_in: RankAdapter2? = null
    /**
     * Holds the latest successful response; it is replaced in dealMessage and read only by
     * setViewData.
     */
    var _rankingModel: RankingModel? = null
    var shopStoreModel: ShopStoreModel? = null
    /**
     * Sent as the "type" request parameter. In setViewData only "2" picks the receiving branch;
     * any other value falls through to shipments.
     */
    var _type: String? = "1"
    /**
     * True only when the built list has rows. No-data and error callbacks set it to false, and
     * setIsVisibility reads it to swap the list and no-data views.
     */
    var _isVisibility: Boolean? = false
    /**
     * Both lists are reused across requests and cleared before each refill, so rows never pile up
     * between tab switches.
     */
    var _list_out_data: ArrayList<RankingModel.StoreShipmentListVoModel>? = ArrayList()
    var _list_out_in: ArrayList<RankingModel.ReceivingRecordListVoModel>? = ArrayList()

    override fun setRootView() {
        setContentView(R.layout.tm_ranking_layout)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("出收货历史")
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_shop_ranking_list), 1)
        findViewById<LinearLayout>(R.id.tm_sold_out_history).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_get_in_history).setOnClickListener(this)
    }

    override fun getData() {
        getMyHttpData()
    }

    override fun initDefaultData(intent: Intent) {
        // Reads the store cached in Paper under the key "ShopStoreModel"; if it is absent, the
        // storeId unwrap in getMyHttpData throws.
        shopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    override fun onClick(v: View?) {
        // v is compared with freshly looked-up views by equality. Each branch restyles both tabs
        // for the chosen type, then reloads.
        when (v) {
            findViewById<LinearLayout>(R.id.tm_sold_out_history) -> {
                _type = "1"
                findViewById<TextView>(R.id.tm_sold_out_history_text).setTextColor(resources.getColor(R.color.black))
                findViewById<TextView>(R.id.tm_get_in_history_text).setTextColor(resources.getColor(R.color.text_default24))
                findViewById<ImageView>(R.id.tm_make_plan_image_1).setImageResource(R.mipmap.tm_activity_nearby_select)
                findViewById<ImageView>(R.id.tm_make_plan_image_2).setImageResource(R.mipmap.tm_activity_nearby_unselect)
                getMyHttpData()
            }
            findViewById<LinearLayout>(R.id.tm_get_in_history) -> {
                _type = "2"
                findViewById<TextView>(R.id.tm_sold_out_history_text).setTextColor(resources.getColor(R.color.text_default24))
                findViewById<TextView>(R.id.tm_get_in_history_text).setTextColor(resources.getColor(R.color.black))
                findViewById<ImageView>(R.id.tm_make_plan_image_1).setImageResource(R.mipmap.tm_activity_nearby_unselect)
                findViewById<ImageView>(R.id.tm_make_plan_image_2).setImageResource(R.mipmap.tm_activity_nearby_select)
                getMyHttpData()
            }
        }
    }

    fun getMyHttpData() {
        // Posts the user, store and type, and parses the reply as a single RankingModel object.
        // HTTP error display is turned off, so failures only show the no-data view.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/queryNewStoreTransactionHistory")
                .setParams("userId", commomUtil.userInfoForPaper.id,
                        "storeId", shopStoreModel?.storeInfo!!.storeId!!,
                        "type", _type!!,
                        "pageSize", "0",
                        "pageNumber", "999",
                        "searchDate", "")
                .setMode(HttpUtils.Mode.Object)
                .setClass(RankingModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _rankingModel = msg.obj as RankingModel
                        setViewData()
                    }

                    override fun hasNoData() {
                        // The previous adapter stays attached but is hidden, because only
                        // visibility changes here.
                        _isVisibility = false
                        setIsVisibility()
                    }

                    override fun hasError() {
                        _isVisibility = false
                        setIsVisibility()
                    }
                }
                        .setIsShowHttpError(false)
                )
    }

    /**
     * For the current type, adds a header row (month label, flag true) followed by that month's
     * records, for this month and then last month. Example: 2 records this month and none last
     * month give 3 rows, the header plus 2.
     */
    fun setViewData() {
        _isVisibility = false
        if (_type == "2") {
            _list_out_in?.clear()
            if (CcStringUtil.checkListNotEmpty(_rankingModel?.thisReceivingRecordListVo)) {
                _list_out_in?.add(RankingModel.ReceivingRecordListVoModel(_rankingModel?.thisMonth, true))
                _list_out_in?.addAll(_rankingModel?.thisReceivingRecordListVo!!)
                _isVisibility = true
            }
            if (CcStringUtil.checkListNotEmpty(_rankingModel?.lastReceivingRecordListVo)) {
                _list_out_in?.add(RankingModel.ReceivingRecordListVoModel(_rankingModel?.lastMonth, true))
                _list_out_in?.addAll(_rankingModel?.lastReceivingRecordListVo!!)
                _isVisibility = true
            }

            // Empty months add no header, so when both are empty the adapter is cleared and the
            // no-data view is shown.
            if (_isVisibility!!) {
                _adapter_in = RankAdapter2(baseContext, _list_out_in!!)
                findViewById<RecyclerView>(R.id.tm_shop_ranking_list).adapter = _adapter_in
            } else
                findViewById<RecyclerView>(R.id.tm_shop_ranking_list).adapter = null

        } else {
            _list_out_data?.clear()
            if (CcStringUtil.checkListNotEmpty(_rankingModel?.thisStoreShipmentListVo)) {
                _list_out_data?.add(RankingModel.StoreShipmentListVoModel(_rankingModel?.thisMonth, true))
                _list_out_data?.addAll(_rankingModel?.thisStoreShipmentListVo!!)
                _isVisibility = true
            }
            if (CcStringUtil.checkListNotEmpty(_rankingModel?.lastStoreShipmentListVo)) {
                _list_out_data?.add(RankingModel.StoreShipmentListVoModel(_rankingModel?.lastMonth, true))
                _list_out_data?.addAll(_rankingModel?.lastStoreShipmentListVo!!)
                _isVisibility = true
            }
            if (_isVisibility!!) {
                _adapter_out = RankAdapter(baseContext, _list_out_data!!)
                findViewById<RecyclerView>(R.id.tm_shop_ranking_list).adapter = _adapter_out
            } else
                findViewById<RecyclerView>(R.id.tm_shop_ranking_list).adapter = null
        }
        // Runs after both branches so visibility always matches the list just built.
        setIsVisibility()
    }

    /**
     * Exactly one of the no-data layout and the list is visible at any time.
     */
    fun setIsVisibility() {
        if (_isVisibility!!) {
            findViewById<LinearLayout>(R.id.tm_shop_ranking_list_nodata).visibility = View.GONE
            findViewById<RecyclerView>(R.id.tm_shop_ranking_list).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.tm_shop_ranking_list_nodata).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.tm_shop_ranking_list).visibility = View.GONE
        }
    }
}
