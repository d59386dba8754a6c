package com.pelnemex.manage.org.setting

import java.io.Serializable

/**
 * Reply of settings/getusersettings, passed between the setting screens under "SettingModel".
 * Each switch is 0 (off) or 1 (on); the keys match those written with setMineSetting.
 */
class SettingModel : Serializable {
    var receiveNewMessage: Int? = null
    var newMessageDetails: Int? = null
    var friendInvite: Int? = null
    var friendSupport: Int? = null
}
