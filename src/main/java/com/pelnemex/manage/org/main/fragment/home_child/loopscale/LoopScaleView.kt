/*
 * Draws ticks every ten minutes across twelve hours on each side of the stored minute, at half a
 * dp per minute. Hour labels are taken modulo 24, so the ruler reads correctly past midnight in
 * both directions. time_scrollView stores the minute and redraws, and a red line marks the centre.
 */
package com.pelnemex.manage.org.main.fragment.home_child.loopscale

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A 24-hour ruler that wraps around midnight; time_scrollView(minutes) puts that minute of the day
 * under the centre mark.
 */
class LoopScaleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; textSize = 10 * density; textAlign = Paint.Align.CENTER }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED; strokeWidth = 2 * density }
    private var minute = 0

    fun time_scrollView(minute: Int) {
        this.minute = minute
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val center = width / 2f
        val step = density / 2 // px per minute
        // The start is truncated to a multiple of 10 so ticks fall on real ten-minute marks:
        // minute 125 gives -595 / 10 * 10 = -590.
        for (m in (minute - 720) / 10 * 10..minute + 720 step 10) {
            val x = center + (m - minute) * step
            if (x < 0 || x > width) continue
            // m % 60 == 0 also holds for negative multiples of 60, so hours before midnight get
            // long ticks and labels too.
            val hour = m % 60 == 0
            canvas.drawLine(x, height.toFloat(), x, height * if (hour) 0.5f else 0.75f, paint)
            // Adding 24 before the last modulo turns negative hours into valid ones: m = -60 gives
            // -1, then 23:00.
            if (hour) canvas.drawText("${(m / 60 % 24 + 24) % 24}:00", x, paint.textSize, paint)
        }
        canvas.drawLine(center, 0f, center, height.toFloat(), markPaint)
    }
}
