/*
 * Shows the signed-in user's achievements. getData reads userInfo, which initDefaultData fills
 * from commomUtil.getUserInfoForPaper, to show the head image and name. When checkLoginOnly
 * passes, it posts userId to two endpoints on the 8090 base URL: one returns image URLs for a
 * two-column grid, and the other returns the achieved and total counts for a label. The two
 * requests are independent. The error and no-data callbacks do nothing, so the grid and label keep
 * their layout state after a failure.
 */
package com.pelnemex.manage.org.achievement

import android.content.Intent
import android.os.Message
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.main.fragment.mine_fragment.adapter.ChengJiuAdapter2
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.ChengJiuModel

class AchievementActivity : BaseActivity() {

    override fun setRootView() {
        setContentView(R.layout.tm_achievement)
    }

    var userInfo: UserInfo? = null

    override fun initView() {

        initTitleView()

        StatusBarCompat.compat2(this)
        titleLayout.setDefault("我的成就")
    }


    override fun getData() {
        // R.mipmap.default_head is passed as the fallback image for the head view.
        commomUtil.imageLoaderUtil.display(userInfo?.headImgUrl, findViewById<CcCircleImageView>(R.id.tm_achievement_head),
                R.mipmap.default_head
        )
        // A missing user or name leaves the label empty.
        findViewById<TextView>(R.id.tm_achievement_name).text = userInfo?.userName?.toString() ?: ""


        // Two columns fill row by row. For example, five images make three rows, and the last row
        // holds one image.
        var layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.tm_achievement).layoutManager = layoutManager
        if (checkLoginOnly()) {

            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "userinfo/searchachievement")
                    .setParams("userId", userId)
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(ChengJiuModel::class.java)
                    .post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            val obj = msg.obj as ChengJiuModel?
                            if (CcStringUtil.checkListNotEmpty(obj?.imgUrlList)) {
                                val adapter = ChengJiuAdapter2(baseContext, obj!!.imgUrlList!!)
                                findViewById<RecyclerView>(R.id.tm_achievement).adapter = adapter
                            }
                        }

                        override fun hasError() {
                        }

                        override fun hasNoData() {
                        }
                    })
        }
        // Runs whether or not the list request was sent, so the count and the grid may arrive in
        // either order.
        getNum()
    }

    fun getNum() {
        if (checkLoginOnly()) {
            // 获取已完成成就数
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "userinfo/getachievementnum")
                    .setParams("userId", userId)
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(AchievementModel::class.java)
                    .post(object : HttpHandler() {
                        override fun hasError() {
                        }

                        override fun hasNoData() {
                        }

                        override fun dealMessage(msg: Message) {
                            val model = msg.obj as AchievementModel
                            // A null count prints as the text null. For example, achievedNum 3 and
                            // totalNum 10 show 已完成  3/10.
                            findViewById<TextView>(R.id.tm_achievement_num).text =
                                    "已完成  ${model.achievedNum}/${model.totalNum}"
                        }

                    })
        }
    }

    override fun initDefaultData(intent: Intent?) {
        // The intent is not read. The user always comes from the stored user info.
        userInfo = commomUtil.getUserInfoForPaper()
    }
}
