/*
 * Shows a store's goods bill list, filtered by a goods-name search box in the title bar and by an
 * optional month picked in SelectMonthDialog. The first load from getData, every search-text
 * change and every month pick all go through getThisData. getThisData posts userId, storeId,
 * goodsName and date, then shows either the RecyclerView or the no-data layout. initDefaultData
 * must read the ShopStoreModel from Paper before any request, because storeId is forced non-null.
 * Year data for the dialog is fetched once and cached, and a request counter keeps late replies
 * from overwriting newer results.
 */
package com.pelnemex.manage.org.shopstore.newmain.bill

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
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
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.couponnew.model.YearModel
import com.pelnemex.manage.org.wallet.history.SelectMonthDialog

import io.paperdb.Paper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BillHistoryActivity : BaseActivity(), SelectMonthDialog.SelectMonthDialogListener {

    /**
     * Read from Paper in initDefaultData; its storeInfo.storeId is required by every list request.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    /**
     * Cached queryYear result; once it is set, the month button opens the dialog with no further
     * request.
     */
    var _YearModel: YearModel? = null

    var _SelectMonthDialog: SelectMonthDialog? = null
    var _adapter: BillHistoryAdapter? = null
    /**
     * Chosen month in seconds, which is the parsed milliseconds divided by 1000; while it is null
     * the request sends an empty date.
     */
    var mytime: Long? = null
    /**
     * Search text, reset to an empty string when the box is cleared.
     */
    var _goodsName: String? = ""

    // 当前账单时间类型
    var _date_month_type: Int? = 0
    var _dateTime: String? = ""
    var _billHistoryModel_list: ArrayList<BillHistoryModel>? = ArrayList()
    /**
     * Each getThisData call increments this, and every handler compares its own captured value
     * with it. Typing "ab" starts requests 1 and 2, and a late reply to request 1 is then dropped.
     */
    private var _requestSeq: Int = 0

    override fun setRootView() {
        setContentView(R.layout.tm_bill_history_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }


    override fun initView() {
        initTitleView()
        titleLayout?.initCenterEditTextView()
        titleLayout.initRightButton1("月份", 0, object : View.OnClickListener {
            override fun onClick(v: View?) {
                getYeaeTime()
            }
        })

        titleLayout?.initLeftImageView(R.mipmap.app_back, object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        commomUtil.setRecyclerView(findViewById(R.id.tm_bill_history_layout_list), 1)
        // Every edit fires a new request with no delay; the request counter makes sure only the
        // newest reply reaches the views.
        titleLayout?.title_center_edit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s)) {
                    _goodsName = s?.toString()
                } else {
                    _goodsName = ""
                }
                getThisData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun getData() {
        getThisData()
    }


    /**
     * The first tap posts queryYear and opens the dialog on success. On an error or empty data
     * nothing happens, so the dialog stays closed and the next tap retries.
     */
    fun getYeaeTime() {
        if (_YearModel != null) {
            setDialog()
        } else {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/queryYear")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id)
                .setMode(HttpUtils.Mode.Object)
                .setClass(YearModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _YearModel = msg.obj as YearModel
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
        // _YearModel is non-null here because both callers set or check it first. The stored month
        // type is handed back to the dialog on each opening.
        _SelectMonthDialog = SelectMonthDialog(baseContext, _YearModel!!, _date_month_type!!)
        _SelectMonthDialog?.setSelectMonthDialogListener(this)
        _SelectMonthDialog?.show()
    }


    /**
     * Keeps the returned type for the next dialog opening, shows the month label on the button,
     * and reloads the list for that month.
     */
    override fun _SelectMonthDialogCallbacl(time: String, month: String, _date_month_type: Int) {
        this._date_month_type = _date_month_type
        titleLayout.title_right_button1.text = month
        // time must match the pattern in createTimeStamp; otherwise convertStamp throws instead of
        // returning.
        mytime = createTimeStamp(time)!! / 1000
        _SelectMonthDialog?.dismiss()

        getThisData()
    }


    private fun createTimeStamp(day: String): Long? {
        return convertStamp(SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.getDefault()), day)
    }


    /**
     * date -> timestamp.
     */
    fun convertStamp(format: SimpleDateFormat, time: String): Long {
        var date: Date? = null
        try {
            // If parsing fails, date stays null, the stack trace is printed, and the !! below
            // throws.
            date = format.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date!!.time
    }

    fun getThisData() {
        val seq = ++_requestSeq
        // Sent as the date parameter: the seconds value as a string, or empty when no month has
        // been chosen.
        _dateTime = if (mytime != null) {
            mytime?.toString()
        } else {
            ""
        }
        // HTTP error display is turned off for this request, so a failure only shows the no-data
        // layout.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsDetailedList")
            .setParams(
                "userId", CommomUtil.getIns().userInfoForPaper.id,
                "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                "goodsName", _goodsName!!,
                "date", _dateTime!!
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(BillHistoryModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    if (seq != _requestSeq) return
                    // This clears the previous list before the reference is replaced by the
                    // response list.
                    _billHistoryModel_list?.clear()
                    _billHistoryModel_list = msg.obj as ArrayList<BillHistoryModel>

                    if (CcStringUtil.checkListNotEmpty(_billHistoryModel_list)) {
                        findViewById<RecyclerView>(R.id.tm_bill_history_layout_list)?.visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.tm_bill_history_layout_list_nodata).visibility =
                            View.GONE
                        setListData()
                    } else {
                        // Removing the adapter too keeps old rows from coming back if the list is
                        // shown again.
                        findViewById<RecyclerView>(R.id.tm_bill_history_layout_list)?.adapter = null
                        findViewById<RecyclerView>(R.id.tm_bill_history_layout_list)?.visibility =
                            View.GONE
                        findViewById<LinearLayout>(R.id.tm_bill_history_layout_list_nodata).visibility =
                            View.VISIBLE
                    }
                }

                // A failed request is shown the same way as an empty result.
                override fun hasError() {
                    if (seq != _requestSeq) return
                    findViewById<RecyclerView>(R.id.tm_bill_history_layout_list)?.adapter = null
                    findViewById<RecyclerView>(R.id.tm_bill_history_layout_list)?.visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.tm_bill_history_layout_list_nodata).visibility =
                        View.VISIBLE
                }

                override fun hasNoData() {
                    if (seq != _requestSeq) return
                    findViewById<RecyclerView>(R.id.tm_bill_history_layout_list)?.adapter = null
                    findViewById<RecyclerView>(R.id.tm_bill_history_layout_list)?.visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.tm_bill_history_layout_list_nodata).visibility =
                        View.VISIBLE
                }

            }.setIsShowHttpError(false))
    }

    /**
     * Builds a new adapter over the latest list on each successful load instead of updating the
     * old one.
     */
    fun setListData() {

        _adapter = BillHistoryAdapter(baseContext, _billHistoryModel_list!!)
        findViewById<RecyclerView>(R.id.tm_bill_history_layout_list)?.adapter = _adapter
    }
}
