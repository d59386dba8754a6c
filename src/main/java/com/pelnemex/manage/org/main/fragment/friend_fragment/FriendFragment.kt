/*
 * Shows the user's friend list in a RecyclerView with a suspension-header decoration and an index
 * bar, loading it over HTTP the first time the fragment becomes visible. getHttpData posts the
 * query, and on success initDatas rebuilds the shared mDatas list (an optional pinned entry first,
 * then the friends) and hands it to the adapter, the index bar and the decoration. On no data or
 * error, an empty-state layout replaces the list frame. EventBus subscriptions, registered in
 * firstInitViews and removed in onDestroy, trigger reloads: a Verifymsg event also refreshes the
 * stored permissions, and a RefreshRedPointMsg2 of kind 2 reloads the list.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment

import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.susindexbar.IndexBar.widget.IndexBar
import com.pelnemex.manage.org.base.susindexbar.suspension.SuspensionDecoration
import com.pelnemex.manage.org.conversation.model.RefreshRedPointMsg2
import com.pelnemex.manage.org.conversation.model.Verifymsg
import com.pelnemex.manage.org.main.model.PermissionModel

import io.paperdb.Paper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendFragment() :BaseFragment(R.layout.tm_friend_fragment), View.OnClickListener
{
    var mAdapter: FriendFragmentAdapters? = null
    var mManager: LinearLayoutManager? = null
    private var mDecoration: SuspensionDecoration? = null
    // Used as the base index tag of the pinned entry, so that entry is grouped under this arrow
    // instead of a letter.
    var INDEX_STRING_TOP = "↑"
    var count = ""
    var friendList: FriendFragmentModels? = null
    // A single list instance shared by the adapter, the decoration and the index bar; initDatas
    // changes it in place so all three see the same rows.
    private val mDatas: ArrayList<FriendFragmentModel2> = java.util.ArrayList<FriendFragmentModel2>()

    override fun firstInitViews(view: View?) {
        // EventBus rejects registering the same subscriber twice, so registration is skipped if
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onFirstUserVisible() {
        // The layout manager, adapter and decoration are all attached before getHttpData fills
        // mDatas; the IndexBar is given the hint TextView and the same layout manager the
        // RecyclerView uses.
        mManager = LinearLayoutManager(baseContext)
        requireView().findViewById<RecyclerView>(R.id.tm_friend_find_layout_rv)?.layoutManager = mManager
        mAdapter = FriendFragmentAdapters(activity, mDatas)
        requireView().findViewById<RecyclerView>(R.id.tm_friend_find_layout_rv)?.adapter = mAdapter
        mDecoration = SuspensionDecoration(baseContext, mDatas)
        requireView().findViewById<RecyclerView>(R.id.tm_friend_find_layout_rv)?.addItemDecoration(mDecoration!!)
        requireView().findViewById<IndexBar>(R.id.tm_friend_find_indexBar)
            .setmPressedShowTextView(requireView().findViewById<TextView>(R.id.tm_friend_find_tvSideBarHint))
            .setNeedRealIndex(true)
            .setmLayoutManager(mManager)
        getHttpData()
        requireView().findViewById<LinearLayout>(R.id.tm_friend_fragment_no).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.tm_friend_fragment_yes).visibility=View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<LinearLayout>(R.id.tm_friend_fragment_no).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.tm_friend_fragment_yes).visibility=View.VISIBLE
    }

    override fun onClick(v: View?) {
    }

    //获取好友列表
    public fun getHttpData()
    {
        // Asks for page 1 with a page size of 200 and parses the response as one
        // FriendFragmentModels object; a user with 250 friends would get only the first 200 from
        // this call.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"auth/queryFriendList")
            .setParams("userId", getUserId(), "pageNumber", 1, "pageSize", 200)
            .setMode(HttpUtils.Mode.Object)
            .setClass(FriendFragmentModels::class.java)
            .post(object :HttpHandler()
            {
                // The no-data and error callbacks both show the empty-state layout and hide the
                // list frame; the view lookups use view?. so nothing is touched once the
                // fragment's view is gone.
                override fun hasNoData() {
                    this@FriendFragment.view?.findViewById<LinearLayout>(R.id.tm_friend_fragment_recyclerview_nodata)?.visibility =
                        View.VISIBLE
                    this@FriendFragment.view?.findViewById<FrameLayout>(R.id.tm_friend_find_rv_layout)?.visibility =
                        View.GONE
                }

                override fun hasError() {
                    this@FriendFragment.view?.findViewById<LinearLayout>(R.id.tm_friend_fragment_recyclerview_nodata)?.visibility =
                        View.VISIBLE
                    this@FriendFragment.view?.findViewById<FrameLayout>(R.id.tm_friend_find_rv_layout)?.visibility =
                        View.GONE
                }

                // Success reverses the empty-state toggle, then stores the parsed model in
                // friendList before rebuilding the rows from it.
                override fun dealMessage(msg: Message) {
                    this@FriendFragment.view?.findViewById<LinearLayout>(R.id.tm_friend_fragment_recyclerview_nodata)?.visibility =
                        View.GONE
                    this@FriendFragment.view?.findViewById<FrameLayout>(R.id.tm_friend_find_rv_layout)?.visibility =
                        View.VISIBLE
                    friendList= msg.obj as FriendFragmentModels
                    initDatas()
                }

            })

    }

    fun initDatas() {
        // Clearing first stops repeated loads, such as those triggered by events, from appending
        // duplicate rows.
        if (mDatas.size > 0) {
            mDatas.clear()
        }
        //置顶项
        if(friendList?.backer!=null)
        {
            // The pinned backer row is built from the backer's fields, marked as top and tagged
            // with the arrow, and added before the friends so it is always the first row.
            mDatas.add(FriendFragmentModel2(
                friendList?.backer?.friendId,
                friendList?.backer?.userId,
                friendList?.backer?.headImgUrl,
                friendList?.backer?.gender,
                friendList?.backer?.userSign,
                friendList?.backer?.userName,
                friendList?.backer?.userCode,
                false).setTop(true).setBaseIndexTag(INDEX_STRING_TOP) as FriendFragmentModel2)
        }

        //数据源
        if(CcStringUtil.checkListNotEmpty(friendList?.friends))//判断数据源为空不
        {
            // The friends are added only when the list check passes, so a response without friends
            // leaves at most the pinned row.
            mDatas.addAll(friendList?.friends!!)
        }
        // With a backer and 3 friends, mDatas holds 4 rows, and the adapter, index bar and
        // decoration are each updated with that same list.
        mAdapter?.setDatas(mDatas)
        mAdapter?.notifyDataSetChanged()
        view?.findViewById<IndexBar>(R.id.tm_friend_find_indexBar)?.setmSourceDatas(mDatas)
        view?.findViewById<IndexBar>(R.id.tm_friend_find_indexBar)?.invalidate()
        mDecoration?.setmDatas(mDatas)
    }

    /**
     * Verifymsg 事件订阅者 处理方法
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onVerifyMsg(event: Verifymsg) {

        //查询权限
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/queryuserallservicefunction")
            .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id)
            .setMode(HttpUtils.Mode.Object)
            .setClass(PermissionModel::class.java)
            .post(object : HttpHandler() {
                override fun hasError() {

                }

                override fun hasNoData() {

                }

                override fun dealMessage(msg: Message) {
                    val model = msg.obj as PermissionModel
                    // Any stored permission entry is deleted, and the fresh model is then written
                    // under the "permission" key.
                    if (Paper.book().exist("permission")) {
                        Paper.book().delete("permission")
                    }
                    Paper.book().write("permission", model)
                    this@FriendFragment.view?.findViewById<LinearLayout>(R.id.tm_friend_fragment_no)?.visibility=View.GONE
                    this@FriendFragment.view?.findViewById<LinearLayout>(R.id.tm_friend_fragment_yes)?.visibility=View.VISIBLE
                }
            })

        // The list reload starts right after the permission request is sent, without waiting for
        // its response, so both requests run at the same time.
        getHttpData()

    }

    // With sticky = true, EventBus also delivers the most recently posted event of this type when
    // the fragment registers, and ThreadMode.MAIN runs the handler on the main thread.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshRedPointMsg(msg: RefreshRedPointMsg2) {
        // Only kind 2 triggers a reload; other values are ignored here.
        if (msg.getKind() == 2) {
            getHttpData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration done in firstInitViews, so the bus stops delivering events to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun DetoryViewAndThing() {
    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }
}
