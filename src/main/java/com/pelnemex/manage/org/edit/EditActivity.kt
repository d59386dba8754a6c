/*
 * Shows a one-field text editor whose title, starting text and edit type come from intent extras,
 * and returns the edited text to the caller. initView and getData read the fields that
 * initDefaultData fills, so it has to run before them. When the type is "1" a right-hand title
 * button returns the text under "result" with RESULT_OK. The back key closes the screen with
 * RESULT_CANCELED instead.
 */
package com.pelnemex.manage.org.edit

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil

class EditActivity:BaseActivity() {
    var type: String? = null
    var tltlestring:String? = null
    var contstring:String? = null
    override fun setRootView() {
        setContentView(R.layout.tm_edit_layout)
    }

    override fun initView() {
        initTitleView()
        // A null title becomes the text "null", because Kotlin's toString on a null reference
        // returns that word.
        titleLayout.setDefault(tltlestring.toString())
        if (type == "1")
            titleLayout?.initRightButton1("完成", 0, View.OnClickListener {
                // If the text fails the not-empty check, the button does nothing and the screen
                // stays open with no result set.
                if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_edit_layout_text).text.toString())){
                    val intent = Intent()
                    intent.putExtra("result", findViewById<EditText>(R.id.tm_edit_layout_text).text.toString())
                    setResult(Activity.RESULT_OK, intent)
                    this.finish()
                }})
    }

    override fun getData() {
        // orEmpty turns a missing extra into empty text. setSelection puts the cursor after the
        // last character, so "abc" puts it at index 3.
        findViewById<EditText>(R.id.tm_edit_layout_text).setText(contstring.orEmpty())
        findViewById<EditText>(R.id.tm_edit_layout_text).setSelection(contstring.orEmpty().length)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back always cancels with an empty Intent, so the caller gets no "result" extra. Any
        // other key returns false and is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
        return false
    }

    override fun initDefaultData(intent: Intent?) {
        tltlestring = intent?.getStringExtra("tltleString")
        contstring = intent?.getStringExtra("contString")
        type = intent?.getStringExtra("editType")
    }
}
