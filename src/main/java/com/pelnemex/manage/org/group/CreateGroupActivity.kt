/*
 * Screen for creating a team whose member grid always ends with an invite tile. Friends picked on
 * the selection screen come back through onActivityResult and replace the grid. The create button
 * posts the trimmed name and the picked friend ids. Only the success reply announces the team and
 * closes the screen.
 */
package com.pelnemex.manage.org.group

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.message.CreateGroupMsg
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean

import org.greenrobot.eventbus.EventBus

/**
 * 创建团队: a name and the friends picked through CreateGroupSelectActivity ("邀请" opens it).
 * The new team is announced with CreateGroupMsg, so the team list reloads.
 */
class CreateGroupActivity : BaseActivity() {
    /**
     * Current grid contents, including the trailing 邀请 tile. showMembers replaces it and
     * createGroup reads it.
     */
    var personList = ArrayList<ContactsBean>()

    override fun setRootView() {
        setContentView(R.layout.tm_create_group_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("创建团队")
        // Five tiles per row.
        findViewById<RecyclerView>(R.id.tm_create_group_members).layoutManager = GridLayoutManager(this, 5)
        showMembers(ArrayList())
        findViewById<TextView>(R.id.tm_create_group_button).setOnClickListener { createGroup() }
    }

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent?) {
    }

    fun GotoSelectFriend() {
        // Request code 4 must match the check in onActivityResult, or the picked friends are
        // ignored.
        startActivityForResult(Intent(this, CreateGroupSelectActivity::class.java).putExtra("selectType", "0"), 4)
    }

    private fun showMembers(list: ArrayList<ContactsBean>) {
        personList = list
        // Appends the invite tile to the passed list in place. createGroup later tells the tile
        // apart only by its name 邀请.
        personList.add(ContactsBean("邀请", "2131624669"))
        findViewById<RecyclerView>(R.id.tm_create_group_members).adapter = CreateGroupAdapter(personList, this, "CreateGroupActivity")
    }

    private fun createGroup() {
        val name = findViewById<EditText>(R.id.tm_create_group_name).text.toString().trim()
        if (!CcStringUtil.checkNotEmpty(name)) {
            showToast("请输入团队名称")
            return
        }
        val members = ArrayList<String>()
        for (bean in personList) {
            // Every entry except those named 邀请 is sent as a member id. With no friends picked,
            // membersId is an empty list.
            if (bean.userName != "邀请") members.add(bean.friendId)
        }
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/creategroup")
            .setParams("userId", userId, "groupName", name, "membersId", members)
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    showToast("创建成功")
                    EventBus.getDefault().post(CreateGroupMsg("创建"))
                    finish()
                }

                // The error and no-data replies do nothing, so the screen stays open with no
                // message.
                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result, a cancelled pick or another request code leaves the members unchanged.
        // The returned list is copied so showMembers can append the invite tile to its own list.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data?.getSerializableExtra("result") != null) {
            @Suppress("UNCHECKED_CAST")
            showMembers(ArrayList(data.getSerializableExtra("result") as List<ContactsBean>))
        }
    }
}
