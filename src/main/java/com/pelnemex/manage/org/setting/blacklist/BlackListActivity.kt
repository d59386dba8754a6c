/*
 * Shows the blacklist as a RecyclerView loaded from auth/queryblacklist and lets entries be
 * removed in bulk. The title's right button toggles a selection mode, which it passes to the
 * adapter through setViewShow. Leaving that mode calls Del, which posts the user ids of the
 * selected rows to auth/removeblacklist.
 */
package com.pelnemex.manage.org.setting.blacklist

import android.os.Message
import android.view.View

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter

class BlackListActivity : NowBaseListActivity<BlackListModel>() {

    override fun getUrl(): String? {
        return URLUtil.getBaseUrl(8090) + "auth/queryblacklist"
    }

    override fun getParam(): Array<Any>? {
        // The !! makes this throw when userInfoForPaper or its id is null.
        return arrayOf("userId", commomUtil.userInfoForPaper?.id!!)
    }

    override fun getListType(): NowBaseListActivity.ListType {
        return NowBaseListActivity.ListType.RecylerView
    }

    override fun getObjClz(): Class<*> {
        return BlackListModel::class.java!!
    }

    var isShow: Boolean? = false

    override fun initOtherView() {
        titleLayout?.setDefault("黑名单")
        titleLayout?.initRightButton1("移出黑名单", 0, View.OnClickListener {
            // The first press enters selection mode. The second press leaves it and submits the
            // checked rows, and the adapter is then told the new state so it hides the checkboxes.
            if (isShow!!) {
                titleLayout?.title_right_button1?.text = "移出黑名单"
                isShow = false
                Del()
            } else {
                titleLayout?.title_right_button1?.text = "完成"
                isShow = true
            }
            _adapter?.setViewShow(isShow!!)
        })
    }

    override fun getShowTitle(): Boolean {
        return true
    }

    var _adapter: BlackListAdapter? = null

    override fun getListAdapter(): SuperAdapter<*>? {

        // The adapter is kept in _adapter so the title button can reach it. It is built over
        // mData, so selection flags the adapter sets are the ones Del reads.
        _adapter = BlackListAdapter(baseContext, mData)
        return _adapter!!
    }

    var _friendIds: ArrayList<String>? = ArrayList<String>()

    /**
     * 黑名单移出
     */
    fun Del() {
        // Cleared first so ids from an earlier removal are not sent again; with nothing selected,
        // an empty list is still posted.
        _friendIds?.clear()
        for (i in 0 until mData!!.size) {
            // Throws for any row whose select flag or user id is null.
            if (mData!![i].isSelect()!!) {
                _friendIds?.add(mData!![i].getUserId()!!)
            }
        }
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/removeblacklist")
                .setParams("userId", userId, "friendIds", _friendIds!!)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    // On success this shows a toast and calls getThreadType(0, true); errors and
                    // empty responses are ignored.
                    public override fun dealMessage(msg: Message) {
                        showToast("移出成功！")
                        getThreadType(0, true)
                    }


                    public override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                })
    }

}
