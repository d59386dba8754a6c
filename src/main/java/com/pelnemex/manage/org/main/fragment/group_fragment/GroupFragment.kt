/*
 * Fetches the current user's groups from the server and shows them in an expandable list under
 * three fixed headings, where tapping a heading expands or collapses it with animation. A fetch
 * runs on every visibility callback and on each CreateGroupMsg event. The fragment registers with
 * EventBus in firstInitViews and unregisters in onDestroy, so events can arrive while no view
 * exists.
 */
package com.pelnemex.manage.org.main.fragment.group_fragment

import android.os.Message
import android.view.View
import android.widget.ExpandableListView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.message.CreateGroupMsg
import com.pelnemex.manage.org.main.fragment.group_fragment.model.MyGroup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupFragment : BaseFragment(R.layout.tm_fragment_group), ExpandableListView.OnGroupClickListener {

    /**
     * Set only when a response arrives, so reading it before the first fetch completes throws.
     */
    lateinit var myGroup: MyGroup
    /**
     * Passed with myGroup to the adapter as the list's group labels.
     */
    var a = arrayOf("我创建的团队", "我管理的团队", "我加入的团队")
    override fun firstInitViews(view: View) {
        // EventBus throws if the same subscriber registers twice, so this check guards repeated
        // init calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun DetoryViewAndThing() {

    }

    override fun onFirstUserVisible() {
        getMyGroup()
    }

    override fun onUserVisible() {
        getMyGroup()
    }

    override fun onUserInvisible() {

    }

    private fun getMyGroup() {
        // Posts userId and parses the reply as one MyGroup object; on no data or error the current
        // list stays unchanged.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/getmygroup")
            .setParams("userId", getUserId())
            .setMode(HttpUtils.Mode.Object)
            .setClass(MyGroup::class.java)
            .post(object : HttpHandler() {
                override fun hasNoData() {
                }

                override fun hasError() {
                }

                override fun dealMessage(msg: Message) {
                    myGroup = msg.obj as MyGroup
                    // The reply can arrive after the view is destroyed, and requireView would then
                    // throw.
                    if (getView() == null) return
                    // Each response replaces the adapter rather than updating the existing one.
                    requireView().findViewById<AnimatedExpandableListView>(R.id.tm_my_manage_group_expend_list)
                        .setAdapter(MyAnimatedAdapter(baseContext, a, myGroup))
                    requireView().findViewById<AnimatedExpandableListView>(R.id.tm_my_manage_group_expend_list)
                        .setGroupIndicator(null)
                    requireView().findViewById<AnimatedExpandableListView>(R.id.tm_my_manage_group_expend_list)
                        .setOnGroupClickListener(this@GroupFragment)
                    requireView().findViewById<AnimatedExpandableListView>(R.id.tm_my_manage_group_expend_list).divider
                }
            }.setIsShowHttpError(false))
    }


    /**
     * Delivered on the main thread, so the refetch starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowEventMessage(event: CreateGroupMsg) {
        getMyGroup()
    }

    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        when (requireView().findViewById<AnimatedExpandableListView>(R.id.tm_my_manage_group_expend_list)
            .isGroupExpanded(groupPosition)) {
            true -> requireView().findViewById<AnimatedExpandableListView>(R.id.tm_my_manage_group_expend_list)
                .collapseGroupWithAnimation(groupPosition)
            false -> requireView().findViewById<AnimatedExpandableListView>(R.id.tm_my_manage_group_expend_list)
                .expandGroupWithAnimation(groupPosition)
        }
        // Returning true consumes the click, so the list's default toggle does not also run
        // alongside the animated one.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
