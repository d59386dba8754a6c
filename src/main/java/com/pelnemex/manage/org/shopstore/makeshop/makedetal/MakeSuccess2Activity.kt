/*
 * Shows a single-button screen. The button opens NewTouLiaoActivity and then finishes this screen,
 * so the screen does not stay on the back stack.
 */
package com.pelnemex.manage.org.shopstore.makeshop.makedetal

import android.content.Intent
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoActivity

import org.jetbrains.anko.startActivity

class MakeSuccess2Activity :BaseActivity(){
    override fun setRootView() {
        setContentView(R.layout.item_make_success2_layout)
    }

    override fun initView() {
        // The ?. means that if the layout has no view with this id, the screen gets no handler
        // instead of throwing.
        findViewById<TextView>(R.id.item_make_success2_back)?.setOnClickListener{
            startActivity<NewTouLiaoActivity>()
            finish()
        }
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {
    }
}
