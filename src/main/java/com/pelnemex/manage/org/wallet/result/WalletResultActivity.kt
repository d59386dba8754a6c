/*
 * Shows the start and end dates of a wallet result passed in through the launching Intent.
 * initDefaultData stores the model that getData later reads, so it must run first. The button
 * closes any open WalletPutOutActivity as well as this screen.
 */
package com.pelnemex.manage.org.wallet.result

import android.content.Intent
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcActivityStack
import com.pelnemex.manage.org.wallet.WalletPutOutActivity

class WalletResultActivity : BaseActivity()
{
    override fun setRootView()
    {
        setContentView(R.layout.tm_wallet_resule_layout)
    }

    override fun initView()
    {
        initTitleView()

        titleLayout.setDefault("结果详情")

        findViewById<TextView>(R.id.tm_wallet_resule_layout_button)?.setOnClickListener {
            // Closes WalletPutOutActivity through the shared activity stack before finishing this
            // one, so going back does not land on it.
            CcActivityStack.create().finishActivity(WalletPutOutActivity::class.java)
            finish()
        }
    }

    override fun getData()
    {
        findViewById<TextView>(R.id.tm_wallet_resule_layout_text1).text = _WalletResultModel?.startDate.toString()
        findViewById<TextView>(R.id.tm_wallet_resule_layout_text2).text = _WalletResultModel?.endDate.toString()
    }

    override fun initDefaultData(intent: Intent?)
    {
        _WalletResultModel = intent?.getSerializableExtra("_WalletResultModel") as WalletResultModel
    }

    var _WalletResultModel: WalletResultModel? = null

}
