/*
 * Shows a summary of the StatisticModel handed over in the launching Intent: a pie chart of eight
 * category shares, plus text for total time, event count and the largest and smallest categories.
 * initDefaultData must fill _StatisticModel before getData runs; otherwise every field shows the
 * no-data text. getData first calls setPieChartViewData, which configures the chart, switches
 * between the chart and empty layouts, and adds one item per non-null share. The labels in eType
 * follow the same order as the percentResult fields a to h, so the index of a type matches its
 * share.
 */
package com.pelnemex.manage.org.piechart

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime
import com.pelnemex.manage.org.main.fragment.mine_fragment.view.PieChartView

class StatisticsActivity : BaseActivity() {
    /**
     * Stays null when the Intent carries no such extra, and every read below goes through a safe
     * call.
     */
    var _StatisticModel: StatisticModel?=null
    /**
     * Indexed directly by maxType and minType, so those values must lie in 0..7. A value outside
     * that range throws ArrayIndexOutOfBoundsException.
     */
    val eType = arrayOf("学习", "工作", "商务", "休闲", "家庭","节日","假期","其他")
    override fun setRootView() {
        setContentView(R.layout.tm_statistics)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("时间统计")
    }

    override fun getData() {
        setPieChartViewData()
        // Takes the no-data branch both when the model is null and when sumMinutes is null.
        if (null ==  _StatisticModel?.sumMinutes){
            findViewById<TextView>( R.id.tm_statistics_text1).text="暂无数据"
        }else {
            // The !! cannot fail here because the check above already ruled out both kinds of
            // null. The text is whatever setChangeTime returns, converted with toString.
            findViewById<TextView>( R.id.tm_statistics_text1).text=setChangeTime(_StatisticModel?.sumMinutes!!).toString()
        }

        if (null ==  _StatisticModel?.maxType){
            findViewById<TextView>( R.id.tm_statistics_text3).text="暂无数据"
        }else {
            // Maps the type index to its label, for example maxType 1 gives the second label, the
            // one used for share b.
            findViewById<TextView>( R.id.tm_statistics_text3).text= eType[_StatisticModel?.maxType!!]
        }
        if (null ==  _StatisticModel?.minType){
            findViewById<TextView>( R.id.tm_statistics_text4).text="暂无数据"
        }else {
            findViewById<TextView>( R.id.tm_statistics_text4).text=eType[_StatisticModel?.minType!!]
        }
        findViewById<TextView>( R.id.tm_statistics_text2).text=_StatisticModel?.totalEvents.toString()
        // Text5 shows the no-data text in every case and never reads the model.
        findViewById<TextView>( R.id.tm_statistics_text5).text="暂无数据"
    }

    fun setPieChartViewData() {
        // The chart is configured before any item is added, and each call looks up the same view
        // again by its id.
        findViewById<PieChartView>(R.id.tm_statistics_piechart_view).setCell(5)
        findViewById<PieChartView>(R.id.tm_statistics_piechart_view).setInnerRadius(0.6f)
        findViewById<PieChartView>(R.id.tm_statistics_piechart_view).setItemTextSize(20)
        findViewById<PieChartView>(R.id.tm_statistics_piechart_view).setTextPadding(20)
        // A missing _StatisticModel or percentResult counts as every share being null.
        // The empty layout appears only when all eight shares are null.
        if (null ==  _StatisticModel?.percentResult?.a&&
            null ==  _StatisticModel?.percentResult?.b&&
            null ==  _StatisticModel?.percentResult?.c&&
            null ==  _StatisticModel?.percentResult?.d&&
            null ==  _StatisticModel?.percentResult?.e&&
            null ==  _StatisticModel?.percentResult?.f&&
            null ==  _StatisticModel?.percentResult?.g&&
            null ==  _StatisticModel?.percentResult?.h){
            findViewById<LinearLayout>(R.id.tm_statistics_layout2).visibility=View.VISIBLE
            findViewById<NestedScrollView>(R.id.tm_statistics_layout1).visibility=View.GONE
        }else{
            findViewById<LinearLayout>(R.id.tm_statistics_layout2).visibility=View.GONE
            findViewById<NestedScrollView>(R.id.tm_statistics_layout1).visibility=View.VISIBLE
            // Inside this branch percentResult can still be null, for example when the model is
            // null, so the later !! calls depend on this check.
            if(null !=  _StatisticModel?.percentResult) {
                // Null shares are skipped, so the chart may hold fewer than eight items, added in
                // the order a to h. Each share is multiplied by 100 and truncated by toInt, so
                // 0.257 becomes 25 and 0.999 becomes 99.
                _StatisticModel?.percentResult!!.a?. let  { findViewById<PieChartView>(R.id.tm_statistics_piechart_view).addItemType(
                    PieChartView.ItemType("学习", (it * 100).toInt(), resources.getColor(R.color.pie_default1))
                ) }
                _StatisticModel?.percentResult!!.b?. let  { findViewById<PieChartView>(R.id.tm_statistics_piechart_view).addItemType(
                    PieChartView.ItemType("工作", (it*100).toInt(), resources.getColor(R.color.pie_default2)))  }
                _StatisticModel?.percentResult!!.c?.let   {  findViewById<PieChartView>(R.id.tm_statistics_piechart_view).addItemType(
                    PieChartView.ItemType("商务",(it*100).toInt(), resources.getColor(R.color.pie_default3))) }
                _StatisticModel?.percentResult!!.d?.let   { findViewById<PieChartView>(R.id.tm_statistics_piechart_view).addItemType(
                    PieChartView.ItemType("休闲", (it*100).toInt(), resources.getColor(R.color.pie_default4))) }
                _StatisticModel?.percentResult!!.e?.let   { findViewById<PieChartView>(R.id.tm_statistics_piechart_view).addItemType(
                    PieChartView.ItemType("家庭", (it*100).toInt(), resources.getColor(R.color.pie_default5)))}
                _StatisticModel?.percentResult!!.f?.let   { findViewById<PieChartView>(R.id.tm_statistics_piechart_view).addItemType(
                    PieChartView.ItemType("节日",  (it*100).toInt(), resources.getColor(R.color.pie_default6))) }
                _StatisticModel?.percentResult!!.g?.let   { findViewById<PieChartView>(R.id.tm_statistics_piechart_view).addItemType(
                    PieChartView.ItemType("假期", (it*100).toInt(), resources.getColor(R.color.pie_default7))) }
                _StatisticModel?.percentResult!!.h?.let   {  findViewById<PieChartView>(R.id.tm_statistics_piechart_view).addItemType(
                    PieChartView.ItemType("其他",(it*100).toInt(), resources.getColor(R.color.pie_default8))) }


            }
        }
    }

    override fun initDefaultData(intent: Intent?) {
        // A missing extra yields null. A null intent throws at !!, and an extra of another type
        // throws ClassCastException.
        _StatisticModel=intent!!.getSerializableExtra("_StatisticModel") as StatisticModel?
    }

}
