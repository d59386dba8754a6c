/*
 * Shows a user's weekly time-use report as a pie chart, a line chart, a bar chart and ranked
 * lists. getData posts the user id to the weekly report endpoint. dealMessage fills partnum with
 * eight category fractions and stores the model's lists in fields. It then builds the three charts
 * and fills the friend and type rows. The view arrays must already hold their views from initView
 * before that callback runs, because setView indexes them directly.
 */
package com.pelnemex.manage.org.piechart

import android.content.Intent
import android.graphics.Color
import android.os.Message
import android.widget.TextView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.circle.view.textview.ContTextView
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import kotlinx.android.synthetic.main.tm_statistics2.*

class StatisticsActivity2 : BaseActivity() {
    // Three avatar slots for the top friends, filled from myBestFriends by index in setView. They
    // are null until initView runs.
    private var _tm_staistice_right_head: Array<CcCircleImageView>? = null
    private var tm_staistice_head: Array<CcCircleImageView>? = null
    private var tm_staistice_no_name: Array<TextView>? = null
    // The long-line and short-line arrays each hold six rows. maxTypes fills the long ones and
    // minTypes fills the short ones, by index.
    private var tm_time_long_line_type: Array<TextView>? = null
    private var tm_time_long_line_time: Array<TextView>? = null
    private var tm_time_short_line_type: Array<TextView>? = null
    private var tm_time_short_line_time: Array<TextView>? = null

    // Category titles in the same order as the sector fields a to h. Index i here names
    // partnum[i], and getTypeName maps each letter to its position.
    private val partitle = arrayOf("学习", "工作", "商务", "休闲", "家庭", "节日", "假期", "其他")
    // Eight sector fractions appended in a-to-h order by dealMessage. setPieChartViewData reads
    // them by index against partitle and the eight percentage labels.
    val partnum: ArrayList<Double>

    // These lists are copied from the response model in dealMessage. They stay null until then,
    // and the chart and view builders check them before use.
    var myBestFriends: ArrayList<StatisticModel2.myBestFriendsModel>? = null
    var maxTypes: ArrayList<StatisticModel2.MaxTypes>? = null
    var minTypes: ArrayList<StatisticModel2.MinTypes>? = null
    var showWeekEventsNumList: ArrayList<StatisticModel2.ShowWeekEventsNumList>? = null
    var frontSevenDays: ArrayList<StatisticModel2.FrontSevenDays>? = null

    init {
        partnum = ArrayList<Double>()
    }

    // Inflates tm_statistics2, which must contain every id that initView and setPieChartViewData
    // look up.
    override fun setRootView() {
        setContentView(R.layout.tm_statistics2)
    }

    // Caches the ranked view slots into fixed-size arrays, so later code can fill them by list
    // index instead of looking up each id.
    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("时间统计")
        _tm_staistice_right_head = arrayOf(findViewById(R.id.tm_staistice_no1_right_head) as CcCircleImageView, findViewById(R.id.tm_staistice_no2_right_head) as CcCircleImageView, findViewById(R.id.tm_staistice_no3_right_head) as CcCircleImageView)
        tm_staistice_head = arrayOf(findViewById(R.id.tm_staistice_no1_head) as CcCircleImageView, findViewById(R.id.tm_staistice_no2_head) as CcCircleImageView, findViewById(R.id.tm_staistice_no3_head) as CcCircleImageView)
        // The name views are cast to TitleTextView but stored as plain TextView, because setView
        // only sets their text.
        tm_staistice_no_name = arrayOf<TextView>(findViewById(R.id.tm_staistice_no1_right_name) as TitleTextView, findViewById(R.id.tm_staistice_no2_right_name) as TitleTextView, findViewById(R.id.tm_staistice_no3_right_name) as TitleTextView)
        tm_time_long_line_type = arrayOf<TextView>(findViewById(R.id.tm_time_long_line_type1) as TextView, findViewById(R.id.tm_time_long_line_type2) as TextView, findViewById(R.id.tm_time_long_line_type3) as TextView, findViewById(R.id.tm_time_long_line_type4) as TextView, findViewById(R.id.tm_time_long_line_type5) as TextView, findViewById(R.id.tm_time_long_line_type6) as TextView)
        tm_time_long_line_time = arrayOf<TextView>(findViewById(R.id.tm_time_long_line_time1) as TextView, findViewById(R.id.tm_time_long_line_time2) as TextView, findViewById(R.id.tm_time_long_line_time3) as TextView, findViewById(R.id.tm_time_long_line_time4) as TextView, findViewById(R.id.tm_time_long_line_time5) as TextView, findViewById(R.id.tm_time_long_line_time6) as TextView)
        tm_time_short_line_type = arrayOf<TextView>(findViewById(R.id.tm_time_short_line_type1) as TextView, findViewById(R.id.tm_time_short_line_type2) as TextView, findViewById(R.id.tm_time_short_line_type3) as TextView, findViewById(R.id.tm_time_short_line_type4) as TextView, findViewById(R.id.tm_time_short_line_type5) as TextView, findViewById(R.id.tm_time_short_line_type6) as TextView)
        tm_time_short_line_time = arrayOf<TextView>(findViewById(R.id.tm_time_short_line_time1) as TextView, findViewById(R.id.tm_time_short_line_time2) as TextView, findViewById(R.id.tm_time_short_line_time3) as TextView, findViewById(R.id.tm_time_short_line_time4) as TextView, findViewById(R.id.tm_time_short_line_time5) as TextView, findViewById(R.id.tm_time_short_line_time6) as TextView)
    }

    override fun initDefaultData(dataIntent: Intent?) {

    }

    // Starts the single network load; every chart and list is built only in the response callback.
    override fun getData() {
        getHttpData()
    }

    /**
     * 图形展示
     */
    private fun setPieChartView() {
        // With percent values on, the library shows each slice as a share of the slice total.
        // Slices of 30 and 20 would read 60% and 40%, even if the fractions do not sum to 1.
        mchart.setUsePercentValues(true)
        mchart.getDescription().setEnabled(false)
        mchart.setExtraOffsets(5f, 10f, 5f, 5f)
        mchart.setDragDecelerationFrictionCoef(0.95f)
        mchart.setCenterText("时间管理")
        mchart.setDrawHoleEnabled(true)
        mchart.setHoleColor(Color.WHITE)
        mchart.setTransparentCircleColor(Color.WHITE)
        mchart.setTransparentCircleAlpha(110)
        // Both radii are percentages of the pie radius, so a translucent ring shows between 58%
        // and 61% around the white hole.
        mchart.setHoleRadius(58f)
        mchart.setTransparentCircleRadius(61f)
        mchart.setDrawCenterText(true)
        mchart.setRotationAngle(0F)

        // enable rotation of the chart by touch
        mchart.setRotationEnabled(true)
        mchart.setHighlightPerTapEnabled(true)//点击扇形会选中
        // Slices grow along Y over 1400 ms with ease-in-out, after data is set further down.
        mchart.animateY(1400, Easing.EasingOption.EaseInOutQuad)

        val l = mchart.getLegend()
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        l.setDrawInside(false)
        // The legend is disabled, so the percentage text views filled in setPieChartViewData serve
        // as the key instead.
        l.setEnabled(false)
        l.setXEntrySpace(7f)
        l.setYEntrySpace(0f)
        l.setYOffset(0f)
        mchart.setEntryLabelColor(Color.WHITE)
        mchart.setEntryLabelTextSize(12f)
        // Styling is applied first and data last, so the chart is drawn once with its final
        // settings.
        setPieChartViewData()
    }

    // Builds the slices from partnum and writes each category's integer percentage into its own
    // label. It relies on partnum having exactly eight entries in partitle order.
    private fun setPieChartViewData() {
        // Eight percentage labels, one per category, indexed like partnum and partitle.
        val Num = arrayOf(findViewById(R.id.tm_statistics_num_1) as ContTextView,
                findViewById(R.id.tm_statistics_num_2) as ContTextView,
                findViewById(R.id.tm_statistics_num_3) as ContTextView,
                findViewById(R.id.tm_statistics_num_4) as ContTextView,
                findViewById(R.id.tm_statistics_num_5) as ContTextView,
                findViewById(R.id.tm_statistics_num_6) as ContTextView,
                findViewById(R.id.tm_statistics_num_7) as ContTextView,
                findViewById(R.id.tm_statistics_num_8) as ContTextView)
        val entries = ArrayList<PieEntry>()
        // Original category indexes of the slices actually added, used below to keep each
        // category's color fixed even when earlier categories are skipped.
        val shown = ArrayList<Int>()

        for (i in 0..partnum.size - 1) {
            if (partnum[i] != 0.0) {
                // Each fraction is scaled by 100, so 0.25 becomes a 25f slice. Zero categories are
                // left out so no empty slice is drawn. Colors are applied by position among the
                // added entries, so each added category's index is kept to pick its own color.
                entries.add(PieEntry((partnum[i] * 100).toFloat(), partitle[i], resources.getColor(R.color.pie_default1)))
                shown.add(i)
            }
            // Every category gets a label, zeros included. The value is truncated, not rounded:
            // 0.257 becomes 25.7, then 25, then "25%".
            Num[i].setText((partnum[i] * 100).toInt().toString() + "%")
        }
        val context = resources


        // Empty label, since the legend is hidden.
        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)

        // A 3-unit gap separates slices, and a tapped slice is pushed out by 5 units.
        dataSet.setSliceSpace(3f)
        dataSet.setIconsOffset(MPPointF(0f, 40f))
        dataSet.setSelectionShift(5f)

        // add a lot of colors

        val colors = ArrayList<Int>()
        // Eight category colors in partitle order, followed by a ninth fallback color.
        colors.add(context.getColor(R.color.pie_default1))
        colors.add(context.getColor(R.color.pie_default2))
        colors.add(context.getColor(R.color.pie_default3))
        colors.add(context.getColor(R.color.pie_default4))
        colors.add(context.getColor(R.color.pie_default5))
        colors.add(context.getColor(R.color.pie_default6))
        colors.add(context.getColor(R.color.pie_default7))
        colors.add(context.getColor(R.color.pie_default8))
        colors.add(ColorTemplate.getHoloBlue())
        // Each slice takes the color of its original index. With partnum [0.5, 0, 0.5, 0, …],
        // shown is [0, 2], so the slices use pie_default1 and pie_default3. Indexes never exceed
        // 7, so the modulo never wraps here.
        dataSet.setColors(shown.map { colors[it % colors.size] })
        val data = PieData(dataSet)
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        mchart.setData(data)

        // undo all highlights
        mchart.highlightValues(null)
        // Forces a redraw with the new data and no selected slice.
        mchart.invalidate()
    }

    // Styles the weekly line chart and loads its data through setLineChartViewData before
    // redrawing.
    private fun setLineChartView() {
        mline_chart.getDescription().setEnabled(false)
        mline_chart.setDrawGridBackground(false)
        mline_chart.setDrawBorders(true)
        mline_chart.setDragEnabled(false)//关闭图标拖动
        mline_chart.setTouchEnabled(true)
        mline_chart.setDrawBorders(false)//是否显示边界。如果为true最外面的黑框就会显示。
        // X and Y animations run together, taking 1500 ms and 2500 ms.
        mline_chart.animateY(2500)
        mline_chart.animateX(1500)
        val l = mline_chart.getLegend()
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        l.setDrawInside(false)
        l.setEnabled(false)
        val leftAxis = mline_chart.getAxisLeft()
        leftAxis.setDrawGridLines(false)
        // The left axis starts at zero, so event counts are measured from a zero baseline.
        leftAxis.setStartAtZero(true)
        setLineChartViewData()
        mline_chart.invalidate()
        val rightAxis = mline_chart.getAxisRight()
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.getValueFormatter()


    }

    // Builds two lines from showWeekEventsNumList, one point per week at x = list index. Each
    // point carries the week's date-range text as data for the X-axis labels. If the list is empty
    // or null, no data is set.
    private fun setLineChartViewData() {
        var yValue: Entry
        val context = resources
        val entries = ArrayList<Entry>()
        val entries1 = ArrayList<Entry>()

        if (CcStringUtil.checkListNotEmpty(showWeekEventsNumList)) {
            for (i in 0..showWeekEventsNumList!!.size - 1) {
                // The filled line sits 0.2 below the real count so it shows under the plain line:
                // 3 becomes 2.8. Counts below 0.2 are kept as they are, so the point never drops
                // below zero: 0.1 stays 0.1. A null totalEvents throws here.
                if (showWeekEventsNumList!![i].totalEvents!! >= 0.2) {
                    yValue = Entry(i.toFloat(), (showWeekEventsNumList!![i].totalEvents!! - 0.2).toFloat(), showWeekEventsNumList!![i].startDateAndEndDate)
                } else {
                    yValue = Entry(i.toFloat(), showWeekEventsNumList!![i].totalEvents!!.toFloat(), showWeekEventsNumList!![i].startDateAndEndDate)
                }
                // The second line carries the unchanged count, 3 stays 3, and has no label data.
                val yValue1 = Entry(i.toFloat(), showWeekEventsNumList!![i].totalEvents!!.toFloat())
                entries.add(yValue)
                entries1.add(yValue1)
            }


            /*根据坐标点设置X轴的值*/
            val xa = mline_chart.getXAxis()//获取X轴
            xa.setPosition(XAxis.XAxisPosition.BOTTOM)//设置坐标轴显示在图表的底部
            // The axis starts at 0 because the first point's x is index 0.
            xa.setAxisMinimum(0f)//设置X轴最小值
            xa.setAxisLineColor(context.getColor(R.color.white))//设置X轴颜色
            // A granularity of 1 keeps labels on whole-number x values, which the formatter below
            // needs to index entries.
            xa.setGranularity(1.0f)//设置最小间隔，防止当放大时，出现重复标签。
            xa.labelRotationAngle = -60f//设置X轴文字所需倾斜的角度
            xa.setDrawGridLines(false)//表示是否绘制坐标轴中的网格线，默认是true
            xa.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase): String {
                    // Turns an axis x value back into a list index and shows that week's
                    // startDateAndEndDate. Each x was set from i, so index 2 shows the third
                    // week's range.
                    return entries[value.toInt()].data.toString()
                }
            }

            val set1: LineDataSet
            val set2: LineDataSet


            // create a dataset and give it a type
            set1 = LineDataSet(entries, "")
            set1.setLineWidth(1.0f)
            set1.setCircleRadius(3.0f)
            set1.setDrawFilled(true)
            set1.setFillColor(context.getColor(R.color.text_default25))
            set1.setFormLineWidth(1f)
            set1.setFormSize(15f)
            set1.setDrawCircleHole(true)
            set1.valueTextSize = 10f
            set1.setDrawValues(false)
            set1.setDrawCircles(false)
            set2 = LineDataSet(entries1, "")
            set2.setLineWidth(1.0f)
            set2.setCircleRadius(3.0f)
            set2.setDrawCircleHole(true)
            set2.valueTextSize = 10f
            set2.setDrawFilled(false)
            set2.setFormLineWidth(1f)
            set2.setFormSize(15f)


            // An enum constant is never null, so the else branch always runs and both lines are
            // drawn LINEAR.
            if (LineDataSet.Mode.LINEAR == null) {
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            } else {
                set1.setMode(LineDataSet.Mode.LINEAR)
                set2.setMode(LineDataSet.Mode.LINEAR)
            }
            // create a data object with the datasets
            val data = LineData(set1, set2)
            // The filled, offset line is passed first and the plain count line second.
            mline_chart.setData(data)
        }
    }


    // Styles the bar chart of the preceding days and then loads its bars through
    // setBarChartViewData.
    private fun setBarChartView() {
        mbar_chart.getDescription().setEnabled(false)
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mbar_chart.setMaxVisibleValueCount(60)

        // scaling can now only be done on x- and y-axis separately
        mbar_chart.setPinchZoom(false)

        mbar_chart.setDrawBarShadow(false)
        mbar_chart.setDrawGridBackground(false)

        val leftAxis = mbar_chart.getAxisLeft()
        leftAxis.setDrawGridLines(false)

        mbar_chart.animateY(1500)

        // get the legend
        val l = mbar_chart.getLegend()
        l.setEnabled(false)

        // This is the same left-axis object as leftAxis above. Requesting 10 labels spreads ticks
        // up from the zero start.
        val leftAxis2 = mbar_chart.getAxisLeft()
        leftAxis2.setDrawGridLines(false)
        leftAxis2.setStartAtZero(true)
        leftAxis2.setLabelCount(10)
        // Rebuilds the line chart's data and redraws it a second time during the bar setup.
        setLineChartViewData()
        mline_chart.invalidate()
        val rightAxis = mbar_chart.getAxisRight()
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)


        // Data is loaded last, after axes and legend are configured.
        setBarChartViewData()
    }

    // Makes one bar per entry of frontSevenDays, at x = index, with the height from num and the
    // date as label data. If the list is empty, the chart gets a data set with no bars.
    private fun setBarChartViewData() {
        val originBars = ArrayList<BarEntry>()
        if (CcStringUtil.checkListNotEmpty(frontSevenDays)) {
            for (i in 0..frontSevenDays!!.size - 1) {
                // A null num throws here.
                val bar = BarEntry(i.toFloat(), frontSevenDays!![i].num!!.toFloat(), frontSevenDays!![i].date)
                originBars.add(bar)
            }
        }
        val xa = mbar_chart.getXAxis()//获取X轴
        xa.setPosition(XAxis.XAxisPosition.BOTTOM)
        xa.setDrawGridLines(false)
        // Maps a bar's x back to its index so each bar is labeled with its date.
        xa.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                return originBars[value.toInt()].data.toString()
            }
        }


        val set1: BarDataSet

        // If the chart already holds a data set, its values are replaced in place. Both the data
        // and the chart are notified so ranges are recomputed. On the first load getData() is
        // null, so the else branch runs.
        if (mbar_chart.getData() != null &&
                mbar_chart.getData().getDataSetCount() > 0) {
            set1 = mbar_chart.getData().getDataSetByIndex(0) as BarDataSet
            set1.setValues(originBars)
            mbar_chart.getData().notifyDataChanged()
            mbar_chart.notifyDataSetChanged()
            mbar_chart.invalidate()
        } else {

            // Empty label, since the legend is disabled.
            set1 = BarDataSet(originBars, "")

            // Colors are taken from this template by bar index and repeat when there are more bars
            // than colors.
            set1.setColors(*ColorTemplate.VORDIPLOM_COLORS)
            set1.setDrawValues(true)//设置是否显示数字
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            mbar_chart.setData(data)
            // Fit-bars adds half a bar width at each end, so the first and last bars are not
            // clipped by the axis edges.
            mbar_chart.setFitBars(true)
            mbar_chart.invalidate()
        }
    }

    // Requests the weekly report and drives all rendering from the response. When the request
    // fails or returns no data, the empty handlers leave every chart and row unset.
    private fun getHttpData() {
        // Sends userId to the userinfo/weeklyreport path on port 8090. Object mode with setClass
        // asks HttpUtils to map the response to StatisticModel2, which arrives as msg.obj.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "userinfo/weeklyreport")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object).setClass(StatisticModel2::class.java)
                .post(object : HttpHandler() {

                    override fun dealMessage(msg: Message) {
                        // If the object in msg.obj is not a StatisticModel2, the cast throws.
                        var model = msg.obj as StatisticModel2
                        if (partnum != null) {
                            // The eight adds run in a-to-h order so partnum[i] lines up with
                            // partitle[i]. A null sector, or any null fraction, throws at the !!
                            // operator.
                            partnum.add(model.sector!!.a!!)
                        }
                        if (partnum != null) {
                            partnum.add(model.sector!!.b!!)
                        }
                        if (partnum != null) {
                            partnum.add(model.sector!!.c!!)
                        }
                        if (partnum != null) {
                            partnum.add(model.sector!!.d!!)
                        }
                        if (partnum != null) {
                            partnum.add(model.sector!!.e!!)
                        }
                        if (partnum != null) {
                            partnum.add(model.sector!!.f!!)
                        }
                        if (partnum != null) {
                            partnum.add(model.sector!!.g!!)
                        }
                        if (partnum != null) {
                            partnum.add(model.sector!!.h!!)

                        }

                        // All lists are stored before the builders below run, because each builder
                        // reads these fields rather than taking arguments.
                        showWeekEventsNumList = model.showWeekEventsNumList;
                        frontSevenDays = model.frontSevenDays;
                        myBestFriends = model.myBestFriends;
                        maxTypes = model.maxTypes;
                        minTypes = model.minTypes
                        // The pie reads partnum, the line chart reads showWeekEventsNumList, the
                        // bar chart reads frontSevenDays, and setView reads the friend and type
                        // lists.
                        setPieChartView()
                        setLineChartView()
                        setBarChartView()
                        setView()
                    }

                    // On error nothing is drawn, and the charts keep whatever they showed before.
                    override fun hasError() {

                    }

                    override fun hasNoData() {
                    }
                })
    }

    // Copies the ranked lists into the cached view arrays by position. Friends fill up to three
    // slots and each type list fills up to six rows. Empty or null lists leave their slots
    // unchanged.
    private fun setView() {
        if (CcStringUtil.checkListNotEmpty(myBestFriends)) {
            for (i in myBestFriends!!.indices) {
                if (myBestFriends!![i] != null) {
                    // The same head image URL is loaded into both avatar views of the slot, with
                    // R.mipmap.default_head passed as the third argument.
                    commomUtil.imageLoaderUtil.display(myBestFriends!![i].headImgUrl, _tm_staistice_right_head!![i], R.mipmap.default_head as Int)
                    commomUtil.imageLoaderUtil.display(myBestFriends!![i].headImgUrl, tm_staistice_head!![i], R.mipmap.default_head as Int)
                    tm_staistice_no_name!![i].text = myBestFriends!![i].userName
                }
            }
        }
        if (CcStringUtil.checkListNotEmpty(maxTypes)) {
            for (i in maxTypes!!.indices) {
                if (maxTypes!![i] != null) {
                    // Turns the type letter into its category title. The date is shown through
                    // toString, so a null date displays as "null".
                    tm_time_long_line_type!![i].text = getTypeName(maxTypes!![i].type!!)
                    tm_time_long_line_time!![i].text = maxTypes!![i].date.toString()
                }
            }
        }
        if (CcStringUtil.checkListNotEmpty(minTypes)) {
            for (i in minTypes!!.indices) {
                if (minTypes!![i] != null) {
                    tm_time_short_line_type!![i].text = getTypeName(minTypes!![i].type!!)
                    tm_time_short_line_time!![i].text = minTypes!![i].date.toString()
                }
            }
        }

    }

    // Maps a sector letter to its title using the same a-to-h order as partnum. Any other value,
    // including an empty string, falls back to the last title, "其他".
    private fun getTypeName(str: String): String {
        when (str) {
            "a" -> return partitle[0]
            "b" -> return partitle[1]
            "c" -> return partitle[2]
            "d" -> return partitle[3]
            "e" -> return partitle[4]
            "f" -> return partitle[5]
            "g" -> return partitle[6]
            "h" -> return partitle[7]
            else -> return partitle[7]

        }

    }
}
