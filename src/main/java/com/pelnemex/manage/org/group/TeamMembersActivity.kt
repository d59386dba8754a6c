/*
 * Loads a team's members, sorts them and shows them with sticky letter headers beside a wheel of
 * their initial letters. Picking a wheel letter scrolls the list to that letter's first row. When
 * the adapter reports a letter through _ABC_Callbacl, the wheel moves to it. getData needs
 * _GroupInformationModel already set from the intent, because it forces the group id to be
 * non-null.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.os.Message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.Model.GroupInformationModel
import com.pelnemex.manage.org.group.adapter.TeamMenbersAdapter
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView

/**
 * 团队成员: the team's members by letter. Onclick_type "ManagementTeamActivity" opens a member's
 * details; from AddGroupManagerActivity a tap makes the member a manager.
 */
class TeamMembersActivity : BaseActivity(), TeamMenbersAdapter.ABC_Listener {
    var _GroupInformationModel: GroupInformationModel? = null
    var Onclick_type: String? = null
    private var _adapter: TeamMenbersAdapter? = null
    private val namelist = ArrayList<ContactsBean>()
    /**
     * Distinct first letters of the sorted members' pinyin, in list order. Their indexes match the
     * wheel items.
     */
    private var _new_items: List<String> = ArrayList()
    private lateinit var layoutManager: LinearLayoutManager

    override fun setRootView() {
        setContentView(R.layout.tm_team_members_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("团队成员")
        layoutManager = LinearLayoutManager(this)
        val list = findViewById<RecyclerView>(R.id.tm_team_members_list)
        list.layoutManager = layoutManager
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any scroll sets the adapter's isfirst flag. Before the first load the adapter is
                // null, and nothing happens.
                _adapter?.isfirst = true
            }
        })
    }

    override fun initDefaultData(intent: Intent?) {
        // The result is cast to a non-null type, so a missing or mistyped extra throws here.
        _GroupInformationModel = intent?.getSerializableExtra("_GroupInformationModel") as GroupInformationModel
        Onclick_type = intent.getStringExtra("Onclick_type")
    }

    override fun getData() {
        // The group id is forced non-null, so the request throws if no model was set. Members come
        // back in msg.obj as a list of ContactsBean.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/getmygroupmembers")
            .setParams("userId", userId, "groupId", _GroupInformationModel?.groupId!!, "condition", "")
            .setMode(HttpUtils.Mode.List).setClass(ContactsBean::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    @Suppress("UNCHECKED_CAST")
                    setThisData(msg.obj as ArrayList<ContactsBean>)
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }

    private fun setThisData(members: ArrayList<ContactsBean>) {
        // Clearing first means a repeated load replaces the list rather than appending to it.
        namelist.clear()
        for (m in members) {
            namelist.add(ContactsBean(m.userName, m.friendId, m.headImgUrl, m.gender, m.userCode, 0, m.updateType))
        }
        // The sections, the headers and the letter list below all follow the ordering of
        // ContactsBean.
        namelist.sort()
        _adapter = TeamMenbersAdapter(this, namelist, _GroupInformationModel?.groupId, Onclick_type)
        _adapter?.setABC_Listener(this)
        val list = findViewById<RecyclerView>(R.id.tm_team_members_list)
        list.adapter = _adapter
        list.addItemDecoration(StickyHeaderDecoration(_adapter))
        // Takes the first character of each pinyin and keeps the first occurrence of each, in
        // order. For example, pinyin starting A, A, B, C gives [A, B, C]. A null or empty pinyin
        // throws.
        _new_items = ArrayList(LinkedHashSet(namelist.map { "" + it.pinyin!![0] }))
        val wheel = findViewById<MyWheelView>(R.id.tm_team_members_wheelview)
        wheel.setOffset(4)
        wheel.setItems(_new_items)
        wheel.setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    // Only the item's first character is used to find its section's first row. A
                    // result of -1 means no row starts with it, and the list is left where it is.
                    val position = _adapter!!.getPositionForSection(item[0])
                    if (position != -1) layoutManager.scrollToPositionWithOffset(position, 0)
                }
            }
        })
    }

    /**
     * Letters not among the loaded initials are ignored. indexOf gives the same position that
     * setItems assigned on the wheel.
     */
    override fun _ABC_Callbacl(ABC: String) {
        if (_new_items.contains(ABC)) {
            findViewById<MyWheelView>(R.id.tm_team_members_wheelview).setSeletion(_new_items.indexOf(ABC))
        }
    }
}
