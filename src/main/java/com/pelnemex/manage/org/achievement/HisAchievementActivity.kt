/*
 * Shows another user's achievements. initDefaultData takes a UserInfo from the "friendInfo" extra
 * and a FriendInfo from the "friendAchievement" extra. Both casts are non-null, so both extras
 * must be present. getData fills the head image and name from the UserInfo. After checkLoginOnly,
 * it builds the two-column grid straight from the FriendInfo's achievement list without a request.
 * Only getNum goes to the server, posting both the caller's userId and the friend's id to get the
 * completed count.
 */
package com.pelnemex.manage.org.achievement

import android.content.Intent
import android.os.Message
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.friend.model.FriendInfo
import com.pelnemex.manage.org.main.fragment.mine_fragment.adapter.ChengJiuAdapter2

class HisAchievementActivity : BaseActivity() {

    override fun setRootView() {
        setContentView(R.layout.tm_achievement)
    }

    var uu: UserInfo? = null
    var _ChengJiuModel: FriendInfo? = null

    override fun initView() {

        initTitleView()


        StatusBarCompat.compat2(this)
        titleLayout.setDefault("TA的成就")
    }


    override fun getData() {
        commomUtil.imageLoaderUtil.display(uu?.headImgUrl, findViewById<CcCircleImageView>(R.id.tm_achievement_head),
                R.mipmap.default_head
        )
        // With no user or name, toString gives the text null, not an empty label.
        findViewById<TextView>(R.id.tm_achievement_name).text = uu?.userName.toString()


        val layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.tm_achievement).layoutManager = layoutManager
        if (checkLoginOnly()) {
            // The images come from the intent extra, not the server.
            val adapter = ChengJiuAdapter2(baseContext, _ChengJiuModel!!.achievement)
            findViewById<RecyclerView>(R.id.tm_achievement).adapter = adapter
        }
        getNum()
    }

    fun getNum() {
        if (checkLoginOnly()) {
            // 获取已完成成就数
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/queryfriendachievement")
                    .setParams("userId", userId, "friendId", uu!!.id)
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(AchievementModel::class.java)
                    .post(object : HttpHandler() {
                        override fun hasError() {
                        }

                        override fun hasNoData() {
                        }

                        override fun dealMessage(msg: Message) {
                            val model = msg.obj as AchievementModel
                            findViewById<TextView>(R.id.tm_achievement_num).text =
                                    "已完成  ${model.achievedNum}/${model.totalNum}"
                        }

                    })
        }
    }

    override fun initDefaultData(intent: Intent?) {
        uu = intent?.getSerializableExtra("friendInfo") as UserInfo
        _ChengJiuModel = intent.getSerializableExtra("friendAchievement") as FriendInfo

    }
}
