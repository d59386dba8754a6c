/*
 * Shows a searched user's profile from intent extras, lets the viewer set visibility switches, and
 * posts a friend request. initDefaultData must run before initView, because initView reads the
 * lateinit friendInfo and would throw if it were unassigned. Each switch callback flips a Boolean
 * and mirrors it into a 0/1 Int. onClick reads those Ints to build the request parameters.
 */
package com.pelnemex.manage.org.friend

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.EventMessage
import com.pelnemex.manage.org.friend.model.FriendInfo
import com.pelnemex.manage.org.main.search.model.SearchModel
import com.pelnemex.manage.org.mine.view.SwitchView

import org.greenrobot.eventbus.EventBus

/**
 * 搜索到的朋友信息
 */
class UserDetailsResActivity : BaseActivity(), View.OnClickListener, SwitchView.OnButtonLinstener {
    /**
     * Each Boolean here tracks a switch position, and its matching Num field holds the same state
     * as 0 or 1 for the request.
     */
    private var isShowDetial: Boolean = false
    private var isShowDiary: Boolean = false
    lateinit var friendInfo: FriendInfo
    private var isShowDetialNum: Int = 0
    private var isShowDiaryNum: Int = 0
    /**
     * isOpenNum starts at 1 and isOpen at true. The first tap on tm_search_user_button1 therefore
     * turns sharing off.
     */
    private var isOpenNum: Int = 1
    private var isOpen: Boolean = true
    private var addinfo: String = ""

    override fun setRootView() {
        setContentView(R.layout.tm_search_friend_result_res)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("用户添加")
        //加载图片
        if (CcStringUtil.checkNotEmpty(friendInfo.headImgUrl)) {
            this.commomUtil.imageLoaderUtil.display(friendInfo.headImgUrl, findViewById<CcCircleImageView>(R.id.tm_avatar), R.mipmap.default_head)
        } else {
            findViewById<CcCircleImageView>(R.id.tm_avatar).setImageResource(R.mipmap.default_head)
        }
        findViewById<TitleTextView>(R.id.tm_userName).setText(friendInfo.userName)
        findViewById<TextView>(R.id.tm_day_num).text = friendInfo.dayPlan
        findViewById<TextView>(R.id.tm_month_num).text = friendInfo.monthPlan
        findViewById<TextView>(R.id.tm_hava_complete).text = friendInfo.finish
        findViewById<TextView>(R.id.tm_add_info).text = addinfo
        findViewById<TextView>(R.id.add_friend).setOnClickListener(this)
        // button1 gets type true and the other two switches false. This matches isOpen starting
        // true and both show flags starting false.
        findViewById<SwitchView>(R.id.tm_search_user_button1).setButtonType(true)
        findViewById<SwitchView>(R.id.tm_search_user_button2).setButtonType(false)
        findViewById<SwitchView>(R.id.tm_search_user_button1).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_search_user_button2).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_show_dairy).setButtonLinstener(this)
        findViewById<SwitchView>(R.id.tm_show_dairy).setButtonType(false)
    }

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent) {
        // These casts throw if an extra is missing or has another type.
        friendInfo = intent.getSerializableExtra("userInfos") as FriendInfo
        addinfo = intent.getSerializableExtra("addinfo") as String
    }


    override fun onClick(v: View?) {
        when (v) {
            // The clicked view is matched by equality against the view looked up here.
            findViewById<TextView>(R.id.add_friend) -> {
                // isShowDetialNum 与 isOpenNum 均为1时 hide=1；isShowDetialNum 为0且 isOpenNum 为1时 hide=2；其余 hide=0
                val hide = if (isShowDetialNum == 1 && isOpenNum == 1) 1 else if (isShowDetialNum == 0 && isOpenNum == 1) 2 else if (isShowDetialNum == 0 && isOpenNum == 1) 0 else 0
                //     发送添加好友请求
                HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/sendfriendresponse").setParams("userId", userId, "friendId", friendInfo.userId, "hide", hide, "diary", isShowDiaryNum
                ).setMode(HttpUtils.Mode.Flag).setClass(SearchModel::class.java)
                    .post(object : HttpHandler() {
                        // On success, an empty EventMessage is broadcast to subscribers before the
                        // activity closes.
                        override fun dealMessage(msg: Message) {
                            showToast("添加好友成功")
                            EventBus.getDefault().post(EventMessage(""))

                            finish()
                        }

                        // The no-data and error callbacks do nothing, so the activity stays open
                        // with no message.
                        override fun hasNoData() {
                        }

                        override fun hasError() {}
                    })
            }
        }
    }

    //    0不可看，1可看。
    override fun ButtonLinstener(view: View?, type: Int) {
        when (view) {
            findViewById<SwitchView>(R.id.tm_search_user_button1) -> {
                // Reopening restores isShowDetialNum from isShowDetial, so the earlier detail
                // choice is kept. Closing zeroes it and hides tm_show_button.
                if (!isOpen) {
                    isOpenNum = 1
                    isShowDetialNum = if (isShowDetial) 1 else 0
                    findViewById<LinearLayout>(R.id.tm_show_button).visibility = View.VISIBLE
                } else {
                    isOpenNum = 0
                    isShowDetialNum = 0
                    findViewById<LinearLayout>(R.id.tm_show_button).visibility = View.GONE
                }
                isOpen = !isOpen
            }
            findViewById<SwitchView>(R.id.tm_search_user_button2) -> {
                // The state is flipped locally on every callback, and the type argument is not
                // read.
                isShowDetial = !isShowDetial
                isShowDetialNum = if (isShowDetial) 1 else 0
            }
            findViewById<SwitchView>(R.id.tm_show_dairy) -> {
                isShowDiary = !isShowDiary
                isShowDiaryNum = if (isShowDiary) 1 else 0
            }
        }
    }
}
