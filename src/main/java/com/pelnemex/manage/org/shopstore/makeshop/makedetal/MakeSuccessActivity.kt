/*
 * Shows a screen with two buttons. item_make_success_back only finishes this screen, which returns
 * the user to the screen beneath it. item_make_success_next opens NewTouLiaoMainActivity and also
 * finishes this one.
 */
package com.pelnemex.manage.org.shopstore.makeshop.makedetal

import android.content.Intent
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity

import org.jetbrains.anko.startActivity

class MakeSuccessActivity :BaseActivity(){
    override fun setRootView() {
        setContentView(R.layout.item_make_success_layout)
    }

    override fun initView() {
        // Both lookups here dereference the result directly, so the layout set in setRootView must
        // contain both ids.
        findViewById<TextView>(R.id.item_make_success_back).setOnClickListener{
            finish()
        }
        findViewById<TextView>(R.id.item_make_success_next).setOnClickListener{
            // Calling finish() after starting the next screen keeps this one off the back stack,
            // so Back from NewTouLiaoMainActivity does not return here.
            startActivity<NewTouLiaoMainActivity>()
            finish()
        }
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {

    }
}
