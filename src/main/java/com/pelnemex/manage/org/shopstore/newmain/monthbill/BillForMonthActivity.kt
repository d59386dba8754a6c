/*
 * Shows a store's bill for one month: a request sends user, store and month, and the reply's two
 * entries fill an incoming and an outgoing count, a line chart of per-day counts and a list. The
 * reply is kept in _BillForMonthModel, so the two tab rows can switch between the type "1" and
 * type "-1" entries without another request. An entry is drawn only when its state is "1";
 * otherwise the no-data layout shows. Picking a month goes through a SelectMonthDialog built from
 * a year list that is fetched once and cached. Its callback turns the chosen text into seconds in
 * _date and requests again.
 */
package com.pelnemex.manage.org.shopstore.newmain.monthbill

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.couponnew.model.YearModel
import com.pelnemex.manage.org.shopstore.newmain.bill.BillHistoryModel
import com.pelnemex.manage.org.wallet.history.SelectMonthDialog

import io.paperdb.Paper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BillForMonthActivity : BaseActivity(), View.OnClickListener, SelectMonthDialog.SelectMonthDialogListener {

    /**
     * Store read from Paper in initDefaultData; its storeId is sent with every bill request, and
     * the !! there throws if the store or its id is null.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    /**
     * Month sent as "date" in the request: set from TimeDateUtil.time() in initView and, after a
     * pick, to the chosen time in seconds.
     */
    var _date: Long? = null

    /**
     * Each setDialog call replaces this with a new dialog; the callback dismisses whichever one is
     * held here.
     */
    var _SelectMonthDialog: SelectMonthDialog? = null

    /**
     * Year list for the month dialog, fetched on the first open and reused on later ones.
     */
    var _YearModel: YearModel? = null

    var _adapter: BillForMonthAdapter? = null

    /**
     * Last reply; the tab clicks read it to pick an entry, and the reads of index 1 expect a
     * non-empty reply to hold at least two entries.
     */
    var _BillForMonthModel: ArrayList<BillForMonthModel>? = ArrayList()

    /**
     * Value from the last dialog callback, handed to the next dialog; 0 before any pick.
     */
    var _date_month_type: Int? = 0

    var dataSet: LineDataSet? = null

    var lineData: LineData? = null

    var rightAXis: YAxis? = null

    var xAXis: XAxis? = null

    /**
     * Chart points rebuilt by setViewData; setLinChart wraps this same list in its data set, so it
     * must be filled first.
     */
    var entries: ArrayList<Entry> = ArrayList()

    override fun setRootView() {
        setContentView(R.layout.tm_bill_for_month_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Read from the "ShopStoreModel" key; getHttpData needs its storeId, so this must run
        // before getData.
        this._ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("月账单")
        findViewById<LinearLayout>(R.id.tm_bill_for_month_layout_layout1)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_bill_for_month_layout_layout2)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_bill_for_month_layout_select_time_layout)?.setOnClickListener(this)
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_bill_for_month_layout_list), 1)
        // Starting month for the first request; the label below is built from the current year and
        // month separately.
        _date = TimeDateUtil.time().toLong()
        findViewById<TextView>(R.id.tm_bill_for_month_layout_select_time)?.text = TimeDateUtil.getYear().toString() +"年"+ TimeDateUtil.getMonth() +"月"
    }

    override fun getData() {
        getHttpData()
    }

    fun getHttpData() {
        // Posts userId, storeId and _date and expects a list of BillForMonthModel in msg.obj; the
        // !! on storeId and _date throw before sending if either is null.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"goods/monthBill")
                .setParams("userId", this.userId,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "date", _date!!
                ).setMode(HttpUtils.Mode.List).setClass(BillForMonthModel::class.java)
                .post(object : HttpHandler() {
                    // On no data or an error, the month shown last leaves the screen: its counts,
                    // chart and list go and the no-data layout shows under the picked month.
                    override fun hasNoData() {
                        _BillForMonthModel?.clear()
                        findViewById<TextView>(R.id.tm_bill_for_month_layout_text_into_num)?.text = ""
                        findViewById<TextView>(R.id.tm_bill_for_month_layout_text_out_num)?.text = ""
                        findViewById<NestedScrollView>(R.id.tm_bill_for_month_bottom_layout)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_bill_for_month_bottom_layout_nodata)?.visibility = View.VISIBLE
                    }

                    // An error clears the screen the same way an empty reply does.
                    override fun hasError() {
                        hasNoData()
                    }

                    override fun dealMessage(msg: Message) {
                        // Replaces the cached reply even when it is empty; an empty list changes
                        // no view, so the previous counts, chart and list stay on screen.
                        _BillForMonthModel = msg.obj as ArrayList<BillForMonthModel>
                        if (CcStringUtil.checkListNotEmpty(_BillForMonthModel)) {
                            // The type "1" entry fills the incoming count and the other entry
                            // fills the outgoing count. If entry 0's type is not "1", entry 1 is
                            // taken as the type "1" one without checking. Example: entries [type
                            // "-1", type "1" with state "1"] put entry 1's goodsNumber in the
                            // incoming field and entry 0's in the outgoing field, then draw entry
                            // 1.
                            if (_BillForMonthModel?.get(0)?.type == "1") {
                                if (_BillForMonthModel?.get(0)?.state == "1") {
                                    findViewById<TextView>(R.id.tm_bill_for_month_layout_text_into_num)?.text = _BillForMonthModel?.get(0)?.goodsNumber.toString()
                                    findViewById<TextView>(R.id.tm_bill_for_month_layout_text_out_num)?.text = _BillForMonthModel?.get(1)?.goodsNumber.toString()
                                    setViewData(_BillForMonthModel?.get(0)!!)
                                } else {
                                    // State other than "1": both counts still show, but the chart
                                    // and list give way to the no-data layout.
                                    findViewById<TextView>(R.id.tm_bill_for_month_layout_text_into_num)?.text = _BillForMonthModel?.get(0)?.goodsNumber.toString()
                                    findViewById<TextView>(R.id.tm_bill_for_month_layout_text_out_num)?.text = _BillForMonthModel?.get(1)?.goodsNumber.toString()
                                    findViewById<NestedScrollView>(R.id.tm_bill_for_month_bottom_layout)?.visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.tm_bill_for_month_bottom_layout_nodata)?.visibility = View.VISIBLE
                                }
                            } else {
                                if (_BillForMonthModel?.get(1)?.state == "1") {
                                    findViewById<TextView>(R.id.tm_bill_for_month_layout_text_into_num)?.text = _BillForMonthModel?.get(1)?.goodsNumber.toString()
                                    findViewById<TextView>(R.id.tm_bill_for_month_layout_text_out_num)?.text = _BillForMonthModel?.get(0)?.goodsNumber.toString()
                                    setViewData(_BillForMonthModel?.get(1)!!)
                                } else {
                                    findViewById<TextView>(R.id.tm_bill_for_month_layout_text_into_num)?.text = _BillForMonthModel?.get(1)?.goodsNumber.toString()
                                    findViewById<TextView>(R.id.tm_bill_for_month_layout_text_out_num)?.text = _BillForMonthModel?.get(0)?.goodsNumber.toString()
                                    findViewById<NestedScrollView>(R.id.tm_bill_for_month_bottom_layout)?.visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.tm_bill_for_month_bottom_layout_nodata)?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Shows the chart area and turns each lineChart item into a point with x as its index and y as
     * its count. It then draws the chart and sets a new adapter over the entry's info list.
     * Example: counts 3, 0, 5 give points (0,3), (1,0), (2,5). A null lineChart, count or info
     * throws on !!.
     */
    fun setViewData(billForMonthModel: BillForMonthModel) {
        findViewById<NestedScrollView>(R.id.tm_bill_for_month_bottom_layout)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.tm_bill_for_month_bottom_layout_nodata)?.visibility = View.GONE
        entries?.clear()
        for(i in 0 until billForMonthModel.lineChart?.size!!){
            entries?.add(Entry(i.toFloat(),billForMonthModel.lineChart?.get(i)?.count!!.toFloat()))
        }
        // Must come after the loop, because the data set is built from entries.
        setLinChart(billForMonthModel)
        _adapter = BillForMonthAdapter(baseContext, billForMonthModel.info!! as MutableList<BillHistoryModel>)
        findViewById<RecyclerView>(R.id.tm_bill_for_month_layout_list).adapter = _adapter
    }

    /**
     * Handles the two tab rows and the month selector; the tabs only recolor and redraw from the
     * cached reply and send no request.
     */
    override fun onClick(v: View?) {
        // Incoming tab: highlight its name, number and underline, grey the outgoing ones, then
        // show the type "1" entry if its state is "1".
        if (v == findViewById<LinearLayout>(R.id.tm_bill_for_month_layout_layout1)) {
            findViewById<TextView>(R.id.tm_bill_for_month_layout_text_into_name)?.setTextColor(resources.getColor(R.color.text_default111))
            findViewById<TextView>(R.id.tm_bill_for_month_layout_text_into_num)?.setTextColor(resources.getColor(R.color.text_default111))
            findViewById<View>(R.id.tm_bill_for_month_layout_text_into_view)?.setBackgroundColor(resources.getColor(R.color.text_default114))
            findViewById<TextView>(R.id.tm_bill_for_month_layout_text_out_name)?.setTextColor(resources.getColor(R.color.text_default50))
            findViewById<TextView>(R.id.tm_bill_for_month_layout_text_out_num)?.setTextColor(resources.getColor(R.color.text_default50))
            findViewById<View>(R.id.tm_bill_for_month_layout_text_out_view)?.setBackgroundColor(resources.getColor(R.color.white))

            // With no cached reply only the colors change; the content below stays as it was.
            if(CcStringUtil.checkListNotEmpty(_BillForMonthModel)){
                if (_BillForMonthModel?.get(0)?.type == "1") {
                    if (_BillForMonthModel?.get(0)?.state == "1") {
                        setViewData(_BillForMonthModel?.get(0)!!)
                    } else {
                        findViewById<NestedScrollView>(R.id.tm_bill_for_month_bottom_layout)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_bill_for_month_bottom_layout_nodata)?.visibility = View.VISIBLE
                    }
                } else {
                    if (_BillForMonthModel?.get(1)?.state == "1") {
                        setViewData(_BillForMonthModel?.get(1)!!)
                    } else {
                        findViewById<NestedScrollView>(R.id.tm_bill_for_month_bottom_layout)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_bill_for_month_bottom_layout_nodata)?.visibility = View.VISIBLE
                    }
                }
            }

        } else if (v == findViewById<LinearLayout>(R.id.tm_bill_for_month_layout_layout2)) {
            // Outgoing tab mirrors the incoming one but looks for type "-1": if entry 0 is not
            // "-1", entry 1 is used without checking its type.
            findViewById<TextView>(R.id.tm_bill_for_month_layout_text_into_name)?.setTextColor(resources.getColor(R.color.text_default50))
            findViewById<TextView>(R.id.tm_bill_for_month_layout_text_into_num)?.setTextColor(resources.getColor(R.color.text_default50))
            findViewById<View>(R.id.tm_bill_for_month_layout_text_into_view)?.setBackgroundColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tm_bill_for_month_layout_text_out_name)?.setTextColor(resources.getColor(R.color.text_default111))
            findViewById<TextView>(R.id.tm_bill_for_month_layout_text_out_num)?.setTextColor(resources.getColor(R.color.text_default111))
            findViewById<View>(R.id.tm_bill_for_month_layout_text_out_view)?.setBackgroundColor(resources.getColor(R.color.text_default114))
            if(CcStringUtil.checkListNotEmpty(_BillForMonthModel)){
                if (_BillForMonthModel?.get(0)?.type == "-1") {
                    if (_BillForMonthModel?.get(0)?.state == "1") {
                        setViewData(_BillForMonthModel?.get(0)!!)
                    } else {
                        findViewById<NestedScrollView>(R.id.tm_bill_for_month_bottom_layout)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_bill_for_month_bottom_layout_nodata)?.visibility = View.VISIBLE
                    }
                } else {
                    if (_BillForMonthModel?.get(1)?.state == "1") {
                        setViewData(_BillForMonthModel?.get(1)!!)
                    } else {
                        findViewById<NestedScrollView>(R.id.tm_bill_for_month_bottom_layout)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_bill_for_month_bottom_layout_nodata)?.visibility = View.VISIBLE
                    }
                }
            }
        } else if (v == findViewById<LinearLayout>(R.id.tm_bill_for_month_layout_select_time_layout)) {
            getYeaeTime()
        }
    }

    /**
     * Opens the month dialog, fetching the year list first only when none is cached. If that
     * request fails or returns nothing, no dialog opens, and the next click tries again.
     */
    fun getYeaeTime() {
        if (_YearModel != null) {
            setDialog()
        } else {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"make/queryYear")
                    .setParams("userId", CommomUtil.getIns().userInfoForPaper.id)
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(YearModel::class.java).post(object :HttpHandler(){
                        override fun hasNoData() {

                        }

                        override fun hasError() {

                        }

                        override fun dealMessage(msg: Message) {
                            // Caching here means later clicks skip the request and go straight to
                            // setDialog.
                            _YearModel = msg.obj as YearModel
                            setDialog()
                        }

                    })
        }

    }

    fun setDialog() {
        // A new dialog each time, given the cached year list and the type from the last callback;
        // the !! throws if either is null.
        _SelectMonthDialog = SelectMonthDialog(this, _YearModel!!, _date_month_type!!)
        _SelectMonthDialog?.setSelectMonthDialogListener(this@BillForMonthActivity)
        _SelectMonthDialog?.show()
    }

    /**
     * Builds one data set from entries, hides the right axis, legend marker and description, puts
     * day labels on the bottom x axis, then sets the data and redraws.
     */
    private fun setLinChart(billForMonthModel: BillForMonthModel) {
        // The "Label" text is hidden further down by the white legend text and the NONE form.
        dataSet = LineDataSet(entries, "Label")
        dataSet?.setColor(this.resources.getColor(R.color.text_default114))
        dataSet?.setCircleColor(this.resources.getColor(R.color.text_default114))
        dataSet?.setLineWidth(2f)
        rightAXis = findViewById<LineChart>(R.id.tm_bill_for_month_layout_lineview)?.axisRight
        // Only the left Y axis draws values.
        rightAXis?.setEnabled(false)
        xAXis = findViewById<LineChart>(R.id.tm_bill_for_month_layout_lineview)?.xAxis
        xAXis?.textColor = this.resources!!.getColor(R.color.invite_edit_content_black)
        xAXis?.textSize = 15f
        xAXis?.axisMinimum = 0f

        xAXis?.position = XAxis.XAxisPosition.BOTTOM
        xAXis?.setDrawAxisLine(true)
        xAXis?.setDrawGridLines(false)
        xAXis?.setDrawLabels(true)
        // Minimum 0 and granularity 1 keep x labels on whole indexes, so the formatter below can
        // use each value as a lineChart index.
        xAXis?.granularity = 1f
        // X axis labels show the day of each point
        xAXis?.setValueFormatter(object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                // value.toInt() is a point's index, and the day of the lineChart item at that
                // index becomes the label; a null day or list gives a null label.
                return billForMonthModel?.lineChart?.get(value.toInt())?.day?.toString()

            }

        })



        val legend = findViewById<LineChart>(R.id.tm_bill_for_month_layout_lineview).legend
        // The legend symbol is dropped and its text colored white.
        legend.form = Legend.LegendForm.NONE
        legend.textColor = resources.getColor(R.color.white)
        val description = Description()
        description.isEnabled = false
        findViewById<LineChart>(R.id.tm_bill_for_month_layout_lineview).description = description
        // Replaces the chart's previous data; invalidate below then redraws with it.
        lineData = LineData(dataSet as ILineDataSet)
        findViewById<LineChart>(R.id.tm_bill_for_month_layout_lineview)?.data = lineData

        findViewById<LineChart>(R.id.tm_bill_for_month_layout_lineview)?.invalidate()

    }

    /**
     * Receives the dialog's choice, stores its type for the next dialog, updates the label and
     * _date, closes the dialog and reloads the bill.
     */
    override fun _SelectMonthDialogCallbacl(time: String, month: String, _date_month_type: Int) {
        this._date_month_type = _date_month_type
        // time has the form yyyy年MM月dd日HH时mm分, so cutting the last nine characters (dd日HH时mm分)
        // leaves yyyy年MM月 for the label.
        findViewById<TextView>(R.id.tm_bill_for_month_layout_select_time)?.text = time.substring(0,time.length-9)
        // Parsed milliseconds divided by 1000 give seconds; text that does not parse throws inside
        // convertStamp.
        _date = createTimeStamp(time)!! / 1000
        _SelectMonthDialog?.dismiss()
        // The reply redraws the counts, chart and list for the new month.
        getHttpData()
    }

    /**
     * Parses with the same pattern the dialog's text uses, in the device locale, and returns
     * milliseconds since the epoch.
     */
    private fun createTimeStamp(day: String): Long? {
        val atFormat = SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.getDefault())
        val time = convertStamp(atFormat, day)
        return time
    }

    @SuppressLint("SimpleDateFormat")
    fun convertStamp(format: SimpleDateFormat, time: String?): Long {
        var date: Date? = null
        try {
            date = format.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date!!.time
    }
}
