/*
 * Lets the user add a bank card. The screen shows the user's name, and the title bar's right
 * button posts the entered card number together with userId to the wallet service. The screen
 * closes once a response message arrives.
 */
package com.pelnemex.manage.org.wallet.add

import android.content.Intent
import android.os.Message
import android.widget.EditText
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

/**
 * @story 添加银行卡界面
 */
class WalletAddCardActivity : BaseActivity() {
    override fun setRootView() {
        setContentView(R.layout.tm_wallet_add_card_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("添加银行卡")
        // The right button labelled 完成 runs unData, which is the only place the card is sent.
        titleLayout.initRightButton1("完成", 0, {
            unData()
        })
    }

    override fun getData() {
        var name = findViewById<TextView>(R.id.tm_wallet_add_card_layout_name)
        name.text = commomUtil.userInfoForPaper.userName.toString()
    }

    fun unData(){
        var et_num = findViewById<EditText>(R.id.tm_wallet_add_card_layout_num)
        // An empty card number shows a prompt toast and returns before any request is built.
        if (!CcStringUtil.checkNotEmpty(et_num.text.toString())) {
            showToast("请输入卡号")
            return
        }
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8090) + "wallet/addBankCard")
            .setParams(
                "userId",
                userId,
                "bankCard",
                findViewById<EditText>(R.id.tm_wallet_add_card_layout_num).text.toString()
            )
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                // Only a delivered message closes the screen; the error and no-data callbacks do
                // nothing, so the screen stays open.
                override fun dealMessage(msg: Message) {
                    finish()
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })

    }

    override fun initDefaultData(intent: Intent?) {
    }
}
