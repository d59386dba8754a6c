/*
 * Shows a wallet history screen with two tabs whose record lists come from two 8090 endpoints,
 * each sent the same userId, type and dateTime parameters. The first tab loads at start, and
 * refreshType remembers the open tab so later reloads hit the same endpoint. The title's right
 * button fetches a YearModel from an 8050 endpoint once, caches it, then opens SelectMonthDialog.
 * The dialog callback sets _type, _dateTime and _date_month_type, reloads the current tab and
 * closes the dialog. Empty, failed and no-data responses all show the same empty view.
 */
package com.pelnemex.manage.org.wallet.history

import android.content.Intent
import android.os.Message
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.couponnew.model.YearModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.tm_wallet_put_in_hitsory_layout.*

class WalletPutInHistoryDetail : BaseActivity(),View.OnClickListener,SelectMonthDialog.SelectMonthDialogListener{

    // 0: consumption records, 1: balance records
    var refreshType : Int? = 0

    // Sent as "type" to both record endpoints; starts at "0" and becomes "1" once a month is
    // picked, and nothing here sets it back.
    var _type : String? = "0"

    // Seconds value sent as "dateTime"; stays 0 until the month callback derives it from the
    // picked time.
    var _dateTime : Long? = 0L

    // Handed back to each new SelectMonthDialog, so the dialog gets the value its last callback
    // returned.
    var _date_month_type : Int? = 0

    var _SelectMonthDialog : SelectMonthDialog? = null
    // Replaced by each successful load and shared with the adapter built from it.
    var _WalletPutInHistoryDetailModel : ArrayList<WalletPutInHistoryDetailModel>? = null
    // Once set, getYeaeTime skips the request and opens the dialog straight away.
    var _YearModel: YearModel? = null

    var _adapter : WalletPutInHistoryDetailAdapter? = null

    var _dateTime_up : String? = null

    override fun setRootView() {
        setContentView(R.layout.tm_wallet_put_in_hitsory_layout)
    }

    override fun initView() {
        this.initTitleView()
        this.titleLayout.setDefault("记录")
        this.titleLayout.initRightButton1("选择月份",0,InitViewClickListener(this))

        tm_wallet_put_in_hitsory_layout_button1.setOnClickListener(this)
        tm_wallet_put_in_hitsory_layout_button2.setOnClickListener(this)
    }

    override fun getData() {
        // The list is set up here before any load, so the callbacks only need to assign an
        // adapter.
        this.commomUtil.setRecyclerView(tm_wallet_put_in_hitsory_layout_list,1)
        getConsumptionRecordData()
    }

    override fun onClick(v: View?) {
        if (v == tm_wallet_put_in_hitsory_layout_button1) {
            tm_wallet_put_in_hitsory_layout_button1_text.setTextColor(resources.getColor(R.color.text_default114))
            tm_wallet_put_in_hitsory_layout_button1_view.visibility = View.VISIBLE
            tm_wallet_put_in_hitsory_layout_button2_text.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            tm_wallet_put_in_hitsory_layout_button2_view.visibility = View.INVISIBLE
            getConsumptionRecordData()
            // The month callback reads this to pick which endpoint to reload.
            refreshType = 0
        }
        else if (v == tm_wallet_put_in_hitsory_layout_button2) {
            tm_wallet_put_in_hitsory_layout_button2_text.setTextColor(resources.getColor(R.color.text_default114))
            tm_wallet_put_in_hitsory_layout_button2_view.visibility = View.VISIBLE
            tm_wallet_put_in_hitsory_layout_button1_text.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            tm_wallet_put_in_hitsory_layout_button1_view.visibility = View.INVISIBLE
            getBalanceRecordData()

            refreshType = 1
        }
    }

    fun getBalanceRecordData(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "wallet/balanceRecord").setParams(
            "userId",userId,
            "type",_type!!,
            "dateTime",_dateTime!!
        ).setMode(HttpUtils.Mode.List).setClass(WalletPutInHistoryDetailModel::class.java).post(object : HttpHandler(){
            override fun hasError() {
                setViewVisiblity(1)
            }

            override fun hasNoData() {
                setViewVisiblity(1)
            }

            override fun dealMessage(msg: Message) {
                // The cast relies on Mode.List with setClass delivering an ArrayList of that model
                // in msg.obj.
                _WalletPutInHistoryDetailModel = msg.obj as ArrayList<WalletPutInHistoryDetailModel>
                // An empty list gets the empty view, the same as hasError and hasNoData.
                if (CcStringUtil.checkListNotEmpty(_WalletPutInHistoryDetailModel)){
                    setViewVisiblity(2)
                    // Each load builds a new adapter instead of updating the old one.
                    _adapter = WalletPutInHistoryDetailAdapter(baseContext,_WalletPutInHistoryDetailModel!!)
                    tm_wallet_put_in_hitsory_layout_list.adapter = _adapter
                }
                else{
                    setViewVisiblity(1)
                }
            }
        })
    }

    fun getConsumptionRecordData(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "wallet/consumptionRecord").setParams(
            "userId",userId,
            "type",_type!!,
            "dateTime",_dateTime!!
        ).setMode(HttpUtils.Mode.List).setClass(WalletPutInHistoryDetailModel::class.java).post(object : HttpHandler(){
            override fun hasError() {
                setViewVisiblity(1)
            }

            override fun hasNoData() {
                setViewVisiblity(1)
            }

            override fun dealMessage(msg: Message) {
                // Same handling as the balance request; only the endpoint differs.
                _WalletPutInHistoryDetailModel = msg.obj as ArrayList<WalletPutInHistoryDetailModel>
                if (CcStringUtil.checkListNotEmpty(_WalletPutInHistoryDetailModel)){
                    setViewVisiblity(2)
                    _adapter = WalletPutInHistoryDetailAdapter(baseContext,_WalletPutInHistoryDetailModel!!)
                    tm_wallet_put_in_hitsory_layout_list.adapter = _adapter
                }
                else{
                    setViewVisiblity(1)
                }
            }
        })
    }

    // 1 shows the empty view, anything else shows the list
    fun setViewVisiblity(type : Int) {
        // Callers pass 1 for the empty view and 2 for the list.
        when(type) {
            1 -> {
                tm_wallet_put_in_hitsory_layout_list_nodata.visibility = View.VISIBLE
                tm_wallet_put_in_hitsory_layout_list.visibility = View.GONE
            }

            else -> {
                tm_wallet_put_in_hitsory_layout_list_nodata.visibility = View.GONE
                tm_wallet_put_in_hitsory_layout_list.visibility = View.VISIBLE
            }
        }
    }

    fun getYeaeTime(){
        if (_YearModel != null){
            setDialog()
        }
        else{
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/queryYear").setParams("userId" , CommomUtil.getIns().getUserInfoForPaper().id)
                .setMode(HttpUtils.Mode.Object).setClass(YearModel::class.java).post(object : HttpHandler(){
                    // On failure nothing is shown and _YearModel stays null, so the next tap sends
                    // the request again.
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                    override fun dealMessage(msg: Message) {
                        _YearModel = msg.obj as YearModel
                        setDialog()
                    }
                })
        }
    }

    // Keeps the activity so taps on the title's right button go to getYeaeTime.
    private class InitViewClickListener: View.OnClickListener{
        private var detail : WalletPutInHistoryDetail? = null

        constructor(detail: WalletPutInHistoryDetail){
            this.detail = detail
        }

        override fun onClick(v: View?) {
            detail?.getYeaeTime()
        }

    }

    fun setDialog(){
        // Called only after _YearModel is set, either from the cache or from the response.
        _SelectMonthDialog = SelectMonthDialog(baseContext,_YearModel!!,_date_month_type!!)
        _SelectMonthDialog?.setSelectMonthDialogListener(this)
        _SelectMonthDialog?.show()
    }

    override fun _SelectMonthDialogCallbacl(time: String, month: String, _date_month_type: Int) {
        _type = "1"
        this._date_month_type = _date_month_type
        // The picked month label replaces the button text.
        titleLayout.title_right_button1.setText(month)
        // Parsing gives milliseconds, and dividing by 1000 gives seconds, e.g. 1,700,000,000,000
        // ms becomes 1,700,000,000.
        _dateTime = (createTimeStamp(time))!! / 1000
        // A refreshType of null or 1 reloads balance records, and 0 reloads consumption records.
        if (refreshType == null || refreshType != 0){
            getBalanceRecordData()
        }
        else{
            getConsumptionRecordData()
        }
        // The reload runs asynchronously, so the dialog closes before its results arrive.
        _SelectMonthDialog?.dismiss()
    }

    private fun createTimeStamp(day:String): Long? {
        // The pattern is parsed field by field (yyyy, MM, dd, HH, mm) in the default locale, so
        // the dialog's time string must match it.
        return convertStamp(SimpleDateFormat("yyyy年MM月dd日HH时mm分",Locale.getDefault()),day)
    }

    fun convertStamp(format: SimpleDateFormat,time:String):Long{
        var date : Date? = null
        try {
            date = format.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Milliseconds since the epoch for the parsed date.
        return date!!.time
    }

    // No intent extras are read.
    override fun initDefaultData(bundData: Intent?) {
    }
}
