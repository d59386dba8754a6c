/*
 * Shows a settings screen with two SwitchView toggles under the title 自动下载更新. setRootView inflates
 * tm_download and initView sets up the title bar and status bar. getData registers the activity as
 * listener on both switches, so ButtonLinstener receives every toggle.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.mine.view.SwitchView

class DownloadActivity : BaseActivity() ,SwitchView.OnButtonLinstener {
    override fun initDefaultData(intent: Intent?) {
    }

    override fun setRootView() {
        setContentView(R.layout.tm_download)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("自动下载更新")
    }

    override fun getData() {
        findViewById<SwitchView>(R.id.tm_download_button1).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_download_button2).setButtonLinstener(this)
    }

    /**
     * Identifies the toggled switch by comparing view with a fresh findViewById lookup for each
     * id, checked in order.
     */
    override fun ButtonLinstener(view: View, type: Int) {
        when(view){
            findViewById<SwitchView>(R.id.tm_download_button1)->{

            }
            findViewById<SwitchView>(R.id.tm_download_button2)->{

            }
        }
    }
}
