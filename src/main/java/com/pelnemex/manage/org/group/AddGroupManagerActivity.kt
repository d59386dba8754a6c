/*
 * Shows a group's creator and managers, reloading them from the server on each resume, and
 * switches between a normal mode and an edit mode. onResume posts a request for the manager info.
 * Its handler stores the parsed model, and setViewData fills in the creator header, the manager
 * count and the manager list. The title button flips isSelect, swaps the add-row icon and its
 * click listener, then changList rebuilds the adapter in the new mode. delMamage posts a removal
 * and, on success, fetches the list again.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.Model.AddGroupManagerModel
import com.pelnemex.manage.org.group.Model.GroupInformationModel
import com.pelnemex.manage.org.group.adapter.MyGroupManagerAdapter

import kotlinx.android.synthetic.main.tm_group_add_manager.*

import org.jetbrains.anko.internals.AnkoInternals

class AddGroupManagerActivity : BaseActivity(), View.OnClickListener {
    var _AddGroupManagerModel: AddGroupManagerModel? = null
    /**
     * Filled from the launching intent; every request force-unwraps its groupId.
     */
    var _GroupInformationModel: GroupInformationModel? = null

    // true while not in edit mode
    var isSelect: Boolean? = true

    override fun onClick(v: View) {
        when (v) {
            tm_add_manager_layout -> addAnManager()
        }
    }

    override fun getData() {

    }

    override fun setRootView() {
        setContentView(R.layout.tm_group_add_manager)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("管理员")
        tm_add_manager_layout.setOnClickListener(this)
        titleLayout.initRightButton1("编辑", 0, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Entering edit mode: the label becomes the finish text and the add row loses its
                // listener, so adding is blocked while editing.
                if (isSelect!!) {
                    titleLayout.title_right_button1.text = "完成"
                    findViewById<ImageView>(R.id.tm_add_manager_layout_image).setImageResource(R.mipmap.tm_group_add_manager_icon2)
                    tm_add_manager_layout.setOnClickListener(null)
                    isSelect = false
                } else {
                    titleLayout.title_right_button1.text = "编辑"
                    findViewById<ImageView>(R.id.tm_add_manager_layout_image).setImageResource(R.mipmap.tm_group_add_manager_icon)
                    isSelect = true
                    // Leaving edit mode restores the add row's listener, pointing back at this
                    // activity's onClick.
                    tm_add_manager_layout.setOnClickListener(this@AddGroupManagerActivity)
                }
                changList()
            }
        })
    }

    override fun initDefaultData(intent: Intent?) {
        // The cast is to a non-null type, so a missing extra or null intent throws here instead of
        // leaving the field null.
        _GroupInformationModel = intent?.getSerializableExtra("_GroupInformationModel") as GroupInformationModel
    }

    private fun getMyGroupManager() {
        // Object mode parses the response into AddGroupManagerModel, which dealMessage reads from
        // msg.obj. Error and empty responses do nothing, so the screen keeps whatever it showed
        // before.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/getmanagerinfo")
                .setParams("userId", userId, "groupId", _GroupInformationModel?.groupId!!)
                .setMode(HttpUtils.Mode.Object)
                .setClass(AddGroupManagerModel::class.java)
                .post(object : HttpHandler() {

                    override fun dealMessage(msg: Message) {
                        _AddGroupManagerModel = msg.obj as AddGroupManagerModel
                        setViewData()
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

    private fun addAnManager() {
        // Opens TeamMembersActivity with the group model and an Onclick_type naming this screen.
        // When the user returns, onResume fetches the managers again.
        AnkoInternals.internalStartActivity(this, TeamMembersActivity::class.java,
                arrayOf("_GroupInformationModel" to _GroupInformationModel!!, "Onclick_type" to "AddGroupManagerActivity"))
    }


    fun setViewData() {
        commomUtil.imageLoaderUtil.display(_AddGroupManagerModel?.creatorInfo?.headImgUrl, findViewById<CcCircleImageView>(R.id.tm_group_creator_head), R.mipmap.default_head)
        findViewById<TextView>(R.id.tm_group_creator_name).text = _AddGroupManagerModel?.creatorInfo?.userName

        // For example, three managers show "3人", while an empty or null list shows the no-managers
        // text.
        if (CcStringUtil.checkListNotEmpty(_AddGroupManagerModel?.managersInfo)) {
            findViewById<TextView>(R.id.tm_group_creator_num).text = "${_AddGroupManagerModel?.managersInfo?.size}人"
        } else {
            findViewById<TextView>(R.id.tm_group_creator_num).text = "暂无管理员"
        }

        commomUtil.setRecyclerView(findViewById(R.id.tm_group_manage_member), 1)
        // The adapter gets the current isSelect, so a reload during edit mode, such as after a
        // deletion, keeps the edit layout.
        val adapter = MyGroupManagerAdapter(this, _AddGroupManagerModel?.managersInfo!!, isSelect!!)
        findViewById<RecyclerView>(R.id.tm_group_manage_member).adapter = adapter
    }

    /**
     * Does nothing until _AddGroupManagerModel is loaded with non-null managersInfo; a fresh
     * adapter is built because the mode is passed only through its constructor.
     */
    fun changList() {
        val managers = _AddGroupManagerModel?.managersInfo ?: return
        val adapter = MyGroupManagerAdapter(this, managers, isSelect!!)
        findViewById<RecyclerView>(R.id.tm_group_manage_member).adapter = adapter
    }

    fun delMamage(managerId: String) {
        // Flag mode posts the removal. Only a successful reply calls getMyGroupManager, which
        // replaces the model and rebuilds the list. Failures leave the list as it was.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/removemanager")
                .setParams("userId", userId, "groupId", _GroupInformationModel?.groupId!!, "managerId", managerId)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {

                    override fun dealMessage(msg: Message) {
                        getMyGroupManager()
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return to this screen, so the list reflects changes
        // made elsewhere.
        getMyGroupManager()
    }
}
