package com.pelnemex.manage.org.shopstore.newgoods

import android.content.Intent
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity

/**
 * Shows tm_new_goods_add_success_layout; it reads no intent extras and loads no data, so every
 * visit shows the same static layout.
 */
class NewGoodsAddSuccessActivity : BaseActivity() {

    override fun setRootView() {
        setContentView(R.layout.tm_new_goods_add_success_layout)
    }

    override fun initView() {

        findViewById<TextView>(R.id.tm_new_goods_add_success_addprice).setOnClickListener {

        }

        findViewById<TextView>(R.id.tm_new_goods_add_success_addnext).setOnClickListener {

        }

        findViewById<TextView>(R.id.tm_new_goods_add_success_back).setOnClickListener {

        }

    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {

    }
}
