/*
 * Draws a 24-hour clock as a circular seek bar laid over a pie chart and a background image. The
 * constructor inflates the layout, sets the bar's range to 1440 minutes, and pads the bar to 5% of
 * its shorter side on every layout pass. setCurProcess turns a minute of the day into a bar
 * position and picks the background image, which also decides the _draw flag passed to the bar.
 * setPieData deduplicates events into _singleEvient_list and rebuilds the chart, with one slice
 * per event sized by its duration and coloured by its type.
 */
package com.pelnemex.manage.org.main.fragment.home_child.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

class CcCircleClockView(context: Context, attrs:AttributeSet):RelativeLayout(context, attrs) {
    var padding: Double? = null
    /**
     * Holds the events behind the pie chart. setPieData refills it, and duplicates are found with
     * contains, so SingleEvent's equals decides what counts as a duplicate.
     */
    var _singleEvient_list: ArrayList<SingleEvent>? = ArrayList<SingleEvent>()
    /**
     * Starts true after init. Each setCurProcess call rewrites it before passing it to the seek
     * bar's setCurProcess.
     */
    var _draw: Boolean? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.circle_clock_view, this)

        // One full turn of the seek bar is one day in minutes
        findViewById<CircleSeekBar>(R.id.circle_clock_view).setMaxProcess(1440)

        // The listener is never removed, so the padding is recomputed on every layout pass and
        // follows size changes.
        findViewById<CircleSeekBar>(R.id.circle_clock_view).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = findViewById<CircleSeekBar>(R.id.circle_clock_view).width
                val height = findViewById<CircleSeekBar>(R.id.circle_clock_view).height
                // Takes 5% of the smaller side. A 400x300 bar gets 15.0, which becomes 15 px on
                // each edge.
                val padding = if(width > height) height * 0.05 else width * 0.05
                findViewById<CircleSeekBar>(R.id.circle_clock_view).setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
                findViewById<CircleSeekBar>(R.id.circle_clock_view).invalidate()
            }
        })

        _draw = true
    }

    fun setCurProcess(num: Int) {
        // The seek bar starts at 12 o'clock, so shift by half a day
        val i = (num+720)%1440
        // The when tests the unshifted num. The values 0, 360, 720 and 1080 (hours 0, 6, 12, 18)
        // each get their own background and clear _draw. Any other value gets the full background,
        // so 900 maps to bar position 180 and sets _draw true.
        when(num) {
            0 -> { findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_0);_draw = false }
            360 -> {findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_6); _draw= false}
            720 -> {findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_12);_draw = false}
            1080 -> {findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_18);_draw = false}
            else -> {findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_all);_draw = true}
        }
        findViewById<CircleSeekBar>(R.id.circle_clock_view).visibility = View.VISIBLE
        // _draw was assigned in every branch just above, so the non-null assertion holds here.
        findViewById<CircleSeekBar>(R.id.circle_clock_view).setCurProcess(i, _draw!!)
    }

    /**
     * Works like the one-argument overload, except that in the else branch the caller's _on_off
     * sets _draw. At the four hour marks _draw is still forced false.
     */
    fun setCurProcess(num: Int, _on_off: Boolean) {
        val i = (num+720)%1440
        when(num) {
            0 -> { findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_0);_draw = false }
            360 -> {findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_6); _draw= false}
            720 -> {findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_12);_draw = false}
            1080 -> {findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_18);_draw = false}
            else -> {findViewById<ImageView>(R.id.circle_clock_piechart_view_bg).setImageResource(R.mipmap.tm_new_home_clock_all);_draw = _on_off}
        }

        findViewById<CircleSeekBar>(R.id.circle_clock_view).visibility = View.VISIBLE
        findViewById<CircleSeekBar>(R.id.circle_clock_view).setCurProcess(i, _draw!!)
    }

    /**
     * Copies the input into the stored list in order and keeps only the first of any equal events.
     * The contains scan makes this quadratic in the list size. Empty input gives an empty chart.
     */
    fun setPieData(_singleEvient: ArrayList<SingleEvent>){
        _singleEvient_list?.clear()
        for(i in _singleEvient.indices)
            if(_singleEvient_list?.contains(_singleEvient[i])!!)
                continue
            else
                _singleEvient_list?.add(_singleEvient[i])
        setPieChartView()
    }

    /**
     * Turns off labels, the hole, the legend, rotation and tap highlighting. A rotation angle of
     * 90 starts the first slice at the bottom, where the half-day shift places minute 0.
     */
    private fun setPieChartView() {
        findViewById<PieChart>(R.id.circle_clock_piechart_view).setUsePercentValues(true)
        findViewById<PieChart>(R.id.circle_clock_piechart_view).description.isEnabled = false
        findViewById<PieChart>(R.id.circle_clock_piechart_view).setExtraOffsets(5f,5f,5f,5f)
        findViewById<PieChart>(R.id.circle_clock_piechart_view).dragDecelerationFrictionCoef = 0f
        findViewById<PieChart>(R.id.circle_clock_piechart_view).setDrawCenterText(true)
        findViewById<PieChart>(R.id.circle_clock_piechart_view).isRotationEnabled = false
        findViewById<PieChart>(R.id.circle_clock_piechart_view).isHighlightPerTapEnabled = false
        findViewById<PieChart>(R.id.circle_clock_piechart_view).setDrawEntryLabels(false)
        findViewById<PieChart>(R.id.circle_clock_piechart_view).isDrawHoleEnabled = false
        findViewById<PieChart>(R.id.circle_clock_piechart_view).rotationAngle = 90f
        findViewById<PieChart>(R.id.circle_clock_piechart_view).legend.run {
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            isEnabled = false
            xEntrySpace = 7f
            yEntrySpace = 0f
            yOffset = 0f
        }

        setPieChartData()
    }

    private fun setPieChartData() {
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        for(i in 0 until _singleEvient_list!!.size) {
            // The duration is scaled to hundredths of a day before toFloat, so integer inputs
            // truncate: start 60 and end 150 give 9000/1440 = 6, not 6.25. The chart divides each
            // slice by the sum of all values, so slices follow list order and fill the whole
            // circle even when events leave gaps.
            val value: Float = ((_singleEvient_list!![i].endtime - _singleEvient_list!![i].starttime) * 100 / (24 * 60)).toFloat()
            entries.add(PieEntry(value))
            // Types 0 to 7 pick one of eight palette colours and any other type gets white.
            // Exactly one colour is added per entry, so colours stay index-aligned with the
            // slices.
            if(_singleEvient_list!![i].type == 0)
                colors.add(resources.getColor(R.color.pie_default1))
            else if(_singleEvient_list!![i].type == 1)
                colors.add(resources.getColor(R.color.pie_default2))
            else if(_singleEvient_list!![i].type == 2)
                colors.add(resources.getColor(R.color.pie_default3))
            else if(_singleEvient_list!![i].type == 3)
                colors.add(resources.getColor(R.color.pie_default4))
            else if(_singleEvient_list!![i].type == 4)
                colors.add(resources.getColor(R.color.pie_default5))
            else if(_singleEvient_list!![i].type == 5)
                colors.add(resources.getColor(R.color.pie_default6))
            else if(_singleEvient_list!![i].type == 6)
                colors.add(resources.getColor(R.color.pie_default7))
            else if(_singleEvient_list!![i].type == 7)
                colors.add(resources.getColor(R.color.pie_default8))
            else
                colors.add(resources.getColor(R.color.white))
        }

        // The label is empty because the legend is disabled above.
        val dataSet = PieDataSet(entries, "")
        dataSet.run {
            setDrawIcons(false)
            sliceSpace = 0f
            iconsOffset = MPPointF(0f, 40f)
            selectionShift = 5f
            setColors(colors)
        }

        val data = PieData(dataSet)
        // With entry labels also off, no text is drawn on the slices.
        data.setDrawValues(false)

        findViewById<PieChart>(R.id.circle_clock_piechart_view).run {
            this.data = data

            // Clears any stale highlight left from the previous data before the redraw.
            highlightValues(null)
            invalidate()
        }
    }
}
