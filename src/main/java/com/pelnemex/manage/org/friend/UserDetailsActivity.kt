/*
 * Shows a searched user's profile from the FriendInfo passed as "userInfos" and sends that user a
 * friend request. initDefaultData must set friendInfo before initView reads it, or the lateinit
 * access throws. Three SwitchView toggles report to ButtonLinstener, which keeps a Boolean and an
 * Int in step for each option. Tapping add_friend folds the open and detail flags into one "hide"
 * code. It posts that code with the diary flag and the message text to auth/sendfriendrequest,
 * then on success shows a toast and closes.
 */
package com.pelnemex.manage.org.friend

import android.content.Intent
import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.friend.model.FriendInfo
import com.pelnemex.manage.org.main.search.model.SearchModel
import com.pelnemex.manage.org.mine.view.SwitchView
import kotlinx.android.synthetic.main.tm_search_friend_result.*

class UserDetailsActivity : BaseActivity(), View.OnClickListener, SwitchView.OnButtonLinstener {

    // Starts true, matching isOpenNum 1 and the setButtonType(true) given to button1 in initView.
    private var isOpen: Boolean = true// false代表屏蔽，true代表开启
    private var isOpenNum: Int = 1
    // This remembers the detail choice while isOpen is false, so switching back on restores
    // isShowDetialNum from it.
    private var isShowDetial: Boolean = false  //隐藏详情
    private var isShowDetialNum: Int = 0  //隐藏详情
    private var isShowDiary: Boolean = false  //隐藏日记
    private var isShowDiaryNum: Int = 0  //隐藏日记
    lateinit var friendInfo: FriendInfo

    override fun setRootView() {
        setContentView(R.layout.tm_search_friend_result)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("用户添加")
        if (CcStringUtil.checkNotEmpty(friendInfo.headImgUrl)) {
            commomUtil.imageLoaderUtil.display(friendInfo.headImgUrl, tm_avatar, R.mipmap.default_head)
        } else {
            tm_avatar.setImageResource(R.mipmap.default_head)
        }
        tm_userName.text = friendInfo.userName
        tm_day_num.text = friendInfo.dayPlan
        tm_month_num.text = friendInfo.monthPlan
        tm_hava_complete.text = friendInfo.finish
        add_friend.setOnClickListener(this)
        // These initial button types mirror the field defaults: open on, details off, diary off.
        tm_search_user_button1.setButtonType(true)
        tm_search_user_button2.setButtonType(false)
        tm_search_user_button1.setButtonLinstener(this)
        tm_search_user_button2.setButtonLinstener(this)
        tm_show_dairy.setButtonLinstener(this)
        tm_show_dairy.setButtonType(false)
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent) {
        // 从上一个界面获取数据
        this.friendInfo = intent.getSerializableExtra("userInfos") as FriendInfo
    }

    // Picks the toggle by view identity and ignores type, so each press simply flips the current
    // state.
    override fun ButtonLinstener(view: View, type: Int) {
        if (view === tm_search_user_button1) {
            // Closing forces isShowDetialNum to 0 but keeps isShowDetial. For example, with
            // details on, closing gives isShowDetialNum 0, and reopening gives 1 again.
            if (isOpen) {  // 屏蔽
                isOpenNum = 0
                isShowDetialNum = 0  // 隐藏
                tm_show_button.visibility = View.GONE
            } else {
                isOpenNum = 1
                isShowDetialNum = if (isShowDetial) 1 else 0
                tm_show_button.visibility = View.VISIBLE
            }
            isOpen = !isOpen
        } else if (view === tm_search_user_button2) {  //隐藏详情
            // This branch does not check isOpen, so isShowDetialNum can become 1 while isOpenNum
            // is 0.
            if (isShowDetial) {
                isShowDetial = false
                isShowDetialNum = 0
            } else {
                isShowDetial = true
                isShowDetialNum = 1
            }

        } else if (view === tm_show_dairy) {  //隐藏日记
            if (isShowDiary) {
                isShowDiary = false
                isShowDiaryNum = 0
            } else {
                isShowDiary = true
                isShowDiaryNum = 1
            }
        }

    }


    override fun onClick(v: View) {
        // The click counts only if it comes from the add_friend view.
        if (v === findViewById<View>(R.id.add_friend)) { //确定添加
            var isShiledNum: Int
            // Open with details gives 1, open without details gives 2, and closed gives 0. Any
            // other pair, such as details 1 with open 0, also falls through to 0.
            if (isShowDetialNum == 1 && isOpenNum == 1) { //开启屏蔽，隐藏
                isShiledNum = 1
            } else if (isShowDetialNum == 0 && isOpenNum == 1) { //开启屏蔽，不隐藏
                isShiledNum = 2
            } else if (isShowDetialNum == 0 && isOpenNum == 0) { //不开启屏蔽，不隐藏
                isShiledNum = 0
            } else {
                isShiledNum = 0
            }
            // The reply is read in Flag mode, and dealMessage ignores its content, so any
            // successful reply leads to the toast and finish().
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/sendfriendrequest")
                    .setParams(
                            "userId", userId,// 用户id
                            "friendId", friendInfo.userId,// 好友id
                            "content", tm_add_info.text.toString(),
                            "hide", isShiledNum,//是否屏蔽
                            "diary", isShowDiaryNum)
                    .setMode(HttpUtils.Mode.Flag)
                    .setClass(SearchModel::class.java).post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            showToast("好友请求发送成功")
                            finish()
                        }

                        // Errors and empty replies leave the screen open without a message.
                        override fun hasError() {

                        }

                        override fun hasNoData() {

                        }
                    })
        }
    }
}
