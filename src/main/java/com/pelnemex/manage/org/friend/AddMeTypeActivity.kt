/*
 * Shows a screen with a fixed heading and five SwitchView toggles, and registers itself as the
 * listener for each toggle. Every toggle reports to ButtonLinstener. ButtonLinstener finds out
 * which toggle fired by looking up all five ids again and comparing each with the view it was
 * given. The screen reads nothing from its starting intent.
 */
package com.pelnemex.manage.org.friend

import android.content.Intent
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.mine.view.SwitchView

class AddMeTypeActivity:BaseActivity(),SwitchView.OnButtonLinstener {
    override fun setRootView() {
        setContentView(R.layout.tm_addme_type)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("添加我的方式")
    }

    override fun getData() {
        // The same activity instance listens to all five switches, so one callback has to tell
        // them apart.
        findViewById<SwitchView>(R.id.tm_activity_addme_type_button1).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_activity_addme_type_button2).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_activity_addme_type_button3).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_activity_addme_type_button4).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_activity_addme_type_button5).setButtonLinstener(this)
    }

    /**
     * The check compares by reference, in id order. A view that matches none of the five ids falls
     * through every branch. The type argument is not read in any branch.
     */
    override fun ButtonLinstener(view: View?, type: Int) {
        if (view == findViewById<SwitchView>(R.id.tm_activity_addme_type_button1)){

        }else if (view == findViewById<SwitchView>(R.id.tm_activity_addme_type_button2)){

        }else if (view == findViewById<SwitchView>(R.id.tm_activity_addme_type_button3)){

        }else if (view == findViewById<SwitchView>(R.id.tm_activity_addme_type_button4)){

        }else if (view == findViewById<SwitchView>(R.id.tm_activity_addme_type_button5)){

        }
    }

    /**
     * The screen needs no extras, so this is left empty.
     */
    override fun initDefaultData(intent: Intent?) {
    }
}
