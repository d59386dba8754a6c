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
 * Settings screen for the friend-invite option. The switch writes "friendInvite", and the second
 * row opens the friend picker.
 */
class FriendInvitationActivity :BaseActivity(),SwitchView.OnButtonLinstener, View.OnClickListener {
    private var settingModel : SettingModel? = null


    override fun setRootView() {
        setContentView(R.layout.tm_friend_inviation)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("好友邀请")
    }

    override fun getData() {
        findViewById<SwitchView>(R.id.tm_friend_inviation_button1).setButtonLinstener(this)
        findViewById<LinearLayout>(R.id.ttm_friend_inviation_layout2).setOnClickListener(this)
        // A stored 0 shows the switch as on; any other value shows it off.
        if (settingModel?.friendInvite == 0){
            findViewById<SwitchView>(R.id.tm_friend_inviation_button1).setButtonType(true)
        }else{
            findViewById<SwitchView>(R.id.tm_friend_inviation_button1).setButtonType(false)
        }

    }

    override fun initDefaultData(intent: Intent?) {
        // The launching intent must carry a SettingModel under "SettingModel". A missing extra
        // makes this non-null cast throw.
        settingModel = intent?.getSerializableExtra("SettingModel") as SettingModel
    }

    override fun ButtonLinstener(view: View?, type: Int) {
        if(view == findViewById<SwitchView>(R.id.tm_friend_inviation_button1)){
            // Saves the type reported by the switch under "friendInvite" on every toggle.
            commomUtil.setMineSetting("friendInvite",type)
        }
    }

    override fun onClick(v: View?) {
        if(v == findViewById<LinearLayout>(R.id.ttm_friend_inviation_layout1)){

        }else if(v == findViewById<LinearLayout>(R.id.ttm_friend_inviation_layout2)){
            // The support screen opens the same picker with "2", so this value is what separates
            // the two callers.
            startActivity(Intent(this,SettingFriendSelectActivity::class.java).putExtra("activity_type","1"))

        }
    }
}
