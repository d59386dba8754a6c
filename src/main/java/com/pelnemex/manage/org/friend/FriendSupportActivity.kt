package com.pelnemex.manage.org.friend

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.mine.view.SwitchView
import com.pelnemex.manage.org.setting.SettingFriendSelectActivity
import com.pelnemex.manage.org.setting.SettingModel

/**
 * Settings screen for the friend-support option. The switch writes "friendSupport", and the second
 * row opens the friend picker.
 */
class FriendSupportActivity :BaseActivity(),SwitchView.OnButtonLinstener, View.OnClickListener {
    private var settingModel : SettingModel? = null


    override fun setRootView() {
        setContentView(R.layout.tm_friend_support)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("好友支持")
    }

    override fun getData() {
        findViewById<SwitchView>(R.id.tm_friend_support_button1).setButtonLinstener(this)
        findViewById<LinearLayout>(R.id.tm_friend_support_layout1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_friend_support_layout2).setOnClickListener(this)
        // A stored 0 shows the switch as on; any other value shows it off.
        if (settingModel?.friendSupport == 0){
            findViewById<SwitchView>(R.id.tm_friend_support_button1).setButtonType(true)
        }else{
            findViewById<SwitchView>(R.id.tm_friend_support_button1).setButtonType(false)
        }

    }

    override fun initDefaultData(intent: Intent?) {
        // The launching intent must carry a SettingModel under "SettingModel". A missing extra
        // makes this non-null cast throw.
        settingModel = intent?.getSerializableExtra("SettingModel") as SettingModel
    }

    override fun ButtonLinstener(view: View?, type: Int) {
        if(view == findViewById<SwitchView>(R.id.tm_friend_support_button1)){
            // Saves the type reported by the switch under "friendSupport" on every toggle.
            commomUtil.setMineSetting("friendSupport",type)
        }
    }

    override fun onClick(v: View?) {
        if(v == findViewById<LinearLayout>(R.id.tm_friend_support_layout1)){

        }else if(v == findViewById<LinearLayout>(R.id.tm_friend_support_layout2)){
            // The invitation screen opens the same picker with "1", so "2" marks this caller.
            startActivity(Intent(this,SettingFriendSelectActivity::class.java).putExtra("activity_type","2"))

        }
    }
}
