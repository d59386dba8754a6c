/*
 * Shows the profile screen of a friend, or of the current user, from a FriendInfo passed in the
 * launching intent, and lets the user act on that friend. initDefaultData unpacks the extra into
 * fields and a UserInfo copy; initView then fills the views, wires the click listeners and the two
 * switches, and hides friend-only rows for the user's own profile. onClick works out which action
 * was chosen by comparing the clicked view with each looked-up view; each action either opens
 * another screen or posts a request through HttpUtils whose handler reacts only on success. A
 * hidden bottom sheet behind a gray overlay holds the extra actions, and the status field carries
 * the schedule-visibility flag between initView and the switch callback.
 */
package com.pelnemex.manage.org.friend

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.achievement.HisAchievementActivity
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.activity.CirCleApplication
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.conversation.ChatActivity
import com.pelnemex.manage.org.conversation.model.RefreshRedPointMsg2
import com.pelnemex.manage.org.friend.model.FriendInfo
import com.pelnemex.manage.org.login.UpEventDataModel
import com.pelnemex.manage.org.main.fragment.friend_fragment.FriendWeekActivity
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.mine_fragment.adapter.ChengJiuAdapter3
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.ChengJiuModel
import com.pelnemex.manage.org.main.search.model.SearchModel
import com.pelnemex.manage.org.mine.view.SwitchView
import com.pelnemex.manage.org.setting.about.ComplainActivity

import org.greenrobot.eventbus.EventBus

class FriendDetailsActivity : BaseActivity(), View.OnClickListener,
    SwitchView.OnButtonLinstener {
    /**
     * Set only in initDefaultData; initView and every click handler read it, so initView must run
     * after initDefaultData or this lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var friendInfo: FriendInfo
    /**
     * Holds only the friend's head image, name, id and code; it goes to HisAchievementActivity
     * under the key "friendInfo".
     */
    lateinit var uu: UserInfo
    /**
     * Starts as friendInfo.hide and is flipped by the schedule switch; "0" shows the switch as off
     * and any other value shows it as on.
     */
    lateinit var status: String
    var notNotify = false
    /**
     * True when the profile's user id equals the logged-in userId; initView then hides the
     * friend-only rows.
     */
    var isMe = false
    lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>
    internal var messageDialog: MessageDialog? = null
    var personList: ArrayList<ContactsBean> = ArrayList()


    /**
     * Both switches call back here, and the branch is picked by comparing the reporting view with
     * each switch. The notification switch only flips the in-memory notNotify flag.
     */
    override fun ButtonLinstener(view: View?, type: Int) {

        when (view) {
            findViewById<SwitchView>(R.id.tm_allow_him_to_watch_schedule_switch_view) -> {
                //不让他看日程
                status = if (status == "0") "1" else "0"
                // The new status is sent at once on every tap, and all three callbacks are empty,
                // so a failed request leaves the switch and status out of step with the server.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "settings/queryDateList")
                    .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                        "friendId", friendInfo.userId, "status", status)
                    .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                        }

                        override fun hasNoData() {
                        }

                        override fun hasError() {
                        }

                    })
            }
            findViewById<SwitchView>(R.id.tm_message_not_notify_switch_view) -> {
                //消息免打扰
                notNotify = !notNotify
            }
        }
    }

    override fun setRootView() {
        setContentView(R.layout.tm_search_friend_detail)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        super.titleLayout.setDefault("用户信息")

        // Making the sheet hideable with a peek height of 0 means that outside the expanded state
        // nothing of it shows.
        mBottomSheetBehavior = BottomSheetBehavior.from<View>(findViewById(R.id.tm_friend_small_window))
        mBottomSheetBehavior.apply {
            isHideable = true
            setPeekHeight(0)
        }

        // The "more" icon shows the gray overlay and expands the sheet together; tapping the
        // overlay undoes both in onClick.
        titleLayout.initRightImageView1(R.mipmap.tm_friend_more) {
            findViewById<RelativeLayout>(R.id.tm_friend_gray_layout).visibility = View.VISIBLE
            mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // An empty or missing URL skips the image loader and sets the default head image directly.
        if (CcStringUtil.checkNotEmpty(friendInfo.headImgUrl))
            commomUtil.imageLoaderUtil.display(
                friendInfo.headImgUrl,
                findViewById<CcCircleImageView>(R.id.friend_head_img),
                R.mipmap.default_head
            )
        else
            findViewById<CcCircleImageView>(R.id.friend_head_img).setImageResource(R.mipmap.default_head)


        // For the user's own profile this text is replaced further down, so this line must stay
        // before the isMe block.
        findViewById<TitleTextView>(R.id.friend_user_sign).text = "你们已经成为好友" + friendInfo.friendshipDays + "天了"

        findViewById<TextView>(R.id.friend_user_name).text = friendInfo.userName

        findViewById<TitleTextView>(R.id.friend_day_plan).text = friendInfo.dayPlan

        findViewById<TitleTextView>(R.id.friend_month_plan).text = friendInfo.monthPlan

        findViewById<TitleTextView>(R.id.friend_complete).text = friendInfo.finish

        findViewById<TitleTextView>(R.id.friend_user_code).text = showTheNumber(friendInfo.userCode)

        findViewById<LinearLayout>(R.id.tm_friend_share_btn).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.friend_show_schedule).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.friend_send_message).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.tm_friend_gray_layout).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.tm_friend_black_btn).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.tm_achievement_more).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.tm_friend_complain_btn).setOnClickListener(this)


        findViewById<LinearLayout>(R.id.friend_msg_not_show).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.friend_allow_show_schedule).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.friend_delete).setOnClickListener(this)

        findViewById<SwitchView>(R.id.tm_allow_him_to_watch_schedule_switch_view).setButtonLinstener(this)

        findViewById<SwitchView>(R.id.tm_message_not_notify_switch_view).setButtonLinstener(this)
        // Sets the switch's starting state from status before any tap, so it matches the value the
        // switch callback will flip.
        findViewById<SwitchView>(R.id.tm_allow_him_to_watch_schedule_switch_view).setButtonType(status != "0")


        //自己
        if (isMe) {
            // These three rows act on a friend relationship, so they are hidden when the profile
            // is the user's own.
            findViewById<LinearLayout>(R.id.friend_show_schedule).visibility = View.GONE
            findViewById<LinearLayout>(R.id.friend_msg_not_show).visibility = View.GONE
            findViewById<LinearLayout>(R.id.friend_allow_show_schedule).visibility = View.GONE
            // Reuses friendshipDays to show how many days the user has been registered.
            findViewById<TitleTextView>(R.id.friend_user_sign).text = "您已经注册" + friendInfo.friendshipDays + "天了"
        }
        if (CcStringUtil.checkListNotEmpty(friendInfo.achievement))
            setAchievementData(friendInfo.achievement)
    }

    // Masks the middle digits of the user code: first 3 + "****" + digits 7..10
    private fun showTheNumber(userCode: String): String {

        // An empty code returns an empty string, so the view shows nothing.
        var user=""
        if (userCode!="")
        {
            // For "13812345678" the first three characters are "138" and characters 7 to 10 are
            // "5678", giving "138****5678", which keeps the length of 11.
            val substring = userCode.substring(0, 3)
            val substring1 = userCode.substring(7, 11)
            user = "$substring****$substring1"
        }

        return user
    }

    override fun getData() {

    }

override fun initDefaultData(intent: Intent) {
    // The cast expects the launching intent to carry a FriendInfo under "userInfos".
    friendInfo = intent.getSerializableExtra("userInfos") as FriendInfo
    uu = UserInfo()
    uu.headImgUrl = friendInfo.headImgUrl
    uu.userName = friendInfo.userName
    uu.id = friendInfo.userId
    uu.userCode = friendInfo.userCode
    // The friend's hide value becomes the starting schedule-visibility status.
    status = friendInfo.hide
    // userId comes from BaseActivity; a match means the user opened their own card.
    if (uu.id == userId) {
        isMe = true
    }
}
    override fun onClick(v: View?) {
        // Each branch compares v with a fresh findViewById result, so the order of the branches
        // only matters for speed, not for the outcome.
        if (v == findViewById<LinearLayout>(R.id.tm_friend_share_btn)) {
            startActivity(
                Intent(
                    baseContext,
                    ChooseFriendToSendCardActivity::class.java
                ).putExtra("toSomebody", friendInfo)
            )
            // Closing this screen after the launch means going back from the send-card screen
            // skips this profile.
            finish()


        } else if (v == findViewById<LinearLayout>(R.id.friend_allow_show_schedule) || v == findViewById<LinearLayout>(R.id.friend_msg_not_show)) {

        } else if (v == findViewById<LinearLayout>(R.id.tm_achievement_more)) {
            // The UserInfo copy goes under "friendInfo" and the full FriendInfo under
            // "friendAchievement".
            startActivity(
                Intent(
                    baseContext,
                    HisAchievementActivity::class.java
                ).putExtra("friendInfo", uu)
                    .putExtra("friendAchievement", friendInfo)
            )
        } else if (v == findViewById<LinearLayout>(R.id.tm_friend_black_btn)) {
            // Only dealMessage reacts, with a toast and closing the screen; no data or an error
            // leaves the screen open without any message.
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/addblacklist")
                .setParams(
                    "userId", CommomUtil.getIns().userInfoForPaper.id,
                    "friendId", friendInfo.userId
                ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("加入黑名单成功")
                        finish()
                    }

                    override fun hasNoData() {

                    }

                    override fun hasError() {

                    }

                })
        } else if (v == findViewById<LinearLayout>(R.id.tm_friend_complain_btn)) {
            startActivity(
                Intent(
                    this,
                    ComplainActivity::class.java
                )
            )
            finish()


        } else if (v == findViewById<RelativeLayout>(R.id.tm_friend_gray_layout)) {
            // Hides the overlay and the sheet together, in the reverse order of the opening in
            // initView.
            findViewById<RelativeLayout>(R.id.tm_friend_gray_layout).visibility = View.GONE
            mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else if (v == findViewById<LinearLayout>(R.id.friend_show_schedule)) {
            // The dialog is handed to the HttpHandler constructor, which gets it before the
            // request starts.
            val progressDialog = CommomUtil.getIns().showLoadDialog()


            // The request carries today's date from TimeDateUtil as dayEventId, turned into a
            // string by the "" + concatenation.
            HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/seabyweekwithprivatepermission")
                .setParams(
                    "userId", CommomUtil.getIns().userInfoForPaper.id,
                    "friendId", friendInfo.userId,
                    "dayEventId", "" + TimeDateUtil.getTodayYmd()
                ).setMode(HttpUtils.Mode.Object).setClass(UpEventDataModel::class.java)
                .post(object : HttpHandler(progressDialog) {
                    override fun dealMessage(msg: Message) {
                        val obj = msg.obj as UpEventDataModel
                        // A permission value of "0" means the week cannot be shown and only a
                        // toast appears; any other value opens FriendWeekActivity with the whole
                        // model as "weekData".
                        if (obj.userPrivatePermission == "0") {
                            Toast.makeText(getBaseContext(), "暂无权限查看该好友的一周", Toast.LENGTH_SHORT).show()
                        } else {
                            startActivity(
                                Intent(
                                    this@FriendDetailsActivity,
                                    FriendWeekActivity::class.java
                                )
                                    .putExtra("weekData", obj)
                            )
                        }
                    }

                    override fun hasNoData() {

                    }

                    override fun hasError() {

                    }

                })
        } else if (v == findViewById<LinearLayout>(R.id.friend_send_message)) {
            val chatInfo = ChatInfo()
            // Type 1 together with the friend's user id and name is what ChatActivity gets for the
            // conversation.
            chatInfo.type = 1
            chatInfo.id = friendInfo.userId
            chatInfo.chatName = friendInfo.userName
            // The activity is started from the application context, which Android allows only with
            // FLAG_ACTIVITY_NEW_TASK, so the flag added below must stay.
            val intent = Intent(
                CirCleApplication.getIns(),
                ChatActivity::class.java
            )
            intent.putExtra("chatInfo", chatInfo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            CirCleApplication.getIns().startActivity(intent)
            finish()
        } else if (v == findViewById<LinearLayout>(R.id.friend_delete)) {
            // The previous dialog instance is passed back to getIns and the result is stored
            // again, so repeated taps on delete all go through the one field.
            messageDialog = MessageDialog.getIns(this, messageDialog)
                .setDialogTitle(("是否删除好友？"))
                .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                    override fun onClickRight(v: View?) {

                        // The delete request is sent only from the right ("确定") button; the left
                        // button does nothing and the dialog handles its own closing.
                        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/deleteFriendship")
                            .setParams(
                                "userId", userId,
                                "friendId", friendInfo.userId
                            ).setMode(HttpUtils.Mode.Flag).setClass(SearchModel::class.java)
                            .post(object : HttpHandler() {
                                override fun dealMessage(msg: Message) {
                                    showToast("好友删除成功")
                                    // finish() does not end this method, so the sticky event below
                                    // is still posted; being sticky, it also reaches subscribers
                                    // that register after it is sent.
                                    finish()
                                    //删除好友成功
                                    EventBus.getDefault().postSticky(RefreshRedPointMsg2(2, "随便"))


                                }

                                override fun hasNoData() {

                                }

                                override fun hasError() {

                                }

                            })
                    }

                    override fun onClickLeft(v: View?) {

                    }
                })

        }
    }

    private fun setAchievementData(imgUrlLists: ArrayList<ChengJiuModel.ImgUrlList>) {

        // With three columns and at most three items, the achievements take up no more than one
        // row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.tm_friend_list).layoutManager = gridLayoutManager

        if (CcStringUtil.checkListNotEmpty(imgUrlLists)) {
            // A list of five items shows only items 0, 1 and 2; lists of one to three items are
            // shown as they are.
            if (imgUrlLists.size > 3) {
                val list: ArrayList<ChengJiuModel.ImgUrlList> = ArrayList()
                (0..2).forEach { i ->
                    list.add(imgUrlLists[i])
                }
                val chengJiuAdapter = ChengJiuAdapter3(baseContext, list)
                findViewById<RecyclerView>(R.id.tm_friend_list).adapter = chengJiuAdapter
            } else {
                val chengJiuAdapter = ChengJiuAdapter3(baseContext, imgUrlLists)
                findViewById<RecyclerView>(R.id.tm_friend_list).adapter = chengJiuAdapter
            }
        }

    }
}
