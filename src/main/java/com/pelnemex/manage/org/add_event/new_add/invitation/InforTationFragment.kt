/*
 * Lists friends who can be invited to an event, with a sticky-header decoration and a side index
 * bar. On first visibility the adapter, decoration and index bar are built over mDatas, and then a
 * request for friends is posted for the user and event id. A successful reply replaces mDatas, and
 * initDatas hands the new list to all three. An empty or failed reply shows the no-data view
 * instead. getThisData gathers the ids of friends marked with isShow into _inviteEvent.
 */
package com.pelnemex.manage.org.add_event.new_add.invitation

import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.new_add.AddEventNewActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.susindexbar.suspension.SuspensionDecoration
import com.pelnemex.manage.org.main.fragment.friend_fragment.FriendFragmentModel2
import kotlinx.android.synthetic.main.tm_infortation_fragment_layout.*

/**
 * 邀请
 */
class InforTationFragment : BaseFragment(R.layout.tm_infortation_fragment_layout) {
    var eventId: String? = ""
    private var mDecoration: SuspensionDecoration? = null

    // The adapter, decoration and index bar first receive this same list. Because dealMessage
    // reassigns the field, initDatas has to pass the new list to each of them again.
    private var mDatas : ArrayList<FriendFragmentModel2> = ArrayList()

    override fun DetoryViewAndThing() {

    }

    override fun onFirstUserVisible() {
        // The manager is created before it is given to the index bar below, and the request is
        // sent only after the adapter exists, so initDatas has something to update.
        mManager = LinearLayoutManager(baseContext)
        tm_infortation_fragment_layout_list?.layoutManager = mManager
        mAdapter = InforTationFragmentAdapter(activity, mDatas)
        tm_infortation_fragment_layout_list?.adapter = mAdapter

        mDecoration = SuspensionDecoration(activity, mDatas)
        tm_infortation_fragment_layout_list?.addItemDecoration(mDecoration!!)
        //indexBar
        tm_make_shop_list2_indexBar.setmPressedShowTextView(tm_make_shop_list2_tvSideBarHint)
            .setNeedRealIndex(true).setmLayoutManager(mManager)
        getHttpData()
    }

    public var friendList: ArrayList<FriendFragmentModel2>? = null
    public var mAdapter: InforTationFragmentAdapter? = null
    var mManager: LinearLayoutManager? = null
    fun getHttpData() {
        // Requires the host to be AddEventNewActivity, or the cast throws. An event id of 42 is
        // sent as "42", and a missing one is sent as "".
        if ((activity as AddEventNewActivity)._SingleEvent?.eventid != null) {
            eventId =
                    (activity as AddEventNewActivity)._SingleEvent?.eventid?.toString()
        } else {
            eventId = ""
        }

        // Params alternate key and value: userId, then eventId.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/queryFriendListToEventInfo")
            .setParams(arrayOf<Any>("userId", userId, "eventId", eventId!!))
            .setMode(HttpUtils.Mode.List)
            .setClass(FriendFragmentModel2::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    tm_infortation_fragment_layout_list_nodata?.visibility = View.GONE
                    tm_make_shop_list2_rv_layout?.visibility = View.VISIBLE
                    friendList = msg.obj as ArrayList<FriendFragmentModel2>
                    // ArrayList.clone gives a shallow copy, so the list is separate from
                    // friendList but the friend objects are shared, and isShow changes show in
                    // both.
                    mDatas = friendList?.clone() as ArrayList<FriendFragmentModel2>
                    initDatas()
                }

                override fun hasNoData() {
                    tm_infortation_fragment_layout_list_nodata?.visibility = View.VISIBLE
                    tm_make_shop_list2_rv_layout?.visibility = View.GONE
                }

                // An error is shown the same way as an empty result.
                override fun hasError() {
                    tm_infortation_fragment_layout_list_nodata?.visibility = View.VISIBLE
                    tm_make_shop_list2_rv_layout?.visibility = View.GONE
                }
            })
    }

    var _inviteEvent: ArrayList<String>? = ArrayList()


    var INDEX_STRING_TOP = "↑"

    /**
     * 初始化数据
     */
    fun initDatas() {
        mAdapter?.setDatas(mDatas)
        mAdapter?.notifyDataSetChanged()
        tm_make_shop_list2_indexBar?.setmSourceDatas(mDatas)
        tm_make_shop_list2_indexBar?.invalidate()
        mDecoration?.setmDatas(mDatas)
    }

    fun getThisData() {
        // On an empty list _inviteEvent is left as it was. For flags true, false, true, two ids
        // are collected.
        if (CcStringUtil.checkListNotEmpty(mDatas)) {
            _inviteEvent?.clear()
            for (a in mDatas.indices) {
                // A null isShow counts as not selected.
                if (mDatas[a]?.isShow == true) {
                    _inviteEvent?.add(mDatas[a].userId)
                }
            }
        }
    }

    override fun firstInitViews(v: View?) {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {
    }

}
