/*
 * Draws a ring inside the padded area, a clockwise arc from the top that covers curProcess out of
 * maxProcess, and a round thumb at the arc's end. Both setters clamp their input and invalidate.
 * onDraw derives every size from the smaller padded side, so the dial scales with the view.
 */
package com.pelnemex.manage.org.main.fragment.home_child.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Circular progress dial: a ring track, an arc from 12 o'clock clockwise up to the current
 * process (out of maxProcess), and a thumb at the current position. With draw off only the thumb
 * is shown.
 */
class CircleSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var maxProcess = 100
    private var curProcess = 0
    private var drawArc = true
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = 0x33000000 }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = 0xFF4FC3F7.toInt(); strokeCap = Paint.Cap.ROUND }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    fun setMaxProcess(max: Int) {
        // Zero or a negative value becomes 1, so the sweep division in onDraw never divides by
        // zero.
        maxProcess = if (max > 0) max else 1
        invalidate()
    }

    fun setCurProcess(process: Int, draw: Boolean) {
        // Clamps against the current maxProcess, so the max should be set first: with max 100, a
        // value of 150 becomes 100.
        curProcess = Math.max(0, Math.min(process, maxProcess))
        drawArc = draw
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0 || h <= 0) return
        // The stroke is 4% of the smaller side: a 200 px side gives an 8 px ring, and a radius of
        // 100 - 8 = 92.
        val stroke = Math.min(w, h) * 0.04f
        val radius = Math.min(w, h) / 2f - stroke
        val cx = paddingLeft + w / 2f
        val cy = paddingTop + h / 2f
        ringPaint.strokeWidth = stroke
        arcPaint.strokeWidth = stroke
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawOval(rect, ringPaint)
        // A curProcess of 25 out of 100 gives a 90 degree sweep.
        val sweep = 360f * curProcess / maxProcess
        if (drawArc) canvas.drawArc(rect, -90f, sweep, false, arcPaint)
        // Canvas angles run clockwise from 3 o'clock, so subtracting 90 puts zero at 12 o'clock; a
        // 90 degree sweep puts the thumb at 3 o'clock.
        val angle = Math.toRadians((sweep - 90f).toDouble())
        canvas.drawCircle(cx + (radius * Math.cos(angle)).toFloat(), cy + (radius * Math.sin(angle)).toFloat(), stroke * 1.5f, thumbPaint)
        // Drawing the same circle again with the stroke paint outlines the white fill.
        canvas.drawCircle(cx + (radius * Math.cos(angle)).toFloat(), cy + (radius * Math.sin(angle)).toFloat(), stroke * 1.5f, ringPaint)
    }
}
