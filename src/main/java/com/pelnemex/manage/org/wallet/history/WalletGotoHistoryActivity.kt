/*
 * Loads and shows the wallet transfer records for one order, first without a month filter and then
 * for a month the user picks. The order number and type come from the launching intent and are
 * sent with every list request. The right title button fetches the year data once, caches it in
 * _YearModel and opens SelectMonthDialog. The dialog's callback switches _status to "1", stores
 * the chosen index and timestamp, and reloads. Each reply either builds a fresh
 * WalletGotoHistoryAdapter on the RecyclerView or hides the list and shows the empty-state layout.
 */
package com.pelnemex.manage.org.wallet.history

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.couponnew.model.YearModel
import com.pelnemex.manage.org.wallet.model.WalletGotoHistoryModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WalletGotoHistoryActivity : BaseActivity(), SelectMonthDialog.SelectMonthDialogListener {

    var _adapter: WalletGotoHistoryAdapter? = null
    var _list: ArrayList<WalletGotoHistoryModel>? = ArrayList()
    var _SelectMonthDialog: SelectMonthDialog? = null
    /**
     * Selected time in epoch seconds, sent as the dateTime parameter; stays 0 until a month is
     * chosen.
     */
    var _dateTime: Long? = 0L
    var _orderNumber: String? = null
    var _titleType: String? = null
    /**
     * Sent as the status parameter: "0" for loads before any month is picked, "1" afterwards, so
     * every later reload keeps the month filter.
     */
    var _status: String? = "0"
    /**
     * Year data for the dialog, fetched on first use and reused on later button taps, so queryYear
     * is requested only until one reply has been stored.
     */
    var _YearModel: YearModel? = null
    /**
     * Index last chosen in the dialog, handed to each new SelectMonthDialog so it receives the
     * previous selection.
     */
    var _date_month_type: Int? = 0


    override fun setRootView() {
        setContentView(R.layout.tm_wallet_goto_history_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Both extras are later unwrapped with !! in getRefreshData, so the activity must be
        // started with _orderNumber and _type set.
        _orderNumber = intent?.getStringExtra("_orderNumber")
        _titleType = intent?.getStringExtra("_type")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("查看往来记录")
        titleLayout.initRightButton1("选择月份", 0, object : View.OnClickListener {
            override fun onClick(v: View?) {
                getYeaeTime()
            }
        })
    }

    fun getYeaeTime() {
        // Cached year data skips the network call and opens the dialog at once.
        if (_YearModel != null) {
            setDialog()
        } else {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/queryYear")
                    .setParams(
                            *arrayOf(
                                    "userId", CommomUtil.getIns().userInfoForPaper.id
                            )
                    )
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(YearModel::class.java)
                    .post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            // The reply is stored before setDialog runs, because setDialog unwraps
                            // _YearModel.
                            _YearModel = msg?.obj as YearModel
                            setDialog()
                        }

                        override fun hasError() {
                        }

                        override fun hasNoData() {
                        }

                    })
        }
    }

    fun setDialog() {
        // A new dialog is built on each open; _YearModel must be non-null here, which both call
        // sites ensure.
        _SelectMonthDialog = SelectMonthDialog(baseContext, _YearModel!!, _date_month_type!!)
        _SelectMonthDialog?.setSelectMonthDialogListener(this)
        _SelectMonthDialog?.show()
    }

    override fun _SelectMonthDialogCallbacl(time: String, month: String, index: Int) {
        // Order matters: the filter state is updated before getRefreshData reads it, and the
        // dialog is dismissed only after the request has started.
        _status = "1"
        _date_month_type = index
        titleLayout.title_right_button1.setText(month)
        // createTimeStamp yields milliseconds; dividing by 1000 gives seconds, e.g.
        // 1,700,000,060,000 ms becomes 1,700,000,060.
        _dateTime = (createTimeStamp(time)!! / 1000)
        getRefreshData()
        _SelectMonthDialog?.dismiss()
    }

    private fun createTimeStamp(day: String?): Long? {
        // The pattern expects year, month, day, hour and minute, each followed by its literal
        // marker character, so the dialog's time string must match it exactly.
        val sdf = SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.getDefault())
        return convertStamp(sdf, day)
    }

    fun convertStamp(sdf: SimpleDateFormat, time: String?): Long {
        var d: Date? = null
        try {
            d = sdf.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return d!!.time
    }

    fun getRefreshData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "wallet/contactRecordList")
                .setParams(*arrayOf(
                        "userId", userId,
                        "status", _status!!,
                        "dateTime", _dateTime!!,
                        "orderNumber", _orderNumber!!,
                        "type", _titleType!!
                ))
                .setMode(HttpUtils.Mode.List)
                .setClass(WalletGotoHistoryModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The reply replaces _list, and a new adapter is created for each response
                        // rather than updating the old one.
                        _list = msg?.obj as ArrayList<WalletGotoHistoryModel>
                        if (CcStringUtil.checkListNotEmpty(_list)) {
                            findViewById<LinearLayout>(R.id.tm_wallet_goto_history_layout_list_nodata).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.tm_wallet_goto_history_layout_list).visibility = View.VISIBLE
                            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_wallet_goto_history_layout_list), 1)
                            _adapter = WalletGotoHistoryAdapter(baseContext, _list!!)
                            findViewById<RecyclerView>(R.id.tm_wallet_goto_history_layout_list).adapter = _adapter
                        } else {
                            findViewById<LinearLayout>(R.id.tm_wallet_goto_history_layout_list_nodata).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.tm_wallet_goto_history_layout_list).visibility = View.GONE
                        }
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {
                        // On an empty reply, show the placeholder and detach the adapter, so rows
                        // from an earlier query do not stay attached to the list.
                        findViewById<LinearLayout>(R.id.tm_wallet_goto_history_layout_list_nodata).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.tm_wallet_goto_history_layout_list).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.tm_wallet_goto_history_layout_list).adapter = null
                    }
                })
    }

    /**
     * The initial load runs with _status "0" and _dateTime 0, since no month has been chosen yet.
     */
    override fun getData() {
        getRefreshData()
    }

}
