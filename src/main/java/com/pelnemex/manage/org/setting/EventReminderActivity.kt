/*
 * Shows the event reminder settings, titled 事件提醒, built from layout tm_activity_event_reminder
 * with five SwitchView toggles. initView prepares the title and status bar. getData registers the
 * activity as listener on all five switches. ButtonLinstener works out which one changed by
 * comparing the reported view with each switch looked up again by id.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.mine.view.SwitchView

class EventReminderActivity : BaseActivity() , SwitchView.OnButtonLinstener {
    
    override fun initDefaultData(intent: Intent?) {
    }

    override fun setRootView() {
        setContentView(R.layout.tm_activity_event_reminder)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)

        titleLayout.setDefault("事件提醒")
    }

    /**
     * Every switch shares this one listener, so ButtonLinstener must tell them apart by the view
     * it receives rather than through separate callbacks.
     */
    override fun getData() {
        findViewById<SwitchView>(R.id.tm_activity_event_reminder_button1).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_activity_event_reminder_button2).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_activity_event_reminder_button3).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_activity_event_reminder_button4).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_activity_event_reminder_button5).setButtonLinstener(this)
    }

    override fun ButtonLinstener(view: View, type: Int) {
        when(view){
            findViewById<SwitchView>(R.id.tm_activity_event_reminder_button1)->{

            }
            findViewById<SwitchView>(R.id.tm_activity_event_reminder_button2)->{

            }
            findViewById<SwitchView>(R.id.tm_activity_event_reminder_button3)->{

            }
            findViewById<SwitchView>(R.id.tm_activity_event_reminder_button4)->{

            }
            findViewById<SwitchView>(R.id.tm_activity_event_reminder_button5)->{

            }
        }
    }
}
