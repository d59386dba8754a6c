/*
 * Shows the event privacy settings, titled 事件隐私, with two SwitchView toggles and six clickable
 * rows in tm_activity_privacy. initDefaultData keeps the SettingModel passed in the launching
 * intent. getData registers this activity as listener on every switch and row. onClick routes row
 * taps to other screens and passes the model along to two of them.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.friend.FriendInvitationActivity
import com.pelnemex.manage.org.friend.FriendSupportActivity
import com.pelnemex.manage.org.mine.view.SwitchView

class PrivacySettingActivity :BaseActivity() , SwitchView.OnButtonLinstener ,View.OnClickListener{
    /**
     * Received from the launching intent and forwarded unchanged as the SettingModel extra to the
     * invitation and support screens.
     */
    private  var _settingModel:SettingModel? = null
    /**
     * Compares the tapped view with each row looked up by id. Rows 2 and 3 open friend screens
     * carrying the model. Rows 5 and 6 open friend-selection screens with activity_type set to the
     * string "3".
     */
    override fun onClick(v: View) {
        when(v){
            findViewById<LinearLayout>(R.id.tm_activity_privacy_layout1) ->{

            }
            findViewById<LinearLayout>(R.id.tm_activity_privacy_layout2) ->{
                startActivity(Intent(this,FriendInvitationActivity::class.java).putExtra("SettingModel",_settingModel))
            }
            findViewById<LinearLayout>(R.id.tm_activity_privacy_layout3) ->{
                startActivity(Intent(this,FriendSupportActivity::class.java).putExtra("SettingModel",_settingModel))
            }
            findViewById<LinearLayout>(R.id.tm_activity_privacy_layout4) ->{
            }
            findViewById<LinearLayout>(R.id.tm_activity_privacy_layout5) ->{
                // activity_type is put as a String, so the receiving screen has to read it with a
                // String getter to see the value.
                startActivity(Intent(this@PrivacySettingActivity, SettingFriendSelectActivity::class.java).putExtra("activity_type","3"))
            }
            findViewById<LinearLayout>(R.id.tm_activity_privacy_layout6) ->{
                startActivity(Intent(this@PrivacySettingActivity, SettingFriendSelectDetailActivity::class.java).putExtra("activity_type","3"))
            }
        }
    }

    override fun setRootView() {
        setContentView(R.layout.tm_activity_privacy)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)

        titleLayout.setDefault("事件隐私")
    }

    override fun getData() {
        findViewById<SwitchView>(R.id.tm_activity_privacy_button1).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_activity_privacy_button2).setButtonLinstener(this)
        findViewById<LinearLayout>(R.id.tm_activity_privacy_layout1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_privacy_layout2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_privacy_layout3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_privacy_layout4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_privacy_layout5).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_privacy_layout6).setOnClickListener(this)

    }

    override fun initDefaultData(intent: Intent?) {
        // A missing extra or null intent makes the non-null cast throw, so after this returns
        // _settingModel is never null.
        _settingModel = intent?.getSerializableExtra("SettingModel") as SettingModel
    }

    override fun ButtonLinstener(view: View, type: Int) {
        when(view){
            findViewById<SwitchView>(R.id.tm_activity_privacy_button1)->{

            }
            findViewById<SwitchView>(R.id.tm_activity_privacy_button2)->{

            }
        }
    }
}
