/*
 * Builds a six-box code entry: a row of framed TextViews with a transparent number field laid over
 * it, so typing goes to the field and the boxes only mirror it. After each change the field's
 * watcher redraws every box and then notifies the one listener set through setOnInputListener.
 * Changes made before a listener is set are not reported.
 */
package com.pelnemex.manage.org.wallet.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Six-digit code entry (the wallet password): a row of boxes over a hidden number field. Each
 * entered digit shows as a dot; every change calls onInput, and the sixth digit calls onSucess
 * with the whole code.
 */
class PhoneCode @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val codeLength = 6
    private val boxes = ArrayList<TextView>()
    private val editText = EditText(context)
    private var onInputListener: OnInputListener? = null

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        // Box height in pixels, used by both the row and the field over it, so the two cover the
        // same strip.
        val size = dp(44f)
        for (i in 0 until codeLength) {
            val box = TextView(context)
            box.gravity = Gravity.CENTER
            box.setTextColor(Color.BLACK)
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            val frame = GradientDrawable()
            frame.setColor(Color.WHITE)
            frame.setStroke(dp(1f), Color.LTGRAY)
            box.background = frame
            // Width 0 with weight 1 splits the row's width evenly among the six boxes.
            val params = LinearLayout.LayoutParams(0, size, 1f)
            params.setMargins(dp(4f), 0, dp(4f), 0)
            row.addView(box, params)
            boxes.add(box)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, size))

        // Over the boxes and invisible, so a tap on them opens the number keyboard.
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Caps input at six digits, so the code never grows past the length that triggers
        // onSucess.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(codeLength))
        editText.setBackgroundColor(Color.TRANSPARENT)
        editText.setTextColor(Color.TRANSPARENT)
        editText.isCursorVisible = false
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                for (i in boxes.indices) {
                    // Example: for code "123", boxes 0 to 2 show a dot and boxes 3 to 5 are
                    // cleared. Deleting a digit clears its box again.
                    boxes[i].text = if (i < code.length) "●" else ""
                }
                // Runs on every change, including deletions, and before onSucess when the sixth
                // digit arrives.
                onInputListener?.onInput()
                if (code.length == codeLength) {
                    onInputListener?.onSucess(code)
                }
            }
        })
        // Added after the row, so in this RelativeLayout it lies on top and receives the taps.
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, size))
    }

    fun setOnInputListener(onInputListener: OnInputListener) {
        this.onInputListener = onInputListener
    }

    /**
     * Converts dp to pixels and truncates. At density 2.75, 1 dp gives 2 px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    interface OnInputListener {
        fun onSucess(code: String?)

        fun onInput()
    }
}
