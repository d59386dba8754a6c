/*
 * Shows and edits a group's management settings. Each resume posts two requests: one loads the
 * group's details into a GroupInformationModel and fills the views, and the other fetches the
 * manager count. The scale and nature pickers send the chosen value back through setHttpData,
 * which reloads the group details if the update fails. onClick sends taps to the pickers or to
 * other screens, and those screens receive the loaded model or its group id, so they need the
 * first load to have finished.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.os.Message
import android.view.View

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.Model.GroupInformationModel
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean

import kotlinx.android.synthetic.main.tm_managemetion_team_layout.*
import org.jetbrains.anko.startActivity

/**
 * 管理团队
 */
class ManagementTeamActivity : BaseActivity(), View.OnClickListener {
    override fun setRootView() {
        setContentView(R.layout.tm_managemetion_team_layout)
    }
    override fun initView() {
        initTitleView()
        titleLayout.setDefault("管理团队")
        tm_managemetion_team_scale_layout.setOnClickListener(this)
        tm_managemetion_team_nature_layout.setOnClickListener(this)
        managemetion_team_toselect.setOnClickListener(this)
        managemetion_team_proson.setOnClickListener(this)
        tm_managemetion_team_change.setOnClickListener(this)
    }
    /**
     * Null until getHttpDatas gets a response; the handlers that pass it to other screens
     * force-unwrap it.
     */
    var _GroupInformationModel: GroupInformationModel? = null//对象
    var personList:ArrayList<ContactsBean> = arrayListOf<ContactsBean>()
    /**
     * Nature labels, indexed by the numeric groupNature string; filled in setViewData.
     */
    var nature:ArrayList<String> =arrayListOf()
    var group_scale = ""
    var group_nature = ""
    /**
     * Read from the launching intent; both requests force-unwrap it, so the activity needs a
     * "groupId" extra.
     */
    var _groupId: String? = null;
    override fun initDefaultData(intent: Intent?) {
        _groupId = intent?.getStringExtra("groupId");
    }

    //请求数据
    fun getHttpDatas() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/getmygroupinfo").setParams(
            "userId",userId,
            "groupId",_groupId!!).setMode(HttpUtils.Mode.Object).setClass(GroupInformationModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // Replaces the cached model with the server's copy, then redraws every field
                    // from it.
                    _GroupInformationModel = msg.obj as GroupInformationModel
                    setViewData()
                }
                override fun hasError() {}
                override fun hasNoData() {}
            })
    }

    //加载数据
    fun setViewData() {
        nature.add("学习")
        nature.add("工作")
        nature.add("商务")
        nature.add("休闲")
        nature.add("家庭")
        nature.add("节日")
        nature.add("假期")
        nature.add("其他")
        // Only role 2 makes the select-manager and change-manager controls visible; for other
        // roles they keep their layout visibility.
        if (_GroupInformationModel?.role==2) {
            managemetion_team_toselect.visibility = View.VISIBLE
            tm_managemetion_team_change.visibility = View.VISIBLE
        }
        commomUtil.imageLoaderUtil.display(_GroupInformationModel?.groupPicture, tm_managemetion_team_head_image,intArrayOf(R.mipmap.default_head))
        // Maps the stored scale string to its label: "50" shows 50人, "100" shows 100人, and any
        // other value, including null, shows 150人.
        when (_GroupInformationModel?.groupScale) {
            "50" -> tm_managemetion_team_scale_num.text = "50人"
            "100" -> tm_managemetion_team_scale_num.text = "100人"
            else -> tm_managemetion_team_scale_num.text = "150人"
        }
        // groupNature is read as an index into nature, so "2" shows 商务; the order matches the
        // picker in setGroupNature, which writes that index back.
        tm_managemetion_team_nature_num.text = nature[_GroupInformationModel?.groupNature!!.toInt()]
        tm_managemetion_team_name.text = _GroupInformationModel?.groupName.toString()
        commomUtil.setRecyclerView(tm_managemetion_team_layout_list,2)
        personList.clear()
        // Takes a shallow copy of membersInfo, so the extra entry added next goes only into the
        // adapter's list and not into the model's own list.
        personList = _GroupInformationModel?.membersInfo?.clone() as ArrayList<ContactsBean>
        // Appends a fixed 管理 entry after the members, so it is the last item in the grid.
        personList.add(ContactsBean("管理","2131624669"))
        tm_managemetion_team_layout_list.adapter = CreateGroupAdapter(personList, this, "ManagementTeamActivity")
    }

    override fun getData() {
    }

    override fun onClick(view: View?) {
        when (view) {
            tm_managemetion_team_scale_layout -> //设置规模
                setGroupScale()
            tm_managemetion_team_nature_layout -> //设置性质
                setGroupNature()
            managemetion_team_toselect -> //选择管理
                startActivity<AddGroupManagerActivity>("_GroupInformationModel" to _GroupInformationModel!!)
            managemetion_team_proson ->GotoTeamMembersActivity()
            tm_managemetion_team_change -> //更换管理
                startActivity<ChangeManagementListActivity>("_groupId" to _GroupInformationModel?.groupId!!)
        }
    }
    /**
     * Both requests run on every resume, so changes made on the screens opened from here show up
     * on return.
     */
    override fun onResume() {
        super.onResume()
        getHttpDatas()
        getHttpManager()
    }

    /**
     * 团队成员
     */
    fun GotoTeamMembersActivity() {
        startActivity<TeamMembersActivity>(
            "_GroupInformationModel" to _GroupInformationModel!!,
            "Onclick_type" to "ManagementTeamActivity"
        )

    }
    /**
     * 设置规模
     */
    fun setGroupScale() {
        val id: Array<String> = arrayOf("50人", "100人", "150人")
        val pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                tm_managemetion_team_scale_num.text = id[options1]
                // Maps the picker index to the value sent, e.g. index 1 shows 100人 and sends
                // "100".
                when (options1) {
                    0 -> group_scale = "50"
                    1 -> group_scale = "100"
                    2 -> group_scale = "150"
                }
                // The label has already been updated locally before the server confirms the
                // change.
                setHttpData("groupScale", group_scale)
            }).setLineSpacingMultiplier(1.9f).build<Any>()
        pvOptions.setPicker(id.toMutableList())//一级选择器
        pvOptions.show()
    }

    /**
     * 设置性质
     */
    fun setGroupNature() {
        val sex: Array<String> = arrayOf("学习", "工作", "商务", "休闲", "家庭", "节日", "假期", "其他")
        //条件选择器初始化
        val pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                tm_managemetion_team_nature_num.text = sex[options1]
                // Sends the picker index itself, e.g. 家庭 at index 4 is sent as "4", matching how
                // setViewData reads groupNature.
                group_nature = options1.toString()
                setHttpData("groupNature", group_nature)
            }).setLineSpacingMultiplier(1.9f).build<Any>()
        pvOptions.setPicker(sex.toMutableList())//一级选择器
        pvOptions.show()
    }
    /**
     * 获取管理人员数量
     */
    fun getHttpManager() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/getmanagernum")
            .setParams("userId", userId, "groupId", _groupId!!)
            .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // Shows the returned count with the 人 suffix.
                    managemetion_team_toselect_num.text=msg.obj.toString()+"人"
                }
                override fun hasError() {}
                override fun hasNoData() {}
            })

    }
    /**
     * 修改后提交信息
     */
    fun setHttpData(updateType: String, value: String) {
        // Posts a single field change, named by updateType, for the loaded group's id.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/updategroupinfo").setParams(
            "userId", userId,
            "groupId", _GroupInformationModel?.groupId!!,
            "updateType", updateType,
            "value", value
        ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                showToast("修改成功")
            }
            override fun hasError() {
                // Reloading resets the labels to the server's values, undoing the local change the
                // picker made.
                getHttpDatas()
            }
            override fun hasNoData() {}
        })
    }
}
