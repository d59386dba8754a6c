/*
 * Shows three selectable option rows and turns a tap into a choice value of 0, 1 or 2. The "type"
 * extra read from the launching intent decides what happens next. When it is 0, the activity
 * forwards the choice to NewShopCertificationActivity. For any other value, it hands the choice
 * back to its caller as a result. Each tap first highlights the tapped option's panel and then
 * calls go(), which always finishes this activity.
 */
package com.pelnemex.manage.org.servicenew

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.main.util.StatusBarUtils
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity

//新旧服务切换页面
class NewServiceChooseActivity: BaseActivity(), View.OnClickListener {
    /**
     * Copied from the "type" intent extra and falls back to 0 when the extra is absent; go()
     * checks only whether it equals 0.
     */
    private  var type: Int? = 0
    /**
     * Holds the tapped option's index (0, 1 or 2) and is only ever assigned non-null ints, so the
     * !! in go() cannot throw.
     */
    private var _selectType: Int? = 0

    override fun setRootView() {
        setContentView(R.layout.tm_new_service_choose_type_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // The !! throws if the activity is given a null intent.
        type = intent!!.getIntExtra("type", 0)
    }

    override fun initView() {
        initTitleView()
        StatusBarUtils.with(this).setColor(resources.getColor(R.color.app_color)).init()
        titleLayout.setDefault("选择类型")

        val layout_button_1 = findViewById<RelativeLayout>(R.id.tm_new_service_choose_type_layout_button1)
        // If the layout has no view with this id, findViewById returns null and that option simply
        // gets no click listener.
        if(null != layout_button_1) {
            layout_button_1.setOnClickListener(this)
        }

        val layout_button_2 = findViewById<RelativeLayout>(R.id.tm_new_service_choose_type_layout_button2)
        if(null != layout_button_2) {
            layout_button_2.setOnClickListener(this)
        }

        val layout_button_3 = findViewById<RelativeLayout>(R.id.tm_new_service_choose_type_layout_button3)
        if(null != layout_button_3) {
            layout_button_3.setOnClickListener(this)
        }
    }

    override fun getData() {

    }

    override fun onClick(v: View?) {
        // Identifies the clicked row by comparing it with each button fetched again by id; a click
        // from any other view matches no branch and does nothing.
        if(v==findViewById<RelativeLayout>(R.id.tm_new_service_choose_type_layout_button1)) {
            // The chosen panel gets the gray background and the other two are reset to white, so
            // exactly one panel looks selected.
            findViewById<LinearLayout>(R.id.tm_new_service_choose_type_layout_1).background =
                    resources.getDrawable(R.drawable.gray_bg_corner_1)
            findViewById<LinearLayout>(R.id.tm_new_service_choose_type_layout_2).background =
                    resources.getDrawable(R.drawable.round_bg_white)
            findViewById<LinearLayout>(R.id.tm_new_service_choose_type_layout_3).background =
                    resources.getDrawable(R.drawable.round_bg_white)

            // Tapping the first row stores 0; the second and third rows store 1 and 2.
            _selectType = 0
            go()

        } else if(v==findViewById<RelativeLayout>(R.id.tm_new_service_choose_type_layout_button2)) {
            findViewById<LinearLayout>(R.id.tm_new_service_choose_type_layout_1).background =
                    resources.getDrawable(R.drawable.round_bg_white)
            findViewById<LinearLayout>(R.id.tm_new_service_choose_type_layout_2).background =
                    resources.getDrawable(R.drawable.gray_bg_corner_1)
            findViewById<LinearLayout>(R.id.tm_new_service_choose_type_layout_3).background =
                    resources.getDrawable(R.drawable.round_bg_white)
            _selectType = 1
            go()

        } else if(v==findViewById<RelativeLayout>(R.id.tm_new_service_choose_type_layout_button3)) {
            findViewById<LinearLayout>(R.id.tm_new_service_choose_type_layout_1).background =
                    resources.getDrawable(R.drawable.round_bg_white)
            findViewById<LinearLayout>(R.id.tm_new_service_choose_type_layout_2).background =
                    resources.getDrawable(R.drawable.round_bg_white)
            findViewById<LinearLayout>(R.id.tm_new_service_choose_type_layout_3).background =
                    resources.getDrawable(R.drawable.gray_bg_corner_1)

            _selectType = 2
            go()

        }
    }

    /**
     * Example: a type of 0 plus a tap on row 3 starts certification with selectType 2; a type of 5
     * instead returns RESULT_OK carrying selectType 2.
     */
    fun go() {
        if(type==0) {
            val intent = Intent(this, NewShopCertificationActivity::class.java)
            intent.putExtra("selectType", _selectType!!)
            startActivity(intent)
            // Finishing here drops the chooser from the back stack, so pressing back from
            // certification does not return to it.
            finish()

        } else {
            val intent = Intent()
            intent.putExtra("selectType", _selectType!!)
            // The caller gets the choice through its activity-result callback under the
            // "selectType" key.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
