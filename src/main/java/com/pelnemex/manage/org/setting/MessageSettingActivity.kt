/*
 * Shows the new-message reminder settings: four SwitchView toggles in tm_activity_message, two of
 * which mirror a SettingModel. initDefaultData takes that model from the launching intent. getData
 * then sets switches 2 and 3 from newMessageDetails and receiveNewMessage. ButtonLinstener writes
 * toggles of those two switches through commomUtil.setMineSetting under the same field names.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.mine.view.SwitchView

class MessageSettingActivity :BaseActivity() , SwitchView.OnButtonLinstener {

    private var _settingModel:SettingModel? = null
    override fun setRootView() {
        setContentView(R.layout.tm_activity_message)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)

        titleLayout.setDefault("新消息提醒")
    }

    override fun getData() {
        findViewById<SwitchView>(R.id.tm_currency_button1).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_currency_button2).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_currency_button3).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_currency_button4).setButtonLinstener(this)


        // A value of 0 turns the switch on and anything else turns it off; if _settingModel is
        // still null the safe call yields null, which is not 0, so both switches start off.
        if (_settingModel?.newMessageDetails == 0){
            findViewById<SwitchView>(R.id.tm_currency_button2).setButtonType(true)
        }else{
            findViewById<SwitchView>(R.id.tm_currency_button2).setButtonType(false)
        }
        if (_settingModel?.receiveNewMessage == 0){
            findViewById<SwitchView>(R.id.tm_currency_button3).setButtonType(true)
        }else{
            findViewById<SwitchView>(R.id.tm_currency_button3).setButtonType(false)
        }
    }

    override fun initDefaultData(intent: Intent?) {
        // The cast is to non-null SettingModel, so a null intent or absent extra throws rather
        // than leaving the field null.
        _settingModel = intent?.getSerializableExtra("SettingModel") as SettingModel
    }

    override fun ButtonLinstener(view: View, type: Int) {
        when(view){
            findViewById<SwitchView>(R.id.tm_currency_button1)->{

            }
            findViewById<SwitchView>(R.id.tm_currency_button2)->{
                commomUtil.setMineSetting("newMessageDetails",type)
            }
            findViewById<SwitchView>(R.id.tm_currency_button3)->{
                commomUtil.setMineSetting("receiveNewMessage",type)
            }
            findViewById<SwitchView>(R.id.tm_currency_button4)->{
            }
        }
    }
}
