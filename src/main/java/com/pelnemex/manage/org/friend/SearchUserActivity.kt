/*
 * Lets the user type a phone number and look that user up. Tapping the title bar's right button
 * reads the text box and passes it to sendSearchFriend. If the input has exactly 11 characters,
 * sendSearchFriend posts it with the current userId to auth/queryfriend and parses the reply as a
 * FriendInfo. It then opens UserDetailsActivity or FriendDetailsActivity, depending on isFriend.
 * Any other length only shows a toast.
 */
package com.pelnemex.manage.org.friend

import android.content.Intent
import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.friend.model.FriendInfo
import kotlinx.android.synthetic.main.tm_friend_searchuser.*

class SearchUserActivity : BaseActivity(), View.OnClickListener {

    override fun setRootView() {
        setContentView(R.layout.tm_friend_searchuser)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("好友")
        titleLayout.initRightButton1("完成",
                0,
                View.OnClickListener {
                    // The text is read when the button is clicked, so whatever is in the box at
                    // that moment is what gets searched.
                    var content = tm_search_user.text.toString()
                    sendSearchFriend(content)
                })
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent) {

    }

    override fun onClick(v: View) {

    }

    /**
     * 发送查找好友请求
     */
    internal fun sendSearchFriend(userCode: String) {
        // Only the length is checked, so any 11 characters are sent, while a 10-character input
        // goes to the toast.
        if (userCode.length == 11) {//如果是手机号
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/queryfriend")
                    .setParams("userCode", userCode, "userId", userId)
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(FriendInfo::class.java).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The cast relies on Mode.Object with setClass(FriendInfo) putting a
                        // FriendInfo in msg.obj.
                        val SearchModel = msg.obj as FriendInfo
                        // "0" opens the add-user screen. Any other value, including null, goes to
                        // FriendDetailsActivity.
                        if ("0" == SearchModel.isFriend) {

                            // This assigns the activity's own intent property before starting. The
                            // key "userInfos" is the one the target screen reads in
                            // initDefaultData.
                            intent = Intent(this@SearchUserActivity, UserDetailsActivity::class.java)
                            intent.putExtra("userInfos", SearchModel)
                            startActivity(intent)
                        } else {
                            intent = Intent(this@SearchUserActivity, FriendDetailsActivity::class.java)
                            intent.putExtra("userInfos", SearchModel)
                            startActivity(intent)
                        }

                    }

                    // Errors and empty results are ignored, so the user gets no feedback in those
                    // cases.
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })


        } else {
            showToast("搜索的手机号码格式不对")//如果不是手机号
        }
    }
}
